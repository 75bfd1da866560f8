/*
 * Binds AlbumActivity's text and grid fields from the view tree and routes both title-bar controls
 * to its OnClick handler. Each lookup is required, so a layout missing any of the four ids fails
 * during inject instead of leaving a null field.
 */
package com.DrareLia.Activity.oldCar;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.drarelia.R;

public class AlbumActivity$$ViewInjector<T extends AlbumActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myText, "field 'tv'");
    target.tv = (TextView) finder.castView(view, R.id.myText, "field 'tv'");
    view = finder.findRequiredView(source, R.id.myGrid, "field 'gridView'");
    target.gridView = (GridView) finder.castView(view, R.id.myGrid, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.titleTv_left, "method 'OnClick'");
    // Both listeners are debouncing wrappers around OnClick, which tells the two controls apart by
    // view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.titleBt_right, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  /**
   * Only the two fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.tv = null;
    target.gridView = null;
  }
}
