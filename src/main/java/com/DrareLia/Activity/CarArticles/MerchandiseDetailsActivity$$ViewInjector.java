/*
 * Binds the product detail screen to its activity by looking up two required views and storing
 * them in the activity's fields. It also attaches a click listener to four required buttons, and
 * every listener forwards to the activity's single onClick. reset clears only the two view fields
 * and leaves the listeners attached.
 */
package com.DrareLia.Activity.CarArticles;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.drarelia.R;

public class MerchandiseDetailsActivity$$ViewInjector<T extends com.DrareLia.Activity.CarArticles.MerchandiseDetailsActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when the id is missing from the layout, and the quoted text names the
   * field or method in that error message.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = finder.castView(view, R.id.view, "field 'view'");
    view = finder.findRequiredView(source, R.id.mCoySnapPageLayout, "field 'mCoySnapPageLayout'");
    target.mCoySnapPageLayout = finder.castView(view, R.id.mCoySnapPageLayout, "field 'mCoySnapPageLayout'");
    view = finder.findRequiredView(source, R.id.cart, "method 'onClick'");
    // DebouncingOnClickListener drops a click that arrives while a previous one is still being
    // handled, so rapid double taps call onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.add_cart, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.buy, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.call, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.view = null;
    target.mCoySnapPageLayout = null;
  }
}
