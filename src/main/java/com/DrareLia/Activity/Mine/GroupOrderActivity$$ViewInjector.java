/*
 * Binds the order list view from the group-order layout into the activity's mListView field, and
 * clears that field again on reset.
 */
package com.DrareLia.Activity.Mine;

import android.view.View;

import butterknife.ButterKnife;

import com.DrareLia.View.MRefreshListView;
import com.DrareLia.drarelia.R;

public class GroupOrderActivity$$ViewInjector<T extends com.DrareLia.Activity.Mine.GroupOrderActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Fails, citing the quoted field, if the layout lacks this id.
        view = finder.findRequiredView(source, R.id.GrouponOrderList, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.GrouponOrderList, "field 'mListView'");
    }

    @Override
    public void reset(T target) {
        target.mListView = null;

    }
}
