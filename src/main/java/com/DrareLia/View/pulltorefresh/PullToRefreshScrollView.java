/*
 * Supplies a ScrollView as the inner view and decides from its scroll offset when a pull may
 * begin. The four constructors pass straight through to the base class's.
 */
package com.DrareLia.View.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * Pull-to-refresh around a ScrollView: pull down at its top, pull up at its bottom.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context) {
		super(context);
	}

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshScrollView(Context context, Mode mode) {
		super(context, mode);
	}

	public PullToRefreshScrollView(Context context, Mode mode, AnimationStyle style) {
		super(context, mode, style);
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		return new ScrollView(context, attrs);
	}

	@Override
	protected boolean isReadyForPullStart() {
		return getRefreshableView().getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ScrollView view = getRefreshableView();
		View content = view.getChildAt(0);
		// With no content, a pull up is always allowed. Otherwise the end is reached once the
		// offset covers the content's overflow: content 1500 tall in a view 1000 tall is at its
		// end from scrollY 500 on.
		return content == null || view.getScrollY() >= content.getHeight() - view.getHeight();
	}
}
