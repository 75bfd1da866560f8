/*
 * Binds the list view with id sellCarListView from the given source into the target activity's
 * mListView field, and sets that field back to null on reset.
 */
package com.DrareLia.Activity.Mine;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.DrareLia.drarelia.R;

public class SellCarActivity$$ViewInjector<T extends SellCarActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sellCarListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.sellCarListView, "field 'mListView'");
  }

  @Override public void reset(T target) {
    target.mListView = null;
  }
}
