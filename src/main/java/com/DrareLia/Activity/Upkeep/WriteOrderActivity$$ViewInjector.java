/*
 * Binds the order-form activity's layout views to its fields by resource id and clears them again.
 * inject finds each required view in source through the Finder, casts it to the field's type and
 * assigns it. reset is the inverse and sets every field that inject filled back to null. The
 * quoted field names are passed as descriptions for the Finder's error messages.
 */
package com.DrareLia.Activity.Upkeep;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.DrareLia.View.CustomizeEditText;
import com.DrareLia.View.MyExpandablelistview;
import com.DrareLia.drarelia.R;

public class WriteOrderActivity$$ViewInjector<T extends WriteOrderActivity> implements ButterKnife.Injector<T> {
  /**
   * The single views are each found and then cast, while the arrays are built from several
   * lookups. The activity reads both arrays by position, so their element order is part of the
   * contract.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.writeGetCar, "field 'writeGetCar'");
    target.writeGetCar = (RelativeLayout) finder.castView(view, R.id.writeGetCar, "field 'writeGetCar'");
    view = (View) finder.findRequiredView(source, R.id.check, "field 'check'");
    target.check = (ImageButton) finder.castView(view, R.id.check, "field 'check'");
    view = (View) finder.findRequiredView(source, R.id.pay, "field 'pay'");
    target.pay = (Button) finder.castView(view, R.id.pay, "field 'pay'");
    view = (View) finder.findRequiredView(source, R.id.itemExpandble, "field 'mExpandablelistview'");
    target.mExpandablelistview = (MyExpandablelistview) finder.castView(view, R.id.itemExpandble, "field 'mExpandablelistview'");
    // Index 0 is the car number, 1 the car user and 2 the phone, and WriteOrderActivity reads them
    // in that order when it submits.
    target.mEditText = ButterKnife.Finder.arrayOf(new CustomizeEditText[]{(CustomizeEditText) finder.findRequiredView(source, R.id.carNumber, "field 'mEditText'"), (CustomizeEditText) finder.findRequiredView(source, R.id.carUser, "field 'mEditText'"), (CustomizeEditText) finder.findRequiredView(source, R.id.phone, "field 'mEditText'")});
    // The order is store name, address, date, time and price, and index 4 is the one the activity
    // rewrites whenever the total changes.
    target.textView = ButterKnife.Finder.arrayOf(new TextView[]{(TextView) finder.findRequiredView(source, R.id.storeName, "field 'textView'"), (TextView) finder.findRequiredView(source, R.id.addrs, "field 'textView'"), (TextView) finder.findRequiredView(source, R.id.date, "field 'textView'"), (TextView) finder.findRequiredView(source, R.id.time, "field 'textView'"), (TextView) finder.findRequiredView(source, R.id.price, "field 'textView'")});
  }

  /**
   * This clears exactly the six fields that inject assigns, so no field keeps a reference to the
   * old view tree.
   */
  @Override public void reset(T target) {
    target.writeGetCar = null;
    target.check = null;
    target.pay = null;
    target.mExpandablelistview = null;
    target.mEditText = null;
    target.textView = null;
  }
}
