package com.DrareLia.View.snapscrollview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two pages, each as tall as this view, one above the other. Dragging up on the top page once it
 * is scrolled to its bottom pulls the bottom page in; dragging down on the bottom page while it is
 * at its top pulls the top page back. On release it snaps to the page more than a fifth pulled in.
 */
public class McoySnapPageLayout extends ViewGroup {

	public interface McoySnapPage {
		View getRootView();

		boolean isAtTop();

		boolean isAtBottom();
	}

	private McoySnapPage mTop;
	private McoySnapPage mBottom;
	/** 0 while the top page shows, 1 while the bottom one does. */
	private int mPage;
	private float mDownY;
	private final int mTouchSlop;

	public McoySnapPageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** Shows these two pages, in place of any earlier ones, starting on the top one. */
	public void setSnapPages(McoySnapPage top, McoySnapPage bottom) {
		mTop = top;
		mBottom = bottom;
		mPage = 0;
		removeAllViews();
		addView(top.getRootView());
		addView(bottom.getRootView());
		scrollTo(0, 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(0, i * (b - t), r - l, (i + 1) * (b - t));
		}
		scrollTo(0, mPage * (b - t));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mTop == null) {
			return false;
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownY = ev.getY();
			return false;
		}
		float dy = ev.getY() - mDownY;
		return ev.getAction() == MotionEvent.ACTION_MOVE
				&& (mPage == 0 && dy < -mTouchSlop && mTop.isAtBottom()
						|| mPage == 1 && dy > mTouchSlop && mBottom.isAtTop());
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Only a drag taken over in onInterceptTouchEvent moves the pages.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			return false;
		}
		float dy = ev.getY() - mDownY;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			scrollTo(0, (int) Math.max(0, Math.min(mPage * getHeight() - dy, getHeight())));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (mPage == 0 && dy < -getHeight() / 5 || mPage == 1 && dy > getHeight() / 5) {
				mPage = 1 - mPage;
			}
			ObjectAnimator.ofInt(this, "scrollY", mPage * getHeight()).setDuration(300).start();
			break;
		}
		return true;
	}
}
