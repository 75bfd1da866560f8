/*
 * Binds the merchant join form into JoinActivity's fields. inject fetches the join button once,
 * uses it both as a field and as the target of a debounced click listener forwarding to onClick,
 * and collects the six form inputs into one array. reset clears both fields.
 */
package com.DrareLia.Activity.Store;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.drarelia.R;

public class JoinActivity$$ViewInjector<T extends JoinActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single lookup serves both the field binding and the click handler, hence the combined
    // description.
    view = finder.findRequiredView(source, R.id.joinIn, "field 'joinIn' and method 'onClick'");
    target.joinIn = finder.castView(view, R.id.joinIn, "field 'joinIn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Order is city, storeName, brand, addrs, name, phoneNum; JoinActivity reads indexes 0 to 5 in
    // exactly that order.
    target.mCustomizeEditTexts = ButterKnife.Finder.arrayOf(
        finder.<com.DrareLia.View.CustomizeEditText>findRequiredView(source, R.id.city, "field 'mCustomizeEditTexts'"), 
        finder.<com.DrareLia.View.CustomizeEditText>findRequiredView(source, R.id.storeName, "field 'mCustomizeEditTexts'"), 
        finder.<com.DrareLia.View.CustomizeEditText>findRequiredView(source, R.id.brand, "field 'mCustomizeEditTexts'"), 
        finder.<com.DrareLia.View.CustomizeEditText>findRequiredView(source, R.id.addrs, "field 'mCustomizeEditTexts'"), 
        finder.<com.DrareLia.View.CustomizeEditText>findRequiredView(source, R.id.name, "field 'mCustomizeEditTexts'"), 
        finder.<com.DrareLia.View.CustomizeEditText>findRequiredView(source, R.id.phoneNum, "field 'mCustomizeEditTexts'")
    );
  }

  /**
   * The listener on joinIn is not removed here.
   */
  @Override public void reset(T target) {
    target.joinIn = null;
    target.mCustomizeEditTexts = null;
  }
}
