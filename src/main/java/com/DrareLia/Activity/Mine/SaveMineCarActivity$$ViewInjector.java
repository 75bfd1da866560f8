/*
 * Binds the car-save screen. Seven views are cast into the activity's fields. The plate-prefix
 * button, the time row and bt share one debounced listener target, the activity's OnClick, which
 * tells them apart by view id. reset nulls those seven fields; bt is never stored, so there is
 * nothing to clear for it.
 */
package com.DrareLia.Activity.Mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.drarelia.R;

public class SaveMineCarActivity$$ViewInjector<T extends com.DrareLia.Activity.Mine.SaveMineCarActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.licencePlate_et, "field 'licencePlate_et'");
    target.licencePlate_et = finder.castView(view, R.id.licencePlate_et, "field 'licencePlate_et'");
    // Field names differ from ids here: tv is stored as brands and tv1 as times.
    view = finder.findRequiredView(source, R.id.tv, "field 'brands'");
    target.brands = finder.castView(view, R.id.tv, "field 'brands'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'times'");
    target.times = finder.castView(view, R.id.tv1, "field 'times'");
    // This view is both stored and clickable, so it is cast into the field and also given a
    // listener.
    view = finder.findRequiredView(source, R.id.licencePlate_bt, "field 'licencePlate_bt' and method 'OnClick'");
    target.licencePlate_bt = finder.castView(view, R.id.licencePlate_bt, "field 'licencePlate_bt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et, "field 'et'");
    target.et = finder.castView(view, R.id.et, "field 'et'");
    view = finder.findRequiredView(source, R.id.time, "field 'time' and method 'OnClick'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    // bt only needs a click handler, so it is looked up but not cast or stored.
    view = finder.findRequiredView(source, R.id.bt, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.iv = null;
    target.licencePlate_et = null;
    target.brands = null;
    target.times = null;
    target.licencePlate_bt = null;
    target.et = null;
    target.time = null;
  }
}
