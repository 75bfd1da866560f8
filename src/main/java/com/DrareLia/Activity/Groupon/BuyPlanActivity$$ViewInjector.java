/*
 * Binds the month and week views of BuyPlanActivity and routes clicks on both to target.onClick
 * through a DebouncingOnClickListener, which drops repeat clicks that come too close together.
 * reset nulls the two fields.
 */
package com.DrareLia.Activity.Groupon;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.drarelia.R;

public class BuyPlanActivity$$ViewInjector<T extends BuyPlanActivity> implements ButterKnife.Injector<T> {
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.month, "field 'month' and method 'onClick'");
    target.month = finder.castView(view, R.id.month, "field 'month'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.week, "field 'week' and method 'onClick'");
    target.week = finder.castView(view, R.id.week, "field 'week'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  public void reset(T target) {
    target.month = null;
    target.week = null;
  }
}
