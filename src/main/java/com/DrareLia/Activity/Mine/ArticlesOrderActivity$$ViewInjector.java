/*
 * Binds the views of an ArticlesOrderActivity from its layout. inject looks up the order list,
 * attaches debounced click listeners that send taps on the five tab containers linear1 to linear5
 * to the target's onClick, and collects five text views and five indicator views into arrays in
 * tv1..tv5 and view1..view5 order. Every lookup is required, so a layout missing any of these ids
 * fails inside inject rather than later. reset clears the three fields again.
 */
package com.DrareLia.Activity.Mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.drarelia.R;

/**
 * Generic over T so any ArticlesOrderActivity subtype can use these bindings; because the fields
 * are written directly, they must not be private in the target.
 */
public class ArticlesOrderActivity$$ViewInjector<T extends com.DrareLia.Activity.Mine.ArticlesOrderActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is used only to build the error message if the id is missing from
        // the layout.
        view = finder.findRequiredView(source, R.id.articlesOrderListView, "field 'mListView'");
        // castView converts the found View to the ListView type of the field.
        target.mListView = finder.castView(view, R.id.articlesOrderListView, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.linear1, "method 'onClick'");
        // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one
        // is still being handled, so a double tap on a tab starts one reload, not two.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.linear2, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.linear3, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.linear4, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.onClick(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.linear5, "method 'onClick'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    View p0
                ) {
                    target.onClick(p0);
                }
            });
        // Array order follows argument order, and the activity's onClick relies on this: index i
        // belongs to the tab linear(i+1).
        target.mTextViews = finder.arrayOf(
                finder.<TextView>findRequiredView(source, R.id.tv1, "field 'mTextViews'"), 
                finder.<TextView>findRequiredView(source, R.id.tv2, "field 'mTextViews'"), 
                finder.<TextView>findRequiredView(source, R.id.tv3, "field 'mTextViews'"), 
                finder.<TextView>findRequiredView(source, R.id.tv4, "field 'mTextViews'"), 
                finder.<TextView>findRequiredView(source, R.id.tv5, "field 'mTextViews'"));
        target.mViews = finder.arrayOf(
                finder.<View>findRequiredView(source, R.id.view1, "field 'mViews'"), 
                finder.<View>findRequiredView(source, R.id.view2, "field 'mViews'"), 
                finder.<View>findRequiredView(source, R.id.view3, "field 'mViews'"), 
                finder.<View>findRequiredView(source, R.id.view4, "field 'mViews'"), 
                finder.<View>findRequiredView(source, R.id.view5, "field 'mViews'"));
    }

    /**
     * Only the three fields are cleared; the click listeners set on linear1 to linear5 stay
     * attached to those views.
     */
    @Override public void reset(T target) {
        target.mListView = null;
        target.mTextViews = null;
        target.mViews = null;
    }
}
