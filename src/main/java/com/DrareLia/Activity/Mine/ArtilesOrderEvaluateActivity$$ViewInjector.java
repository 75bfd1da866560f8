/*
 * Binds the evaluation screen's views for ArtilesOrderEvaluateActivity. inject looks up each
 * required view by id and casts it into the target's field. It wires the submit button to the
 * target's onClick and gathers three rating bars into the ratings array in rating1, rating2,
 * rating3 order. reset nulls the view and array fields, but the click listener stays on the
 * button.
 */
package com.DrareLia.Activity.Mine;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.View.CustomizeEditText;
import com.DrareLia.View.MyListView;
import com.DrareLia.drarelia.R;

public class ArtilesOrderEvaluateActivity$$ViewInjector<T extends ArtilesOrderEvaluateActivity> implements ButterKnife.Injector<T> {
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.edit, "field 'mEditText'");
    target.mEditText = (CustomizeEditText) finder.castView(view, R.id.edit, "field 'mEditText'");
    view = (View) finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = (MyListView) finder.castView(view, R.id.listView, "field 'mListView'");
    view = (View) finder.findRequiredView(source, R.id.storeName, "field 'storeName'");
    target.storeName = (TextView) finder.castView(view, R.id.storeName, "field 'storeName'");
    view = (View) finder.findRequiredView(source, R.id.button, "method 'onClick'");
    // ButterKnife's debouncing listener filters rapid repeated clicks before doClick runs, so
    // quick taps on submit reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(
          android.view.View p0
      ) {
        target.onClick(p0
        );
      }
    });
    // The array order fixes what each bar means: in the activity's onClick, index 0 becomes the
    // price score, index 1 satisfaction and index 2 service.
    target.ratings = ButterKnife.Finder.arrayOf(finder.<RatingBar>findRequiredView(source, R.id.rating1, "field 'ratings'"), finder.<RatingBar>findRequiredView(source, R.id.rating2, "field 'ratings'"), finder.<RatingBar>findRequiredView(source, R.id.rating3, "field 'ratings'"));
  }

  public void reset(T target) {
    target.mEditText = null;
    target.mListView = null;
    target.storeName = null;
    target.ratings = null;
  }
}
