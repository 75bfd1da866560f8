package com.DrareLia.View.pulltorefresh;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.DrareLia.View.pulltorefresh.internal.LoadingLayout;

/**
 * A view (list, grid or scroll view) with a loading row above and below it. Pulling down at the top
 * or up at the bottom, past the row's height, starts a refresh: the row stays shown and the
 * listener is told, until onRefreshComplete. The mode says which ends may be pulled.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

		/** The older name of PULL_FROM_END: the same constant, so == holds between them. */
		public static final Mode PULL_UP_TO_REFRESH = PULL_FROM_END;

		boolean canPullStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean canPullEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	/** ROTATE shows a round indicator, FLIP an arrow that turns once a release would refresh. */
	public enum AnimationStyle {
		ROTATE, FLIP
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private Mode mMode = Mode.PULL_FROM_START;
	private T mRefreshableView;
	private LoadingLayout mHeader;
	private LoadingLayout mFooter;
	private OnRefreshListener2<T> mListener;
	private ObjectAnimator mAnimator;
	private int mTouchSlop;
	private float mDownY;
	/** 1 while pulling or refreshing from the start, -1 from the end, 0 otherwise. */
	private int mPull;
	private boolean mRefreshing;

	public PullToRefreshBase(Context context) {
		this(context, (AttributeSet) null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs, AnimationStyle.ROTATE);
	}

	public PullToRefreshBase(Context context, Mode mode) {
		this(context, mode, AnimationStyle.ROTATE);
	}

	public PullToRefreshBase(Context context, Mode mode, AnimationStyle style) {
		super(context);
		mMode = mode;
		init(context, null, style);
	}

	/** Builds the inner view; it takes the XML attributes, so e.g. a grid's columns can be set there. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	private void init(Context context, AttributeSet attrs, AnimationStyle style) {
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeader = new LoadingLayout(context, style, true);
		mFooter = new LoadingLayout(context, style, false);
		mRefreshableView = createRefreshableView(context, attrs);
		addViewInternal(mHeader, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addViewInternal(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addViewInternal(mFooter, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// The two loading rows sit just outside the visible area; a pull scrolls one of them in.
		mHeader.measure(0, 0);
		setPadding(0, -mHeader.getMeasuredHeight(), 0, -mHeader.getMeasuredHeight());
	}

	/** Children given in XML go into the refreshable view (a scroll view gets its content so). */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		((ViewGroup) mRefreshableView).addView(child, index, params);
	}

	protected void addViewInternal(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
	}

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public Mode getMode() {
		return mMode;
	}

	public void setMode(Mode mode) {
		mMode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mListener = listener;
	}

	/** Hides the loading row again once the data asked for by the listener has arrived. */
	public void onRefreshComplete() {
		mRefreshing = false;
		mHeader.setState(LoadingLayout.PULL);
		mFooter.setState(LoadingLayout.PULL);
		smoothScrollTo(0);
	}

	/** Sets the texts and icon of both loading rows at once. */
	public ILoadingLayout getLoadingLayoutProxy() {
		return new ILoadingLayout() {
			@Override
			public void setLastUpdatedLabel(CharSequence label) {
				mHeader.setLastUpdatedLabel(label);
				mFooter.setLastUpdatedLabel(label);
				mHeader.measure(0, 0);
				setPadding(0, -mHeader.getMeasuredHeight(), 0, -mHeader.getMeasuredHeight());
			}

			@Override
			public void setLoadingDrawable(Drawable drawable) {
				mHeader.setLoadingDrawable(drawable);
				mFooter.setLoadingDrawable(drawable);
			}

			@Override
			public void setPullLabel(CharSequence label) {
				mHeader.setPullLabel(label);
				mFooter.setPullLabel(label);
			}

			@Override
			public void setRefreshingLabel(CharSequence label) {
				mHeader.setRefreshingLabel(label);
				mFooter.setRefreshingLabel(label);
			}

			@Override
			public void setReleaseLabel(CharSequence label) {
				mHeader.setReleaseLabel(label);
				mFooter.setReleaseLabel(label);
			}

			@Override
			public void setTextTypeface(Typeface typeface) {
				mHeader.setTextTypeface(typeface);
				mFooter.setTextTypeface(typeface);
			}
		};
	}

	/** Takes the gesture from the inner view once it is dragged, past the slop, off an end it rests at. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mRefreshing) {
			return false;
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			mDownY = ev.getY();
			mPull = 0;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE && mPull == 0) {
			float dy = ev.getY() - mDownY;
			if (dy > mTouchSlop && mMode.canPullStart() && isReadyForPullStart()) {
				mPull = 1;
			} else if (dy < -mTouchSlop && mMode.canPullEnd() && isReadyForPullEnd()) {
				mPull = -1;
			}
		}
		return mPull != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mPull == 0 || mRefreshing) {
			return false;
		}
		LoadingLayout row = mPull > 0 ? mHeader : mFooter;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// The content follows the finger at half its speed.
			int scroll = (int) (mDownY - ev.getY()) / 2;
			scrollTo(0, mPull > 0 ? Math.min(scroll, 0) : Math.max(scroll, 0));
			row.setState(Math.abs(getScrollY()) >= row.getHeight() ? LoadingLayout.RELEASE : LoadingLayout.PULL);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (Math.abs(getScrollY()) < row.getHeight()) {
				smoothScrollTo(0);
				break;
			}
			mRefreshing = true;
			row.setState(LoadingLayout.REFRESHING);
			smoothScrollTo(-mPull * row.getHeight());
			if (mListener != null) {
				if (mPull > 0) {
					mListener.onPullDownToRefresh(this);
				} else {
					mListener.onPullUpToRefresh(this);
				}
			}
			break;
		}
		return true;
	}

	private void smoothScrollTo(int y) {
		if (mAnimator != null) {
			mAnimator.cancel();
		}
		mAnimator = ObjectAnimator.ofInt(this, "scrollY", y).setDuration(200);
		mAnimator.start();
	}
}
