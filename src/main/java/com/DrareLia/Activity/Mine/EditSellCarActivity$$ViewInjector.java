/*
 * Binds the views of the edit-sell-car layout onto EditSellCarActivity's annotated fields and
 * sends their clicks to its single OnClick method. inject looks up each required view by id in
 * source and casts it into the matching field. For click targets it also attaches a
 * DebouncingOnClickListener, so every click ends in target.OnClick(view), which then switches on
 * the view id. The three array fields are filled in the id order of the activity's @InjectViews
 * lists, and the activity's index positions depend on that order. reset nulls each field that
 * inject set.
 */
package com.DrareLia.Activity.Mine;

import android.view.View;

import butterknife.ButterKnife;

import com.DrareLia.drarelia.R;

/**
 * Generic over T so the same injector serves EditSellCarActivity or a subclass of it.
 * ButterKnife.inject(this) in the activity locates it by the $$ViewInjector suffix on the class
 * name.
 */
public class EditSellCarActivity$$ViewInjector<T extends com.DrareLia.Activity.Mine.EditSellCarActivity> implements ButterKnife.Injector<T> {
  /**
   * source is the object the views are searched in, and finder decides how to search it. Each view
   * is looked up once into view so one reference can both fill a field and receive a listener.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error ButterKnife raises when the id is absent
    // from the layout.
    view = finder.findRequiredView(source, R.id.validation, "field 'validation' and method 'OnClick'");
    target.validation = finder.castView(view, R.id.validation, "field 'validation'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap on a button such as getcode does not run OnClick twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.getcode, "field 'getCode' and method 'OnClick'");
    target.getCode = finder.castView(view, R.id.getcode, "field 'getCode'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    // These bindings are fields only and get no listener here; mListView's item clicks are wired
    // by the activity itself in initListener.
    view = finder.findRequiredView(source, R.id.horizontal, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.horizontal, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.isChecked, "field 'isChecked'");
    target.isChecked = finder.castView(view, R.id.isChecked, "field 'isChecked'");
    // Title-bar views bound only for their clicks: no field keeps them, so they are looked up just
    // to attach the listener.
    view = finder.findRequiredView(source, R.id.titleTv_left, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.titleBt_right, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    // relative_carBrand and the five containers after it are looked up twice, once here for the
    // click and again when mRelatives is built; both lookups give the same view.
    view = finder.findRequiredView(source, R.id.relative_carBrand, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.relative_city, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.relative_upLicenceTime, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.relative_stateInspectionTime, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.relative_insuranceTime, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.relative_charterTime, "method 'OnClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.OnClick(p0);
        }
      });
    // Order matters: the activity reads mRelativeTexts[0] as brand, [1] as city and [2] to [5] as
    // the four dates, so reordering these ids changes what each index means.
    target.mRelativeTexts = finder.arrayOf(
        finder.<android.widget.TextView>findRequiredView(source, R.id.carBard, "field 'mRelativeTexts'"), 
        finder.<android.widget.TextView>findRequiredView(source, R.id.city, "field 'mRelativeTexts'"), 
        finder.<android.widget.TextView>findRequiredView(source, R.id.upLicenceTime, "field 'mRelativeTexts'"), 
        finder.<android.widget.TextView>findRequiredView(source, R.id.stateInspectionTime, "field 'mRelativeTexts'"), 
        finder.<android.widget.TextView>findRequiredView(source, R.id.insuranceTime, "field 'mRelativeTexts'"), 
        finder.<android.widget.TextView>findRequiredView(source, R.id.charterTime, "field 'mRelativeTexts'")
    );
    // Ten edit texts; the activity reads [7] as the phone number and [9] as the entered
    // verification code, among the other positions.
    target.mCustomizeEditTexts = finder.arrayOf(
        finder.<com.DrareLia.View.CustomizeEditText>findRequiredView(source, R.id.vin, "field 'mCustomizeEditTexts'"), 
        finder.<com.DrareLia.View.CustomizeEditText>findRequiredView(source, R.id.mileage, "field 'mCustomizeEditTexts'"), 
        finder.<com.DrareLia.View.CustomizeEditText>findRequiredView(source, R.id.carColor, "field 'mCustomizeEditTexts'"), 
        finder.<com.DrareLia.View.CustomizeEditText>findRequiredView(source, R.id.times, "field 'mCustomizeEditTexts'"), 
        finder.<com.DrareLia.View.CustomizeEditText>findRequiredView(source, R.id.price, "field 'mCustomizeEditTexts'"), 
        finder.<com.DrareLia.View.CustomizeEditText>findRequiredView(source, R.id.loc, "field 'mCustomizeEditTexts'"), 
        finder.<com.DrareLia.View.CustomizeEditText>findRequiredView(source, R.id.name, "field 'mCustomizeEditTexts'"), 
        finder.<com.DrareLia.View.CustomizeEditText>findRequiredView(source, R.id.phoneNum, "field 'mCustomizeEditTexts'"), 
        finder.<com.DrareLia.View.CustomizeEditText>findRequiredView(source, R.id.something, "field 'mCustomizeEditTexts'"), 
        finder.<com.DrareLia.View.CustomizeEditText>findRequiredView(source, R.id.code, "field 'mCustomizeEditTexts'")
    );
    // Seven containers; the activity uses only index 6, relative_code, to show or hide the
    // code-entry row.
    target.mRelatives = finder.arrayOf(
        finder.<android.widget.RelativeLayout>findRequiredView(source, R.id.relative_carBrand, "field 'mRelatives'"), 
        finder.<android.widget.RelativeLayout>findRequiredView(source, R.id.relative_city, "field 'mRelatives'"), 
        finder.<android.widget.RelativeLayout>findRequiredView(source, R.id.relative_upLicenceTime, "field 'mRelatives'"), 
        finder.<android.widget.RelativeLayout>findRequiredView(source, R.id.relative_stateInspectionTime, "field 'mRelatives'"), 
        finder.<android.widget.RelativeLayout>findRequiredView(source, R.id.relative_insuranceTime, "field 'mRelatives'"), 
        finder.<android.widget.RelativeLayout>findRequiredView(source, R.id.relative_charterTime, "field 'mRelatives'"), 
        finder.<android.widget.RelativeLayout>findRequiredView(source, R.id.relative_code, "field 'mRelatives'")
    );
  }

  /**
   * Clears the references set by inject; the click listeners attached in inject stay on the views.
   */
  @Override public void reset(T target) {
    target.validation = null;
    target.getCode = null;
    target.mListView = null;
    target.header = null;
    target.isChecked = null;
    target.mRelativeTexts = null;
    target.mCustomizeEditTexts = null;
    target.mRelatives = null;
  }
}
