/*
 * Binds the four views of SelectStoreActivity's layout to its fields through the ButterKnife
 * finder, which fails with the quoted field description when a required id is absent, and routes
 * taps on refreshLoc to the activity's onClick; reset clears those fields again.
 */
package com.DrareLia.Activity.Upkeep;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.View.pulltorefresh.PullToRefreshGridView;
import com.DrareLia.drarelia.R;

public class SelectStoreActivity$$ViewInjector<T extends SelectStoreActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.addr, "field 'addrs'");
    target.addressView = (TextView) finder.castView(view, R.id.addr, "field 'addrs'");
    view = (View) finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = (GridView) finder.castView(view, R.id.gridView, "field 'gridView'");
    view = (View) finder.findRequiredView(source, R.id.refreshLoc, "field 'refreshLoc' and method 'onClick'");
    target.refreshLoc = (ImageView) finder.castView(view, R.id.refreshLoc, "field 'refreshLoc'");
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.storeList, "field 'RefreshGridView'");
    target.RefreshGridView = (PullToRefreshGridView) finder.castView(view, R.id.storeList, "field 'RefreshGridView'");
  }

  /**
   * Only the fields are nulled; the listener set in inject stays on the view.
   */
  @Override public void reset(T target) {
    target.addressView = null;
    target.gridView = null;
    target.refreshLoc = null;
    target.RefreshGridView = null;
  }
}
