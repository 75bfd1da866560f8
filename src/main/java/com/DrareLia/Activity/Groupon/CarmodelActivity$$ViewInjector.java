/*
 * Binds CarmodelActivity's back area, list and title text to views by id, and sends clicks on the
 * back area to the activity's onClick. All three ids are required, so a layout missing any of them
 * fails at inject time; reset clears the three fields.
 */
package com.DrareLia.Activity.Groupon;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.drarelia.R;

public class CarmodelActivity$$ViewInjector<T extends CarmodelActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.left_linear, "field 'leftLinear' and method 'onClick'");
    target.leftLinear = (LinearLayout) finder.castView(view, R.id.left_linear, "field 'leftLinear'");
    // Only the back area gets a listener here; row clicks on the list are set up by the activity
    // itself.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.right_lv, "field 'rightListView'");
    target.rightListView = (ListView) finder.castView(view, R.id.right_lv, "field 'rightListView'");
    view = (View) finder.findRequiredView(source, R.id.TextView, "field 'mText'");
    target.mText = (TextView) finder.castView(view, R.id.TextView, "field 'mText'");
  }

  @Override public void reset(T target) {
    target.leftLinear = null;
    target.rightListView = null;
    target.mText = null;
  }
}
