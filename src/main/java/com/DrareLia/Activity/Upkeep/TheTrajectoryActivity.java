/*
 * Shows the maintenance history of one car and lets the user switch cars or add an entry. onCreate
 * binds the views, reads the car from the ResultItem extra, fills the header and requests the
 * history. The response is appended to items, a list the adapter shares. Picking another car
 * (THETRAJECTORY) or adding an entry (ADDTRAJECTORY) returns through onActivityResult, which
 * clears the list and requests the history again. carId links the header, the add screen and each
 * request.
 */
package com.DrareLia.Activity.Upkeep;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Adapter.TheTrajectoryAdapter;
import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.View.MyListView;
import com.DrareLia.comm.util.imageUtil.LoadingImgUtil;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class TheTrajectoryActivity extends BaseActivity implements RequestCallBack<ResultItem> {
	/**
	 * Request codes that let onActivityResult tell the car picker's result from the add screen's.
	 */
	public static final int THETRAJECTORY = 500;
	public static final int ADDTRAJECTORY = 600;
	private Context mContext;
	/**
	 * The adapter holds this same list, so the list is only changed in place and each change is
	 * followed by notifyDataSetChanged.
	 */
	private List<ResultItem> items = new ArrayList<ResultItem>();
	private TheTrajectoryAdapter mAdapter;
	@InjectView(R.id.listView)
	protected MyListView listView;
	@InjectViews({ R.id.carbrand, R.id.license_plate_number, R.id.kilometre, R.id.time })
	protected TextView[] textView;
	@InjectView(R.id.brandicon)
	protected ImageView brandicon;
	@InjectView(R.id.scrollview)
	protected ScrollView scrollview;
	/**
	 * Stays 0 until initView or onActivityResult reads the car's id.
	 */
	private int carId;
	ResultItem mResultItem = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trajectory);
		// Injection has to come before any use of listView, textView, brandicon or scrollview
		// below.
		ButterKnife.inject(this);

		mContext = this;
		initTitle("保养轨迹");
		setHeaderRightButton2(R.drawable.icon_font_tianjia);
		getIntentData();
		initAdapter();
		initListener();
		scrollview.smoothScrollTo(0, 0);
		initView();

		// The request code 100 is echoed back to onScuess and onError. carId is whatever initView
		// managed to read.
		maintainTrack_getHistory(100, carId);// 获取保养历史

	}

	private void initAdapter() {
		mAdapter = new TheTrajectoryAdapter(mContext, items);
		listView.setAdapter(mAdapter);
	}

	private void getIntentData() {
		Intent intent = getIntent();
		this.mResultItem = (ResultItem) intent.getExtras().get("ResultItem");
	}

	private void initView() {
		// Any missing field lands in the catch. Fields after the failing one are left empty, and
		// carId is left unset.
		for (int i = 0; i < 3; i++) {
			// Only brand, plate and kilometre are blanked here. The time view (index 3) is blanked
			// at the start of onScuess.
			textView[i].setText("");
		}
		brandicon.setImageDrawable(null);
		try {
			textView[0].setText(mResultItem.getItem("car").getString("name"));// 车品牌
			textView[1].setText(mResultItem.getString("licencePlate"));// 车牌号
			textView[2].setText("实际里程" + mResultItem.getString("kilometre") + "公里");
			LoadingImgUtil.loadingImage(mResultItem.getItem("car").getString("image"), brandicon);
			carId = mResultItem.getIntValue("id");

		} catch (Exception e) {
			showToast("暂无保养轨迹");
		}

	}

	private void initListener() {

		View rightButton2 = findViewById(R.id.titleImb_right2);
		rightButton2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				// Passes 0 when no car id has been read yet.
				intent.putExtra("carId", carId);
				intent.setClass(mContext, AddTheTrajectoryActivity.class);
				startActivityForResult(intent, ADDTRAJECTORY);
			}
		});

		View rightButton1 = findViewById(R.id.titleImb_right1);
		rightButton1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});
	}

	@OnClick(R.id.top)
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.top:// 选择车辆
			Intent intent = new Intent(mContext, SelectCarActivity.class);
			startActivityForResult(intent, THETRAJECTORY);
			break;

		}
	}

	/**
	 * The carId parameter shadows the field, and the car is sent as likeCar.id. The loading dialog
	 * opened here is closed in onScuess or onError.
	 */
	private void maintainTrack_getHistory(int what, int carId) {// 获取保养历史
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("likeCar.id", carId);
		String _url = "http://203.0.113.10:8888/bmw/"
				+ HttpRequestType.maintainTrack_getHistory.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}

	@Override
	public void onScuess(int what, ResultItem resultItem) {
		textView[3].setText("");
		// Status 1 means the data array is appended to items. onActivityResult clears items before
		// each reload, so a reload replaces the shown history rather than adding to it.
		if (resultItem.getIntValue("status") == 1) {
			items.addAll(resultItem.getItems("data"));
			mAdapter.notifyDataSetChanged();
			if (!items.isEmpty()) {
				// The time view shows the first entry's likeCar.likeTime, formatted by
				// BeanUtils.toDate_, only when that value is neither null nor empty.
				if (items.get(0).getItem("likeCar").getString("likeTime") != null && !items.get(0).getItem("likeCar").getString("likeTime").equals("")) {
					textView[3].setText(BeanUtils.toDate_(items.get(0).getItem("likeCar").getString("likeTime")));// 时间
				}
			}

		} else {
			showToast("暂无保养轨迹");
		}
		hideDialog();
	}

	@Override
	public void onError(int what, String error) {
		hideDialog();
		showToast(error);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case THETRAJECTORY:
			if (resultCode == RESULT_OK) {
				if (data != null) {
					mResultItem = (ResultItem) data.getExtras().get("ResultItem");
					// Clearing first keeps the previous car's entries off screen while the new
					// request runs.
					if (!items.isEmpty()) {
						items.clear();
						mAdapter.notifyDataSetChanged();
					}
					initView();// 设置车辆信息
					// carId is set again here so the reload uses the new car even if initView
					// stopped before reaching its id.
					carId = mResultItem.getIntValue("id");
					maintainTrack_getHistory(100, carId);// 获取保养历史
				}
			}
			break;
		case ADDTRAJECTORY:
			if (resultCode == RESULT_OK) {
				if (!items.isEmpty()) {
					items.clear();
					mAdapter.notifyDataSetChanged();
				}
				// Reloads the same car so that the newly added entry appears.
				maintainTrack_getHistory(100, carId);// 获取保养历史
			}
			break;

		}
	}

}
