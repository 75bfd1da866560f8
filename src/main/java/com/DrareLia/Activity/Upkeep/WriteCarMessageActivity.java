/*
 * Collects the user's car details before a maintenance plan is shown. On creation it requests the
 * user's saved car and starts a location lookup for the city, and onScuess fills the brand, image,
 * mileage and purchase time from the reply. Clicks open the car, city and time pickers; the city
 * and time pickers return through onActivityResult under the SELECTCITY and TIMER codes. The bt
 * button checks the mileage, the city and a loaded car record, in that order, before starting
 * TrajectorySchemeActivity with them. The header's right button opens TheTrajectoryActivity once
 * that record exists.
 */
package com.DrareLia.Activity.Upkeep;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Activity.SelectCityActivity;
import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.View.CustomizeEditText;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.comm.util.MapUtil;
import com.DrareLia.comm.util.imageUtil.LoadingImgUtil;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

/**
 * 填写爱车信息
 */
public class WriteCarMessageActivity extends BaseActivity implements
		RequestCallBack<ResultItem> {

	@InjectView(R.id.tv)
	protected TextView brands;
	
	@InjectView(R.id.iv)
	protected ImageView iv;
	
	@InjectView(R.id.et)
	protected CustomizeEditText et;
	
	@InjectView(R.id.city)
	protected TextView city;

	@InjectView(R.id.tv1)
	protected TextView times;

	@InjectView(R.id.carBrand)
	protected RelativeLayout brand;
	
	@InjectView(R.id.time)
	protected RelativeLayout time;
	
	private Context mContext;
	private MapUtil mapUtil;
	/**
	 * Holds the server's kilometre value until bt replaces it with the parsed edit text. It stays
	 * 0 if neither has been set.
	 */
	private int mileage = 0;
	private String cityName;
	/**
	 * The data object of the last status-1 reply. While it is null, the header button ignores
	 * clicks and bt shows a toast instead of moving on.
	 */
	ResultItem mResultItem = null;

	/** 选择购车时间的请求码 */
	public static final int TIMER = 100;
	/** 获取你所在的城市 */
	public static final int SELECTCITY = 200;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_writecar);
		ButterKnife.inject(this);
		mContext = this;
		initTitle("填写爱车信息");
		setHeaderRightBtTitle("保养轨迹");
		View view = findViewById(R.id.titleBt_right);
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if (mResultItem != null) {
					Intent intent = new Intent();
					intent.putExtra("ResultItem", mResultItem);
					intent.setClass(mContext, TheTrajectoryActivity.class);
					startActivity(intent);
				}
			}
		});
		
		likeCar_getPatientiaCar(100, UserHelper.getUserInfo().getId());
		
		mapUtil = new MapUtil(mContext);
		// initLocation1 configures the locator before startLoc calls start.
		mapUtil.initLocation1();
		startLoc();
	}

	private void startLoc(){
		mapUtil.start();
		mapUtil.getCity(new MapUtil.City() {
			
			@Override
			public void getCity(String city1) {
				city.setText(city1);
				// Location lookup stops once a city has been written into the label.
				mapUtil.stop();
				if (city.getText().equals("") && city.getText() == null) {
					startLoc();
				}
			}
		});
	}
	
	/**
	 * 获取之前存的爱车
	 */
	@SuppressWarnings("deprecation")
	private void likeCar_getPatientiaCar(int what, String customerId) {
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("customerId", customerId);
		
		String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.likeCar_getPatientiaCar.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}

	@Override
	public void onScuess(int what, ResultItem resultItem) {
		
		// A reply with any other status leaves the previous mResultItem and fields unchanged.
		if (resultItem.getIntValue("status") == 1) {
			mResultItem = resultItem.getItem("data");
			if (mResultItem != null) {
				LoadingImgUtil.loadingImage(resultItem.getItem("data").getItem("car").getString("image"), iv);
				brands.setText(resultItem.getItem("data").getItem("car").getString("name"));
				// This overwrites anything typed into et. That matters because onRestart repeats
				// this request.
				et.setText(resultItem.getItem("data").getString("kilometre"));
				if (resultItem.getItem("data").getString("kilometre") != null && !resultItem.getItem("data").getString("kilometre").equals("")) {
					// Integer.valueOf throws on non-numeric text, so the reply's kilometre must be
					// digits when present.
					mileage = Integer.valueOf(resultItem.getItem("data").getString("kilometre"));
				}
				if (resultItem.getItem("data").getString("likeTime") != null && !resultItem.getItem("data").getString("likeTime").equals("")) {
					times.setText(BeanUtils.toDate(resultItem.getItem("data").getString("likeTime")));
				}
			}
			
		} 	
		hideDialog();
	}

	@Override
	public void onError(int what, String error) {
		showToast(error);
		hideDialog();
	}

	/**
	 * 给上面控件的点击事件
	 */
	@OnClick({ R.id.time, R.id.carBrand, R.id.selectCity, R.id.bt })
	public void OnClick(View view) {
		switch (view.getId()) {
		case R.id.carBrand:
			startActivity(new Intent(this, SelectCarActivity.class));
			break;

		case R.id.selectCity:
			Intent intent2 = new Intent();
			intent2.setClass(this, SelectCityActivity.class);
			// The picked city comes back in onActivityResult under request code SELECTCITY, in the
			// city extra.
			startActivityForResult(intent2, SELECTCITY);
			break;

		case R.id.time:
			Intent intent = new Intent();
			intent.putExtra("title", "购车时间");
			intent.setClass(this, TimerActivity.class);
			startActivityForResult(intent, TIMER);
			break;
			
		case R.id.bt:
			// The checks run in order: mileage text, then city, then a loaded car record. Each
			// failure shows its own toast and starts nothing.
			if (!et.getText().toString().equals("") && et.getText().toString() != null) {
				// The mileage field must hold decimal digits for Integer.valueOf to parse it.
				mileage = Integer.valueOf(et.getText().toString());
				cityName = city.getText().toString();
				if (!cityName.equals("") && cityName != null) {
					if (mResultItem != null) {
						Intent intent1 = new Intent();
						intent1.putExtra("cityName", cityName);
						intent1.putExtra("data", mResultItem);
						// The keys cityName, data and kilometre are the ones
						// TrajectorySchemeActivity reads in getIntentData.
						intent1.putExtra("kilometre", mileage);
						intent1.setClass(mContext, TrajectorySchemeActivity.class);
						startActivity(intent1);
						} else {
						showToast("没有相关信息");
					}
				} else {
					showToast("请选择保养城市");
				}
			} else {
				showToast("请填写行驶里程");
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker returns a code other than RESULT_OK, and the labels keep their
		// previous values.
		switch (resultCode) {
		case Activity.RESULT_OK:
			switch (requestCode) {
			case TIMER:
				if (!data.getExtras().getString("time").equals("") && data.getExtras().getString("time") != null) {
					times.setText(data.getExtras().getString("time").toString());
				}
				break;
			
			case SELECTCITY:
				if (data != null) {
					city.setText(data.getStringExtra("city"));
				}
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onRestart() {
		// Sent before super.onRestart each time the activity returns from being stopped, so the
		// fields reload from the server's saved car.
		likeCar_getPatientiaCar(100, UserHelper.getUserInfo().getId());
		super.onRestart();
	}

}
