/*
 * Binds MineActivity's list and name fields from the inflated layout, and routes clicks on the
 * header image and the edit-name view to the activity's onClick through ButterKnife's debouncing
 * listener. inject must run before the activity uses those fields. reset clears only the two view
 * fields and leaves the click listeners on the views.
 */
package com.DrareLia.Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.View.MyListView;
import com.DrareLia.drarelia.R;

public class MineActivity$$ViewInjector<T extends MineActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so removing any of
    // these four views from the layout breaks injection.
    view = (View) finder.findRequiredView(source, R.id.mine_list, "field 'listView'");
    target.listView = (MyListView) finder.castView(view, R.id.mine_list, "field 'listView'");
    view = (View) finder.findRequiredView(source, R.id.name, "field 'nameText'");
    target.nameText = (TextView) finder.castView(view, R.id.name, "field 'nameText'");
    view = (View) finder.findRequiredView(source, R.id.headerImage, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.edit_name, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.listView = null;
    target.nameText = null;
  }
}
