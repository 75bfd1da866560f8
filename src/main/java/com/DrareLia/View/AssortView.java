/*
 * Draws the letters A to Z top to bottom, each in an equal slice of the view's height, and turns
 * touches into letters. While the finger is down or moving, the slice under it is highlighted, and
 * its letter goes to the listener once each time it changes. Lifting or cancelling clears the
 * highlight and calls onTouchAssortUP. Every touch event is consumed and triggers a redraw.
 */
package com.DrareLia.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A-Z bar beside the letter-grouped lists. The letters share its height equally; a touch
 * reports the letter under the finger each time it changes, and the release reports UP.
 */
public class AssortView extends View {

	public interface OnTouchAssortListener {
		void onTouchAssortListener(String letter);

		void onTouchAssortUP();
	}

	private static final int LETTERS = 26;

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnTouchAssortListener mListener;
	private int mSelected = -1;

	public AssortView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnTouchAssortListener(OnTouchAssortListener listener) {
		mListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cell = (float) getHeight() / LETTERS;
		// Text is 70% of the smaller of slice height and view width: a 520 px high, 40 px wide bar
		// has 20 px slices and 14 px letters.
		mPaint.setTextSize(Math.min(cell, getWidth()) * 0.7f);
		for (int i = 0; i < LETTERS; i++) {
			mPaint.setColor(i == mSelected ? Color.BLUE : Color.DKGRAY);
			canvas.drawText(String.valueOf((char) ('A' + i)), getWidth() / 2f,
					cell * (i + 1) - (cell - mPaint.getTextSize()) / 2, mPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Maps y to a slice: with a height of 520, y=45 gives 45/520*26 = 2.25, truncated to 2,
		// the letter C. Indexes outside 0 to 25 are dropped by the check below.
		int index = (int) (event.getY() / getHeight() * LETTERS);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// Comparing with mSelected keeps the listener from firing again while the finger stays
			// within one letter.
			if (index != mSelected && index >= 0 && index < LETTERS) {
				mSelected = index;
				if (mListener != null) {
					mListener.onTouchAssortListener(String.valueOf((char) ('A' + index)));
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mSelected = -1;
			if (mListener != null) {
				mListener.onTouchAssortUP();
			}
			break;
		}
		invalidate();
		// Returning true claims the whole gesture, so MOVE and UP events keep arriving here.
		return true;
	}
}
