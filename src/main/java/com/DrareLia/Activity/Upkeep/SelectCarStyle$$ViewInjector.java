/*
 * Binds the view with id select_car_series, the same id the series screen uses, in the target's
 * layout to its listView field as a ListView, and sets the field to null on reset.
 */
package com.DrareLia.Activity.Upkeep;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.DrareLia.drarelia.R;

public class SelectCarStyle$$ViewInjector<T extends com.DrareLia.Activity.Upkeep.SelectCarStyle> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.select_car_series, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.select_car_series, "field 'listView'");
  }

  @Override public void reset(T target) {
    target.listView = null;
  }
}
