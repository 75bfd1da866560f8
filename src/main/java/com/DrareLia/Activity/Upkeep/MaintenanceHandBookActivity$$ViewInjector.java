/*
 * Binds the handbook screen's views: the brand icon as a single field, and two two-element arrays
 * whose order the activity relies on.
 */
package com.DrareLia.Activity.Upkeep;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.DrareLia.drarelia.R;

public class MaintenanceHandBookActivity$$ViewInjector<T extends com.DrareLia.Activity.Upkeep.MaintenanceHandBookActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.brand_icon, "field 'brand_icon'");
    target.brand_icon = finder.castView(view, R.id.brand_icon, "field 'brand_icon'");
    // items[0] is the name column (id name) and items[1] is the mileage grid (id items). title[0]
    // is brand_name and title[1] is mileage. These match the indexes the activity uses.
    target.items = ButterKnife.Finder.arrayOf((LinearLayout) finder.findRequiredView(source, R.id.name, "field 'items'"), (LinearLayout) finder.findRequiredView(source, R.id.items, "field 'items'"));
    target.title = ButterKnife.Finder.arrayOf((TextView) finder.findRequiredView(source, R.id.brand_name, "field 'title'"), (TextView) finder.findRequiredView(source, R.id.mileage, "field 'title'"));
  }

  /**
   * All three references are dropped, so the activity no longer holds the views.
   */
  @Override public void reset(T target) {
    target.brand_icon = null;
    target.items = null;
    target.title = null;
  }
}
