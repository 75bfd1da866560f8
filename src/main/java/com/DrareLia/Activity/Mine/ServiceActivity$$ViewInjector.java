/*
 * Binds ServiceActivity's views once its layout is set. It finds the expandable list and the phone
 * text view by id, casts them and stores them in the activity's fields, then routes debounced
 * clicks on the call view to the activity's onClick. reset nulls the two stored fields.
 */
package com.DrareLia.Activity.Mine;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.drarelia.R;

public class ServiceActivity$$ViewInjector<T extends ServiceActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.serviceList, "field 'mListView'");
    target.mListView = (ExpandableListView) finder.castView(view, R.id.serviceList, "field 'mListView'");
    view = (View) finder.findRequiredView(source, R.id.phoneNum, "field 'textView'");
    target.textView = (TextView) finder.castView(view, R.id.phoneNum, "field 'textView'");
    // The call view is not kept in a field; it only gets a click listener.
    view = (View) finder.findRequiredView(source, R.id.call, "method 'onClick'");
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
    target.mListView = null;
    target.textView = null;
  }
}
