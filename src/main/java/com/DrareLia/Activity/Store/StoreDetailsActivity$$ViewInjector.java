/*
 * Binds the views of a StoreDetailsActivity layout to its fields and routes its click targets to
 * the activity's single onClick, then clears those fields again in reset. inject looks up each id
 * in source through the finder, which throws if a required id is absent, and casts the view to the
 * field's type before assigning it. Five ids also get a debouncing click listener that forwards to
 * target.onClick. reset nulls exactly the fields that inject assigns, including both TextView
 * arrays.
 */
package com.DrareLia.Activity.Store;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.View.MyListView;
import com.DrareLia.View.RoundImageView;
import com.DrareLia.drarelia.R;

/**
 * T is bounded by StoreDetailsActivity and the class sits in the same package, which is what lets
 * it assign the activity's protected fields directly.
 */
public class StoreDetailsActivity$$ViewInjector<T extends StoreDetailsActivity> implements ButterKnife.Injector<T> {
  /**
   * The quoted description strings are used only in the finder's error messages, to name the field
   * or method whose view was missing or of the wrong type.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rating, "field 'rating'");
    target.rating = finder.castView(view, R.id.rating, "field 'rating'");
    view = finder.findRequiredView(source, R.id.servers, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.servers, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.TextView, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.TextView, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.name, "field 'customerName'");
    target.customerName = finder.castView(view, R.id.name, "field 'customerName'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    // colletionlinear is both a field and a click target, so the same looked-up view is cast for
    // the field and then also given a listener.
    view = finder.findRequiredView(source, R.id.colletionlinear, "field 'colletionlinear' and method 'onClick'");
    target.colletionlinear = finder.castView(view, R.id.colletionlinear, "field 'colletionlinear'");
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap reaches onClick
    // once instead of sending, for example, two favorite requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rImage, "field 'headerImage'");
    target.headerImage = finder.castView(view, R.id.rImage, "field 'headerImage'");
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = finder.castView(view, R.id.num, "field 'num'");
    view = finder.findRequiredView(source, R.id.item_rb_cosmetology_point, "field 'mRatingBar'");
    target.mRatingBar = finder.castView(view, R.id.item_rb_cosmetology_point, "field 'mRatingBar'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.colletionText, "field 'colletionText'");
    target.colletionText = finder.castView(view, R.id.colletionText, "field 'colletionText'");
    view = finder.findRequiredView(source, R.id.all, "field 'all'");
    target.all = finder.castView(view, R.id.all, "field 'all'");
    view = finder.findRequiredView(source, R.id.colletionImage, "field 'colletionImage'");
    target.colletionImage = finder.castView(view, R.id.colletionImage, "field 'colletionImage'");
    view = finder.findRequiredView(source, R.id.index, "field 'index'");
    target.index = finder.castView(view, R.id.index, "field 'index'");
    // back, call, layout3 and rl_loc have no field; only a listener is attached, and all of them
    // go to the same onClick, which tells them apart by v.getId().
    view = finder.findRequiredView(source, R.id.back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.call, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout3, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_loc, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The order of the ids fixes the array positions that setView writes by index: 0 is the store
    // name, 1 is the score text and 2 is the order count.
    target.indexTextViews = ButterKnife.Finder.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.storeName, "field 'indexTextViews'"),
        finder.<TextView>findRequiredView(source, R.id.item_tv_cosmetology_point, "field 'indexTextViews'"),
        finder.<TextView>findRequiredView(source, R.id.orderNum, "field 'indexTextViews'")
        );
    // Positions here are 0 address, 1 opening hours and 2 distance, matching the indexes setView
    // uses.
    target.mTextViews = ButterKnife.Finder.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.addrs, "field 'mTextViews'"),
        finder.<TextView>findRequiredView(source, R.id.time, "field 'mTextViews'"),
        finder.<TextView>findRequiredView(source, R.id.distance, "field 'mTextViews'")
        );
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.rating = null;
    target.mListView = null;
    target.mTextView = null;
    target.customerName = null;
    target.content = null;
    target.colletionlinear = null;
    target.headerImage = null;
    target.num = null;
    target.mRatingBar = null;
    target.banner = null;
    target.colletionText = null;
    target.all = null;
    target.colletionImage = null;
    target.index = null;
    target.indexTextViews = null;
    target.mTextViews = null;
  }
}
