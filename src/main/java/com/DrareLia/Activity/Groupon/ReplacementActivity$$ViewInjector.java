/*
 * Binds ReplacementActivity's two option text views to their fields. Each view gets a debouncing
 * listener that sends the click to the activity's onClick, and reset clears both fields.
 */
package com.DrareLia.Activity.Groupon;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.drarelia.R;

public class ReplacementActivity$$ViewInjector<T extends ReplacementActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single lookup for each id serves both the field cast and the listener, and it fails if the
    // id is missing from the layout.
    view = finder.findRequiredView(source, R.id.replacement, "field 'replacement' and method 'onClick'");
    target.replacement = finder.castView(view, R.id.replacement, "field 'replacement'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.newcar, "field 'newcar' and method 'onClick'");
    target.newcar = finder.castView(view, R.id.newcar, "field 'newcar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.replacement = null;
    target.newcar = null;
  }
}
