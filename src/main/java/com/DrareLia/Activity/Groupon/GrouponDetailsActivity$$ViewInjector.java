/*
 * Binds every view field of a GrouponDetailsActivity to the view with its layout id, and sends
 * clicks on five views to the activity's single onClick. inject looks up each required view in the
 * source, casts it to the field's type and stores it, and attaches a debouncing listener where a
 * click is needed. reset clears every field that inject assigned, so the two calls are used as a
 * pair around the life of the view tree. The description strings name the expected field or
 * method, so an error about a missing view says which one was wanted.
 */
package com.DrareLia.Activity.Groupon;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.drarelia.R;

public class GrouponDetailsActivity$$ViewInjector<T extends GrouponDetailsActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup fails with its description if the id is absent from source, so the layout must
   * contain every id listed here. castView casts to the type of the field it is assigned to, which
   * gives a class-cast error if the layout uses another widget type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local variable is reused for every lookup; each view is cast and wired before the
    // next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'child'");
    target.child = finder.castView(view, R.id.ratingBar, "field 'child'");
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = finder.castView(view, R.id.iv, "field 'iv'");
    view = finder.findRequiredView(source, R.id.car_grade, "field 'car_grade'");
    target.car_grade = finder.castView(view, R.id.car_grade, "field 'car_grade'");
    view = finder.findRequiredView(source, R.id.noMessage, "field 'noMessage'");
    target.noMessage = finder.castView(view, R.id.noMessage, "field 'noMessage'");
    view = finder.findRequiredView(source, R.id.groupdetails_tv3, "field 'time'");
    target.time = finder.castView(view, R.id.groupdetails_tv3, "field 'time'");
    // The relative view is both a field and a click target, so one lookup serves the cast and the
    // listener.
    view = finder.findRequiredView(source, R.id.relative, "field 'relative' and method 'onClick'");
    target.relative = finder.castView(view, R.id.relative, "field 'relative'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // dispatched, so a double tap does not start two screens.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // The clicked view is passed on because onClick chooses its branch by the view's id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv2, "field 'content'");
    target.content = finder.castView(view, R.id.tv2, "field 'content'");
    view = finder.findRequiredView(source, R.id.groupdetails_tv6, "field 'guarantee'");
    target.guarantee = finder.castView(view, R.id.groupdetails_tv6, "field 'guarantee'");
    view = finder.findRequiredView(source, R.id.groupdetails_tv4, "field 'Hot'");
    target.Hot = finder.castView(view, R.id.groupdetails_tv4, "field 'Hot'");
    view = finder.findRequiredView(source, R.id.roundImageView1, "field 'roundImageView1'");
    target.roundImageView1 = finder.castView(view, R.id.roundImageView1, "field 'roundImageView1'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'customerName'");
    target.customerName = finder.castView(view, R.id.tv1, "field 'customerName'");
    view = finder.findRequiredView(source, R.id.room_ratingbar_all_evaluate, "field 'ratingbar1'");
    target.ratingbar1 = finder.castView(view, R.id.room_ratingbar_all_evaluate, "field 'ratingbar1'");
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
    view = finder.findRequiredView(source, R.id.tv, "field 'father'");
    target.father = finder.castView(view, R.id.tv, "field 'father'");
    view = finder.findRequiredView(source, R.id.num, "field 'fatherNum'");
    target.fatherNum = finder.castView(view, R.id.num, "field 'fatherNum'");
    view = finder.findRequiredView(source, R.id.r, "field 'r'");
    target.r = finder.castView(view, R.id.r, "field 'r'");
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
    view = finder.findRequiredView(source, R.id.bar, "field 'bar'");
    target.bar = finder.castView(view, R.id.bar, "field 'bar'");
    view = finder.findRequiredView(source, R.id.groupdetails_tv8, "field 'notice'");
    target.notice = finder.castView(view, R.id.groupdetails_tv8, "field 'notice'");
    view = finder.findRequiredView(source, R.id.groupdetails_tv2, "field 'prices'");
    target.prices = finder.castView(view, R.id.groupdetails_tv2, "field 'prices'");
    view = finder.findRequiredView(source, R.id.car_series, "field 'car_series'");
    target.car_series = finder.castView(view, R.id.car_series, "field 'car_series'");
    // The title button, purchase button, parameters and article views get only a listener and no
    // field, since the activity keeps no reference to them.
    view = finder.findRequiredView(source, R.id.titleBt_right1, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.groupdetails_bt, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.car_parameters, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.car_article, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets to null exactly the 21 fields that inject assigned, leaving the listeners on the views.
   */
  @Override public void reset(T target) {
    target.child = null;
    target.iv = null;
    target.car_grade = null;
    target.noMessage = null;
    target.time = null;
    target.relative = null;
    target.content = null;
    target.guarantee = null;
    target.Hot = null;
    target.roundImageView1 = null;
    target.customerName = null;
    target.ratingbar1 = null;
    target.sv = null;
    target.father = null;
    target.fatherNum = null;
    target.r = null;
    target.linear = null;
    target.bar = null;
    target.notice = null;
    target.prices = null;
    target.car_series = null;
  }
}
