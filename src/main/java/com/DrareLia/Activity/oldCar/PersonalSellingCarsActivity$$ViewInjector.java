/*
 * Binds the selling-car screen's views into the activity's fields and routes its clicks, following
 * ButterKnife's Injector contract. inject looks up each id in source through the Finder, casts it
 * to the field's type and stores it on target. Ten ids get a debouncing listener that forwards to
 * the activity's single OnClick(View), which tells the views apart by id. Three groups of ids are
 * gathered into arrays, and their order fixes the indices the activity reads. reset clears the
 * same fields.
 */
package com.DrareLia.Activity.oldCar;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.View.CustomizeEditText;
import com.DrareLia.View.HorizontalListView;
import com.DrareLia.drarelia.R;

/**
 * T is bounded to the activity so the injector can write its protected fields and call OnClick
 * directly.
 */
public class PersonalSellingCarsActivity$$ViewInjector<T extends PersonalSellingCarsActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing one of these ids fails with an
   * exception carrying the quoted description instead of leaving a null field. The description
   * names the field or method the id was bound for.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.isChecked, "field 'isChecked'");
    target.isChecked = finder.castView(view, R.id.isChecked, "field 'isChecked'");
    view = finder.findRequiredView(source, R.id.validation, "field 'validation' and method 'OnClick'");
    target.validation = finder.castView(view, R.id.validation, "field 'validation'");
    // The listener captures the final target, so each click reaches the injected activity.
    // ButterKnife's debouncing base class collapses rapid repeat taps before doClick runs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.getcode, "field 'getCode' and method 'OnClick'");
    target.getCode = finder.castView(view, R.id.getcode, "field 'getCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.horizontal, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.horizontal, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    // titleTv_left and titleBt_right bind only a click handler and no field, so the activity holds
    // no reference to these two views.
    view = finder.findRequiredView(source, R.id.titleTv_left, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.titleBt_right, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    // The brand, city and four date rows are looked up here for their listeners and again below
    // for mRelatives; both lookups resolve the same id in the same source.
    view = finder.findRequiredView(source, R.id.relative_carBrand, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.relative_city, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.relative_upLicenceTime, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.relative_stateInspectionTime, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.relative_insuranceTime, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.relative_charterTime, "method 'OnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    // The order of ids sets the indices the activity relies on: 0 vin, 1 mileage, 2 carColor, 3
    // times, 4 price, 5 loc, 6 name, 7 phoneNum, 8 something, 9 code.
    target.mCustomizeEditTexts = ButterKnife.Finder.arrayOf(
        finder.<CustomizeEditText>findRequiredView(source, R.id.vin, "field 'mCustomizeEditTexts'"), 
        finder.<CustomizeEditText>findRequiredView(source, R.id.mileage, "field 'mCustomizeEditTexts'"), 
        finder.<CustomizeEditText>findRequiredView(source, R.id.carColor, "field 'mCustomizeEditTexts'"), 
        finder.<CustomizeEditText>findRequiredView(source, R.id.times, "field 'mCustomizeEditTexts'"), 
        finder.<CustomizeEditText>findRequiredView(source, R.id.price, "field 'mCustomizeEditTexts'"), 
        finder.<CustomizeEditText>findRequiredView(source, R.id.loc, "field 'mCustomizeEditTexts'"), 
        finder.<CustomizeEditText>findRequiredView(source, R.id.name, "field 'mCustomizeEditTexts'"), 
        finder.<CustomizeEditText>findRequiredView(source, R.id.phoneNum, "field 'mCustomizeEditTexts'"), 
        finder.<CustomizeEditText>findRequiredView(source, R.id.something, "field 'mCustomizeEditTexts'"), 
        finder.<CustomizeEditText>findRequiredView(source, R.id.code, "field 'mCustomizeEditTexts'")
    );
    // Indices 0 to 5 are the clickable rows bound above. Index 6, relative_code, gets no listener;
    // the activity only shows or hides it.
    target.mRelatives = ButterKnife.Finder.arrayOf(
        finder.<RelativeLayout>findRequiredView(source, R.id.relative_carBrand, "field 'mRelatives'"), 
        finder.<RelativeLayout>findRequiredView(source, R.id.relative_city, "field 'mRelatives'"), 
        finder.<RelativeLayout>findRequiredView(source, R.id.relative_upLicenceTime, "field 'mRelatives'"), 
        finder.<RelativeLayout>findRequiredView(source, R.id.relative_stateInspectionTime, "field 'mRelatives'"), 
        finder.<RelativeLayout>findRequiredView(source, R.id.relative_insuranceTime, "field 'mRelatives'"), 
        finder.<RelativeLayout>findRequiredView(source, R.id.relative_charterTime, "field 'mRelatives'"), 
        finder.<RelativeLayout>findRequiredView(source, R.id.relative_code, "field 'mRelatives'")
    );
    // Entries pair by position with how the activity uses them: 0 brand name, 1 city name, and 2
    // to 5 the four picked dates, matching rows 0 to 5 of mRelatives.
    target.mRelativeTexts = ButterKnife.Finder.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.carBard, "field 'mRelativeTexts'"), 
        finder.<TextView>findRequiredView(source, R.id.city, "field 'mRelativeTexts'"), 
        finder.<TextView>findRequiredView(source, R.id.upLicenceTime, "field 'mRelativeTexts'"), 
        finder.<TextView>findRequiredView(source, R.id.stateInspectionTime, "field 'mRelativeTexts'"), 
        finder.<TextView>findRequiredView(source, R.id.insuranceTime, "field 'mRelativeTexts'"), 
        finder.<TextView>findRequiredView(source, R.id.charterTime, "field 'mRelativeTexts'")
    );
  }

  /**
   * Sets every injected field to null. The click listeners attached in inject are not removed,
   * since only fields are cleared.
   */
  @Override public void reset(T target) {
    target.isChecked = null;
    target.validation = null;
    target.getCode = null;
    target.mListView = null;
    target.header = null;
    target.mCustomizeEditTexts = null;
    target.mRelatives = null;
    target.mRelativeTexts = null;
  }
}
