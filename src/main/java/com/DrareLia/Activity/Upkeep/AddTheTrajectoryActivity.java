/*
 * Lets the user record one maintenance entry for a car: a date picked on a separate timer screen,
 * the mileage, the cost, and a set of maintenance items ticked in a grid. onCreate reads the car
 * id from the launching intent, fills the fixed item names, builds the grid adapter, and only then
 * registers this activity as the adapter's check listener, because initView needs mAdapter to
 * exist. Ticks and unticks keep list in step with the grid. The save click checks the four inputs
 * in order and posts them. A success status sets RESULT_OK and closes the screen.
 */
package com.DrareLia.Activity.Upkeep;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Adapter.AddTheTrajectoryGridAdapter;
import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.View.CustomizeEditText;
import com.DrareLia.View.MyGridView;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加保养轨迹
 */
public class AddTheTrajectoryActivity extends BaseActivity implements
		RequestCallBack<ResultItem>, AddTheTrajectoryGridAdapter.BoxCheckListener {
	@InjectView(R.id.gridview)
	protected MyGridView gridview;
	@InjectView(R.id.et1)
	protected CustomizeEditText et1;
	@InjectView(R.id.scrollview)
	protected ScrollView scrollview;
	@InjectView(R.id.tv1)
	protected TextView times;
	@InjectView(R.id.et)
	protected CustomizeEditText et;
	/**
	 * Display names for the grid, in the order addString adds them. The position reported by
	 * onCheck is an index into this list.
	 */
	private List<String> itemNames = new ArrayList<String>();// 项目
	/**
	 * Names currently ticked, in the order they were ticked. On save this list is passed through
	 * BeanUtils.addComma_ to form the content parameter.
	 */
	private List<String> list = new ArrayList<String>();// 传给后台的数据
	/**
	 * Request code for the date picker. The same value is also passed as the what tag of the save
	 * request.
	 */
	public static final int TIMER = 100;
	private AddTheTrajectoryGridAdapter mAdapter;
	private int carId;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_trajectory);
		ButterKnife.inject(this);
		mContext = this;
		initTitle("添加保养轨迹");
		getIntentData();
		// itemNames is filled before initAdapter creates the adapter over it.
		addString();
		initAdapter();
		initView();
	}

	private void initView() {
		scrollview.smoothScrollTo(0, 0);
		mAdapter.setBoxCheckListener(this);
	}

	private void getIntentData() {
		Intent intent = getIntent();
		// getExtras() must be non-null, or this line fails. If the carId key is absent,
		// Bundle.getInt returns 0.
		carId = intent.getExtras().getInt("carId");
	}

	/**
	 * 适配器
	 */
	private void initAdapter() {
		mAdapter = new AddTheTrajectoryGridAdapter(mContext, itemNames);
		gridview.setAdapter(mAdapter);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The date changes only for a RESULT_OK reply to the TIMER request. A cancelled picker
		// leaves the previous text in place.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case TIMER:
				// The picker's time string replaces the shown date only when it is non-empty.
				if (!(data.getExtras().getString("time").equals(""))
						&& data.getExtras().getString("time") != null) {
					times.setText(data.getExtras().getString("time").toString());
				}
				break;
			}
			break;
		}
	}

	@OnClick({ R.id.time, R.id.button_save })
	public void OnClick(View v) {
		switch (v.getId()) {
		// 时间
		case R.id.time:
			Intent intent = new Intent();
			intent.putExtra("title", "保养日期");
			intent.setClass(mContext, _TimerActivity.class);
			startActivityForResult(intent, TIMER);
			break;
		// 保存
		case R.id.button_save:
			// 行驶里程
			String mileage = et.getText().toString();
			// 项目
			String content = BeanUtils.addComma_(list);
			// 保养金额
			String price = et1.getText().toString();
			String time = times.getText().toString();
			// Checks run in the order date, mileage, cost, items, and only the first failure is
			// reported. For example, an empty date together with an empty cost shows only the date
			// prompt.
			if (time.equals("") || time == null) {
				showToast("请选择保养日期");
			} else if (mileage.equals("") || mileage == null) {
				showToast("请填写行驶里程");
			} else if (price.equals("") || price == null) {
				showToast("请填写保养金额");
			} else if (content.equals("") || content == null) {
				showToast("请选择保养项目");
			} else {
				maintainTrack_saveMaintainTrack(TIMER, carId, mileage, content,
						price, time);
			}
			break;
		}
	}

	/**
	 * 保存保养轨迹
	 */
	private void maintainTrack_saveMaintainTrack(int what, int carId,
			String mileage, String content, String price, String time) {
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("likeCar.id", carId);
		requestParams.put("maintainTrack.mileage", mileage);
		requestParams.put("maintainTrack.content", content);
		requestParams.put("maintainTrack.price", price);
		requestParams.put("maintainTrack.data", time);
		String _url = "http://203.0.113.10:8888/bmw/"
				+ HttpRequestType.maintainTrack_saveMaintainTrack.getUrlPath();
		// This activity is passed as the callback, so the reply arrives in onScuess or onError.
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);

	}

	@Override
	public void onScuess(int what, ResultItem resultItem) {
		// Status 1 means the record was saved, and the launching screen receives RESULT_OK. Any
		// other status keeps the screen open with the inputs intact.
		if (resultItem.getIntValue("status") == 1) {
			showToast("保存成功");
			hideDialog();
			this.setResult(RESULT_OK);
			finish();
		} else {
			showToast("保存失败");
		}
		hideDialog();
	}

	@Override
	public void onError(int what, String error) {
		showToast(error);
		hideDialog();
	}

	/**
	 * 初始化数据
	 */
	private void addString() {
		itemNames.add("机油");
		itemNames.add("机油滤清器");
		itemNames.add("花粉过滤器");
		itemNames.add("空调过滤器");
		itemNames.add("空气过滤器");
		itemNames.add("变速箱油");
		itemNames.add("燃油滤清器");
		itemNames.add("刹车油");
		itemNames.add("防冻液");
		itemNames.add("转向助力器");
		itemNames.add("火花塞");
	}

	@Override
	public void onCheck(boolean isChecked, int position) {
		if (isChecked) {
			// Entries are added and removed by name. remove drops the first equal entry, and every
			// name in itemNames is distinct, so paired ticks and unticks leave no leftovers.
			list.add(itemNames.get(position));
		} else {
			list.remove(itemNames.get(position));
		}
	}
}
