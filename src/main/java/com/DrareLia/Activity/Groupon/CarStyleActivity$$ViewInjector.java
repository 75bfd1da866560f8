/*
 * Binds CarStyleActivity's list, title and cancel button to views found by id in the given source,
 * and routes cancel clicks to the activity's onclick method. inject must run after the layout is
 * set so every required id resolves, and reset later nulls the same three fields.
 */
package com.DrareLia.Activity.Groupon;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.drarelia.R;

public class CarStyleActivity$$ViewInjector<T extends CarStyleActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.car_style_list, "field 'view'");
    target.view = (ListView) finder.castView(view, R.id.car_style_list, "field 'view'");
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onclick'");
    target.cancle = (Button) finder.castView(view, R.id.cancle, "field 'cancle'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls onclick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.view = null;
    target.title = null;
    target.cancle = null;
  }
}
