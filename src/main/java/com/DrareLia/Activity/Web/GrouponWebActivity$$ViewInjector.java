/*
 * Binds the WebView from the layout into the activity's web field on inject and clears it on
 * reset; findRequiredView fails if the id is missing.
 */
package com.DrareLia.Activity.Web;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.DrareLia.drarelia.R;

public class GrouponWebActivity$$ViewInjector<T extends GrouponWebActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = (View) finder.findRequiredView(source, R.id.web, "field 'web'");
      target.web = (WebView) finder.castView(view, R.id.web, "field 'web'");
    }

    @Override public void reset(T target) {
      target.web = null;
    }
  }
