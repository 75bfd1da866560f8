/*
 * Draws itself entirely. Each setter stores a value and invalidates, so onDraw repaints the title
 * and dots from the latest state. Positions come from dimension resources, and the dot radius
 * comes from the text size.
 */
package com.DrareLia.View.banner;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.DrareLia.drarelia.R;

/**
 * The bar under a banner: its title on the left and, on the right, one dot per page with the
 * current page's dot lit.
 */
public class ViewPagerFocusView extends View {

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int mCount;
	private int mCurrentIndex;
	private String mTitle = "";

	public ViewPagerFocusView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setTextSize(getResources().getDimension(R.dimen.lunbo_fontsize));
	}

	public void setCount(int count) {
		mCount = count;
		invalidate();
	}

	public void setCurrentIndex(int currentIndex) {
		mCurrentIndex = currentIndex;
		invalidate();
	}

	public void setTitle(String title) {
		mTitle = title;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Resources res = getResources();
		float middle = getHeight() / 2f;
		mPaint.setColor(Color.WHITE);
		canvas.drawText(mTitle, res.getDimension(R.dimen.viewpager_focusview_paddingleft_size),
				middle - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
		float radius = mPaint.getTextSize() / 4;
		float step = 2 * radius + res.getDimension(R.dimen.viewpager_focusview_text_padding_font);
		float right = getWidth() - res.getDimension(R.dimen.viewpager_focusview_paddingright_size) - radius;
		for (int i = 0; i < mCount; i++) {
			mPaint.setColor(i == mCurrentIndex ? Color.WHITE : Color.GRAY);
			// Dots are laid out from the right, with the last dot's centre at right and each
			// earlier dot one step further left. With a count of 3, dot 0 sits at right - 2*step.
			// An index outside 0..count-1 lights no dot.
			canvas.drawCircle(right - (mCount - 1 - i) * step, middle, radius, mPaint);
		}
	}
}
