/*
 * Binds GuideActivity's button and pager. The button also gets a click handler that forwards to
 * target.onClick, and reset clears both fields.
 */
package com.DrareLia.Activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.drarelia.R;

public class GuideActivity$$ViewInjector<T extends GuideActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_button, "field 'button' and method 'onClick'");
    target.button = finder.castView(view, R.id.id_button, "field 'button'");
    // DebouncingOnClickListener forwards the click to GuideActivity.onClick and drops rapid repeat
    // clicks, so the home screen is not opened twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.id_viewpager, "field 'viewPager'");
  }

  @Override public void reset(T target) {
    target.button = null;
    target.viewPager = null;
  }
}
