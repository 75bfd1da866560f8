/*
 * Binds each MaintainActivity view field to the view with the matching resource id and sends
 * clicks on four of those views to the activity's single onClick method. inject finds each view
 * through the Finder, casts it to the field's type and assigns it directly, so it can only run
 * once the activity's layout is in place. reset clears the same thirteen fields.
 */
package com.DrareLia.Activity.Maintain;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.View.MRefreshListView;
import com.DrareLia.drarelia.R;

/**
 * Fields are assigned directly rather than through setters, so the activity's fields must be
 * visible from this package. The type bound lets one binder serve any subclass of
 * MaintainActivity.
 */
public class MaintainActivity$$ViewInjector<T extends MaintainActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView fails when the id is absent from the view tree. The quoted text names the
      // field in that failure message.
      view = finder.findRequiredView(source, R.id.refresh_list, "field 'mListView'");
      target.mListView = finder.castView(view, R.id.refresh_list, "field 'mListView'");
      view = finder.findRequiredView(source, R.id.bottom_Loc, "field 'bottom'");
      target.bottom = finder.castView(view, R.id.bottom_Loc, "field 'bottom'");
      view = finder.findRequiredView(source, R.id.id_image_3, "field 'iv_priority'");
      target.iv_priority = finder.castView(view, R.id.id_image_3, "field 'iv_priority'");
      // The four clickable views (ly_no1, ly_no2, ly_no3, refreshLoc) get their field set first
      // and a listener attached second, both through the same local view.
      view = finder.findRequiredView(source, R.id.ly_no2, "field 'ly_no2' and method 'onClick'");
      target.ly_no2 = finder.castView(view, R.id.ly_no2, "field 'ly_no2'");
      // DebouncingOnClickListener drops a click that follows too closely on the previous one, then
      // forwards the rest to doClick.
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            // The clicked view is passed through so onClick can switch on its id; target is final
            // so this anonymous class can capture it.
            target.onClick(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.id_text_1, "field 'tv_quyu'");
      target.tv_quyu = finder.castView(view, R.id.id_text_1, "field 'tv_quyu'");
      view = finder.findRequiredView(source, R.id.ly_no3, "field 'ly_no3' and method 'onClick'");
      target.ly_no3 = finder.castView(view, R.id.ly_no3, "field 'ly_no3'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.id_image_1, "field 'iv_quyu'");
      target.iv_quyu = finder.castView(view, R.id.id_image_1, "field 'iv_quyu'");
      view = finder.findRequiredView(source, R.id.id_text_3, "field 'tv_priority'");
      target.tv_priority = finder.castView(view, R.id.id_text_3, "field 'tv_priority'");
      view = finder.findRequiredView(source, R.id.id_image_2, "field 'iv_brand'");
      target.iv_brand = finder.castView(view, R.id.id_image_2, "field 'iv_brand'");
      view = finder.findRequiredView(source, R.id.refreshLoc, "field 'refreshLoc' and method 'onClick'");
      target.refreshLoc = finder.castView(view, R.id.refreshLoc, "field 'refreshLoc'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.id_text_2, "field 'tv_brand'");
      target.tv_brand = finder.castView(view, R.id.id_text_2, "field 'tv_brand'");
      view = finder.findRequiredView(source, R.id.ly_no1, "field 'ly_no1' and method 'onClick'");
      target.ly_no1 = finder.castView(view, R.id.ly_no1, "field 'ly_no1'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onClick(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.addr, "field 'addrs'");
      target.addrs = finder.castView(view, R.id.addr, "field 'addrs'");
    }

    /**
     * Nulling every bound field drops the activity's references to its views. After this, the
     * fields must not be used until inject runs again.
     */
    @Override public void reset(T target) {
      target.mListView = null;
      target.bottom = null;
      target.iv_priority = null;
      target.ly_no2 = null;
      target.tv_quyu = null;
      target.ly_no3 = null;
      target.iv_quyu = null;
      target.tv_priority = null;
      target.iv_brand = null;
      target.refreshLoc = null;
      target.tv_brand = null;
      target.ly_no1 = null;
      target.addrs = null;
    }
  }
