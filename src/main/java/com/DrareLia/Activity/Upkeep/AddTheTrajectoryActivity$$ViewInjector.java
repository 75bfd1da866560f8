/*
 * Binds the views of the add-maintenance-record screen onto the activity's fields, and sends
 * clicks on the date row and the save button to the activity's single OnClick handler. inject
 * looks up each required view by resource id and casts it to the field's type. reset nulls the
 * same five fields, so the activity stops holding those views.
 */
package com.DrareLia.Activity.Upkeep;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.View.CustomizeEditText;
import com.DrareLia.View.MyGridView;
import com.DrareLia.drarelia.R;

public class AddTheTrajectoryActivity$$ViewInjector<T extends com.DrareLia.Activity.Upkeep.AddTheTrajectoryActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.et1, "field 'et1'");
    target.et1 = finder.castView(view, R.id.et1, "field 'et1'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    // The view with id tv1 is stored in the field named times. The activity reads that field as
    // the chosen maintenance date.
    view = finder.findRequiredView(source, R.id.tv1, "field 'times'");
    target.times = finder.castView(view, R.id.tv1, "field 'times'");
    view = finder.findRequiredView(source, R.id.et, "field 'et'");
    target.et = finder.castView(view, R.id.et, "field 'et'");
    view = finder.findRequiredView(source, R.id.time, "method 'OnClick'");
    // The debouncing listener ignores taps that follow one another too quickly, so a burst of taps
    // does not reach OnClick repeatedly.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.button_save, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Only the injected fields are cleared here. The click listeners set in inject stay on their
   * views.
   */
  @Override public void reset(T target) {
    target.gridview = null;
    target.et1 = null;
    target.scrollview = null;
    target.times = null;
    target.et = null;
  }
}
