/*
 * Binds the views of ConfirmOrderActivity's layout to its fields and click handler. inject looks
 * up each required id in source, casts the view to the field's type and stores it on target. It
 * then routes four clickable ids to target.onClick and fills the two TextView arrays in a fixed
 * order. reset clears the same fields so the activity no longer holds the views. inject must run
 * before the activity touches any bound field.
 */
package com.DrareLia.Activity.CarArticles;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.View.CustomizeEditText;
import com.DrareLia.drarelia.R;

public class ConfirmOrderActivity$$ViewInjector<T extends com.DrareLia.Activity.CarArticles.ConfirmOrderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, using the quoted text to name the field in
    // the message; castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.id_car_order_itemPrice, "field 'itemPrice'");
    target.itemPrice = finder.castView(view, R.id.id_car_order_itemPrice, "field 'itemPrice'");
    view = finder.findRequiredView(source, R.id.storeName, "field 'storeName'");
    target.storeName = finder.castView(view, R.id.storeName, "field 'storeName'");
    view = finder.findRequiredView(source, R.id.merchandiseNum, "field 'merchandiseNum'");
    target.merchandiseNum = finder.castView(view, R.id.merchandiseNum, "field 'merchandiseNum'");
    view = finder.findRequiredView(source, R.id.sendTypeText, "field 'sendTypeText'");
    target.sendTypeText = finder.castView(view, R.id.sendTypeText, "field 'sendTypeText'");
    view = finder.findRequiredView(source, R.id.id_car_order_edit, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.id_car_order_edit, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.id_image, "field 'itemImage'");
    target.itemImage = finder.castView(view, R.id.id_image, "field 'itemImage'");
    view = finder.findRequiredView(source, R.id.payTypeText, "field 'payTypeText'");
    target.payTypeText = finder.castView(view, R.id.payTypeText, "field 'payTypeText'");
    view = finder.findRequiredView(source, R.id.id_car_order_textView1, "field 'itemNum'");
    target.itemNum = finder.castView(view, R.id.id_car_order_textView1, "field 'itemNum'");
    view = finder.findRequiredView(source, R.id.id_car_order_itemName, "field 'itemName'");
    target.itemName = finder.castView(view, R.id.id_car_order_itemName, "field 'itemName'");
    view = finder.findRequiredView(source, R.id.relative_addrs, "method 'onClick'");
    // DebouncingOnClickListener drops a click that arrives before the main thread runs the
    // re-enable it posts after the previous click, so a quick double tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // All four ids share one handler, and the activity tells them apart by v.getId().
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.payType, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.right, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sendType, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // This order sets the indexes the activity uses: 0 is the name, 1 the phone and 2 the address.
    target.mTopTextViews = ButterKnife.Finder.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.name, "field 'mTopTextViews'"), 
        finder.<TextView>findRequiredView(source, R.id.phone, "field 'mTopTextViews'"), 
        finder.<TextView>findRequiredView(source, R.id.addrs, "field 'mTopTextViews'")
    );
    // Index 0 shows the item count and index 1 the total payment.
    target.mBottomTextViews = ButterKnife.Finder.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.id_merchandise_num, "field 'mBottomTextViews'"), 
        finder.<TextView>findRequiredView(source, R.id.id_merchandise_price, "field 'mBottomTextViews'")
    );
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.itemPrice = null;
    target.storeName = null;
    target.merchandiseNum = null;
    target.sendTypeText = null;
    target.mEditText = null;
    target.itemImage = null;
    target.payTypeText = null;
    target.itemNum = null;
    target.itemName = null;
    target.mTopTextViews = null;
    target.mBottomTextViews = null;
  }
}
