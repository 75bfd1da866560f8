/*
 * Binds SettingsActivity's views. It finds five views by id and casts them into the activity's
 * fields. It also attaches debounced click listeners that forward to the activity's onClick, for
 * relative1 and for three views that are not stored in fields. reset clears only the five stored
 * fields; the listeners stay on the views.
 */
package com.DrareLia.Activity.Mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.drarelia.R;

public class SettingsActivity$$ViewInjector<T extends SettingsActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.versionName, "field 'versionName'");
    target.versionName = (TextView) finder.castView(view, R.id.versionName, "field 'versionName'");
    view = (View) finder.findRequiredView(source, R.id.WXNum, "field 'WXNum'");
    target.WXNum = (TextView) finder.castView(view, R.id.WXNum, "field 'WXNum'");
    // relative1 is both stored and clickable, so the same looked-up view gets its field assignment
    // and its listener.
    view = (View) finder.findRequiredView(source, R.id.relative1, "field 'relative1' and method 'onClick'");
    target.relative1 = (RelativeLayout) finder.castView(view, R.id.relative1, "field 'relative1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.emile, "field 'emile'");
    target.emile = (TextView) finder.castView(view, R.id.emile, "field 'emile'");
    view = (View) finder.findRequiredView(source, R.id.size, "field 'sizeText'");
    target.sizeText = (TextView) finder.castView(view, R.id.size, "field 'sizeText'");
    // The about, exit and zan views are bound for clicks only. Each gets its own listener instance
    // calling the same onClick, which tells them apart by view id.
    view = (View) finder.findRequiredView(source, R.id.about, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.exit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.zan, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void reset(T target) {
    target.versionName = null;
    target.WXNum = null;
    target.relative1 = null;
    target.emile = null;
    target.sizeText = null;
  }
}
