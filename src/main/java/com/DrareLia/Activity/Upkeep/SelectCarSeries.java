/*
 * Lists the series of one car brand and opens the style screen for the series the user taps.
 * onCreate reads the id from the launching intent, requests the series with sign 100 and sets up a
 * ResultItemAdapter that shows each record's name. The reply appends records to items and
 * refreshes the list. A tap passes the tapped record's id on as the id extra for SelectCarStyle,
 * which later closes this screen through the static instance.
 */
package com.DrareLia.Activity.Upkeep;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Adapter.ItemViewHandler;
import com.DrareLia.Adapter.ResultItemAdapter;
import com.DrareLia.ResultItem;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class SelectCarSeries extends BaseActivity implements
		RequestCallBack<ResultItem>, AdapterView.OnItemClickListener {
	@InjectView(R.id.select_car_series)
	protected ListView listView;
	public static SelectCarSeries instance;
	private ResultItemAdapter mAdapter;
	private Context mContext;
	/**
	 * Holds the id extra from the launching intent, which the request sends as carBrandId.
	 */
	private int seriesId;
	private List<ResultItem> items = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_car_series);
		ButterKnife.inject(this);
		instance = this;
		initTitle("选车系");
		mContext = this;
		getIntentData();
		CommunalRequest(100, seriesId);
		initAdapter();
		initListener();
	}
	/**
	 * 获取上一个页面传来的数据
	 *
	 */
	private void getIntentData(){
		Intent intent = getIntent();
		// The intent must carry extras; if the id key is missing, getInt returns 0 and 0 is sent
		// as the brand id.
		seriesId =intent.getExtras().getInt("id");
	}

	private void initAdapter() {
		// Maps each record's name value into the child text view of item_selectcity_child; the
		// handler adds nothing per row.
		mAdapter = new ResultItemAdapter(listView, items,
				R.layout.item_selectcity_child, new String[] { "name" },
				new int[] { R.id.child }, new ItemViewHandler() {

					@Override
					public void handleView(View convertView, Object obj,
							int positon) {

					}
				});
		listView.setAdapter(mAdapter);
	}

	private void initListener() {
		listView.setOnItemClickListener(this);
	}

	private void CommunalRequest(int sign, int id) {
		showMyDialog();
		RequestParams pamars = new RequestParams();
		pamars.put("carBrandId", id);
		String url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.carSeries_getCarSeries.getUrlPath();
		HttpHelper.CommunalRequest(mContext, url, pamars, this, sign);
	}

	@Override
	public void onScuess(int sign, ResultItem result) {
		// Every sign is handled alike, since this class only ever sends sign 100; records are
		// appended to whatever is already loaded.
		if (null != result && result.getIntValue("status") == 1) {
			items.addAll(result.getItems("data"));
			mAdapter.notifyDataSetChanged();
		} else {
			showToast("没有数据");
		}
		hideDialog();
	}

	@Override
	public void onError(int sign, String e) {
		hideDialog();
		showToast("加载失败");
	}

	
	
		@Override
		public void onItemClick(AdapterView<?> p, View v, int position, long id) {
			// The isEmpty guard covers taps while nothing is loaded; the row index maps straight
			// into items.
			if (!items.isEmpty()){
			Intent intent = new Intent();
			intent.putExtra("id", items.get(position).getIntValue("id"));
			intent.setClass(mContext, SelectCarStyle.class);
			startActivity(intent);
			}else {
				showToast("没有更多数据");
			}
	}

}
