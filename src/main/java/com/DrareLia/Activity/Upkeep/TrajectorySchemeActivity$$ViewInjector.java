/*
 * Binds TrajectorySchemeActivity's views for ButterKnife. inject looks up each required view in
 * source by id, casts it into the matching field of target, and attaches a debouncing click
 * listener to edit, ib, handbook, ib1 and bt that forwards to target.onClick. The two array fields
 * are filled after the single views, in the order their ids are listed. reset nulls every injected
 * field but leaves the click listeners on the views.
 */
package com.DrareLia.Activity.Upkeep;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.drarelia.R;

public class TrajectorySchemeActivity$$ViewInjector<T extends TrajectorySchemeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted description names
    // the field or method in that failure message.
    view = finder.findRequiredView(source, R.id.linear1, "field 'linear1'");
    target.linear1 = finder.castView(view, R.id.linear1, "field 'linear1'");
    view = finder.findRequiredView(source, R.id.foot, "field 'foot'");
    target.foot = finder.castView(view, R.id.foot, "field 'foot'");
    view = finder.findRequiredView(source, R.id.edit, "field 'edit' and method 'onClick'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
    // DebouncingOnClickListener drops further clicks until the main thread runs the re-enable step
    // posted after the first one, so a rapid double tap produces one onClick call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.icon_brand, "field 'icon_brand'");
    target.icon_brand = finder.castView(view, R.id.icon_brand, "field 'icon_brand'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // The ib view is fetched here only to attach its listener, and fetched again below by the same
    // id to fill the ib array.
    view = finder.findRequiredView(source, R.id.ib, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.handbook, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ib1, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bt, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    target.ib = ButterKnife.Finder.arrayOf(finder.<ImageButton>findRequiredView(source, R.id.ib, "field 'ib'"), finder.<ImageButton>findRequiredView(source, R.id.ib1, "field 'ib'"));
    // Array positions follow this argument order: 0 kilometre, 1 text, 2 text1, 3 car_type, 4
    // price, 5 price_. The activity addresses the labels by these indexes.
    target.textView = ButterKnife.Finder.arrayOf(finder.<TextView>findRequiredView(source, R.id.kilometre, "field 'textView'"), finder.<TextView>findRequiredView(source, R.id.text, "field 'textView'"), finder.<TextView>findRequiredView(source, R.id.text1, "field 'textView'"), finder.<TextView>findRequiredView(source, R.id.car_type, "field 'textView'"), finder.<TextView>findRequiredView(source, R.id.price, "field 'textView'"), finder.<TextView>findRequiredView(source, R.id.price_, "field 'textView'"));
  }

  @Override public void reset(T target) {
    target.linear1 = null;
    target.foot = null;
    target.edit = null;
    target.icon_brand = null;
    target.listView = null;
    target.ib = null;
    target.textView = null;
  }
}
