/*
 * Lays out every item of a ListAdapter in a single horizontal row and scrolls it with drags.
 * setAdapter registers a data observer and calls fill, which builds a fresh view for every
 * position; the observer repeats fill whenever the data change or are invalidated. onMeasure sizes
 * the row to its tallest child, and onLayout clamps the drag offset and places the children left
 * to right from it. A gesture detector turns scrolls into offset changes and taps into item
 * clicks.
 */
package com.DrareLia.View;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A row of adapter items side by side, dragged sideways; a tap on an item calls the item click
 * listener. Every item is built (the strips it shows are short) and rebuilt when the data change.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	/** How far the row is dragged to the left, in pixels. */
	private int mOffset;
	private final GestureDetector mGestureDetector;

	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			fill();
		}

		@Override
		public void onInvalidated() {
			fill();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Claiming the down event is what lets the detector go on to report scrolls and
				// taps.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX is positive when the finger moves left, which raises the offset and
				// drags the row left; the layout pass that follows clamps and applies it.
				mOffset += (int) distanceX;
				requestLayout();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					// Child index equals adapter position because fill adds every position in
					// order, so the child whose span holds the tap's x gives the clicked item.
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						performItemClick(child, i, mAdapter.getItemId(i));
						break;
					}
				}
				return true;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		// The adapter must not be null, since the observer is registered on it; the offset resets
		// so a new adapter starts at its first item.
		mAdapter.registerDataSetObserver(mObserver);
		mOffset = 0;
		fill();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	private void fill() {
		// Every child is thrown away and each position is built again without a recycled view, so
		// each data change costs one getView per item.
		removeAllViewsInLayout();
		for (int i = 0; i < mAdapter.getCount(); i++) {
			View child = mAdapter.getView(i, null, this);
			LayoutParams params = child.getLayoutParams();
			// Children without layout params get WRAP_CONTENT width and MATCH_PARENT height;
			// onMeasure reads the height of every child's params.
			addViewInLayout(child, -1, params != null ? params
					: new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT), true);
		}
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// An unspecified width lets each child take its natural width; its height follows its
			// own request within the parent's limit.
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
			height = Math.max(height, child.getMeasuredHeight());
		}
		// The row takes the width the parent allows and, as its height, the tallest child's height
		// within the parent's limit.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		int total = 0;
		for (int i = 0; i < getChildCount(); i++) {
			total += getChildAt(i).getMeasuredWidth();
		}
		// The row stops at its ends: no gap before the first item or after the last.
		mOffset = Math.max(0, Math.min(mOffset, total - (right - left)));
		// Example: children 300 px wide in all, in a 200 px view, allow offsets from 0 to 100, so
		// a drag to 150 is held at 100 and the first child starts at x=-100. When the items are
		// narrower than the view, the upper bound is negative and the offset becomes 0.
		int x = -mOffset;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch goes to the gesture detector, and its result decides whether this view keeps
		// the gesture.
		return mGestureDetector.onTouchEvent(event);
	}
}
