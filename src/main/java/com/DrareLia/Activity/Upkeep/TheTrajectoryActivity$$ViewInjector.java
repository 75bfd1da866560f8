/*
 * Binds TheTrajectoryActivity's views for ButterKnife. inject looks up each required view by id
 * and casts it into the matching target field. It routes clicks on R.id.top to target.onClick
 * through a debouncing listener and collects four text views into one array. reset sets the fields
 * back to null.
 */
package com.DrareLia.Activity.Upkeep;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.View.MyListView;
import com.DrareLia.drarelia.R;

public class TheTrajectoryActivity$$ViewInjector<T extends TheTrajectoryActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.brandicon, "field 'brandicon'");
    target.brandicon = finder.castView(view, R.id.brandicon, "field 'brandicon'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.top, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The array order fixes the indices the activity uses: 0 brand, 1 plate, 2 kilometre, 3 time.
    target.textView = ButterKnife.Finder.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.carbrand, "field 'textView'"), 
        finder.<TextView>findRequiredView(source, R.id.license_plate_number, "field 'textView'"), 
        finder.<TextView>findRequiredView(source, R.id.kilometre, "field 'textView'"), 
        finder.<TextView>findRequiredView(source, R.id.time, "field 'textView'")
    );
  }

  /**
   * Only the fields are cleared; the click listener set on R.id.top stays attached to its view.
   */
  @Override public void reset(T target) {
    target.brandicon = null;
    target.scrollview = null;
    target.listView = null;
    target.textView = null;
  }
}
