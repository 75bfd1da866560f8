/*
 * Binds the six text views tv1 to tv6 of TrafficViolationDetailsActivity into mTextViews in that
 * order, which is the order setView fills them with plate, time, address, content, score and
 * price; reset nulls the array.
 */
package com.DrareLia.Activity.TrafficViolation;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.DrareLia.drarelia.R;

public class TrafficViolationDetailsActivity$$ViewInjector<T extends TrafficViolationDetailsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.mTextViews = ButterKnife.Finder.arrayOf(finder.<TextView>findRequiredView(source, R.id.tv1, "field 'mTextViews'"), finder.<TextView>findRequiredView(source, R.id.tv2, "field 'mTextViews'"), finder.<TextView>findRequiredView(source, R.id.tv3, "field 'mTextViews'"), finder.<TextView>findRequiredView(source, R.id.tv4, "field 'mTextViews'"), finder.<TextView>findRequiredView(source, R.id.tv5, "field 'mTextViews'"), finder.<TextView>findRequiredView(source, R.id.tv6, "field 'mTextViews'"));
  }

  @Override public void reset(T target) {
    target.mTextViews = null;
  }
}
