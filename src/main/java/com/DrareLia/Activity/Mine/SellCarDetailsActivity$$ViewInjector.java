/*
 * Binds SellCarDetailsActivity's views from the given source: the horizontal photo list, the
 * delete and edit views whose clicks go to target.onClick, and two TextView arrays built in a
 * fixed id order. Each lookup goes through findRequiredView, so a missing id stops the binding.
 */
package com.DrareLia.Activity.Mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.View.HorizontalListView;
import com.DrareLia.drarelia.R;

public class SellCarDetailsActivity$$ViewInjector<T extends SellCarDetailsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.horizontal, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.horizontal, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.delect, "method 'onClick'");
    // ButterKnife's DebouncingOnClickListener filters out rapid repeat clicks before they reach
    // onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Array order follows the id order here; setView writes index 0 as the name, 1 as the details
    // name and 2 as the phone, so reordering these ids changes what each view shows.
    target.mTextViews = finder.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.carMessage, "field 'mTextViews'"),
        finder.<TextView>findRequiredView(source, R.id.id_name, "field 'mTextViews'"),
        finder.<TextView>findRequiredView(source, R.id.id_phoneNum, "field 'mTextViews'")
    );
    // Eleven views, which setView fills by index 0 to 10; for example, index 7 is the
    // licence-plate time view.
    target.mTextViews1 = finder.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.id_price, "field 'mTextViews1'"),
        finder.<TextView>findRequiredView(source, R.id.isContain, "field 'mTextViews1'"),
        finder.<TextView>findRequiredView(source, R.id.id_city, "field 'mTextViews1'"),
        finder.<TextView>findRequiredView(source, R.id.id_mileage, "field 'mTextViews1'"),
        finder.<TextView>findRequiredView(source, R.id.id_carColor, "field 'mTextViews1'"),
        finder.<TextView>findRequiredView(source, R.id.id_times, "field 'mTextViews1'"),
        finder.<TextView>findRequiredView(source, R.id.id_addrs, "field 'mTextViews1'"),
        finder.<TextView>findRequiredView(source, R.id.id_upLicencePlateTime, "field 'mTextViews1'"),
        finder.<TextView>findRequiredView(source, R.id.nianShen, "field 'mTextViews1'"),
        finder.<TextView>findRequiredView(source, R.id.jiaoQiang, "field 'mTextViews1'"),
        finder.<TextView>findRequiredView(source, R.id.cheChuan, "field 'mTextViews1'")
    );
  }

  /**
   * Clears only the field references; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.mListView = null;
    target.mTextViews = null;
    target.mTextViews1 = null;
  }
}
