/*
 * Binds the views of WashingOrderActivity after its layout is set. It looks up the list view, five
 * tab underline views and five tab labels by resource ID and stores them in the activity's fields.
 * It also attaches a click handler to each of five row containers that forwards to the activity's
 * onClick. reset clears the stored fields again.
 */
package com.DrareLia.Activity.Mine;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.drarelia.R;

public class WashingOrderActivity$$ViewInjector<T extends com.DrareLia.Activity.Mine.WashingOrderActivity> implements Injector<T> {
  /**
   * findRequiredView fails with an error that includes the given field or method text if the ID is
   * missing from the inflated layout, so every ID listed here must exist in it.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.maintainOrderListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.maintainOrderListView, "field 'mListView'");
    // Each of the five containers gets its own debouncing listener, and all of them call the same
    // target.onClick. The debouncing drops clicks that follow a handled click too closely, so a
    // fast double tap starts one reload, not two.
    view = finder.findRequiredView(source, R.id.linear1, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear2, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear3, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear4, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.linear5, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // arrayOf keeps argument order, so mViews[i] and mTextViews[i] are the underline and label of
    // tab i+1. This matches the index pairing that the activity's onClick relies on.
    target.mViews = Finder.arrayOf(finder.findRequiredView(source, R.id.view1, "field 'mViews'"), finder.findRequiredView(source, R.id.view2, "field 'mViews'"), finder.findRequiredView(source, R.id.view3, "field 'mViews'"), finder.findRequiredView(source, R.id.view4, "field 'mViews'"),finder.findRequiredView(source,R.id.view5,"field 'mViews'"));
    target.mTextViews = Finder.arrayOf(finder.findRequiredView(source, R.id.tv1, "field 'mTextViews'"), finder.findRequiredView(source, R.id.tv2, "field 'mTextViews'"), finder.findRequiredView(source, R.id.tv3, "field 'mTextViews'"), finder.findRequiredView(source, R.id.tv4, "field 'mTextViews'"),finder.findRequiredView(source,R.id.tv5,"field 'mTextViews'"));
  }

  /**
   * Only the three fields are nulled here; the click listeners already set on the containers stay
   * attached.
   */
  @Override public void reset(T target) {
    target.mListView = null;
    target.mViews = null;
    target.mTextViews = null;
  }
}
