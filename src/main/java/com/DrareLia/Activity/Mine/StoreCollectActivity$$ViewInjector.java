/*
 * Binds StoreCollectActivity's bottom bar, select-all checkbox and list into its fields. It routes
 * debounced clicks on the right title button and on the delete view to the activity's onClick,
 * which tells them apart by id. reset nulls the three stored fields only.
 */
package com.DrareLia.Activity.Mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.drarelia.R;

public class StoreCollectActivity$$ViewInjector<T extends StoreCollectActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = (RelativeLayout) finder.castView(view, R.id.bottom, "field 'bottom'");
    // The view with id check becomes allBox, which the activity uses to flag every item at once,
    // not as a per-row box.
    view = (View) finder.findRequiredView(source, R.id.check, "field 'allBox'");
    target.allBox = (CheckBox) finder.castView(view, R.id.check, "field 'allBox'");
    view = (View) finder.findRequiredView(source, R.id.refresh_list, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.refresh_list, "field 'listView'");
    // The title button and the delete view keep no field; each only gets a listener.
    view = (View) finder.findRequiredView(source, R.id.titleBt_right, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.delet, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void reset(T target) {
    target.bottom = null;
    target.allBox = null;
    target.listView = null;
  }
}
