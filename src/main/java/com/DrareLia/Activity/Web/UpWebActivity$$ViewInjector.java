/*
 * Fills the up bar, back bar and WebView fields of UpWebActivity from its layout when
 * ButterKnife.inject runs, and nulls them again on reset.
 */
package com.DrareLia.Activity.Web;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.DrareLia.drarelia.R;

public class UpWebActivity$$ViewInjector<T extends UpWebActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // Each lookup uses findRequiredView, which fails with the quoted field name if the layout
      // lacks that id, so all three ids must exist.
      view = (View) finder.findRequiredView(source, R.id.up, "field 'up'");
      target.up = (LinearLayout) finder.castView(view, R.id.up, "field 'up'");
      view = (View) finder.findRequiredView(source, R.id.back, "field 'back'");
      target.back = (LinearLayout) finder.castView(view, R.id.back, "field 'back'");
      view = (View) finder.findRequiredView(source, R.id.web, "field 'web'");
      target.web = (WebView) finder.castView(view, R.id.web, "field 'web'");
    }

    @Override public void reset(T target) {
      target.up = null;
      target.back = null;
      target.web = null;
    }
  }
