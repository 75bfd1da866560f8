/*
 * Binds SamePriceOldCarActivity's refreshing list field to its required view, so inject fails if
 * the layout lacks it; reset clears the field afterwards.
 */
package com.DrareLia.Activity.oldCar;

import android.view.View;

import butterknife.ButterKnife;

import com.DrareLia.View.MRefreshListView;
import com.DrareLia.drarelia.R;

public class SamePriceOldCarActivity$$ViewInjector<T extends SamePriceOldCarActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_list, "field 'mListView'");
    target.mListView = (MRefreshListView) finder.castView(view, R.id.refresh_list, "field 'mListView'");
  }

  @Override public void reset(T target) {
    target.mListView = null;
  }
}
