/*
 * Finds the car list view in the given source, casts it to ListView and stores it in the
 * activity's mlistView; reset sets that field back to null.
 */
package com.DrareLia.Activity.Mine;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.DrareLia.drarelia.R;

public class MineCarActivity$$ViewInjector<T extends MineCarActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'mlistView'");
    target.mlistView = (ListView) finder.castView(view, R.id.listView, "field 'mlistView'");
  }

  @Override public void reset(T target) {
    target.mlistView = null;
  }
}
