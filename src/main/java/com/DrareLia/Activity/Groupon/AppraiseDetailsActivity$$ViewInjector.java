/*
 * Binds the views of the AppraiseDetailsActivity layout to its fields through ButterKnife. inject
 * looks up each required view by id in source, casts it and stores it on target. It also groups
 * the three score texts and the three label texts into arrays in id order. reset sets every one of
 * those fields back to null.
 */
package com.DrareLia.Activity.Groupon;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.DrareLia.drarelia.R;

public class AppraiseDetailsActivity$$ViewInjector<T extends AppraiseDetailsActivity>
		implements ButterKnife.Injector<T> {
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.appraise_lv,
				"field 'mListView'");
		target.mListView = finder.castView(view, R.id.appraise_lv,
				"field 'mListView'");
		view = (View) finder.findRequiredView(source, R.id.myRefreshScrollview,
				"field 'mScrollView'");
		target.mScrollView = finder.castView(view, R.id.myRefreshScrollview,
				"field 'mScrollView'");
		view = (View) finder.findRequiredView(source, R.id.ratingBar,
				"field 'mRating'");
		target.mRating = finder.castView(view, R.id.ratingBar, "field 'mRating'");
		view = (View) finder.findRequiredView(source, R.id.AvgGradeText,
				"field 'AvgGradeText'");
		target.AvgGradeText = finder.castView(view, R.id.AvgGradeText,
				"field 'AvgGradeText'");
		// Array order follows the ids 1, 2, 3, so index 0 of mPointTexts lines up with index 0 of
		// mTextViews; the activity fills both arrays by index on that basis.
		target.mPointTexts = ButterKnife.Finder.arrayOf(
				(TextView) finder.findRequiredView(source,
						R.id.id_appraise_point1, "field 'mPointTexts'"),
				(TextView) finder.findRequiredView(source,
						R.id.id_appraise_point2, "field 'mPointTexts'"),
				(TextView) finder.findRequiredView(source,
						R.id.id_appraise_point3, "field 'mPointTexts'"));
		target.mTextViews = ButterKnife.Finder.arrayOf(
				(TextView) finder.findRequiredView(source,
						R.id.id_appraise_name1, "field 'mTextViews'"),
				(TextView) finder.findRequiredView(source,
						R.id.id_appraise_name2, "field 'mTextViews'"),
				(TextView) finder.findRequiredView(source,
						R.id.id_appraise_name3, "field 'mTextViews'"));
	}

	/**
	 * After this, the activity's view fields stay null until inject runs again.
	 */
	public void reset(T target) {
		target.mListView = null;
		target.mScrollView = null;
		target.mRating = null;
		target.AvgGradeText = null;
		target.mPointTexts = null;
		target.mTextViews = null;
	}
}
