/*
 * Lists car brands grouped by index letter. The user can jump to a group with a side letter bar,
 * and tapping a brand opens the series screen for it. onCreate picks the title from the intent
 * action, then initUI sends the brand request and installs the click and touch listeners. On a
 * successful reply, items receives the groups, the adapter is rebuilt with every group expanded,
 * and string receives each group's index letter in the same order. A letter's position in string
 * is therefore its group position.
 */
package com.DrareLia.Activity.Upkeep;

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
import com.DrareLia.Adapter.MaintainSortAdapter;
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

/**
 * 选择品牌
 */
@SuppressWarnings("unchecked")
public class SelectBrandActivity extends BaseActivity implements
		RequestCallBack<ResultItem> {
	@InjectView(R.id.elt)
	protected ExpandableListView mELV;
	@InjectView(R.id.assort)
	protected AssortView mAV;
	private MaintainSortAdapter mELVAdapter;
	private Context mContext;
	/**
	 * Holds the most recently created instance, set in onCreate.
	 */
	public static SelectBrandActivity instance;
	List<ResultItem> items = new ArrayList<ResultItem>();
	List<String> string = new ArrayList<String>();
	/**
	 * titles and action are static, so the values from the last launch are kept at class level
	 * across instances.
	 */
	public static String titles = "";
	public static String action = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectbrand);
		ButterKnife.inject(this);
		instance = this;
		mContext = this;

		action = getIntent().getAction();
		// A switch on a String throws NullPointerException when the intent has no action, so the
		// launching intent must set one.
		switch (action) {
		case "PersonalSellingCarsActivity":
			titles = getIntent().getExtras().getString("title");
			initTitle(titles);
			break;
		default:
			initTitle("选品牌");
			break;
		}
		initUI();
	}

	/**
	 * 初始化主页面布局
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initUI() {
		carBrand_getL(100);
		initView();
	}

	/**
	 * 获取品牌列表
	 */
	private void carBrand_getL(int what) {
		RequestParams requestParams = new RequestParams();
		String _url = "http://203.0.113.10:8888/bmw/"
				+ HttpRequestType.carBrand_getSortAndroid.getUrlPath();
		HttpHelper.carBrand_getSortAndroid(mContext, _url, requestParams, this,
				what);
	}

	/**
	 * 适配器，分组
	 */

	private void initExpandAdapter() {
		// A new adapter replaces any earlier one. Every group is then expanded, so all brands show
		// without extra taps.
		mELVAdapter = null;
		mELVAdapter = new MaintainSortAdapter(mContext, items);
		mELV.setAdapter(mELVAdapter);
		// 把所有的组展开
		int length = mELVAdapter.getGroupCount();
		for (int i = 0; i < length; i++) {
			mELV.expandGroup(i);
		}
	}

	/**
	 * 设置监听方法
	 */
	private void initView() {
		// ELV子点击
		mELV.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {

				// Each group holds a list of brands. The tapped brand's id is sent to
				// SelectCarSeries under the key id. Returning false reports the click as unhandled
				// to the list view.
				if (!items.isEmpty()) {
					Intent intent = new Intent();
					intent.putExtra("id", items.get(groupPosition).getItems(
							"list").get(childPosition).getIntValue("id"));
					intent.setClass(mContext, SelectCarSeries.class);
					startActivity(intent);
				} else {
					showToast("没有更多数据");
				}

				return false;
			}
		});
		// AV搜索
		mAV.setOnTouchAssortListener(new AssortView.OnTouchAssortListener() {
			PopupWindow popupWindow;
			@SuppressLint("InflateParams")
			View layoutView = LayoutInflater.from(mContext).inflate(
					R.layout.alert_dialog_menu_layout, null);
			TextView text = (TextView) layoutView.findViewById(R.id.content);

			@Override
			public void onTouchAssortListener(String str) {

				// indexOf gives the group position for the touched letter. A letter with no group
				// returns -1 and leaves the list where it is.
				int position = string.indexOf(str);
				if (position != -1) {
					mELV.setSelectedGroup(position);
				}
				// The popup is built once per touch gesture. On the first touch it is created as a
				// square, 80 times ScreenUtils.getMetric on each side, and shown centred. Later
				// moves only change its text.
				if (popupWindow != null) {
					text.setText(str);
				} else {
					popupWindow = new PopupWindow(
							layoutView,
							(int) (ScreenUtils.getMetric(mContext) * 80),
							(int) (ScreenUtils.getMetric(mContext) * 80), false);
					popupWindow.showAtLocation(((Activity)mContext).getWindow()
							.getDecorView(), Gravity.CENTER, 0, 0);
				}
				// 设置显示的文字
				text.setText(str);
			}

			@Override
			public void onTouchAssortUP() {
				// Lifting the finger dismisses the popup and clears the reference, so the next
				// touch builds a fresh one.
				if (popupWindow != null)
					popupWindow.dismiss();
				popupWindow = null;
			}
		});
	}

	@Override
	public void onScuess(int what, ResultItem resultItem) {
		// Only status 1 shows the letter bar and fills the list. Any other status leaves the
		// screen empty, with no message.
		if (resultItem.getIntValue("status") == 1) {
			mAV.setVisibility(View.VISIBLE);
			items.addAll(resultItem.getItems("data"));
			initExpandAdapter();
			// Letters are appended after the adapter is built, in the same order as items, so the
			// indexes match the group positions.
			for (int i = 0; i < items.size(); i++) {
				string.add(items.get(i).getString("index"));
			}
		}
	}

	@Override
	public void onError(int what, String resultItem) {
		showToast("获取品牌列表失败");
	}
}
