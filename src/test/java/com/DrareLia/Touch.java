package com.DrareLia;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/** Sends a finger's events to a view, as the window would. */
public final class Touch {

	private final View view;
	private final long downTime = SystemClock.uptimeMillis();

	public Touch(View view) {
		this.view = view;
	}

	public Touch at(int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		return this;
	}

	/** Down at fromY, moves past the touch slop, on to toY, then up. */
	public Touch drag(float x, float fromY, float toY, int slop) {
		float step = Math.signum(toY - fromY) * (slop + 1);
		return at(MotionEvent.ACTION_DOWN, x, fromY).at(MotionEvent.ACTION_MOVE, x, fromY + step)
				.at(MotionEvent.ACTION_MOVE, x, toY).at(MotionEvent.ACTION_UP, x, toY);
	}
}
