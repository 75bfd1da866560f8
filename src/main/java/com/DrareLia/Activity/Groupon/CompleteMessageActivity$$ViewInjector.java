/*
 * Binds CompleteMessageActivity's input field, labels, agreement checkbox and apply button by id,
 * and routes clicks from the apply button and four more views to the activity's single onClick.
 * Those four views, check_car, plan, buy_new and deal, get listeners but are stored in no field.
 * onClick then tells all click sources apart by view id.
 */
package com.DrareLia.Activity.Groupon;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.drarelia.R;

public class CompleteMessageActivity$$ViewInjector<T extends CompleteMessageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a missing id fails inject with an error naming the field or
    // method.
    view = (View) finder.findRequiredView(source, R.id.favorable_et, "field 'editText'");
    target.editText = (EditText) finder.castView(view, R.id.favorable_et, "field 'editText'");
    view = (View) finder.findRequiredView(source, R.id.car, "field 'car'");
    target.car = (TextView) finder.castView(view, R.id.car, "field 'car'");
    // The apply button is both stored in btn and given a listener, so one lookup serves both.
    view = (View) finder.findRequiredView(source, R.id.btn_apply, "field 'btn' and method 'onClick'");
    target.btn = (Button) finder.castView(view, R.id.btn_apply, "field 'btn'");
    // Each listener passes the clicked view through so onClick can switch on its id; debouncing
    // drops a tap landing right after another, so a quick double tap triggers onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = (TextView) finder.castView(view, R.id.price, "field 'price'");
    view = (View) finder.findRequiredView(source, R.id.replacement, "field 'replacement'");
    target.replacement = (TextView) finder.castView(view, R.id.replacement, "field 'replacement'");
    view = (View) finder.findRequiredView(source, R.id.check, "field 'check'");
    target.check = (CheckBox) finder.castView(view, R.id.check, "field 'check'");
    view = (View) finder.findRequiredView(source, R.id.person_num, "field 'person'");
    target.person = (TextView) finder.castView(view, R.id.person_num, "field 'person'");
    view = (View) finder.findRequiredView(source, R.id.car_style, "field 'style'");
    target.style = (TextView) finder.castView(view, R.id.car_style, "field 'style'");
    view = (View) finder.findRequiredView(source, R.id.buy_plan, "field 'plan'");
    target.plan = (TextView) finder.castView(view, R.id.buy_plan, "field 'plan'");
    view = (View) finder.findRequiredView(source, R.id.check_car, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // R.id.plan is the clickable row, while R.id.buy_plan is the label bound to the plan field and
    // filled from the plan result.
    view = (View) finder.findRequiredView(source, R.id.plan, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // buy_new's click starts ReplacementActivity in onClick, and that result fills the replacement
    // label.
    view = (View) finder.findRequiredView(source, R.id.buy_new, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.deal, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * reset clears only the nine fields; the four listener-only views hold no field to clear.
   */
  @Override public void reset(T target) {
    target.editText = null;
    target.car = null;
    target.btn = null;
    target.price = null;
    target.replacement = null;
    target.check = null;
    target.person = null;
    target.style = null;
    target.plan = null;
  }
}
