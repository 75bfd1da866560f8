package com.DrareLia.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.DrareLia.View.pulltorefresh.PullToRefreshBase;
import com.DrareLia.View.pulltorefresh.PullToRefreshListView;
import com.DrareLia.drarelia.R;

/**
 * The list twin of MRefreshScrollView: pull-down asks the FreshCallBack to refresh, pull-up to load
 * more while it can. The inner list starts with one empty header row, so item positions given to
 * click listeners are one past the data's index.
 */
public class MRefreshListView extends PullToRefreshListView {

	private FreshCallBack callBack;

	public MRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setMode(Mode.BOTH);
		getRefreshableView().addHeaderView(View.inflate(context, R.layout.header, null), null, false);
		setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				if (callBack != null) {
					callBack.onRefresh();
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// With nothing more to load the loading row just closes again.
				if (callBack != null && callBack.canLoadMore()) {
					callBack.loadData();
				} else {
					onRefreshComplete();
				}
			}
		});
	}

	public void setCallBack(FreshCallBack callBack) {
		this.callBack = callBack;
	}
}
