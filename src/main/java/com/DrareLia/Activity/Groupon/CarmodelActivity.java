/*
 * Lists the car series of one brand and opens the groupon details for a picked series. onCreate
 * binds views, reads the title and brand id, attaches the adapter to the shared list, then
 * requests series by carBrandId. onScuess appends non-empty results and refreshes the adapter.
 * Tapping a row starts GrouponDetailsActivity with that row's id and hot values, and the back area
 * finishes the screen.
 */
package com.DrareLia.Activity.Groupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.ActivityManagers;
import com.DrareLia.Adapter.CarModelAdapter;
import com.DrareLia.ResultItem;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.MessageType;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class CarmodelActivity extends BaseActivity implements
		RequestCallBack<ResultItem> {

	@InjectView(R.id.left_linear)
	protected LinearLayout leftLinear;
	@InjectView(R.id.right_lv)
	protected ListView rightListView;
	@InjectView(R.id.TextView)
	protected TextView mText;

	private Context mContext;
	private CarModelAdapter mAdapter;
	private List<ResultItem> list = new ArrayList<ResultItem>();
	private String title;
	private int cId;
	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carmodel);
		ButterKnife.inject(this);
		ActivityManagers.getInstance().addActivity(this);
		mContext = this;
		initTitle("选择车型");
		// getIntentData must run before initView, which shows the title read here.
		getIntentData();
		initAdapter();
		initView();
		// CARSERIES_GETCARSERIES is only echoed back as what and is not checked in the callbacks.
		carSeries_getCarSeries(MessageType.CARSERIES_GETCARSERIES, cId);
	}
	
	private void initView() {
		mText.setText(title);
		rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent=new Intent();
				// The row's id is sent as carSid; both values come from the clicked position in
				// list, which is the same list the adapter draws, so the position matches the row
				// shown.
				intent.putExtra("carSid", list.get(position).getIntValue("id"));
				intent.putExtra("hot", list.get(position).getIntValue("hot"));
				intent.setClass(mContext, GrouponDetailsActivity.class);
				startActivity(intent);
			}
		});
	}

	private void initAdapter() {
		mAdapter = new CarModelAdapter(mContext, list);
		rightListView.setAdapter(mAdapter);
	}

	@OnClick({ R.id.left_linear })
	public void onClick(View v) {
		// Only left_linear is bound to this method, so the default branch is not reached through
		// the shown bindings.
		switch (v.getId()) {
		case R.id.left_linear:
			finish();
			break;

		default:
			break;
		}
	}

	private void getIntentData() {
		intent = getIntent();
		// The launch intent must carry a non-null "title"; a missing "cId" reads as 0 and is still
		// sent.
		title = intent.getExtras().get("title").toString();
		cId = intent.getExtras().getInt("cId");
	}

	private void carSeries_getCarSeries(int what, int id) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("carBrandId", id);
		String _url = "http://203.0.113.10:8888/bmw/"
				+ HttpRequestType.carSeries_getByBrandOfGroupon.getUrlPath();
		HttpHelper.carSeries_getCarSeries(mContext, _url, requestParams, this,
				what);
	}

	@Override
	public void onScuess(int what, ResultItem resultItem) {
		if (resultItem.getIntValue("status") == 1) {
			// An empty data list leaves the list and adapter untouched; each successful response
			// is appended to earlier rows rather than replacing them.
			if (!resultItem.getItems("data").isEmpty()) {
				list.addAll(resultItem.getItems("data"));
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onError(int what, String error) {
		showToast(error);
		hideDialog();
	}
}
