/*
 * Looks up the evaluation screen's views in the given source and stores them in the activity's
 * fields, then routes the submit button to the activity's onClick; reset drops the field
 * references again.
 */
package com.DrareLia.Activity.Mine;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.View.CustomizeEditText;
import com.DrareLia.drarelia.R;

public class MaintainOrderEvaluateActivity$$ViewInjector<T extends MaintainOrderEvaluateActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit, "field 'mCustomizeEditText'");
    target.mCustomizeEditText = (CustomizeEditText) finder.castView(view, R.id.edit, "field 'mCustomizeEditText'");
    view = finder.findRequiredView(source, R.id.button, "method 'onClick'");
    // Clicks go through DebouncingOnClickListener, so a quick second tap is ignored rather than
    // reaching onClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Array order matters: the activity reads index 0, 1 and 2 as the price, satisfaction and
    // service ratings it submits.
    target.mRatingBars = ButterKnife.Finder.arrayOf(
        (RatingBar) finder.findRequiredView(source, R.id.rating1, "field 'mRatingBars'"), 
        (RatingBar) finder.findRequiredView(source, R.id.rating2, "field 'mRatingBars'"), 
        (RatingBar) finder.findRequiredView(source, R.id.rating3, "field 'mRatingBars'")
    );
    // The activity's setView writes by index, so this order fixes 0 as store name, 1 car number, 2
    // mileage, 3 price and 4 maintenance time.
    target.mTextViews = ButterKnife.Finder.arrayOf(
        (TextView) finder.findRequiredView(source, R.id.storeName, "field 'mTextViews'"), 
        (TextView) finder.findRequiredView(source, R.id.carNumber, "field 'mTextViews'"), 
        (TextView) finder.findRequiredView(source, R.id.mileage, "field 'mTextViews'"), 
        (TextView) finder.findRequiredView(source, R.id.price, "field 'mTextViews'"), 
        (TextView) finder.findRequiredView(source, R.id.maintain_time, "field 'mTextViews'")
    );
  }

  /**
   * Clears only the three fields; the click listener stays attached to the button view.
   */
  @Override public void reset(T target) {
    target.mCustomizeEditText = null;
    target.mRatingBars = null;
    target.mTextViews = null;
  }
}
