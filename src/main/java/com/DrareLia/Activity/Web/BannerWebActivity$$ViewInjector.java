/*
 * Binds the back bar and the WebView from the activity's layout into its fields when
 * ButterKnife.inject runs, and clears both on reset.
 */
package com.DrareLia.Activity.Web;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.DrareLia.drarelia.R;

public class BannerWebActivity$$ViewInjector<T extends BannerWebActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView fails with the quoted field name if the layout lacks the id.
      view = (View) finder.findRequiredView(source, R.id.back, "field 'back'");
      target.back = (LinearLayout) finder.castView(view, R.id.back, "field 'back'");
      view = (View) finder.findRequiredView(source, R.id.web, "field 'web'");
      target.web = (WebView) finder.castView(view, R.id.web, "field 'web'");
    }

    @Override public void reset(T target) {
      target.back = null;
      target.web = null;
    }
  }
