/*
 * Binds the insurance choice screen's views into a ChooseInsuranceActivity: two toggle rows, their
 * two indicator images, the title text, the expandable list and the submit button. All three
 * clickable views forward to one OnClick through debouncing listeners, and OnClick tells them
 * apart by view id. reset clears the six fields; the submit button has no field and is wired only
 * as a click source.
 */
package com.DrareLia.Activity.Insurance;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.drarelia.R;

public class ChooseInsuranceActivity$$ViewInjector<T extends ChooseInsuranceActivity> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field linear2 is bound to the view with id linear3, and linear1 below to id linear2;
    // OnClick switches on these ids, not on the field names.
    view = (View) finder.findRequiredView(source, R.id.linear3, "field 'linear2' and method 'OnClick'");
    target.linear2 = (LinearLayout) finder.castView(view, R.id.linear3, "field 'linear2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.chooseinsurance_tv, "field 'mTV'");
    target.mTV = (TextView) finder.castView(view, R.id.chooseinsurance_tv, "field 'mTV'");
    view = (View) finder.findRequiredView(source, R.id.iv_sali, "field 'sali'");
    target.sali = (ImageView) finder.castView(view, R.id.iv_sali, "field 'sali'");
    view = (View) finder.findRequiredView(source, R.id.linear2, "field 'linear1' and method 'OnClick'");
    target.linear1 = (LinearLayout) finder.castView(view, R.id.linear2, "field 'linear1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.iv_trveltax, "field 'trveltax'");
    target.trveltax = (ImageView) finder.castView(view, R.id.iv_trveltax, "field 'trveltax'");
    view = (View) finder.findRequiredView(source, R.id.chooseExLV, "field 'mListView'");
    target.mListView = (ExpandableListView) finder.castView(view, R.id.chooseExLV, "field 'mListView'");
    // Only a listener is attached here, so nothing is stored on the target for this view.
    view = (View) finder.findRequiredView(source, R.id.chooseinsurance_bt, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClick(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.linear2 = null;
    target.mTV = null;
    target.sali = null;
    target.linear1 = null;
    target.trveltax = null;
    target.mListView = null;
  }
}
