/*
 * Binds OldCarSelectCityActivity's city list field to its required list view, so inject fails if
 * the id is missing; reset clears the field.
 */
package com.DrareLia.Activity.oldCar;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.DrareLia.drarelia.R;

public class OldCarSelectCityActivity$$ViewInjector<T extends OldCarSelectCityActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.listview, "field 'mListView'");
  }

  @Override public void reset(T target) {
    target.mListView = null;
  }
}
