/*
 * Binds the address ListView and routes the header's left and right buttons to
 * AddressActivity.onClick through debounced listeners. inject throws if the list or either button
 * id is missing from the layout. reset clears only the list reference, leaving both listeners in
 * place.
 */
package com.DrareLia.Activity.Mine;

import android.view.View;

import com.DrareLia.drarelia.R;

public class AddressActivity$$ViewInjector<T extends com.DrareLia.Activity.Mine.AddressActivity>
        implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.addressList, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.addressList, "field 'mListView'");
        // The listener forwards the clicked view unchanged, and onClick tells the two header
        // buttons apart by v.getId().
        view = finder.findRequiredView(source, R.id.titleImb_left, "method 'onClick'");
        ((android.view.View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        // The right header button uses the same pattern, and onClick responds to it by opening
        // AddActivity for a result.
        view = finder.findRequiredView(source, R.id.titleBt_right, "method 'onClick'");
        ((android.view.View) view).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    @Override public void reset(T target) {
        target.mListView = null;
    }
}
