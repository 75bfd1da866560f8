/*
 * Binds EditNameActivity's name field and content container into its fields. Taps on the confirm
 * and cancel buttons both go to the single target.onClick, which separates them by view id. Both
 * buttons get debouncing listeners, so quick repeated taps are filtered before onClick. reset
 * clears only the two view fields and leaves the listeners in place.
 */
package com.DrareLia.Activity.Mine;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.View.CustomizeEditText;
import com.DrareLia.drarelia.R;

public class EditNameActivity$$ViewInjector<T extends EditNameActivity> implements ButterKnife.Injector<T> {
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.editName, "field 'editName'");
    target.editName = (CustomizeEditText) finder.castView(view, R.id.editName, "field 'editName'");
    view = (View) finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = (LinearLayout) finder.castView(view, R.id.linear, "field 'linear'");
    view = (View) finder.findRequiredView(source, R.id.confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(
          android.view.View p0
      ) {
        target.onClick(p0
        );
      }
    });
    // Cancel shares onClick with confirm; there it just finishes without setting a result.
    view = (View) finder.findRequiredView(source, R.id.cancle, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(
          android.view.View p0
      ) {
        target.onClick(p0
        );
      }
    });
  }

  public void reset(T target) {
    target.editName = null;
    target.linear = null;
  }
}
