/*
 * Finds the refresh list view in the given source and stores it in the message screen's mListView;
 * reset clears that reference.
 */
package com.DrareLia.Activity.Mine;

import android.view.View;

import butterknife.ButterKnife;

import com.DrareLia.View.MRefreshListView;
import com.DrareLia.drarelia.R;

public class MessageActivity$$ViewInjector<T extends MessageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_list, "field 'mListView'");
    target.mListView = (MRefreshListView) finder.castView(view, R.id.refresh_list, "field 'mListView'");
  }

  @Override public void reset(T target) {
    target.mListView = null;
  }
}
