/*
 * Shows the maintenance plan for a car. It reads the car record, city and mileage passed in by
 * WriteCarMessageActivity, requests the parts for that car and mileage, and fills the list and
 * price labels when onScuess receives the reply. Editing the mileage in a centered popup clears
 * the list and repeats the request. The bt button hands city, car id and mileage to
 * SelectStoreActivity, gated by isHave.
 */
package com.DrareLia.Activity.Upkeep;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Adapter.ItemViewHandler;
import com.DrareLia.Adapter.ResultItemAdapter;
import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.View.MyListView;
import com.DrareLia.View.PopuWindow.CenterPopuWindowEdit;
import com.DrareLia.comm.util.imageUtil.LoadingImgUtil;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 保养方案activity
 *
 */
public class TrajectorySchemeActivity extends BaseActivity implements
		RequestCallBack<ResultItem> {

	private Context mContext;
	@InjectView(R.id.linear1)
	protected LinearLayout linear1;

	@InjectView(R.id.foot)
	protected RelativeLayout foot;

	@InjectView(R.id.edit)
	protected ImageView edit;

	@InjectView(R.id.icon_brand)
	protected ImageView icon_brand;

	/**
	 * Indexes follow this id list: 0 is the mileage label, 1 the parts count, 3 the car name, and
	 * 4 and 5 the prices. Index 2 is not written in this class.
	 */
	@InjectViews({ R.id.kilometre, R.id.text, R.id.text1, R.id.car_type,R.id.price, R.id.price_ })
	protected TextView[] textView;

	@InjectView(R.id.listView)
	protected MyListView listView;

	private CenterPopuWindowEdit CenterPopuWindowEdit;
	private ResultItemAdapter mAdapter;
	private List<ResultItem> items = new ArrayList<ResultItem>();
	@InjectViews({ R.id.ib, R.id.ib1 })
	protected ImageButton ib[];
	private ResultItem mResultItem;
	private String cityName;
	private int carId;
	private int mileage;
	/**
	 * Set only by onScuess: true after a reply with status 1 and data, false after any other
	 * reply.
	 */
	private boolean isHave = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scheme);
		ButterKnife.inject(this);

		initTitle("保养方案");
		
		getIntentData();
		
		mContext = this;
		
		initAdapter();
		// mResultItem comes from the data extra, and WriteCarMessageActivity starts this screen
		// only when that record is non-null.
		carId = mResultItem.getItem("car").getIntValue("id");
		maintainance_getMaintananceToAPP(100, carId, mileage);
		// onScuess rewrites this count with the list size after the parts have been added.
		textView[1].setText("根据您的行驶里程，您的爱车有" + items.size() + "项零件需要保养");

	}
	
	/**
	 * 获取从上个页面传过来的数据
	 */
	private void getIntentData() {
		Intent intent = getIntent();
		// The extra keys cityName, data and kilometre match those WriteCarMessageActivity puts
		// before starting this screen.
		cityName = intent.getExtras().getString("cityName");
		mResultItem = (ResultItem) intent.getExtras().get("data");
		mileage = intent.getExtras().getInt("kilometre");
		textView[0].setText("实际里程" + mileage + "公里");
		if (mResultItem != null) {
			textView[3].setText(mResultItem.getItem("car").getString("name"));
			LoadingImgUtil.loadingImage(mResultItem.getItem("car").getString("image"), icon_brand);
		}
	}

	/**
	 * 按钮监听
	 */
	@OnClick({ R.id.edit, R.id.ib, R.id.handbook, R.id.ib1, R.id.bt })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.edit:
			if (CenterPopuWindowEdit == null) {
				CenterPopuWindowEdit = new CenterPopuWindowEdit(mContext);
			}
			// Dims the window to half opacity while the popup is open. The PopupWindow dismiss
			// listener registered below restores full opacity.
			BeanUtils.backgroundAlpha(0.5f, this);
			CenterPopuWindowEdit.showAtLocation(view, Gravity.CENTER, 0, 0);
			CenterPopuWindowEdit.setOnDismissListener(new CenterPopuWindowEdit.DismissListener() {

				@Override
				public void onDismiss(String km) {
					textView[0].setText("实际里程" + km + "公里");
					// The list must be cleared before the new request because onScuess appends
					// with addAll. Otherwise parts for the old mileage would stay in the list.
					if (!items.isEmpty()) {
						items.clear();
						mAdapter.notifyDataSetChanged();
					}
					// km must be decimal digits, since Integer.valueOf throws
					// NumberFormatException otherwise. The stored mileage is the value bt and
					// handbook pass on.
					mileage = Integer.valueOf(km);
					maintainance_getMaintananceToAPP(100, mResultItem.getItem("car").getIntValue("id"), Integer.valueOf(km));
				}
			});
			CenterPopuWindowEdit.setOnDismissListener(new PopupWindow.OnDismissListener() {
				
				@Override
				public void onDismiss() {
					BeanUtils.backgroundAlpha(1f, TrajectorySchemeActivity.this);
				}
			});
			break;
		case R.id.bt:
			// Proceeds only while the latest reply contained a plan. Clicks before any reply, or
			// after an empty reply, do nothing.
			if (isHave) {
				Intent intent = new Intent();
				intent.putExtra("cityName", cityName);
				intent.putExtra("carId", mResultItem.getItem("car").getIntValue("id"));
				intent.putExtra("mileage", mileage);
				intent.setClass(mContext, SelectStoreActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.handbook:
			Intent handbookIntent = new Intent();
			handbookIntent.putExtra("data", mResultItem);
			handbookIntent.putExtra("mileage", mileage);
			handbookIntent.setClass(mContext, MaintenanceHandBookActivity.class);
			startActivity(handbookIntent);
			break;
		// ib and ib1 are routed to this method but have no case of their own, so their clicks do
		// nothing here.
		default:
			break;

		}
	}

	/**
	 * 初始化零件adapter
	 */
	private void initAdapter() {

		// The adapter reads the shared items list. onScuess and the edit popup change that list
		// and then call notifyDataSetChanged.
		mAdapter = new ResultItemAdapter(listView, items,
				R.layout.item_trajectory_scheme_list,
				new String[] { "name"},
				new int[] { R.id.item}, new ItemViewHandler() {

					@Override
					public void handleView(View convertView, Object obj,
							int positon) {
				
					}
				});
		listView.setAdapter(mAdapter);
	}

	/**
	 * 获取保养零件信息
	 */
	@SuppressWarnings("deprecation")
	private void maintainance_getMaintananceToAPP(int what, int carId, int mailage) {
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("carId", carId);
		requestParams.put("mileage", mailage);
		
		String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.maintainance_getMaintananceToAPP.getUrlPath();
		// The reply comes back to this activity's onScuess or onError with what as the request
		// code. Every caller passes 100, and neither callback checks it.
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}

	/**
	 * 回调数据
	 */
	@Override
	public void onScuess(int what, ResultItem resultItem) {
		
		// A reply counts as a plan only when status is 1 and data is present. The price texts are
		// read from the data keys 2 and 3.
		if (resultItem.getIntValue("status") == 1 && resultItem.getItem("data") != null) {
			linear1.setVisibility(View.VISIBLE);
			foot.setVisibility(View.VISIBLE);
			items.addAll(resultItem.getItem("data").getItems("list"));
			textView[1].setText("根据您的行驶里程，您的爱车有" + items.size()
					+ "项零件需要保养");
			ib[0].setVisibility(View.VISIBLE);
			ib[1].setVisibility(View.VISIBLE);
			textView[4].setText(resultItem.getItem("data").getString("2"));
			textView[5].setText("￥"+resultItem.getItem("data").getString("3"));
			isHave = true;
		} else {
			linear1.setVisibility(View.GONE);
			foot.setVisibility(View.GONE);
			isHave = false;
			showToast("暂无保养方案");
		}
		mAdapter.notifyDataSetChanged();
		hideDialog();
	};

	@Override
	public void onError(int what, String error) {
		showToast(error);
		hideDialog();
	}

}
