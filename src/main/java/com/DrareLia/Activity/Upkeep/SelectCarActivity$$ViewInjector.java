/*
 * Binds the view with id listView in the target's layout to its mlistView field as a ListView,
 * failing if the view is missing, and sets the field back to null on reset.
 */
package com.DrareLia.Activity.Upkeep;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.DrareLia.drarelia.R;

public class SelectCarActivity$$ViewInjector<T extends com.DrareLia.Activity.Upkeep.SelectCarActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'mlistView'");
    target.mlistView = (ListView) finder.castView(view, R.id.listView, "field 'mlistView'");
  }

  @Override public void reset(T target) {
    target.mlistView = null;
  }
}
