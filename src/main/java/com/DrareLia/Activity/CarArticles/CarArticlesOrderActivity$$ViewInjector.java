/*
 * Connects CarArticlesOrderActivity's fields and click handling to its layout. inject looks up
 * each required view in source, stores the list view and the two TextView arrays on the target,
 * and routes clicks on the address row, pay-type and right views to target.onClick through
 * debouncing listeners. reset clears the three fields again.
 */
package com.DrareLia.Activity.CarArticles;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.DrareLia.drarelia.R;

public class CarArticlesOrderActivity$$ViewInjector<T extends com.DrareLia.Activity.CarArticles.CarArticlesOrderActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string goes into ButterKnife's error if the id is missing from the layout,
    // so a layout without this view fails here rather than later.
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // The single view variable is reused for each lookup; each listener is attached right after
    // its lookup, before the variable is replaced.
    view = finder.findRequiredView(source, R.id.relative_addrs, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.payType, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.right, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Array order is the order of the ids, so index 0 is name, 1 is phone and 2 is address, which
    // the activity relies on when filling the header.
    target.mTopTextViews = ButterKnife.Finder.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.name, "field 'mTopTextViews'"),
        finder.<TextView>findRequiredView(source, R.id.phone, "field 'mTopTextViews'"),
        finder.<TextView>findRequiredView(source, R.id.addrs, "field 'mTopTextViews'"));
    target.mBottomTextViews = ButterKnife.Finder.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.id_merchandise_num, "field 'mBottomTextViews'"),
        finder.<TextView>findRequiredView(source, R.id.id_merchandise_price, "field 'mBottomTextViews'"));
  }

  /**
   * Only the fields are cleared; the click listeners stay on their views.
   */
  @Override public void reset(T target) {
    target.listView = null;
    target.mTopTextViews = null;
    target.mBottomTextViews = null;
  }
}
