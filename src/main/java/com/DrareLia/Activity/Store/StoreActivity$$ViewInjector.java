/*
 * Binds views from the StoreActivity layout to the activity's fields and sends clicks on five
 * views to its one onClick method. inject looks up each id through the finder, casts the view to
 * the field's type and assigns it, so it only works once the activity's content view holds those
 * ids. reset clears the field references but leaves the click listeners on the views.
 */
package com.DrareLia.Activity.Store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.View.MRefreshListView;
import com.DrareLia.drarelia.R;

public class StoreActivity$$ViewInjector<T extends StoreActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text only names the field in the error findRequiredView raises when the id is
        // absent, so a missing id fails here at injection rather than later when the field is
        // used.
        view = finder.findRequiredView(source, R.id.refresh_list, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.refresh_list, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.addr, "field 'addrTextView'");
        target.addrTextView = finder.castView(view, R.id.addr, "field 'addrTextView'");
        view = finder.findRequiredView(source, R.id.refreshLoc, "field 'refreshLoc' and method 'onClick'");
        target.refreshLoc = finder.castView(view, R.id.refreshLoc, "field 'refreshLoc'");
        // The debouncing wrapper filters rapid repeated taps before they reach target.onClick,
        // which branches on the view's id.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // ly_no1, ly_no2, ly_no3 and other are click targets only, so no field keeps a reference
        // to them.
        view = finder.findRequiredView(source, R.id.ly_no1, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ly_no2, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ly_no3, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.other, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The array order is fixed: index 0 is region, 1 is type and 2 is sort, and StoreActivity
        // reads mTextViews and mImageViews by these indexes.
        target.mTextViews = ButterKnife.Finder.arrayOf(finder.<TextView>findRequiredView(source, R.id.tv_quyu, "field 'mTextViews'"), finder.<TextView>findRequiredView(source, R.id.tv_type, "field 'mTextViews'"), finder.<TextView>findRequiredView(source, R.id.tv_sort, "field 'mTextViews'"));
        target.mImageViews = ButterKnife.Finder.arrayOf(finder.<ImageView>findRequiredView(source, R.id.iv_quyu, "field 'mImageViews'"), finder.<ImageView>findRequiredView(source, R.id.iv_type, "field 'mImageViews'"), finder.<ImageView>findRequiredView(source, R.id.iv_sort, "field 'mImageViews'"));
    }

    /**
     * Only the injected fields are cleared; listeners set in inject stay attached to their views.
     */
    @Override public void reset(T target) {
        target.mListView = null;
        target.addrTextView = null;
        target.refreshLoc = null;
        target.mTextViews = null;
        target.mImageViews = null;
    }
}
