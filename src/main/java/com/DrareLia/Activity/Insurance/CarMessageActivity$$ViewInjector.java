/*
 * Binds the car form's button and list view into a CarMessageActivity and sends button clicks to
 * its OnClick through a debouncing listener; reset clears both fields so the activity stops
 * holding the views.
 */
package com.DrareLia.Activity.Insurance;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.View.MyListView;
import com.DrareLia.drarelia.R;

public class CarMessageActivity$$ViewInjector<T extends CarMessageActivity> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the description string
    // names the field and method in that error.
    view = (View) finder.findRequiredView(source, R.id.carmessage_bt, "field 'mButton' and method 'OnClick'");
    target.mButton = (Button) finder.castView(view, R.id.carmessage_bt, "field 'mButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.carmessage_lv, "field 'mListView'");
    target.mListView = (MyListView) finder.castView(view, R.id.carmessage_lv, "field 'mListView'");
  }

  @Override public void reset(T target) {
    target.mButton = null;
    target.mListView = null;
  }
}
