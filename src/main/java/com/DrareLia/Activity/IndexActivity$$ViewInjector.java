/*
 * Binds IndexActivity's views and its click handling. inject looks up each view by id in source,
 * stores the six views that back fields into the target, and wires eleven views to the target's
 * single onClick through debouncing listeners; reset later clears only those six fields.
 */
package com.DrareLia.Activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.drarelia.R;

public class IndexActivity$$ViewInjector<T extends com.DrareLia.Activity.IndexActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so a layout without one of these ids fails here rather
   * than leaving a field null. The quoted text names the binding in that failure message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same View found here receives both the field assignment and the listener, so both refer
    // to one widget.
    view = finder.findRequiredView(source, R.id.ib_right, "field 'ib_right' and method 'onClick'");
    target.ib_right = finder.castView(view, R.id.ib_right, "field 'ib_right'");
    // Every listener in inject forwards to the same target.onClick, which tells widgets apart by
    // view id. The debouncing base class filters rapid repeated clicks before doClick runs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.myRefreshScrollview, "field 'myRefreshScrollview'");
    target.myRefreshScrollview = finder.castView(view, R.id.myRefreshScrollview, "field 'myRefreshScrollview'");
    // The layout id gallery is stored in the field named MyAdGallery, matching the activity's
    // annotation on that field.
    view = finder.findRequiredView(source, R.id.gallery, "field 'MyAdGallery'");
    target.MyAdGallery = finder.castView(view, R.id.gallery, "field 'MyAdGallery'");
    view = finder.findRequiredView(source, R.id.ib_left, "field 'ib_left' and method 'onClick'");
    target.ib_left = finder.castView(view, R.id.ib_left, "field 'ib_left'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.index_lv, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.index_lv, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.editText1, "field 'mET' and method 'onClick'");
    target.mET = finder.castView(view, R.id.editText1, "field 'mET'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The eight index_iv views get a listener but no field, so the local view is the only
    // reference kept to them.
    view = finder.findRequiredView(source, R.id.index_iv1, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.index_iv2, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.index_iv3, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.index_iv4, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.index_iv5, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.index_iv6, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.index_iv7, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.index_iv8, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears the six fields that inject set, such as ib_right and mListView. The click listeners
   * stay attached to their views, including the eight index_iv views that never had fields.
   */
  @Override public void reset(T target) {
    target.ib_right = null;
    target.myRefreshScrollview = null;
    target.MyAdGallery = null;
    target.ib_left = null;
    target.mListView = null;
    target.mET = null;
  }
}
