/*
 * Binds the activity's mListView field to the MRefreshListView with id InsuranceInquiryList in the
 * given source, failing if that view is absent or of another type; reset clears the field again.
 */
package com.DrareLia.Activity.Mine;

import android.view.View;

import butterknife.ButterKnife;

import com.DrareLia.View.MRefreshListView;
import com.DrareLia.drarelia.R;

public class InsuranceEnquiryActivity$$ViewInjector<T extends InsuranceEnquiryActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.InsuranceInquiryList, "field 'mListView'");
    target.mListView = (MRefreshListView) finder.castView(view, R.id.InsuranceInquiryList, "field 'mListView'");
  }

  @Override public void reset(T target) {
    target.mListView = null;
  }
}
