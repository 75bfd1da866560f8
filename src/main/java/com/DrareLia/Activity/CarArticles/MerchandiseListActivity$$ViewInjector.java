/*
 * Binds the merchandise list screen's views to its activity. Every lookup is required, and the
 * grid goes into a field. Four header views get debounced click listeners that all forward to the
 * activity's single onClick. Two view arrays are filled in a fixed order, and reset clears only
 * the three fields that inject assigned.
 */
package com.DrareLia.Activity.CarArticles;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.View.pulltorefresh.PullToRefreshGridView;
import com.DrareLia.drarelia.R;

public class MerchandiseListActivity$$ViewInjector<T extends com.DrareLia.Activity.CarArticles.MerchandiseListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails at bind time instead of leaving a null field, and the string names
    // the member for that failure message.
    view = finder.findRequiredView(source, R.id.myRefreshGridview, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.myRefreshGridview, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.synthesize, "method 'onClick'");
    // The debouncing listener drops rapid repeated clicks, so a quick double tap does not start
    // two queries.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sales, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Price and filter clicks are bound to the surrounding relative_price and relative_text views,
    // while the arrays below use the inner price and text views.
    view = finder.findRequiredView(source, R.id.relative_price, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.relative_text, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Order matters here: the activity treats indexes 0 to 3 as synthesize, sales, price and text
    // when it highlights the active entry.
    target.mTitleTextViews = ButterKnife.Finder.arrayOf((TextView) finder.findRequiredView(source, R.id.synthesize, "field 'mTitleTextViews'"), finder.<TextView>findRequiredView(source, R.id.sales, "field 'mTitleTextViews'"), finder.<TextView>findRequiredView(source, R.id.price, "field 'mTitleTextViews'"), finder.<TextView>findRequiredView(source, R.id.text, "field 'mTitleTextViews'"));
    // Indexes 0 and 1 are the two price arrows and index 2 is the filter arrow, as the activity
    // addresses them.
    target.mImageViews = ButterKnife.Finder.arrayOf((ImageView) finder.findRequiredView(source, R.id.priceUp, "field 'mImageViews'"), finder.<ImageView>findRequiredView(source, R.id.priceDown, "field 'mImageViews'"), finder.<ImageView>findRequiredView(source, R.id.up, "field 'mImageViews'"));
  }

  /**
   * Only the field references are dropped; listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.mGridView = null;
    target.mTitleTextViews = null;
    target.mImageViews = null;
  }
}
