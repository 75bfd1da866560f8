/*
 * Binds the garage details screen's views and click handlers. inject finds each view by id in the
 * source, casts it to the target field's type and stores it. It then attaches debounced click
 * listeners to four ids, and all four forward to the single OnClick method. reset clears only the
 * stored field references. The listeners set in inject stay attached to their views.
 */
package com.DrareLia.Activity.Maintain;

import android.view.View;

import com.DrareLia.drarelia.R;

public class MaintainDetailsActivity$$ViewInjector<T extends com.DrareLia.Activity.Maintain.MaintainDetailsActivity>
        implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the source, and its description
        // string names the field in the message. castView then casts the found view to the field's
        // declared type.
        view = finder.findRequiredView(source, R.id.index, "field 'index'");
        target.index = finder.castView(view, R.id.index, "field 'index'");
        view = finder.findRequiredView(source, R.id.addrs_tv, "field 'addrs_tv'");
        target.addrs_tv = finder.castView(view, R.id.addrs_tv, "field 'addrs_tv'");
        view = finder.findRequiredView(source, R.id.rl, "field 'rl'");
        target.rl = finder.castView(view, R.id.rl, "field 'rl'");
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
        // The layout id here is R.id.TextView while the field is content, so the error text names
        // the field rather than the id.
        view = finder.findRequiredView(source, R.id.TextView, "field 'content'");
        target.content = finder.castView(view, R.id.TextView, "field 'content'");
        view = finder.findRequiredView(source, R.id.addrs, "field 'addrs'");
        target.addrs = finder.castView(view, R.id.addrs, "field 'addrs'");
        view = finder.findRequiredView(source, R.id.distance, "field 'distance'");
        target.distance = finder.castView(view, R.id.distance, "field 'distance'");
        view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
        target.banner = finder.castView(view, R.id.banner, "field 'banner'");
        // The four clickable ids (back, rl_loc, start, call) have no fields of their own. Each
        // gets a listener that passes the clicked view through unchanged, so OnClick must branch
        // on v.getId().
        view = finder.findRequiredView(source, R.id.back, "method 'OnClick'");
        ((android.view.View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.OnClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.rl_loc, "method 'OnClick'");
        ((android.view.View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.OnClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.start, "method 'OnClick'");
        ((android.view.View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.OnClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.call, "method 'OnClick'");
        ((android.view.View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.OnClick(p0);
                    }
                });
    }

    @Override public void reset(T target) {
        target.index = null;
        target.addrs_tv = null;
        target.rl = null;
        target.time = null;
        target.content = null;
        target.addrs = null;
        target.distance = null;
        target.banner = null;
    }
}
