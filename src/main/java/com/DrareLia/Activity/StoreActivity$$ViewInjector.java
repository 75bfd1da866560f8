/*
 * Binds the views of StoreActivity's layout into its fields and sends clicks on five views to its
 * single onClick method. inject looks up each id in source through the finder, casts it to the
 * field's type and stores it on the target. reset later drops those references. The fields stay
 * null until inject has run.
 */
package com.DrareLia.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.View.MRefreshListView;
import com.DrareLia.drarelia.R;

public class StoreActivity$$ViewInjector<T extends StoreActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, and the quoted text
    // names the field or method in that failure message, so a layout without this id stops
    // injection here.
    view = (View) finder.findRequiredView(source, R.id.addr, "field 'addrTextView'");
    target.addrTextView = (TextView) finder.castView(view, R.id.addr, "field 'addrTextView'");
    view = (View) finder.findRequiredView(source, R.id.refreshLoc, "field 'refreshLoc' and method 'onClick'");
    target.refreshLoc = (ImageView) finder.castView(view, R.id.refreshLoc, "field 'refreshLoc'");
    // refreshLoc is both a field and a click target, so the view found above also gets the
    // listener. DebouncingOnClickListener filters rapid repeat clicks before they reach onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.refresh_list, "field 'mListView'");
    target.mListView = (MRefreshListView) finder.castView(view, R.id.refresh_list, "field 'mListView'");
    // These views only carry clicks and get no field; onClick tells them apart by view id.
    view = (View) finder.findRequiredView(source, R.id.ly_no1, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.ly_no2, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.ly_no3, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.other, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The array order sets the index the activity uses: 0 for the area tab, 1 for type, 2 for
    // sort. Reordering these ids shifts which label each window updates.
    target.mTextViews = ButterKnife.Finder.arrayOf(new TextView[] {
        (TextView) finder.findRequiredView(source, R.id.tv_quyu, "field 'mTextViews'"),
        (TextView) finder.findRequiredView(source, R.id.tv_type, "field 'mTextViews'"),
        (TextView) finder.findRequiredView(source, R.id.tv_sort, "field 'mTextViews'")
    });
    target.mImageViews = ButterKnife.Finder.arrayOf(new ImageView[] {
        (ImageView) finder.findRequiredView(source, R.id.iv_quyu, "field 'mImageViews'"),
        (ImageView) finder.findRequiredView(source, R.id.iv_type, "field 'mImageViews'"),
        (ImageView) finder.findRequiredView(source, R.id.iv_sort, "field 'mImageViews'")
    });
  }

  /**
   * Clears only the fields; listeners already set on the views stay attached.
   */
  @Override public void reset(T target) {
    target.addrTextView = null;
    target.refreshLoc = null;
    target.mListView = null;
    target.mTextViews = null;
    target.mImageViews = null;
  }
}
