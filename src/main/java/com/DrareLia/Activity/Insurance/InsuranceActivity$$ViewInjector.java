/*
 * Binds InsuranceActivity's two views: inject finds each required view by id in source and casts
 * it into the target field, and reset sets both fields back to null.
 */
package com.DrareLia.Activity.Insurance;

import android.view.View;

import butterknife.ButterKnife;

import com.DrareLia.View.MyAdGallery;
import com.DrareLia.View.MyListView;
import com.DrareLia.drarelia.R;

public class InsuranceActivity$$ViewInjector<T extends com.DrareLia.Activity.Insurance.InsuranceActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field text is passed to the finder so that its failure messages name the field.
    view = (View) finder.findRequiredView(source, R.id.gallery, "field 'MyAdGallery'");
    target.MyAdGallery = (MyAdGallery) finder.castView(view, R.id.gallery, "field 'MyAdGallery'");
    view = (View) finder.findRequiredView(source, R.id.insurance_lv, "field 'mListView'");
    target.mListView = (MyListView) finder.castView(view, R.id.insurance_lv, "field 'mListView'");
  }

  @Override public void reset(T target) {
    target.MyAdGallery = null;
    target.mListView = null;
  }
}
