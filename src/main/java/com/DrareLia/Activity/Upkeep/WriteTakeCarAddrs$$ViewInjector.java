/*
 * Binds the pick-up form's views to its fields by resource id and clears them again. inject finds
 * each required view in source through the Finder, casts it and assigns it, and builds three
 * arrays in a fixed id order. WriteTakeCarAddrs reads those arrays by position. reset sets every
 * field that inject assigned back to null.
 */
package com.DrareLia.Activity.Upkeep;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.DrareLia.View.CustomizeEditText;
import com.DrareLia.drarelia.R;

public class WriteTakeCarAddrs$$ViewInjector<T extends WriteTakeCarAddrs> implements ButterKnife.Injector<T> {
  /**
   * Each required single view is found first and then cast to the field's declared type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.repayCar, "field 'repayCar'");
    target.repayCar = (RelativeLayout) finder.castView(view, R.id.repayCar, "field 'repayCar'");
    view = (View) finder.findRequiredView(source, R.id.takeCity, "field 'takeCity'");
    target.takeCity = (RelativeLayout) finder.castView(view, R.id.takeCity, "field 'takeCity'");
    view = (View) finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = (Button) finder.castView(view, R.id.save, "field 'save'");
    view = (View) finder.findRequiredView(source, R.id.takeCar_time, "field 'takeCar_time'");
    target.takeCar_time = (RelativeLayout) finder.castView(view, R.id.takeCar_time, "field 'takeCar_time'");
    // Index 0 is "same address" and index 1 is "different return address". The activity's
    // mutual-exclusion logic depends on this order.
    target.checkBox = ButterKnife.Finder.arrayOf(new CheckBox[]{(CheckBox) finder.findRequiredView(source, R.id.same, "field 'checkBox'"), (CheckBox) finder.findRequiredView(source, R.id.notSame, "field 'checkBox'")});
    // Index 0 is the pick-up address and index 1 is the return address.
    target.editText = ButterKnife.Finder.arrayOf(new CustomizeEditText[]{(CustomizeEditText) finder.findRequiredView(source, R.id.takeCar_Edit, "field 'editText'"), (CustomizeEditText) finder.findRequiredView(source, R.id.repayCar_Edit, "field 'editText'")});
    // The order is date, price, time and city. The activity fills 0 and 1 from its intent, 2 from
    // the time picker and 3 from the city picker.
    target.textView = ButterKnife.Finder.arrayOf(new TextView[]{(TextView) finder.findRequiredView(source, R.id.date, "field 'textView'"), (TextView) finder.findRequiredView(source, R.id.price, "field 'textView'"), (TextView) finder.findRequiredView(source, R.id.time, "field 'textView'"), (TextView) finder.findRequiredView(source, R.id.city, "field 'textView'")});
  }

  /**
   * This nulls all seven fields that inject sets.
   */
  @Override public void reset(T target) {
    target.repayCar = null;
    target.takeCity = null;
    target.save = null;
    target.takeCar_time = null;
    target.checkBox = null;
    target.editText = null;
    target.textView = null;
  }
}
