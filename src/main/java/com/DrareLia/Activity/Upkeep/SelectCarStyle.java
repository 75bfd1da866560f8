/*
 * Lists the styles for one series and acts on the tapped style according to
 * SelectBrandActivity.action. onCreate sends the intent's id as pageId with sign 100 and appends
 * the returned records to the list. For PersonalSellingCarsActivity, the id and name become the
 * brand screen's result and all three picker screens close. For MineCarActivity, the whole record
 * goes to SaveMineCarActivity. For any other action, the style is saved as a liked car with sign
 * 101, and success closes the brand, series and style screens; SelectBrandActivity.instance and
 * SelectCarSeries.instance must be set when these paths run.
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
import com.DrareLia.Activity.Mine.SaveMineCarActivity;
import com.DrareLia.Adapter.ItemViewHandler;
import com.DrareLia.Adapter.ResultItemAdapter;
import com.DrareLia.ResultItem;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class SelectCarStyle extends BaseActivity implements
		AdapterView.OnItemClickListener, RequestCallBack<ResultItem> {
	@InjectView(R.id.select_car_series)
	protected ListView listView;
	public static SelectCarStyle instance;
	private ResultItemAdapter mAdapter;
	private Context mContext;
	private int styleId;
	/**
	 * Only the PersonalSellingCarsActivity path writes this field; it holds the last id returned
	 * that way.
	 */
	private int carId =0;
	private List<ResultItem> items = new ArrayList<ResultItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_car_series);
		ButterKnife.inject(this);
		initTitle("选年款配置");
		mContext = this;
		getIntentData();
		instance = this;
		CommunalRequest(100, styleId);
		initAdapter();
		initListener();
	}
	/**
	 * 获取上一个页面传来的数据
	 *
	 */
	private void getIntentData(){
		Intent intent = getIntent();
		// Same contract as the series screen: extras are required, and a missing id key gives 0.
		styleId =intent.getExtras().getInt("id");
	}
	private void initAdapter() {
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
		// The id goes out as pageId to the car style endpoint.
		pamars.put("pageId", id);
		String url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.car_getCarStyle.getUrlPath();
		HttpHelper.CommunalRequest(mContext, url, pamars, this, sign);
	}

	/**
	 * @param carId  汽车id
	 * @param uid  用户id
	 */
	private void likeCar_addLikeCar(int sign,int carId,String uid) {
		// Saves carId as a liked car for customer uid through the shared request helper; sign 101
		// sends the reply to the save branch.
		showMyDialog();
		RequestParams pamars = new RequestParams();
		pamars.put("car.id", carId);
		pamars.put("customer.id", uid);
		String url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.likeCar_addLikeCar.getUrlPath();
		HttpHelper.CommunalRequest(mContext, url, pamars, this, sign);
	}

	@Override
	public void onScuess(int sign, ResultItem result) {
		// A status other than 1 shows the same no-data message for both signs and leaves every
		// screen open.
		if (result != null && result.getIntValue("status") == 1) {

			switch (sign){
				case 100:

					items.addAll(result.getItems("data"));
					mAdapter.notifyDataSetChanged();
					break;
				case 101:

					showToast("保存成功 ");
					// Finishing the brand screen, the series screen and this one uncovers whatever
					// started brand selection; if that was SelectCarActivity, its onRestart then
					// reloads its list.
					SelectBrandActivity.instance.finish();
					SelectCarSeries.instance.finish();
					finish();
					break;
				default:
					break;
			}


		} else {
			showToast("没有数据");
		}
		hideDialog();
	}

	@Override
	public void onError(int sign, String e) {
		hideDialog();
		// A failed save gets its own message, and a failed list load reports a network error.
		showToast(sign == 101 ? "保存失败" : "网络错误");
	}

	
	
		@Override
		public void onItemClick(AdapterView<?> p, View v, int position, long id) {

			// action is a static String on SelectBrandActivity, and it decides what a tap means.
			switch (SelectBrandActivity.action){
				case "PersonalSellingCarsActivity":
					carId =  items.get(position).getIntValue("id");
					Intent data = new Intent();
					data.putExtra("id",carId);
					data.putExtra("name",items.get(position).getString("name"));
					// The result is set on the brand screen rather than this one, so the id and
					// name reach the activity that started brand selection.
					SelectBrandActivity.instance.setResult(RESULT_OK,data);
					SelectBrandActivity.instance.finish();
					SelectCarSeries.instance.finish();
					finish();
					return;
				case "MineCarActivity":
					Intent intent = new Intent();
					// Passes the whole record and keeps this screen and the earlier picker screens
					// open.
					intent.putExtra("data", items.get(position));
					intent.setClass(mContext, SaveMineCarActivity.class);
					startActivity(intent);
				return;
				default:
					break;
			}




			// Any action not matched above saves the tapped style for the current user; the
			// isEmpty guard skips taps when nothing is loaded.
			if (!items.isEmpty()){
				likeCar_addLikeCar(101, items.get(position).getIntValue("id"),UserHelper.getUserInfo().getId());
			}
	}
}
