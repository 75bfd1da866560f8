/*
 * Binds PayStyleActivity's price field and its two-element text view array from the layout. Clicks
 * on the three payment option views are routed to the activity's onClick through ButterKnife's
 * debouncing listener. reset nulls only the two fields.
 */
package com.DrareLia.Activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.drarelia.R;

public class PayStyleActivity$$ViewInjector<T extends PayStyleActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.price, "field 'mTextView'");
    target.mTextView = (TextView) finder.castView(view, R.id.price, "field 'mTextView'");
    view = (View) finder.findRequiredView(source, R.id.wechat, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.yinghangka, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.zhifubao, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // arrayOf keeps the given order, textView2 then textView3, and the activity relies on this
    // when it fills index 0 and 1. A missing id fails injection with the quoted field name.
    target.mTextViews = ButterKnife.Finder.arrayOf(new TextView[]{(TextView) finder.findRequiredView(source, R.id.textView2, "field 'mTextViews'"), (TextView) finder.findRequiredView(source, R.id.textView3, "field 'mTextViews'")});
  }

  @Override public void reset(T target) {
    target.mTextView = null;
    target.mTextViews = null;
  }
}
