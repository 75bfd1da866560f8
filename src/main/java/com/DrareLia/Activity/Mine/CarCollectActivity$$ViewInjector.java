/*
 * Binds CarCollectActivity's select-all checkbox, list and bottom bar into its fields. Clicks on
 * the title-bar right button and on the delete button both go to the single target.onClick, which
 * tells them apart by view id. Every lookup is required, so the layout must contain each id. reset
 * clears only the three view fields, and the click listeners stay attached.
 */
package com.DrareLia.Activity.Mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.drarelia.R;

public class CarCollectActivity$$ViewInjector<T extends CarCollectActivity> implements ButterKnife.Injector<T> {
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.check, "field 'allBox'");
    target.allBox = (CheckBox) finder.castView(view, R.id.check, "field 'allBox'");
    view = (View) finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.listView, "field 'mListView'");
    view = (View) finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = (RelativeLayout) finder.castView(view, R.id.bottom, "field 'bottom'");
    view = (View) finder.findRequiredView(source, R.id.titleBt_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(
          android.view.View p0
      ) {
        target.onClick(p0
        );
      }
    });
    // This uses the same handler as the right title button; onClick switches on getId to choose
    // between toggling edit mode and deleting.
    view = (View) finder.findRequiredView(source, R.id.delet, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(
          android.view.View p0
      ) {
        target.onClick(p0
        );
      }
    });
  }

  public void reset(T target) {
    target.allBox = null;
    target.mListView = null;
    target.bottom = null;
  }
}
