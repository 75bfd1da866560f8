/*
 * Lists car brands grouped under index letters in an expandable list, for two callers told apart
 * by the Intent action. For GrouponActivity a child tap opens CarmodelActivity for that brand; for
 * StoreActivity it returns the brand id to the caller and finishes. onCreate reads the action,
 * starts the brand request, then wires the listeners. onScuess fills items, rebuilds the adapter
 * with every group expanded and records each group's index letter in string. The side index bar
 * jumps to the group for a touched letter and shows that letter in a centered popup until the
 * touch ends.
 */
package com.DrareLia.Activity.Groupon;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Activity.Store.JoinActivity;
import com.DrareLia.ActivityManagers;
import com.DrareLia.Adapter.CarBrandAdapter;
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

public class CarBrandActivity1 extends BaseActivity implements
		RequestCallBack<ResultItem> {

	// GrouponActivity || StoreActivity
	private String action = "";
	@InjectView(R.id.assort)
	protected AssortView mAV;
	@InjectView(R.id.elist)
	protected ExpandableListView mELV;
	private CarBrandAdapter mELVAdapter;
	/**
	 * Brand groups from the server, each with an "index" letter and a "list" of brands carrying
	 * name and id.
	 */
	List<ResultItem> items = new ArrayList<ResultItem>();
	/**
	 * Index letters in the same order as items, searched by onTouchAssortListener.
	 */
	List<String> string = new ArrayList<String>();
	private Context mContext;
	/**
	 * Static reference to the most recently created instance, set in onCreate.
	 */
	public static CarBrandActivity1 instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brand);
		ButterKnife.inject(this);
		instance = this;
		ActivityManagers.getInstance().addActivity(this);
		mContext = this;
		// Runs before the request so action is set by the time a reply builds the adapter with it.
		mGetIntent();
		carBrand_getL(100);
		initView();
	}

	public void mGetIntent() {
		Intent intent = getIntent();
		action = intent.getAction();
		switch (action) {
		case "GrouponActivity":
			initTitle("选择品牌");
			break;
		case "StoreActivity":
			initTitle("门店");
			setHeaderRightBtTitle("商家加盟");
			// Only store mode shows the right-hand header button, which opens JoinActivity.
			View view = findViewById(R.id.titleBt_right);
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					startActivity(new Intent(mContext, JoinActivity.class));
				}
			});
			break;

		}

	}

	// 初始化适配器
	private void initExpandAdapter() {
		mELVAdapter = null;

		mELVAdapter = new CarBrandAdapter(mContext, items, action);
		mELV.setAdapter(mELVAdapter);
		int len = mELVAdapter.getGroupCount();
		// Every group starts expanded, so all brands show under their letters without tapping
		// headers.
		for (int i = 0; i < len; i++) {
			mELV.expandGroup(i);
		}

	}


	private void initView() {
		mELV.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				switch (action) {
				case "GrouponActivity":
					// 跳转汽车型号
					if (items.size() > 0) {
						Intent intent = new Intent();
						intent.setAction("CarBrandActivity");
						intent.putExtra("title",
								items.get(groupPosition - 1).getItems("list")
										.get(childPosition).getString("name"));
						intent.putExtra("cId",
								items.get(groupPosition - 1).getItems("list")
										.get(childPosition).getIntValue("id"));
						intent.setClass(mContext, CarmodelActivity.class);
						CarBrandActivity1.this.startActivity(intent);
					}
					break;
				case "StoreActivity":
					if (!items.isEmpty()) {
						// The starting Intent is reused as the result, with the chosen brand id
						// added under "id".
						Intent intent = getIntent();
						intent.putExtra("id", items.get(groupPosition - 1)
								.getItems("list").get(childPosition)
								.getIntValue("id"));
						setResult(Activity.RESULT_OK, intent);
						finish();
					}
					break;
				}

				// Returning false reports the child click as not handled.
				return false;
			}
		});
		mELV.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// The index bar is hidden while the list's first row is visible and shown once the
				// list scrolls past it.
				if (firstVisibleItem == 0) {
					mAV.setVisibility(View.GONE);
				} else {
					mAV.setVisibility(View.VISIBLE);
				}
			}
		});
		mAV.setOnTouchAssortListener(new AssortView.OnTouchAssortListener() {
			@SuppressLint("InflateParams")
			View layoutView = LayoutInflater.from(mContext).inflate(
					R.layout.alert_dialog_menu_layout, null);
			PopupWindow popupWindow;
			TextView text = (TextView) layoutView.findViewById(R.id.content);

			@Override
			public void onTouchAssortListener(String str) {
				// string holds index letters in group order; the hot-brand header is group 0, so the
				// letter's group is one after its index. -1 means no group has that letter, and the
				// selection is skipped.
				int posY = string.indexOf(str);
				if (posY != -1) {
					mELV.setSelectedGroup(posY + 1);
				}
				// The first letter of a touch creates and shows the popup, 80 times
				// ScreenUtils.getMetric on each side; later letters while the finger moves only
				// change its text.
				if (popupWindow != null) {
					text.setText(str);
				} else {
					popupWindow = new PopupWindow(layoutView,
							(int) (ScreenUtils.getMetric(mContext) * 80),
							(int) (ScreenUtils.getMetric(mContext) * 80), false);
					popupWindow.showAtLocation(getWindow().getDecorView(),
							Gravity.CENTER, 0, 0);
				}
				text.setText(str);
			}

			@Override
			public void onTouchAssortUP() {
				if (popupWindow != null) {
					popupWindow.dismiss();
				}
				// Clearing the reference makes the next touch build a new popup.
				popupWindow = null;
			}
		});
	}

	// 请求网络数据 获取品牌
	private void carBrand_getL(int what) {
		RequestParams params = new RequestParams();
		String url = "http://203.0.113.10:8888/bmw/"
				+ HttpRequestType.carBrand_getSortAndroid.getUrlPath();
		// The request carries no parameters; its reply reaches onScuess or onError with tag 100.
		HttpHelper.carBrand_getSortAndroid(mContext, url, params, this, what);
	}

	@Override
	public void onScuess(int what, ResultItem resultItem) {
		// Only status 1 is handled; any other status leaves the list as it was, with no message.
		if (resultItem.getIntValue("status") == 1) {
			// items grows with each successful reply, and the adapter is rebuilt over the whole
			// list.
			items.addAll(resultItem.getItems("data"));
			initExpandAdapter();
			// Letters are added in items order, so string.get(i) is the letter of items.get(i).
			for (int i = 0; i < items.size(); i++) {
				string.add(items.get(i).getString("index"));
			}
		}

	}

	@Override
	public void onError(int what, String error) {
		showToast(error);
		hideDialog();

	}

}
