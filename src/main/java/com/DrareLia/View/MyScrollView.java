/*
 * Wraps the platform ScrollView so callers can set one scroll listener and one border listener.
 * Each scroll change goes first to the platform, then to the scroll listener, then to a top or
 * bottom check against the first child's measured height.
 */
package com.DrareLia.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports every scroll, and when a scroll reaches its top or its bottom.
 */
public class MyScrollView extends ScrollView {

	public interface OnScrollListener {
		void onScroll(int l, int t, int oldl, int oldt);
	}

	public interface OnBorderListener {
		void onBottom();

		void onTop();
	}

	private OnScrollListener mOnScrollListener;
	private OnBorderListener mOnBorderListener;

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollListener(OnScrollListener onScrollListener) {
		mOnScrollListener = onScrollListener;
	}

	public void setOnBorderListener(OnBorderListener onBorderListener) {
		mOnBorderListener = onBorderListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mOnScrollListener != null) {
			mOnScrollListener.onScroll(l, t, oldl, oldt);
		}
		if (mOnBorderListener != null) {
			// Bottom is tested first. If the content is no taller than the view, t = 0 also passes
			// this test, so onBottom fires and onTop does not.
			if (t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
				mOnBorderListener.onBottom();
			} else if (t == 0) {
				mOnBorderListener.onTop();
			}
		}
	}
}
