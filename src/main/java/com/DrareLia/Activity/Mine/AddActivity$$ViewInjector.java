/*
 * Gathers the add-address form's three edit fields into one array on the target, in the order
 * name, phone, address. AddActivity reads them by indexes 0, 1 and 2, and reset drops the array.
 */
package com.DrareLia.Activity.Mine;

import com.DrareLia.View.CustomizeEditText;
import com.DrareLia.drarelia.R;

public class AddActivity$$ViewInjector<T extends com.DrareLia.Activity.Mine.AddActivity>
        implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // All three lookups are required, so a layout missing any one of the ids fails injection
        // before the array is assigned.
        target.mCustomizeEditTexts = butterknife.ButterKnife.Finder.arrayOf(new CustomizeEditText[] {
                (CustomizeEditText) finder.findRequiredView(source, R.id.name, "field 'mCustomizeEditTexts'"),
                (CustomizeEditText) finder.findRequiredView(source, R.id.phone, "field 'mCustomizeEditTexts'"),
                (CustomizeEditText) finder.findRequiredView(source, R.id.addrs, "field 'mCustomizeEditTexts'")});
    }

    @Override public void reset(T target) {
        target.mCustomizeEditTexts = null;
    }
}
