/*
 * Binds the views of the merchandise store screen to the activity's fields and routes taps on
 * eight sort and filter views to its mOnClick method, as Butter Knife's generated injector. inject
 * looks each id up in source through the finder and casts it to the field's type. It also groups
 * several ids into arrays, and the argument order fixes the index the activity uses, such as index
 * 0 of mIndexTexts being the store name. reset nulls the same thirteen fields that inject fills.
 */
package com.DrareLia.Activity.CarArticles;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.drarelia.R;

public class MerchandiseStoreDetailsActivity$$ViewInjector<T extends com.DrareLia.Activity.CarArticles.MerchandiseStoreDetailsActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids fails here with an
   * error quoting the given description, such as field 'mRating', rather than leaving a null
   * field.
   */
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.index, "field 'index'");
    target.index = finder.castView(view, R.id.index, "field 'index'");
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = finder.castView(view, R.id.top, "field 'top'");
    // The rating bar field is bound to item_rb_cosmetology_point; the description carries the
    // field name, not the id.
    view = finder.findRequiredView(source, R.id.item_rb_cosmetology_point, "field 'mRating'");
    target.mRating = finder.castView(view, R.id.item_rb_cosmetology_point, "field 'mRating'");
    view = finder.findRequiredView(source, R.id.mScrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.mScrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.call, "field 'callLinearLayout'");
    target.callLinearLayout = finder.castView(view, R.id.call, "field 'callLinearLayout'");
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
    view = finder.findRequiredView(source, R.id.MyGridView, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.MyGridView, "field 'mGridView'");
    // The eight click bindings come in pairs, one per tab of each sort bar and its underscore
    // twin, and all forward to the same mOnClick, which tells them apart by view id. Each is a
    // DebouncingOnClickListener, which drops further taps until the current one has been handled
    // on the main thread.
    view = finder.findRequiredView(source, R.id.synthesize, "method 'mOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.mOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sales, "method 'mOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.mOnClick(p0);
        }
      });
    // The price and brand click targets are the relative_ containers, while the text arrays below
    // bind price and text, so the tapped view and the label that changes colour are different
    // views.
    view = finder.findRequiredView(source, R.id.relative_price, "method 'mOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.mOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.relative_text, "method 'mOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.mOnClick(p0);
        }
      });
    // The underscore twins get the same handler as the plain tabs above.
    view = finder.findRequiredView(source, R.id.synthesize_, "method 'mOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.mOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sales_, "method 'mOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.mOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.relative_price_, "method 'mOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.mOnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.relative_text_, "method 'mOnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.mOnClick(p0);
        }
      });
    // synthesize_ and sales_ are looked up again here after getting listeners above, so the same
    // view both takes clicks and sits in the array. Index 3 is the brand label text_.
    target.mTitleTextViews_ = ButterKnife.Finder.arrayOf(finder.<TextView>findRequiredView(source, R.id.synthesize_, "field 'mTitleTextViews_'"), finder.<TextView>findRequiredView(source, R.id.sales_, "field 'mTitleTextViews_'"), finder.<TextView>findRequiredView(source, R.id.price_, "field 'mTitleTextViews_'"), finder.<TextView>findRequiredView(source, R.id.text_, "field 'mTitleTextViews_'"));
    // Index 0 is the store name, 1 the grade and 2 the order count, as setView fills them.
    target.mIndexTexts = ButterKnife.Finder.arrayOf(finder.<TextView>findRequiredView(source, R.id.storeName, "field 'mIndexTexts'"), finder.<TextView>findRequiredView(source, R.id.item_tv_cosmetology_point, "field 'mIndexTexts'"), finder.<TextView>findRequiredView(source, R.id.orderNum, "field 'mIndexTexts'"));
    target.mTitleTextViews = ButterKnife.Finder.arrayOf(finder.<TextView>findRequiredView(source, R.id.synthesize, "field 'mTitleTextViews'"), finder.<TextView>findRequiredView(source, R.id.sales, "field 'mTitleTextViews'"), finder.<TextView>findRequiredView(source, R.id.price, "field 'mTitleTextViews'"), finder.<TextView>findRequiredView(source, R.id.text, "field 'mTitleTextViews'"));
    // Index 0 is opening hours, 1 the address and 2 the distance.
    target.mStoreMessageTexts = ButterKnife.Finder.arrayOf(finder.<TextView>findRequiredView(source, R.id.time, "field 'mStoreMessageTexts'"), finder.<TextView>findRequiredView(source, R.id.addrs, "field 'mStoreMessageTexts'"), finder.<TextView>findRequiredView(source, R.id.distance, "field 'mStoreMessageTexts'"));
    // Index 0 and 1 are the price up and down arrows that mOnClick swaps with the sort order;
    // index 2 is the arrow beside the brand label.
    target.mImageViews = ButterKnife.Finder.arrayOf(finder.<ImageView>findRequiredView(source, R.id.priceUp, "field 'mImageViews'"), finder.<ImageView>findRequiredView(source, R.id.priceDown, "field 'mImageViews'"), finder.<ImageView>findRequiredView(source, R.id.up, "field 'mImageViews'"));
    target.mImageViews_ = ButterKnife.Finder.arrayOf(finder.<ImageView>findRequiredView(source, R.id.priceUp_, "field 'mImageViews_'"), finder.<ImageView>findRequiredView(source, R.id.priceDown_, "field 'mImageViews_'"), finder.<ImageView>findRequiredView(source, R.id.up_, "field 'mImageViews_'"));
  }

  /**
   * Clears only the fields that inject set; the views and their listeners are not touched.
   */
  public void reset(T target) {
    target.index = null;
    target.top = null;
    target.mRating = null;
    target.mScrollView = null;
    target.callLinearLayout = null;
    target.linear = null;
    target.mGridView = null;
    target.mTitleTextViews_ = null;
    target.mIndexTexts = null;
    target.mTitleTextViews = null;
    target.mStoreMessageTexts = null;
    target.mImageViews = null;
    target.mImageViews_ = null;
  }
}
