/*
 * Binds the pay screen's views to the activity's fields and routes clicks on its three payment
 * buttons to the activity's onClick. inject looks up each view by id in the source and casts it
 * into the matching target field; ButterKnife raises an error if a required view is missing. reset
 * nulls those fields again. inject must run after the layout is set, as the activity's onCreate
 * does.
 */
package com.DrareLia.Activity.Cosmetology;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.View.MyListView;
import com.DrareLia.drarelia.R;

public class CosemetologyPayActivity$$ViewInjector<T extends CosemetologyPayActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.originalPrice, "field 'originalPrice'");
    target.originalPrice = finder.castView(view, R.id.originalPrice, "field 'originalPrice'");
    view = finder.findRequiredView(source, R.id.typeName, "field 'typeName'");
    target.typeName = finder.castView(view, R.id.typeName, "field 'typeName'");
    // The field is named prices while the id is price; the quoted text names the field so that a
    // lookup error points at it.
    view = finder.findRequiredView(source, R.id.price, "field 'prices'");
    target.prices = finder.castView(view, R.id.price, "field 'prices'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.id_text, "field 'id_text'");
    target.id_text = finder.castView(view, R.id.id_text, "field 'id_text'");
    view = finder.findRequiredView(source, R.id.allPrice, "field 'allPrice'");
    target.allPrice = finder.castView(view, R.id.allPrice, "field 'allPrice'");
    // Each of the three buttons gets its own debouncing listener, which passes the clicked view on
    // so that onClick can tell the buttons apart by id.
    view = finder.findRequiredView(source, R.id.wechat, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.yinghangka, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.zhifubao, "method 'onClick'");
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
   * Only the six view fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.originalPrice = null;
    target.typeName = null;
    target.prices = null;
    target.mListView = null;
    target.id_text = null;
    target.allPrice = null;
  }
}
