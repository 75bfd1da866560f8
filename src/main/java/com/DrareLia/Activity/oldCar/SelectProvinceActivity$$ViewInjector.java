/*
 * Binds SelectProvinceActivity's expandable province list and its side index view to required
 * views, so inject fails if either id is absent. reset nulls both fields and leaves the views
 * untouched.
 */
package com.DrareLia.Activity.oldCar;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.DrareLia.View.AssortView;
import com.DrareLia.drarelia.R;

public class SelectProvinceActivity$$ViewInjector<T extends SelectProvinceActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expandableListView, "field 'mELV'");
    target.mELV = (ExpandableListView) finder.castView(view, R.id.expandableListView, "field 'mELV'");
    view = finder.findRequiredView(source, R.id.assort, "field 'mAV'");
    target.mAV = (AssortView) finder.castView(view, R.id.assort, "field 'mAV'");
  }

  @Override public void reset(T target) {
    target.mELV = null;
    target.mAV = null;
  }
}
