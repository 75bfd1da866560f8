/*
 * Binds six views of the store-search screen to the target's fields by id, failing if any is
 * missing. It connects the search, clean and cancle views to the target's single onClick method
 * through debouncing listeners. reset nulls all six fields again.
 */
package com.DrareLia.Activity;

import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.View.CustomizeEditText;
import com.DrareLia.drarelia.R;

public class StoreSearchActivity$$ViewInjector<T extends StoreSearchActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout. The quoted text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    // castView converts the found view to the field's type and reports the same description if the
    // cast fails.
    target.scrollview = (ScrollView) finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.editText1, "field 'mCustomizeEditText'");
    target.mCustomizeEditText = (CustomizeEditText) finder.castView(view, R.id.editText1, "field 'mCustomizeEditText'");
    view = finder.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = (TextView) finder.castView(view, R.id.search, "field 'search'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has run
    // once after the handled click, so a double tap fires only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          // All three clickable views call the same onClick, which uses the view id to choose the
          // action.
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.searchListView, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.searchListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.clean, "field 'clean' and method 'onClick'");
    target.clean = (TextView) finder.castView(view, R.id.clean, "field 'clean'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onClick'");
    target.cancle = (TextView) finder.castView(view, R.id.cancle, "field 'cancle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
  }

  @Override public void reset(T target) {
    // Only the field references are dropped here. The click listeners set in inject stay on the
    // views.
    target.scrollview = null;
    target.mCustomizeEditText = null;
    target.search = null;
    target.mListView = null;
    target.clean = null;
    target.cancle = null;
  }
}
