/*
 * Binds the detail screen's MyListView and ten required TextViews into the target, failing if any
 * is absent. The ten views fill mTextViews in a fixed order: name, callNum, carNum, carName,
 * insuranceTime, address, frameNumber, engineNumber, insuranceCompany, price. Index 0 is therefore
 * name and index 9 is price, and setView depends on that order. reset nulls both fields.
 */
package com.DrareLia.Activity.Mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.DrareLia.View.MyListView;
import com.DrareLia.drarelia.R;

public class InsuranceInquiryActivity$$ViewInjector<T extends InsuranceInquiryActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = (MyListView) finder.castView(view, R.id.mListView, "field 'mListView'");
    target.mTextViews = ButterKnife.Finder.arrayOf((TextView) finder.findRequiredView(source, R.id.name, "field 'mTextViews'"), (TextView) finder.findRequiredView(source, R.id.callNum, "field 'mTextViews'"), (TextView) finder.findRequiredView(source, R.id.carNum, "field 'mTextViews'"), (TextView) finder.findRequiredView(source, R.id.carName, "field 'mTextViews'"), (TextView) finder.findRequiredView(source, R.id.insuranceTime, "field 'mTextViews'"), (TextView) finder.findRequiredView(source, R.id.address, "field 'mTextViews'"), (TextView) finder.findRequiredView(source, R.id.frameNumber, "field 'mTextViews'"), (TextView) finder.findRequiredView(source, R.id.engineNumber, "field 'mTextViews'"), (TextView) finder.findRequiredView(source, R.id.insuranceCompany, "field 'mTextViews'"), (TextView) finder.findRequiredView(source, R.id.price, "field 'mTextViews'"));
  }

  @Override public void reset(T target) {
    target.mListView = null;
    target.mTextViews = null;
  }
}
