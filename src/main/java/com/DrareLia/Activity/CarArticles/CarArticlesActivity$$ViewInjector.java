/*
 * Binds the car-articles screen's two list views into the target's mListViews array, with the left
 * list at index 0 and the right list at index 1, and nulls that array on reset.
 */
package com.DrareLia.Activity.CarArticles;

import android.widget.ListView;

import butterknife.ButterKnife;

import com.DrareLia.drarelia.R;

public class CarArticlesActivity$$ViewInjector<T extends CarArticlesActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.mListViews = ButterKnife.Finder.arrayOf(
      (ListView) finder.findRequiredView(source, R.id.left_listView, "field 'mListViews'"),
      (ListView) finder.findRequiredView(source, R.id.right_listView, "field 'mListViews'"));
  }

  @Override public void reset(T target) {
    target.mListViews = null;
  }
}
