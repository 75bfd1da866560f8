/*
 * Binds the num text view to mText and the list view to mListView of
 * TrafficViolationMessageActivity; reset nulls both fields.
 */
package com.DrareLia.Activity.TrafficViolation;

import android.view.View;

import butterknife.ButterKnife;

import com.DrareLia.drarelia.R;

public class TrafficViolationMessageActivity$$ViewInjector<T extends TrafficViolationMessageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.num, "field 'mText'");
    target.mText = finder.castView(view, R.id.num, "field 'mText'");
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.mListView, "field 'mListView'");
  }

  @Override public void reset(T target) {
    target.mText = null;
    target.mListView = null;
  }
}
