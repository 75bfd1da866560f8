/*
 * Wires the order-details screen's views and click handling into an existing
 * WashingOrderDetailsActivity instance. Each view is located by id in the source, cast to its
 * field type and stored on the target. Four of the views also get a listener that forwards clicks
 * to the target's single onClick method. reset later drops the stored view references, so inject
 * must run before any bound field is used and reset only after the views are no longer needed.
 */
package com.DrareLia.Activity.Mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.DrareLia.View.MyListView;
import com.DrareLia.drarelia.R;

public class WashingOrderDetailsActivity$$ViewInjector<T extends WashingOrderDetailsActivity> implements ButterKnife.Injector<T>{
	/**
	 * Each lookup uses ButterKnife's required-view path, which fails with the quoted description
	 * if a view is missing from the inflated layout, so every id listed here must exist in the
	 * activity's layout.
	 */
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.orderNum, "field 'orderNum'");
		target.orderNum = (TextView) finder.castView(view, R.id.orderNum, "field 'orderNum'");
		view = (View) finder.findRequiredView(source, R.id.listViwe, "field 'mListView'");
		target.mListView = (MyListView) finder.castView(view, R.id.listViwe, "field 'mListView'");
		// The same view reference is reused for the listener below, so button2 is both stored as a
		// field and made clickable.
		view = (View) finder.findRequiredView(source, R.id.id_washing_button2, "field 'button2' and method 'onClick'");
		target.button2 = (Button) finder.castView(view, R.id.id_washing_button2, "field 'button2'");
		// The debouncing listener suppresses rapid repeat taps, so one quick double tap does not
		// send two requests through onClick.
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onClick(p0);
				}
			});
		view = (View) finder.findRequiredView(source, R.id.personName, "field 'personName'");
		target.personName = (TextView) finder.castView(view, R.id.personName, "field 'personName'");
		view = (View) finder.findRequiredView(source, R.id.price, "field 'priceText'");
		target.priceText = (TextView) finder.castView(view, R.id.price, "field 'priceText'");
		view = (View) finder.findRequiredView(source, R.id.id_washing_button1, "field 'button1' and method 'onClick'");
		target.button1 = (Button) finder.castView(view, R.id.id_washing_button1, "field 'button1'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onClick(p0);
				}
			});
		view = (View) finder.findRequiredView(source, R.id.addrss, "field 'addrss'");
		target.addrss = (TextView) finder.castView(view, R.id.addrss, "field 'addrss'");
		view = (View) finder.findRequiredView(source, R.id.orderState, "field 'orderState'");
		target.orderState = (TextView) finder.castView(view, R.id.orderState, "field 'orderState'");
		view = (View) finder.findRequiredView(source, R.id.phone, "field 'phone'");
		target.phone = (TextView) finder.castView(view, R.id.phone, "field 'phone'");
		view = (View) finder.findRequiredView(source, R.id.price1, "field 'price1Text'");
		target.price1Text = (TextView) finder.castView(view, R.id.price1, "field 'price1Text'");
		// The view with id TextView is stored in the field named num, which later shows the item
		// count.
		view = (View) finder.findRequiredView(source, R.id.TextView, "field 'num'");
		target.num = (TextView) finder.castView(view, R.id.TextView, "field 'num'");
		view = (View) finder.findRequiredView(source, R.id.storeName, "field 'storeName'");
		target.storeName = (TextView) finder.castView(view, R.id.storeName, "field 'storeName'");
		// callApp gets a click listener but no field, because the activity only needs its clicks
		// and never touches the view itself.
		view = (View) finder.findRequiredView(source, R.id.callApp, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onClick(p0);
				}
			});
		view = (View) finder.findRequiredView(source, R.id.callStore, "method 'onClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onClick(p0);
				}
			});
	}
	/**
	 * Only the field references are nulled; the click listeners set in inject stay attached to the
	 * views themselves.
	 */
	@Override public void reset(T target) {
		target.orderNum = null;
		target.mListView = null;
		target.button2 = null;
		target.personName = null;
		target.priceText = null;
		target.button1 = null;
		target.addrss = null;
		target.orderState = null;
		target.phone = null;
		target.price1Text = null;
		target.num = null;
		target.storeName = null;
	}
}
