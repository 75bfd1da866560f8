/*
 * Builds one loading row from the pull_to_refresh_header_vertical layout and keeps three labels,
 * chosen by whether this is the start or the end row. setState picks which label, which of image
 * or spinner, and which arrow angle to show. The ILoadingLayout setters only store new labels; the
 * text changes at the next setState call.
 */
package com.DrareLia.View.pulltorefresh.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.DrareLia.View.pulltorefresh.ILoadingLayout;
import com.DrareLia.View.pulltorefresh.PullToRefreshBase.AnimationStyle;
import com.DrareLia.drarelia.R;

/**
 * The row a pull reveals: an arrow (or a spinner while refreshing), the label of the current state
 * and an optional last-updated line. The start row (top) refreshes, the end row (bottom) loads more.
 */
public class LoadingLayout extends FrameLayout implements ILoadingLayout {

	/**
	 * These are the states setState takes, in the order a pull goes through them. PULL lasts until
	 * the row is fully revealed, RELEASE holds beyond that, and REFRESHING starts after release.
	 */
	public static final int PULL = 0;
	public static final int RELEASE = 1;
	public static final int REFRESHING = 2;

	private final ImageView mImage;
	private final View mProgress;
	private final TextView mText;
	private final TextView mSubText;
	private final boolean mStart;
	private final boolean mFlip;
	private CharSequence mPullLabel, mReleaseLabel, mRefreshingLabel;

	public LoadingLayout(Context context, AnimationStyle style, boolean start) {
		super(context);
		inflate(context, R.layout.pull_to_refresh_header_vertical, this);
		mImage = (ImageView) findViewById(R.id.pull_to_refresh_image);
		mProgress = findViewById(R.id.pull_to_refresh_progress);
		mText = (TextView) findViewById(R.id.pull_to_refresh_text);
		mSubText = (TextView) findViewById(R.id.pull_to_refresh_sub_text);
		mStart = start;
		mFlip = style == AnimationStyle.FLIP;
		mImage.setImageResource(mFlip ? R.drawable.default_ptr_flip : R.drawable.default_ptr_rotate);
		mPullLabel = context.getString(start ? R.string.pull_to_refresh_pull_label : R.string.pull_to_loading_pull_label);
		mReleaseLabel = context.getString(start ? R.string.pull_to_refresh_release_label : R.string.pull_to_loading_release_label);
		mRefreshingLabel = context.getString(start ? R.string.pull_to_refresh_refreshing_label : R.string.pull_to_loading_refreshing_label);
		setState(PULL);
	}

	/** Shows PULL, RELEASE or REFRESHING. The flip arrow points away from the list and turns on RELEASE. */
	public void setState(int state) {
		mText.setText(state == PULL ? mPullLabel : state == RELEASE ? mReleaseLabel : mRefreshingLabel);
		// INVISIBLE keeps the image's space in the layout, unlike GONE, which is used for the
		// spinner.
		mImage.setVisibility(state == REFRESHING ? INVISIBLE : VISIBLE);
		mProgress.setVisibility(state == REFRESHING ? VISIBLE : GONE);
		// The start row's arrow sits at 0 and the end row's at 180, so they point opposite ways. A
		// FLIP row in RELEASE adds 180, so the end row turns to 360 and points like the resting
		// start arrow.
		mImage.setRotation((mStart ? 0 : 180) + (mFlip && state == RELEASE ? 180 : 0));
	}

	@Override
	public void setLastUpdatedLabel(CharSequence label) {
		mSubText.setText(label);
		// A null label hides the line, while an empty one keeps it visible but blank.
		// PullToRefreshBase remeasures afterwards because the row height can change.
		mSubText.setVisibility(label == null ? GONE : VISIBLE);
	}

	@Override
	public void setLoadingDrawable(Drawable drawable) {
		mImage.setImageDrawable(drawable);
	}

	@Override
	public void setPullLabel(CharSequence label) {
		mPullLabel = label;
	}

	@Override
	public void setRefreshingLabel(CharSequence label) {
		mRefreshingLabel = label;
	}

	@Override
	public void setReleaseLabel(CharSequence label) {
		mReleaseLabel = label;
	}

	@Override
	public void setTextTypeface(Typeface typeface) {
		mText.setTypeface(typeface);
	}
}
