/*
 * Binds the five view fields of a GrouponActivity to views in its layout, and clears them again.
 * inject looks each id up through ButterKnife's finder, which requires the view to exist, and
 * casts it to the field's type; reset sets every field back to null.
 */
package com.DrareLia.Activity.Groupon;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.DrareLia.View.MyAdGallery;
import com.DrareLia.View.MyGridView;
import com.DrareLia.View.MyListView;
import com.DrareLia.drarelia.R;

public class GrouponActivity$$ViewInjector<T extends com.DrareLia.Activity.Groupon.GrouponActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is found and then cast in two steps, and the quoted field name is passed along so a
   * failed lookup or cast names the field that could not be bound.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = (ScrollView) finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.groupon_gv, "field 'gridView'");
    target.gridView = (MyGridView) finder.castView(view, R.id.groupon_gv, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.linear_groupon, "field 'linear'");
    target.linear = (LinearLayout) finder.castView(view, R.id.linear_groupon, "field 'linear'");
    view = finder.findRequiredView(source, R.id.gallery, "field 'MyAdGallery'");
    target.MyAdGallery = (MyAdGallery) finder.castView(view, R.id.gallery, "field 'MyAdGallery'");
    view = finder.findRequiredView(source, R.id.groupon_lv, "field 'listView'");
    target.listView = (MyListView) finder.castView(view, R.id.groupon_lv, "field 'listView'");
  }

  /**
   * After this runs, the target must not touch these views until inject is called again.
   */
  @Override public void reset(T target) {
    target.scrollview = null;
    target.gridView = null;
    target.linear = null;
    target.MyAdGallery = null;
    target.listView = null;
  }
}
