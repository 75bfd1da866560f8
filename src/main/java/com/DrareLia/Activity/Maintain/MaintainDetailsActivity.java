/*
 * Shows one garage's details. onCreate reads the garage id and the user's start coordinates from
 * the launching intent, then requests that garage from the server with code 100. On a status of 1,
 * the success callback fills the text and image views from the returned data object. The phone
 * number and garage coordinates kept from that reply drive the call and navigation buttons handled
 * in OnClick. The header block and banner are sized from the screen dimensions rather than from
 * the layout.
 */
package com.DrareLia.Activity.Maintain;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Activity.Navigation.NaviUtil;
import com.DrareLia.ActivityManagers;
import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.comm.android.ScreenUtils;
import com.DrareLia.comm.util.imageUtil.LoadingImgUtil;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

public class MaintainDetailsActivity extends BaseActivity implements
		RequestCallBack<ResultItem> {
	private Context mContext;
	@InjectView(R.id.index)
	protected ImageView index;
	@InjectView(R.id.addrs_tv)
	protected TextView addrs_tv;
	@InjectView(R.id.rl)
	protected RelativeLayout rl;
	@InjectView(R.id.time)
	protected TextView time;
	@InjectView(R.id.TextView)
	protected TextView content;
	@InjectView(R.id.addrs)
	protected TextView addrs;
	@InjectView(R.id.distance)
	protected TextView distance;
	@InjectView(R.id.banner)
	protected ImageView banner;

	private String phoneNum = "";
	/**
	 * These are the garage coordinates from the server reply. They stay 0 until setView runs, and
	 * OnClick treats 0 as unknown.
	 */
	private double latitude = 0;
	private double longitude = 0;
	/**
	 * These are the user's own position from the intent extras. getDouble returns 0.0 for a
	 * missing key, which the same check in OnClick rejects.
	 */
	private double longitudeloc = 0;
	private double latitudeloc = 0;
	private int id;
	private String startName;
	private String endName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BeanUtils.hideTite(this);
		setContentView(R.layout.activity_maintaindetails);
		ButterKnife.inject(this);
		ActivityManagers.getInstance().addActivity(this);
		mContext = this;

		// getIntentData must run before the request because the request is keyed by the id it
		// reads.
		getIntentData();
		choose_getGarageById(100, id);
		initView();
	}

	private void initView() {
		// On a 1080x1920 screen, rl becomes 1080 by 768 (2/5 of the height) and the banner 1080 by
		// 384 (1/5). Integer division drops any remainder.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(mContext), (ScreenUtils.getScreenHeight(mContext) * 2 / 5));
		rl.setLayoutParams(params);

		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(mContext), (ScreenUtils.getScreenHeight(mContext) * 1 / 5));
		// New params discard any rules set in the layout XML, so the banner's placement below iv1
		// is set again here.
		params1.addRule(RelativeLayout.BELOW, R.id.iv1);
		banner.setLayoutParams(params1);
	}

	/**
	 * Copies server fields into the views and keeps the phone, the coordinates and the address (as
	 * endName) for OnClick. An exception stops at the failing line, leaving the earlier fields set
	 * and the later ones unchanged.
	 */
	private void setView(ResultItem resultItem) {
		try {
			content.setText(resultItem.getString("sales"));
			addrs_tv.setText(resultItem.getString("name"));
			addrs.setText(resultItem.getString("address"));
			distance.setText(resultItem.getString("distance"));
			time.setText("营业时间:" + resultItem.getString("shoptime"));
			phoneNum = resultItem.getString("phone");
			latitude = resultItem.getDoubleValue("latitude");
			longitude = resultItem.getDoubleValue("longitude");
			endName = resultItem.getString("address");
			LoadingImgUtil.loadingImage(resultItem.getString("image"), index);
			LoadingImgUtil.loadingImage(resultItem.getString("adimage"), banner);
		} catch (Exception e) {
		}
	}

	/**
	 * back finishes the screen. call, start and rl_loc need values from the server reply, so each
	 * shows a toast and returns when those values are missing.
	 */
	@OnClick({ R.id.back, R.id.start, R.id.rl_loc ,R.id.call})
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.call:
			if (phoneNum == null || phoneNum.equals("")) {
				showToast("暂时没有联系方式");
				return;
			}
			// ACTION_CALL places the call directly instead of opening the dialer, which requires
			// the CALL_PHONE permission.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
			startActivity(intent);
			break;

		case R.id.start:
			// A value of exactly 0 in any of the four coordinates counts as missing and blocks
			// navigation.
			if (longitudeloc == 0 || longitude == 0 || latitude == 0
					|| latitudeloc == 0) {
				showToast("获取位置失败，请重新获取");
				return;
			}
			// NaviUtil receives the start pair (the user's latitude and longitude) followed by the
			// end pair (the garage's).
			new NaviUtil(MaintainDetailsActivity.this, latitudeloc,
					longitudeloc, latitude, longitude);
			break;
		case R.id.rl_loc:
			if (longitudeloc == 0 || longitude == 0 || latitude == 0
					|| latitudeloc == 0) {
				showToast("获取位置失败，请重新获取");
				return;
			}
			// This branch repeats the start branch, so both controls begin the same navigation.
			new NaviUtil(MaintainDetailsActivity.this, latitudeloc,
					longitudeloc, latitude, longitude);
			break;
		default:
			break;
		}
	}

	private void getIntentData() {
		Intent intent = this.getIntent();
		// The activity must be launched with extras, because getExtras() returns null without them
		// and each of these calls would then fail.
		id = intent.getExtras().getInt("id");
		longitudeloc = intent.getExtras().getDouble("longitude");
		latitudeloc = intent.getExtras().getDouble("latitude");
		startName = intent.getExtras().getString("startName");
	}

	private void choose_getGarageById(int what, int id) {
		RequestParams requestParams = new RequestParams();
		requestParams.put("garageId", id);
		String _url = "http://203.0.113.10:8888/bmw/"
				+ HttpRequestType.choose_getGarageById.getUrlPath();
		HttpHelper.choose_getGarageById(mContext, _url, requestParams, this,
				what);
	}

	@Override
	public void onScuess(int what, ResultItem resultItem) {
		// Only status 1 fills the views. Any other status leaves them as laid out and shows no
		// message.
		if (resultItem.getIntValue("status") == 1) {
			setView(resultItem.getItem("data"));
		}
	}

	@Override
	public void onError(int what, String error) {
		showToast(error);
		hideDialog();
	}

}
