/*
 * Shows a TextView badge on a corner of a target view. The first show() puts a FrameLayout in the
 * target's place in its parent, at the same index and with the target's layout params. It then
 * puts the target inside, filling the frame, and adds the badge on top. Later calls find the badge
 * already attached, so they only place it again and make it visible. The corner comes from
 * mPosition, which should be set before show().
 */
package com.DrareLia.View;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small count label over a corner of a target view. On the first show() the target is wrapped,
 * in its place, in a frame that also holds the badge.
 */
public class BadgeView extends TextView {

	private final View mTarget;
	/** 1 top-left, 2 top-right, 3 bottom-left, 4 bottom-right. */
	private int mPosition = 2;

	public BadgeView(Context context, View target) {
		super(context);
		mTarget = target;
		// 5 dp of side padding, converted to pixels with the screen density.
		int padding = (int) (5 * getResources().getDisplayMetrics().density);
		setPadding(padding, 0, padding, 0);
		setGravity(Gravity.CENTER);
	}

	public void setBadgePosition(int position) {
		mPosition = position;
	}

	public void setBadgeBackgroundColor(int color) {
		GradientDrawable background = new GradientDrawable();
		background.setColor(color);
		background.setCornerRadius(8 * getResources().getDisplayMetrics().density);
		setBackgroundDrawable(background);
	}

	public void show() {
		// No parent means the badge is not attached yet, so the wrapping happens once; the target
		// must already sit in a ViewGroup at this point.
		if (getParent() == null) {
			ViewGroup parent = (ViewGroup) mTarget.getParent();
			// Index and params are read before the removal so the frame takes exactly the target's
			// place and size.
			int index = parent.indexOfChild(mTarget);
			ViewGroup.LayoutParams params = mTarget.getLayoutParams();
			FrameLayout frame = new FrameLayout(getContext());
			parent.removeView(mTarget);
			parent.addView(frame, index, params);
			frame.addView(mTarget, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
			frame.addView(this);
		}
		// Positions 1 and 2 give TOP and 3 and 4 BOTTOM, even ones RIGHT and odd ones LEFT; for 3,
		// 3<=2 is false, so BOTTOM, and 3%2=1, so LEFT.
		setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, (mPosition <= 2 ? Gravity.TOP : Gravity.BOTTOM)
						| (mPosition % 2 == 0 ? Gravity.RIGHT : Gravity.LEFT)));
		setVisibility(VISIBLE);
	}
}
