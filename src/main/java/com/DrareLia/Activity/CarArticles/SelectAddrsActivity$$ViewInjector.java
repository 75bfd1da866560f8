/*
 * Binds the address picker's list view and add button to its activity, failing if either id is
 * missing from the layout. The button is stored in addAddrs and also wired, through a debounced
 * listener, to the activity's onClick. reset clears those two fields only.
 */
package com.DrareLia.Activity.CarArticles;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.drarelia.R;

public class SelectAddrsActivity$$ViewInjector<T extends com.DrareLia.Activity.CarArticles.SelectAddrsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_select_addrs_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.id_select_addrs_listview, "field 'mListView'");
    // A single lookup serves both the field and the click binding, so the description string names
    // both.
    view = finder.findRequiredView(source, R.id.button, "field 'addAddrs' and method 'onClick'");
    target.addAddrs = finder.castView(view, R.id.button, "field 'addAddrs'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.mListView = null;
    target.addAddrs = null;
  }
}
