/*
 * Binds the views of the cosmetology details screen to the activity's fields and routes their
 * clicks to its single onClick method. inject looks up each id through the Finder and casts the
 * view into the matching field. A missing view makes findRequiredView fail, and the message names
 * the quoted field. Five views (pay, back, layout3, call, rl_loc) get a DebouncingOnClickListener
 * that forwards to target.onClick, so the activity tells them apart by view id. reset clears the
 * field references again.
 */
package com.DrareLia.Activity.Cosmetology;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.View.MyListView;
import com.DrareLia.View.RoundImageView;
import com.DrareLia.drarelia.R;

public class CosemetologyDetailsActivity$$ViewInjector<T extends CosemetologyDetailsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rImage, "field 'rImage'");
    target.rImage = finder.castView(view, R.id.rImage, "field 'rImage'");
    view = finder.findRequiredView(source, R.id.rating, "field 'ratingBar2'");
    target.ratingBar2 = finder.castView(view, R.id.rating, "field 'ratingBar2'");
    view = finder.findRequiredView(source, R.id.pay, "field 'pay' and method 'onClick'");
    target.pay = finder.castView(view, R.id.pay, "field 'pay'");
    // The debouncing wrapper drops taps that arrive in quick succession, so a fast double tap on
    // pay reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.index, "field 'index'");
    target.index = finder.castView(view, R.id.index, "field 'index'");
    view = finder.findRequiredView(source, R.id.item_rb_cosmetology_point, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.item_rb_cosmetology_point, "field 'ratingBar'");
    // layout3, call and rl_loc have no field; only their click listener is wired.
    view = finder.findRequiredView(source, R.id.layout3, "method 'onClick'");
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
    view = finder.findRequiredView(source, R.id.rl_loc, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Array order follows the id list and is what the activity indexes by: mTexts[0] is num, [1]
    // point, [2] name, [3] content, [4] mText.
    target.mTexts = ButterKnife.Finder.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.num, "field 'mTexts'"), 
        finder.<TextView>findRequiredView(source, R.id.point, "field 'mTexts'"), 
        finder.<TextView>findRequiredView(source, R.id.name, "field 'mTexts'"), 
        finder.<TextView>findRequiredView(source, R.id.content, "field 'mTexts'"), 
        finder.<TextView>findRequiredView(source, R.id.mText, "field 'mTexts'")
    );
    // mListviews[0] is the wash list and mListviews[1] the beauty list; initAdapter relies on this
    // order.
    target.mListviews = ButterKnife.Finder.arrayOf(
        finder.<MyListView>findRequiredView(source, R.id.washCar, "field 'mListviews'"), 
        finder.<MyListView>findRequiredView(source, R.id.cosmetology, "field 'mListviews'")
    );
    // Index map the activity uses throughout: 0 price total, 1 address, 2 opening hours, 3
    // distance, 4 point, 5 order count, 6 store name.
    target.mTextViews = ButterKnife.Finder.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.price, "field 'mTextViews'"), 
        finder.<TextView>findRequiredView(source, R.id.addrs, "field 'mTextViews'"), 
        finder.<TextView>findRequiredView(source, R.id.time, "field 'mTextViews'"), 
        finder.<TextView>findRequiredView(source, R.id.distance, "field 'mTextViews'"), 
        finder.<TextView>findRequiredView(source, R.id.item_tv_cosmetology_point, "field 'mTextViews'"), 
        finder.<TextView>findRequiredView(source, R.id.orderNum, "field 'mTextViews'"), 
        finder.<TextView>findRequiredView(source, R.id.storeName, "field 'mTextViews'")
    );
  }

  /**
   * Clears only the field references; the click listeners set in inject stay attached to their
   * views.
   */
  @Override public void reset(T target) {
    target.rImage = null;
    target.ratingBar2 = null;
    target.pay = null;
    target.back = null;
    target.index = null;
    target.ratingBar = null;
    target.mTexts = null;
    target.mListviews = null;
    target.mTextViews = null;
  }
}
