/*
 * Binds the activity's mListView field to the refresh_list view when injected and sets it back to
 * null on reset; findRequiredView throws if the layout lacks that view.
 */
package com.DrareLia.Activity.Store;

import android.view.View;

import butterknife.ButterKnife;

import com.DrareLia.View.MRefreshListView;
import com.DrareLia.drarelia.R;

public class StoreAppraiseDetailsActivity$$ViewInjector<T extends StoreAppraiseDetailsActivity> implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refresh_list, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.refresh_list, "field 'mListView'");
    }

    public void reset(T target) {
        target.mListView = null;
    }
}
