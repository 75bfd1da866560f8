/*
 * Binds the views and click handlers of StoreOldCarActivity for ButterKnife. inject looks up each
 * required view in the source and stores the list view and two three-element view arrays in the
 * target's fields. Taps on the three header layouts all go to the target's single onClick, which
 * tells them apart by view id. reset nulls the bound fields but leaves the click listeners in
 * place.
 */
package com.DrareLia.Activity.Store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.View.MRefreshListView;
import com.DrareLia.drarelia.R;

public class StoreOldCarActivity$$ViewInjector<T extends StoreOldCarActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so a layout
    // change surfaces at inject time rather than later.
    view = finder.findRequiredView(source, R.id.refresh_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.refresh_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.ly_no1, "method 'onClick'");
    // The debouncing listener drops a second tap posted in quick succession, so a double tap
    // cannot toggle a popup open and shut at once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ly_no2, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ly_no3, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Array index follows id order: index 1 is the brand header and index 2 the sort header, as
    // the activity indexes them.
    target.topTextViews = ButterKnife.Finder.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.id_text_1, "field 'topTextViews'"), 
        finder.<TextView>findRequiredView(source, R.id.id_text_2, "field 'topTextViews'"), 
        finder.<TextView>findRequiredView(source, R.id.id_text_3, "field 'topTextViews'")
    );
    target.topImageViews = ButterKnife.Finder.arrayOf(
        finder.<ImageView>findRequiredView(source, R.id.id_image_1, "field 'topImageViews'"), 
        finder.<ImageView>findRequiredView(source, R.id.id_image_2, "field 'topImageViews'"), 
        finder.<ImageView>findRequiredView(source, R.id.id_image_3, "field 'topImageViews'")
    );
  }

  @Override public void reset(T target) {
    target.mListView = null;
    target.topTextViews = null;
    target.topImageViews = null;
  }
}
