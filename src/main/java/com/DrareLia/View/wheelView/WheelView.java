package com.DrareLia.View.wheelView;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.DrareLia.drarelia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker: a column of adapter items with the current one in the marked middle row. Dragging
 * moves the items; each row dragged past changes the current item (round the ends when cyclic,
 * stopping at them otherwise). Scrolling listeners hear the start of a drag and its release.
 */
public class WheelView extends View {

	private WheelViewAdapter mAdapter;
	private int mCurrentItem;
	private int mVisibleItems = 5;
	private boolean mCyclic;
	private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<OnWheelScrollListener>();
	/** The rows from one above the top visible row to one below the bottom one, drawn by hand. */
	private final LinearLayout mItems;
	/** How far the rows are dragged down (up when negative) from their rest, in pixels. */
	private int mOffset;
	private float mLastY;
	private boolean mScrolling;

	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			requestLayout();
			invalidate();
		}
	};

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mItems = new LinearLayout(context);
		mItems.setOrientation(LinearLayout.VERTICAL);
		setBackgroundResource(R.drawable.wheel_bg);
	}

	/** The current item stays, unless the new items end before it: then it becomes the last. */
	public void setViewAdapter(WheelViewAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		mAdapter.registerDataSetObserver(mObserver);
		setCurrentItem(mCurrentItem);
		requestLayout();
	}

	public void setCyclic(boolean cyclic) {
		mCyclic = cyclic;
		invalidate();
	}

	public void setVisibleItems(int count) {
		mVisibleItems = count;
		requestLayout();
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		mScrollingListeners.add(listener);
	}

	public int getCurrentItem() {
		return mCurrentItem;
	}

	public void setCurrentItem(int index) {
		mCurrentItem = Math.max(0, Math.min(index, mAdapter.getItemsCount() - 1));
		invalidate();
	}

	private void buildItems(int width) {
		mItems.removeAllViews();
		int count = mAdapter.getItemsCount();
		int half = mVisibleItems / 2 + 1;
		for (int i = mCurrentItem - half; count > 0 && i <= mCurrentItem + half; i++) {
			View item = mAdapter.getItem((i % count + count) % count, null, mItems);
			item.setVisibility(mCyclic || i >= 0 && i < count ? VISIBLE : INVISIBLE);
			mItems.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		mItems.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		mItems.layout(0, 0, width, mItems.getMeasuredHeight());
	}

	private int itemHeight() {
		return mItems.getChildCount() == 0 ? 0 : mItems.getChildAt(0).getMeasuredHeight();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		if (mAdapter != null) {
			buildItems(width);
		}
		setMeasuredDimension(width, resolveSize(itemHeight() * mVisibleItems, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mAdapter == null) {
			return;
		}
		buildItems(getWidth());
		int height = itemHeight();
		canvas.save();
		// Row 0 of mItems lies (mVisibleItems / 2 + 1) rows above the current one, which is centred.
		canvas.translate(0, (getHeight() - height) / 2 - (mVisibleItems / 2 + 1) * height + mOffset);
		mItems.draw(canvas);
		canvas.restore();
		Drawable middle = getResources().getDrawable(R.drawable.wheel_val);
		middle.setBounds(0, (getHeight() - height) / 2, getWidth(), (getHeight() + height) / 2);
		middle.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int height = itemHeight();
		if (height == 0) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = event.getY();
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			if (!mScrolling) {
				mScrolling = true;
				for (OnWheelScrollListener listener : mScrollingListeners) {
					listener.onScrollingStarted(this);
				}
			}
			mOffset += (int) (event.getY() - mLastY);
			mLastY = event.getY();
			// Dragging down brings earlier items into the middle.
			int count = mAdapter.getItemsCount();
			int rows = Math.round((float) mOffset / height);
			int target = mCurrentItem - rows;
			if (!mCyclic) {
				target = Math.max(0, Math.min(target, count - 1));
				rows = mCurrentItem - target;
			}
			mCurrentItem = (target % count + count) % count;
			mOffset = Math.max(-height / 2, Math.min(mOffset - rows * height, height / 2));
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mOffset = 0;
			invalidate();
			if (mScrolling) {
				mScrolling = false;
				for (OnWheelScrollListener listener : mScrollingListeners) {
					listener.onScrollingFinished(this);
				}
			}
			break;
		}
		return true;
	}
}
