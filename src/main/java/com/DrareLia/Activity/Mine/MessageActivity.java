/*
 * Lists push messages page by page. onCreate binds an adapter to mItems and requests page 1. The
 * list's callback either refreshes, which empties mItems and restarts at page 1, or loads the next
 * page. Each successful response appends its "data" rows to mItems, and an empty page turns
 * hasMore off so canLoadMore reports false.
 */
package com.DrareLia.Activity.Mine;

import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Adapter.CommonAdapter;
import com.DrareLia.ResultItem;
import com.DrareLia.View.FreshCallBack;
import com.DrareLia.View.MRefreshListView;
import com.DrareLia.entity.CommonViewHolder;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

//100:消息页面信息
public class MessageActivity extends BaseActivity implements RequestCallBack<ResultItem>{
	private Context mContext;
	/**
	 * Backing list shared with the adapter; responses append to it and refresh clears it, so it is
	 * changed in place and never replaced.
	 */
	private List<ResultItem> mItems = new ArrayList<ResultItem>();
	private CommonAdapter<ResultItem> mAdapter;
	/**
	 * 1-based number of the last page requested.
	 */
	private int currentPage = 1;
	private boolean hasMore = true;
	
	@InjectView(R.id.refresh_list) protected MRefreshListView mListView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		ButterKnife.inject(this);
		initTitle("我的消息");
		mContext = this;
		initAdapter();
		initListener();
		push_pushQueryAPP(100,currentPage);
	}
	
	private void initAdapter(){
		mAdapter = new CommonAdapter<ResultItem>(mContext, mItems, R.layout.item_message_list) {
			@Override
			public void convert(CommonViewHolder holder, ResultItem item) {
				holder.setText(R.id.messageTitle, item.getString("title")); //标题
				holder.setText(R.id.messageContent, item.getString("content")); //内容
				holder.setText(R.id.messageTime, item.getString("pushTime")); //推送时间
			}
		};
		mListView.setAdapter(mAdapter);
	}
	
	private void initListener(){
		mListView.setCallBack(new FreshCallBack() {
			
			@Override
			public void onRefresh() {
				// Clearing and notifying first keeps the list from showing stale rows while page 1
				// loads.
				if (!mItems.isEmpty()) {
					mItems.clear();
					mAdapter.notifyDataSetChanged();
				}
				currentPage= 1;
				hasMore = true;
				push_pushQueryAPP(100, currentPage);
			}
			
			@Override
			public void loadData() {
				// The page is advanced before the request; for example, after page 2 the next
				// loadData asks for page 3.
				currentPage++;
				push_pushQueryAPP(100,currentPage);
			}
			
			@Override
			public boolean canLoadMore() {
				return hasMore;
			}
		});
	}
	
	
	//接口
	private void push_pushQueryAPP(int what, int currentPage){
		showMyDialog();
		RequestParams requestParams=new RequestParams();
		// Uses the parameter, which every caller passes as the field's current value.
		requestParams.put("currentPage", currentPage);
		String _url="http://203.0.113.10:8888/bmw/" + HttpRequestType.push_pushQueryAPP.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}

	@Override
	public void onScuess(int what, ResultItem t) {
		switch (what) {
		case 100:
			if(t.getIntValue("status") == 1){
				if (t.getItems("data") != null) {
					// An empty "data" array marks the end of the messages; a null one leaves
					// hasMore unchanged.
					hasMore = !t.getItems("data").isEmpty();
					mItems.addAll(t.getItems("data"));
					mAdapter.notifyDataSetChanged();
				}
			}
			break;
		}
		// Called for every response, whatever the status, so the list is told the request has
		// ended.
		mListView.onRefreshComplete();
		hideDialog();
	}

	@Override
	public void onError(int what, String message) {
		showToast(message);
		mListView.onRefreshComplete();
		hideDialog();
	}

}
