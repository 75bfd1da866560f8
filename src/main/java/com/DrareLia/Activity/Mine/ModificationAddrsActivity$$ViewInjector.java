/*
 * Binds the address-editing screen's views. The delete view gets a debounced click listener that
 * forwards to the activity's onClick. The name, phone and address inputs are gathered, in that
 * order, into the activity's mCustomizeEditTexts array, and reset clears that array reference.
 */
package com.DrareLia.Activity.Mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.View.CustomizeEditText;
import com.DrareLia.drarelia.R;

public class ModificationAddrsActivity$$ViewInjector<T extends com.DrareLia.Activity.Mine.ModificationAddrsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is used, so a layout without the delete id fails during injection rather
    // than on first click.
    view = finder.findRequiredView(source, R.id.delete, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The array order is a contract the activity reads by index: 0 is name, 1 is phone, 2 is
    // address.
    target.mCustomizeEditTexts = ButterKnife.Finder.arrayOf((CustomizeEditText) finder.findRequiredView(source, R.id.name, "field 'mCustomizeEditTexts'"), (CustomizeEditText) finder.findRequiredView(source, R.id.phone, "field 'mCustomizeEditTexts'"), (CustomizeEditText) finder.findRequiredView(source, R.id.addrs, "field 'mCustomizeEditTexts'"));
  }

  @Override public void reset(T target) {
    target.mCustomizeEditTexts = null;
  }
}
