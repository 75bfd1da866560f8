/*
 * Binds the views of TrafficViolationActivity from its layout source and wires their clicks. Each
 * required view is looked up by id and cast into the target's field. Three views (the search
 * button, the plate-prefix button and the relative container) forward debounced clicks to the one
 * target.onClick, which tells them apart by view id. reset nulls every bound field so the activity
 * keeps no view references after unbinding.
 */
package com.DrareLia.Activity.TrafficViolation;

import android.view.View;

import butterknife.ButterKnife;

import com.DrareLia.View.CustomizeEditText;
import com.DrareLia.drarelia.R;

public class TrafficViolationActivity$$ViewInjector<T extends TrafficViolationActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button, "field 'search' and method 'onClick'");
    target.search = finder.castView(view, R.id.button, "field 'search'");
    // The debouncing listener ignores rapid repeat taps, so a double tap on search does not start
    // two queries.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.licencePlate_bt, "field 'button' and method 'onClick'");
    target.button = finder.castView(view, R.id.licencePlate_bt, "field 'button'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv1, "field 'carType'");
    target.carType = finder.castView(view, R.id.tv1, "field 'carType'");
    // The relative container has no field of its own; it is looked up only to attach the click
    // that opens the vehicle-type picker.
    view = finder.findRequiredView(source, R.id.relative, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Array order matters: index 0 is the plate number, 1 the frame number and 2 the engine
    // number, matching how onClick reads mEditTexts.
    target.mEditTexts = ButterKnife.Finder.arrayOf(finder.<CustomizeEditText>findRequiredView(source, R.id.licencePlate_et, "field 'mEditTexts'"), finder.<CustomizeEditText>findRequiredView(source, R.id.et, "field 'mEditTexts'"), finder.<CustomizeEditText>findRequiredView(source, R.id.et1, "field 'mEditTexts'"));
  }

  @Override public void reset(T target) {
    target.search = null;
    target.button = null;
    target.carType = null;
    target.mEditTexts = null;
  }
}
