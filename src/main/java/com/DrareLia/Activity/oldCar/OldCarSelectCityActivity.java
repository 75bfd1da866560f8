/*
 * Lists the cities of the province passed in the intent and returns the chosen city through the
 * province screen. onCreate reads the province id and name, builds the adapter over items, then
 * requests the cities, and onScuess appends the response to items. A tap sets the result on
 * SelectProvinceActivity.instance and finishes both screens, so the province screen's caller
 * receives the city.
 */
package com.DrareLia.Activity.oldCar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Adapter.CommonAdapter;
import com.DrareLia.ResultItem;
import com.DrareLia.entity.CommonViewHolder;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class OldCarSelectCityActivity extends BaseActivity 
	implements RequestCallBack<ResultItem>, AdapterView.OnItemClickListener{

	@InjectView(R.id.listview)
	protected ListView mListView;
	private CommonAdapter<ResultItem> mAdapter;

	private List<ResultItem> items = new ArrayList<>();
	private Context mContext;

	private int id = 0;
	/**
	 * Province name from the intent, appended to the chosen city's name in the result.
	 */
	private String str = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_old_car_select_city);
		ButterKnife.inject(this);

		// Both extras are read directly, so the starter must supply id and name, as
		// SelectProvinceActivity does.
		id = getIntent().getExtras().getInt("id");
		str = getIntent().getExtras().getString("name");

		mContext = this;
		initTitle("发布卖车");
		initAdapter();
		initListener();

		city_getCitysByProvince(100, id);
	}
	private void initAdapter(){
		mAdapter = new CommonAdapter<ResultItem>(mContext, items, R.layout.item_selectcity_child) {

			@Override
			public void convert(CommonViewHolder holder, ResultItem t) {
				holder.setText(R.id.child, t.getString("name"));
			}
		};
		mListView.setAdapter(mAdapter);
	}
	private void initListener(){
		mListView.setOnItemClickListener(this);
	}
	private void city_getCitysByProvince(int what, int id){
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("provinceId", id);
		String _url = "http://203.0.113.10:8888/bmw/"+HttpRequestType.city_getCitysByProvince.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}
	@Override
	public void onScuess(int what, ResultItem resultItem) {
		// Only status 1 adds data; the dialog is hidden in either case.
		if(resultItem.getIntValue("status") == 1){
			items.addAll( resultItem.getItems("data") );
			mAdapter.notifyDataSetChanged();
		}
		hideDialog();
	}
	@Override
	public void onError(int what, String error) {
		hideDialog();
		showToast(error);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// The name is the city followed by the province, so city X in province Y gives "X Y".
		intent.putExtra("name", items.get(position).getString("name") + " " + str );
		intent.putExtra("id", items.get(position).getIntValue("id"));
		// If the province screen is gone, only this screen finishes and no result goes back.
		if (SelectProvinceActivity.instance != null) {
			SelectProvinceActivity.instance.setResult(Activity.RESULT_OK, intent);
			SelectProvinceActivity.instance.finish();
		}

		finish();
	}
}
