package com.DrareLia.View.banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The banner pager: between startTimer and stopTimer it turns to the next page every few seconds.
 * Its adapter is endless, so "next" never runs out.
 */
public class MyViewPagers extends ViewPager {

	private static final int INTERVAL = 3000;

	private final Runnable mNext = new Runnable() {
		@Override
		public void run() {
			setCurrentItem(getCurrentItem() + 1);
			postDelayed(this, INTERVAL);
		}
	};

	public MyViewPagers(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startTimer() {
		removeCallbacks(mNext);
		postDelayed(mNext, INTERVAL);
	}

	public void stopTimer() {
		removeCallbacks(mNext);
	}
}
