/*
 * Binds WriteCarMessageActivity's views for ButterKnife. Each required view is found by id and
 * cast into its field, several under names that differ from the id: tv becomes brands, tv1 becomes
 * times, and carBrand becomes brand. carBrand, time, bt and selectCity each get a debouncing
 * listener that calls target.OnClick. reset clears the seven fields and leaves the listeners
 * attached.
 */
package com.DrareLia.Activity.Upkeep;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.drarelia.R;

public class WriteCarMessageActivity$$ViewInjector<T extends WriteCarMessageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted description in its message.
    view = finder.findRequiredView(source, R.id.tv, "field 'brands'");
    target.brands = finder.castView(view, R.id.tv, "field 'brands'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.et, "field 'et'");
    target.et = finder.castView(view, R.id.et, "field 'et'");
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'times'");
    target.times = finder.castView(view, R.id.tv1, "field 'times'");
    // This view is both the brand field and a click source, so one lookup feeds both the cast and
    // the listener.
    view = finder.findRequiredView(source, R.id.carBrand, "field 'brand' and method 'OnClick'");
    target.brand = finder.castView(view, R.id.carBrand, "field 'brand'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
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
    // bt and selectCity are looked up only to attach the listener; the activity keeps no field for
    // them.
    view = finder.findRequiredView(source, R.id.bt, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.selectCity, "method 'OnClick'");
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
    target.brands = null;
    target.iv = null;
    target.et = null;
    target.city = null;
    target.times = null;
    target.brand = null;
    target.time = null;
  }
}
