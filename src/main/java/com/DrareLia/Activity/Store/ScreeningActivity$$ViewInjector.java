/*
 * Wires ScreeningActivity's views. Six RelativeLayouts and a button each get a click listener that
 * forwards the clicked view to target.onClick. Six TextViews are then collected into
 * target.mTextViews. inject needs the activity's layout to be set first, because every lookup uses
 * findRequiredView. reset clears only the array reference.
 */
package com.DrareLia.Activity.Store;

import android.view.View;

import butterknife.ButterKnife;

import com.DrareLia.drarelia.R;

public class ScreeningActivity$$ViewInjector<T extends ScreeningActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object whose view hierarchy is searched. Each findRequiredView call fails with
   * the quoted description if the id is absent, so a layout missing any of these ids stops
   * injection.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.RelativeLayout1, "method 'onClick'");
    // DebouncingOnClickListener ignores a repeated click until it re-enables itself after the
    // current frame, so a quick double tap does not open the popup or finish the activity twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.RelativeLayout2, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.RelativeLayout3, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.RelativeLayout4, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.RelativeLayout5, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.RelativeLayout6, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.button, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Array order is significant: index 0 holds tv1 and index 5 holds tv6.
    // ScreeningActivity.onClick relies on RelativeLayoutN pairing with mTextViews[N-1], so
    // reordering these lookups changes which label a row updates.
    target.mTextViews = butterknife.ButterKnife.Finder.arrayOf(finder.<android.widget.TextView>findRequiredView(source, R.id.tv1, "field 'mTextViews'"), finder.<android.widget.TextView>findRequiredView(source, R.id.tv2, "field 'mTextViews'"), finder.<android.widget.TextView>findRequiredView(source, R.id.tv3, "field 'mTextViews'"), finder.<android.widget.TextView>findRequiredView(source, R.id.tv4, "field 'mTextViews'"), finder.<android.widget.TextView>findRequiredView(source, R.id.tv5, "field 'mTextViews'"), finder.<android.widget.TextView>findRequiredView(source, R.id.tv6, "field 'mTextViews'"));
  }

  /**
   * Only the array is released. The click listeners installed in inject stay on their views.
   */
  @Override public void reset(T target) {
    target.mTextViews = null;
  }
}
