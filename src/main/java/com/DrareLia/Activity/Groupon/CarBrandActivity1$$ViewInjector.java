/*
 * Binds the index bar mAV and the expandable list mELV of CarBrandActivity1 by their layout ids,
 * with both views required; reset clears both.
 */
package com.DrareLia.Activity.Groupon;

import android.view.View;

import butterknife.ButterKnife;

import com.DrareLia.drarelia.R;

public class CarBrandActivity1$$ViewInjector<T extends CarBrandActivity1> implements ButterKnife.Injector<T> {
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.assort, "field 'mAV'");
    target.mAV = finder.castView(view, R.id.assort, "field 'mAV'");
    view = (View) finder.findRequiredView(source, R.id.elist, "field 'mELV'");
    target.mELV = finder.castView(view, R.id.elist, "field 'mELV'");
  }

  public void reset(T target) {
    target.mAV = null;
    target.mELV = null;
  }
}
