/*
 * Binds the brand list and the side letter bar of the brand picker to the activity's mELV and mAV
 * fields. reset drops both references.
 */
package com.DrareLia.Activity.Upkeep;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.DrareLia.View.AssortView;
import com.DrareLia.drarelia.R;

public class SelectBrandActivity$$ViewInjector<T extends com.DrareLia.Activity.Upkeep.SelectBrandActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Layout id elt supplies mELV, and assort supplies mAV.
    view = finder.findRequiredView(source, R.id.elt, "field 'mELV'");
    target.mELV = finder.castView(view, R.id.elt, "field 'mELV'");
    view = finder.findRequiredView(source, R.id.assort, "field 'mAV'");
    target.mAV = finder.castView(view, R.id.assort, "field 'mAV'");
  }

  @Override public void reset(T target) {
    target.mELV = null;
    target.mAV = null;
  }
}
