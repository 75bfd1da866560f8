/*
 * Scroll view that can be pulled from both ends and passes its refresh and load-more gestures to a
 * FreshCallBack. A pull from the top calls onRefresh and then resetLoading, which restores the
 * mode saved by disableLoading, but only while isLoading is true. A pull from the bottom first
 * asks canLoadMore. If the answer is no, it ends the refresh one second later and removes pull-up
 * from the mode. If the answer is yes, it stamps the current date and time as the last-updated
 * label and calls loadData.
 */
package com.DrareLia.View;

import android.content.Context;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.DrareLia.View.pulltorefresh.PullToRefreshBase;
import com.DrareLia.View.pulltorefresh.PullToRefreshScrollView;

public class MRefreshScrollView extends PullToRefreshScrollView {

	/**
	 * Created with no Looper argument, so the Handler binds to the thread that constructs this
	 * view.
	 */
	private Handler handler = new Handler();
	private FreshCallBack callBack;
	private Context mContext;
	/**
	 * Read only by resetLoading; it stays false unless set through this field or setLoading.
	 */
	public boolean isLoading;
	private Mode oldMode;

	public MRefreshScrollView(Context context, Mode mode, AnimationStyle style) {
		super(context, mode, style);
		this.mContext = context;
		initView();
	}

	public MRefreshScrollView(Context context, Mode mode) {
		super(context, mode);
		this.mContext = context;
		initView();
	}

	public MRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initView();
	}

	public MRefreshScrollView(Context context) {
		super(context);
		this.mContext = context;
		initView();
	}

	public boolean isLoading() {
		return isLoading;
	}

	public void setLoading(boolean isLoading) {
		this.isLoading = isLoading;
	}

	private void initView() {
		setMode(Mode.BOTH);
		setOnRefreshListener(new OnRefreshListener2<ScrollView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ScrollView> refreshView) {
				refreshData();
				resetLoading();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ScrollView> refreshView) {
				if (!canLoadMore()) {
					// Posted 1000 ms later rather than run at once.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							onRefreshComplete();
							disableLoading();
						}
					}, 1000);

				} else {
					String label = DateUtils.formatDateTime(getContext(),
							System.currentTimeMillis(),
							DateUtils.FORMAT_SHOW_TIME
									| DateUtils.FORMAT_SHOW_DATE
									| DateUtils.FORMAT_ABBREV_ALL);
					// Update the LastUpdatedLabel
					getLoadingLayoutProxy().setLastUpdatedLabel(label);
					loadData();
				}
			}
		});
		getRefreshableView().setFadingEdgeLength(0);
	}

	public void refreshData() {
		if (callBack != null) {
			callBack.onRefresh();
		}
	}

	private void loadData() {
		if (callBack != null) {
			callBack.loadData();
		}
	}

	private boolean canLoadMore() {
		// With no callback, more data counts as available.
		return callBack != null ? callBack.canLoadMore() : true;
	}

	public void disableLoading() {
		// Saved so resetLoading can restore it. For example, BOTH becomes PULL_FROM_START here,
		// and a later reset with isLoading true returns it to BOTH.
		oldMode = getMode();
		if (oldMode == Mode.BOTH) {// 如果当前是BOTH 下拉到刷新, 要改成PULL_DOWN_TO_REFRESH
			setMode(Mode.PULL_FROM_START);
		} else if (oldMode == Mode.PULL_FROM_END
				|| oldMode == Mode.PULL_UP_TO_REFRESH) {
			setMode(Mode.DISABLED);
		}
	}

	public void resetLoading() {
		if (isLoading) {
			// If disableLoading never ran, oldMode is null and the mode falls back to BOTH.
			if (oldMode != null) {
				setMode(oldMode);
			} else {
				setMode(Mode.BOTH);
			}
		}
	}

	public void setCallBack(FreshCallBack callBack) {
		this.callBack = callBack;
	}
}
