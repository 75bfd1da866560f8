/*
 * Shows a maintenance order built from intent extras and collects the car and contact details.
 * When the user confirms, it posts the order and opens the payment screen with the order number
 * the server returns. The check toggle opens a popup that decides whether door-to-door pick-up is
 * wanted. While it is on, the pick-up row opens WriteTakeCarAddrs, whose result fills the driver
 * fields and adds the driver price to the displayed total. mChecked is shared state between the
 * toggle, the displayed price and the request builder, which sends the door-to-door parameters
 * only while it is true.
 */
package com.DrareLia.Activity.Upkeep;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Activity.PayStyleActivity;
import com.DrareLia.Adapter.WriteOrderExpandbleAdapter;
import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.View.CustomizeEditText;
import com.DrareLia.View.MyExpandablelistview;
import com.DrareLia.View.PopuWindow.DesignatedDriverPopuWindow;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

// 填写订单

public class WriteOrderActivity extends BaseActivity implements View.OnClickListener,
		RequestCallBack<ResultItem> {
	@InjectView(R.id.writeGetCar)
	protected RelativeLayout writeGetCar;
	@InjectView(R.id.check)
	protected ImageButton check;
	@InjectView(R.id.pay)
	protected Button pay;
	@InjectView(R.id.itemExpandble)
	protected MyExpandablelistview mExpandablelistview;

	@InjectViews({ R.id.carNumber, R.id.carUser, R.id.phone })
	protected CustomizeEditText[] mEditText;
	
	@InjectViews({R.id.storeName,R.id.addrs,R.id.date,R.id.time,R.id.price})
	protected TextView[] textView;
	
	/**
	 * These hold display values copied from the intent. week is later rewritten in place to a day
	 * code when the user pays.
	 */
	private String storeName = "", addrs = "", date = "", week = "", price = "", time = "";


	private Context mContext;
	/**
	 * This is true while door-to-door pick-up is selected. It controls both the row's visibility
	 * and whether the doorToDoor parameters are sent.
	 */
	private boolean mChecked = false;
	private List<ResultItem> items = new ArrayList<ResultItem>();
	private ResultItem mResultItem;
	private WriteOrderExpandbleAdapter mAdapter;
	private DesignatedDriverPopuWindow mDesignatedDriverPopuWindow;
	/**
	 * This is the request code for WriteTakeCarAddrs, matched again in onActivityResult.
	 */
	public static final int GETCARADDR = 250;

	/**
	 * carNumber, carUser and phone are read from the edit texts on pay. driverTime and city come
	 * back from the pick-up screen.
	 */
	String carNumber, carUser, phone, driverTime, city;
	
	/**传的参数**/
	private int carId,garageId,isDiscount,isOem,mileage;
	/**
	 * takeCar and repayCar are the pick-up and return addresses from WriteTakeCarAddrs. takeCar
	 * stays null until that screen returns, and the toggle checks it for that reason.
	 */
	private String driverPrice,takeCar,repayCar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_writeorder);
		ButterKnife.inject(this);
		mContext = this;
		initTitle("填写订单");

		// The order matters here: initView shows the fields that getIntentData fills, and
		// initAdapter wraps the items list that getIntentData loads.
		getIntentData();
		initView();
		initAdapter();
	}

	private void getIntentData() {
		Intent intent = getIntent();
		storeName = intent.getExtras().getString("name");
		addrs = intent.getExtras().getString("addrs");
		date = intent.getExtras().getString("date");
		mResultItem = (ResultItem) intent.getExtras().get("item");
		price = intent.getExtras().getString("price");
		week = intent.getExtras().getString("week");
		
		time = intent.getExtras().getString("time");
		
		garageId = intent.getExtras().getInt("garageId");//商家id
		// The extra named "position" is stored as the part-source flag, and onClick inverts it
		// before sending.
		isOem = intent.getExtras().getInt("position");//配件来源
		isDiscount = intent.getExtras().getInt("isDiscount");//优惠
		mileage = intent.getExtras().getInt("mileage");//里程数据
		
		// Without an "item" extra the list stays empty, and the adapter is built over the empty
		// list.
		if(mResultItem!=null){
			items.addAll(mResultItem.getItems("itemList"));
		}
		driverPrice = intent.getExtras().getString("driverPrice");
		carId = intent.getExtras().getInt("carId");
	}

	private void initView() {
		textView[0].setText(storeName);
		textView[1].setText(addrs);
		// The date line joins the date with the Chinese weekday character, for example "周三".
		textView[2].setText("保养日期:"+date+" 周"+week);
		textView[3].setText(time);
		textView[4].setText("￥"+price);
		
		check.setOnClickListener(this);
		mExpandablelistview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// Returning true consumes group clicks, so the groups that initAdapter expands
				// can't be collapsed.
				return true;
			}
		});
		writeGetCar.setOnClickListener(this);
		pay.setOnClickListener(this);
	}

	private void initAdapter() {
		mAdapter = new WriteOrderExpandbleAdapter(mContext, items);
		mExpandablelistview.setAdapter(mAdapter);
		// Every group is expanded once, after the adapter is set, so all items are visible from
		// the start.
		for (int i = 0; i < mAdapter.getGroupCount(); i++) {
			mExpandablelistview.expandGroup(i);
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.check:
			// Turning the toggle on goes through the popup, but turning it off happens at once,
			// without the popup.
			if (!mChecked) {
				if (mDesignatedDriverPopuWindow == null) {
					mDesignatedDriverPopuWindow = new DesignatedDriverPopuWindow(
							mContext);
				}
				mDesignatedDriverPopuWindow.showAtLocation(v,
						Gravity.CENTER, 0, 0);
				BeanUtils.backgroundAlpha(0.5f, (Activity) mContext);
				mDesignatedDriverPopuWindow
						.setOnDismissListener(new PopupWindow.OnDismissListener() {
							@Override
							public void onDismiss() {
								BeanUtils.backgroundAlpha(1.0f,
										(Activity) mContext);

							}
						});

				mDesignatedDriverPopuWindow
						.setChecked(new DesignatedDriverPopuWindow.CheckedListenner() {

							@Override
							public void checked(boolean isChecked) {
								// The popup closes first, and its dismiss listener then restores
								// the full background alpha.
								mDesignatedDriverPopuWindow.dismiss();
								if (isChecked) {
									writeGetCar.setVisibility(View.VISIBLE);
									check.setBackground(mContext
											.getResources().getDrawable(
													R.drawable.icon_font_switch_on));
									mChecked = true;
									// The driver price is added only if a pick-up address has
									// already been returned. With price "300" and driverPrice "50"
									// the total shows "￥350.0". Otherwise the total is updated
									// later in onActivityResult.
									if (takeCar != null)
										textView[4].setText("￥"+(Double.valueOf(price)+Double.valueOf(driverPrice)));
								} else {
									mChecked = false;
									writeGetCar.setVisibility(View.GONE);
									check.setBackground(mContext
											.getResources().getDrawable(
													R.drawable.icon_font_switch_off));
								}

							}
						});

			} else {
				// Switching off hides the pick-up row and shows the base price again without the
				// driver fee.
				mChecked = false;
				writeGetCar.setVisibility(View.GONE);
				check.setBackground(mContext.getResources().getDrawable(
						R.drawable.icon_font_switch_off));
				textView[4].setText("￥"+price);
			}
			break;
		case R.id.pay:
			// This maps the weekday character to day1–day7, from Monday "一" through Sunday "日".
			// Any other value is left as it is, so a second press finds "day3" and keeps it.
			switch (week) {
			case "一":
				week = "day1";
				break;
			case "二":
				week = "day2";
				break;
			case "三":
				week = "day3";
				break;
			case "四":
				week = "day4";
				break;
			case "五":
				week = "day5";
				break;
			case "六":
				week = "day6";
				break;
			case "日":
				week = "day7";
				break;

			default:
				break;
			}
			//配件来源是否是4s店
			int oem;
			// The flag is inverted, so 0 from the intent is sent as 1 and any other value is sent
			// as 0.
			if(isOem==0){
				oem=1;
			}else{
				oem=0;
			}

			carNumber = mEditText[0].getText().toString();
			carUser = mEditText[1].getText().toString();
			phone = mEditText[2].getText().toString();
			// All three contact fields must be non-empty before the request goes out.
			if (TextUtils.isEmpty(carNumber) || TextUtils.isEmpty(phone)||TextUtils.isEmpty(carUser)) {
				showToast("请完善信息");

			} else {
				// phone fills both the order phone and the door-to-door phone. takeCar becomes
				// getAddress, repayCar becomes driverAddress, driverPrice becomes the door-to-door
				// price, and date becomes maintainTime.
				maintainOrder_addMaintainOrder(100, carNumber, phone, carUser, date, mileage, takeCar, driverTime, phone, city, repayCar, driverPrice, garageId, carId, isDiscount, oem, week);
			}

			break;
		case R.id.writeGetCar:
			Intent intent =new Intent();
			intent.putExtra("maintainTime", date+" "+time);
			intent.putExtra("driverPrice", driverPrice);
			intent.setClass(mContext, WriteTakeCarAddrs.class);
			startActivityForResult(intent, GETCARADDR);
			break;
		}
	}

	/**
	 * A progress dialog opens first, and onScuess or onError closes it. what is passed back as the
	 * request tag.
	 */
	private void maintainOrder_addMaintainOrder(int what, String carNumber, String phone, String carUser, String maintainTime, int mileage,String getAddress, String driverTime, String phones, String city, String driverAddress, String price,  int garageId, int carId,  int isDiscount,  int isOem, String day ) {
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("customer.id", UserHelper.getUserInfo().getId());
		requestParams.put("maintainOrder.carNumber", carNumber);
		requestParams.put("maintainOrder.phone", phone);
		requestParams.put("maintainOrder.carUser", carUser);
		requestParams.put("maintainOrder.maintainTime", maintainTime);
		requestParams.put("carId", carId);
		requestParams.put("mileage", mileage);
		requestParams.put("garageId", garageId);
		requestParams.put("isOem", isOem);
		requestParams.put("day", day);
		requestParams.put("isDiscount", isDiscount);
		// The pick-up fields are added only while door-to-door is on, and they may still be null
		// if the pick-up screen never returned.
		if(mChecked){
			requestParams.put("doorToDoor.driverTime", driverTime);
			requestParams.put("doorToDoor.phone", phones);
			requestParams.put("doorToDoor.city", city);
			requestParams.put("doorToDoor.getAddress", getAddress);
			requestParams.put("doorToDoor.driverAddress", driverAddress);
			requestParams.put("doorToDoor.price", price);
		}
		// The endpoint is a fixed base joined with the path that HttpRequestType gives for this
		// request.
		String _url = "http://203.0.113.10:8888/bmw/"
				+ HttpRequestType.maintainOrder_addMaintainOrder.getUrlPath();
		HttpHelper
				.CommunalRequest(mContext, _url, requestParams, this , what);
	} 

	@Override
	public void onScuess(int what, ResultItem resultItem) {
		// A status of 1 means success: the data item's orderNum and payPrice go to
		// PayStyleActivity. Any other status shows a failure toast instead.
		if (resultItem.getIntValue("status") == 1) {
			ResultItem r = resultItem.getItem("data");
			Intent intent = new Intent();
			intent.putExtra("orderNum", r.getString("orderNum"));
			intent.putExtra("body", "保养订单");
			intent.putExtra("subject", "保养订单");
			intent.putExtra("price", r.getString("payPrice"));
			intent.setClass(mContext, PayStyleActivity .class);
			startActivity(intent);
		} else {
			showToast("获取订单号失败");
		}
		// The dialog is hidden on both branches, and onError also hides it.
		hideDialog();

	}

	@Override
	public void onError(int what, String error) {
		showToast(error);
		hideDialog();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
		case GETCARADDR:
			// A cancelled pick-up screen leaves the previous addresses and price as they were.
			if (resultCode == Activity.RESULT_OK) {
				if(intent!=null){
					takeCar = intent.getStringExtra("addrs1");
					repayCar = intent.getStringExtra("addrs2");
					driverTime = intent.getStringExtra("takeCar_time");
					city = intent.getStringExtra("takeCity");
				}
				
				// The total is recomputed as the base price plus the driver price whenever the
				// pick-up screen returns OK.
				double d=Double.valueOf(price)+Double.valueOf(driverPrice);
				textView[4].setText("￥"+d);
			}
			break;

		default:
			break;
		}
	}
}
