/*
 * Binds the cart screen's views for ButterKnife. inject looks up each required view by its id in
 * the source, casts it to the field's widget type, and stores it in the matching field of the
 * MerchandiseCartActivity target. reset clears the same four fields.
 */
package com.DrareLia.Activity.CarArticles;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.DrareLia.drarelia.R;

public class MerchandiseCartActivity$$ViewInjector<T extends MerchandiseCartActivity>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
		target.mListView = (ExpandableListView) finder.castView(view, R.id.mListView, "field 'mListView'");
		view = (View) finder.findRequiredView(source, R.id.setect_text, "field 'selectText'");
		target.selectText = (TextView) finder.castView(view, R.id.setect_text, "field 'selectText'");
		view = (View) finder.findRequiredView(source, R.id.right, "field 'rightText'");
		target.rightText = (TextView) finder.castView(view, R.id.right, "field 'rightText'");
		view = (View) finder.findRequiredView(source, R.id.select_image, "field 'allSelect'");
		target.allSelect = (ImageView) finder.castView(view, R.id.select_image, "field 'allSelect'");
	}

	@Override
	public void reset(final T target) {
		// Once cleared, the views can be released; inject must run again before any of these
		// fields is used.
		target.mListView = null;
		target.selectText = null;
		target.rightText = null;
		target.allSelect = null;
	}
}
