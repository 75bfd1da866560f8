/*
 * Binds the evaluation screen's views into the activity's fields and wires its submit button.
 * inject looks up each required view by id in source, casts it into the matching target field, and
 * attaches a debouncing click listener that forwards to target.onClick. reset clears the injected
 * fields.
 */
package com.DrareLia.Activity.Mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.drarelia.R;

public class WashingOrderEvaluateActivity$$ViewInjector<T extends WashingOrderEvaluateActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call passes a description that ButterKnife uses in its error if the id
    // is missing from the layout, so every one of these views must exist.
    view = finder.findRequiredView(source, R.id.edit, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.edit, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.storeName, "field 'storeName'");
    target.storeName = finder.castView(view, R.id.storeName, "field 'storeName'");
    view = finder.findRequiredView(source, R.id.button, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Array order is rating1, rating2, rating3, and the activity reads ratings[0], [1], [2] in
    // that order as the price, satisfaction and service scores, so reordering here changes what
    // each score means.
    target.ratings = ButterKnife.Finder.arrayOf(
        finder.<android.widget.RatingBar>findRequiredView(source, R.id.rating1, "field 'ratings'"), 
        finder.<android.widget.RatingBar>findRequiredView(source, R.id.rating2, "field 'ratings'"), 
        finder.<android.widget.RatingBar>findRequiredView(source, R.id.rating3, "field 'ratings'")
    );
  }

  /**
   * Only fields are cleared; the click listener set on the button stays attached to the view.
   */
  @Override public void reset(T target) {
    target.mEditText = null;
    target.price = null;
    target.mListView = null;
    target.storeName = null;
    target.ratings = null;
  }
}
