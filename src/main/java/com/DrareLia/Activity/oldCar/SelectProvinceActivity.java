/*
 * Shows provinces grouped under index keys in an expandable list, with a side index that jumps to
 * a group. onCreate publishes the screen in the static instance and starts the province request.
 * onScuess fills items, rebuilds the adapter with all groups expanded, and builds string, the
 * index keys in group order. Tapping a province opens OldCarSelectCityActivity with its name and
 * id, and that screen sets this one's result and finishes it.
 */
package com.DrareLia.Activity.oldCar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Adapter.SelectProvinceAdapter;
import com.DrareLia.ResultItem;
import com.DrareLia.View.AssortView;
import com.DrareLia.comm.android.ScreenUtils;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class SelectProvinceActivity extends BaseActivity implements RequestCallBack<ResultItem>{

	@InjectView(R.id.expandableListView)
	protected ExpandableListView mELV;
	@InjectView(R.id.assort)
	protected AssortView mAV;

	private SelectProvinceAdapter mELVAdapter;

	/**
	 * Groups from the response; each holds an index key and a list of provinces.
	 */
	List<ResultItem> items = new ArrayList<>();
	/**
	 * Index keys in the same order as items, so a key's position is its group position.
	 */
	List<String> string = new ArrayList<>();

	private Context mContext;

	/**
	 * Static so OldCarSelectCityActivity can set this screen's result and finish it. It is set in
	 * onCreate and cleared in onDestroy.
	 */
	public static SelectProvinceActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_province);
		ButterKnife.inject(this);

		instance = this;
		mContext = this;
		initTitle("发布卖车");
		initUI();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared only if it still points here, so a newer instance created in the meantime is not
		// wiped.
		if (instance == this) {
			instance = null;
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initUI(){
		province_getProvinceSort(100);
		initView();
	}
	private void province_getProvinceSort(int what){
		RequestParams requestParams = new RequestParams();
		String _url = "http://203.0.113.10:8888/bmw/"+HttpRequestType.province_getProvinceSort.getUrlPath();
		HttpHelper.carBrand_getSortAndroid(mContext, _url, requestParams, this, what);
	}
	private void initExpandAdapter() {
		mELVAdapter = null;
		mELVAdapter = new SelectProvinceAdapter(mContext,items);
		mELV.setAdapter(mELVAdapter);
		int groupCount = mELVAdapter.getGroupCount();
		// Expands every group so all provinces show at once.
		for (int i = 0; i < groupCount; i++) {
			mELV.expandGroup(i);
		}
	}
	private void initView(){
		mELV.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
					int childPosition, long id) {
				try {
					Intent intent = new Intent();
					intent.putExtra("name", items.get(groupPosition).getItems("list").get(childPosition).getString("name"));
					intent.putExtra("id", items.get(groupPosition).getItems("list").get(childPosition).getIntValue("id"));
					intent.setClass(mContext, OldCarSelectCityActivity.class);
					startActivity(intent);
				} catch (NullPointerException e) {
					showToast("没有城市信息");
				}
				// Returning false leaves the click unconsumed.
				return false;
			}
		});
		// 触摸索引时跳到对应分组，并在屏幕中央弹出当前索引
		mAV.setOnTouchAssortListener(new AssortView.OnTouchAssortListener() {
			// The popup and its text view belong to this listener and are shared across touches.
			PopupWindow popupWindow;
			@SuppressLint("InflateParams")
			View layoutView = LayoutInflater.from(mContext).inflate(R.layout.alert_dialog_menu_layout, null);
			TextView text = (TextView) layoutView.findViewById(R.id.content);

			@Override
			public void onTouchAssortListener(String str) {
				// A key not among the groups (index -1) still shows the popup but leaves the list
				// where it is.
				int index = string.indexOf(str);
				if (index != -1) {
					mELV.setSelectedGroup(index);
				}
				if (popupWindow != null) {
					text.setText(str);
				} else {
					// Made on the first touch and centred, with later touches only changing its
					// text. The metric is multiplied before the cast, so a metric of 1.5 gives
					// 120 px.
					popupWindow = new PopupWindow(layoutView,
							(int) (ScreenUtils.getMetric(mContext) * 80),
							(int) (ScreenUtils.getMetric(mContext) * 80), false);
					popupWindow.showAtLocation(((Activity) mContext).getWindow().getDecorView(),
							Gravity.CENTER, 0, 0);
				}
				text.setText(str);
			}

			@Override
			public void onTouchAssortUP() {
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
				// Nulled after dismissal, so the next touch builds and shows a fresh window.
				popupWindow = null;
			}
		});
	}
	@Override
	public void onScuess(int what, ResultItem resultItem) {
		// Keys are added after the adapter is built, and each success appends to items and string
		// without clearing them.
		if(resultItem.getIntValue("status") == 1){
			// The side index becomes visible only once data has arrived.
			mAV.setVisibility(View.VISIBLE);
			items.addAll( resultItem.getItems("data") );
			initExpandAdapter();
			for(int i = 0; i<items.size(); i++){
				string.add(items.get(i).getString("index"));
			}
		}
	}
	@Override
	public void onError(int what, String error) {
		showToast(error);
	}
}
