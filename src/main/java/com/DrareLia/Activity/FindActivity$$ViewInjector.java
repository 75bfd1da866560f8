/*
 * Binds FindActivity's two views from the layout: inject fills refreshListView and listView, and
 * reset sets both fields back to null.
 */
package com.DrareLia.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.DrareLia.View.HorizontalListView;
import com.DrareLia.View.MRefreshListView;
import com.DrareLia.drarelia.R;

public class FindActivity$$ViewInjector<T extends FindActivity> implements ButterKnife.Injector<T> {
  /**
   * Each field is filled in two steps: findRequiredView looks up the id in source, then castView
   * converts the view to the field's type. The quoted text names the field in the error raised
   * when the id is absent.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_list, "field 'refreshListView'");
    target.refreshListView = finder.castView(view, R.id.refresh_list, "field 'refreshListView'");
    view = finder.findRequiredView(source, R.id.horizontalListView, "field 'listView'");
    target.listView = finder.castView(view, R.id.horizontalListView, "field 'listView'");
  }

  @Override public void reset(T target) {
    target.refreshListView = null;
    target.listView = null;
  }
}
