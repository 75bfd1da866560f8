/*
 * Binds the two views SelectCityActivity needs from the layout, for ButterKnife.inject in its
 * onCreate to call, and clears them again on reset.
 */
package com.DrareLia.Activity;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.DrareLia.View.AssortView;
import com.DrareLia.drarelia.R;

public class SelectCityActivity$$ViewInjector<T extends SelectCityActivity> implements ButterKnife.Injector<T>{

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each required lookup by id is cast straight into the matching target field, assort
        // first, then cityList.
        view = finder.findRequiredView(source, R.id.assort, "field 'assort'");
        target.assort = finder.castView(view, R.id.assort,
                "field 'assort'");
        view = finder.findRequiredView(source, R.id.cityList,
                "field 'cityList'");
        target.cityList = finder.castView(view, R.id.cityList,
                "field 'cityList'");
    }

    @Override
    public void reset(T target) {
        // Resetting drops both view references, so the fields are null afterwards.
        target.assort = null;
        target.cityList = null;
    }
}
