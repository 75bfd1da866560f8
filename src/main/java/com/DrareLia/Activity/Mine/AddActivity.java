/*
 * Lets the user enter a name, phone number and address and submit them. The right header button
 * checks the three fields, then posts them together with the logged-in user's id. On status 1 it
 * returns RESULT_OK to the caller and closes. AddressActivity uses that result to reload its list.
 */
package com.DrareLia.Activity.Mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectViews;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.ActivityManagers;
import com.DrareLia.ResultItem;
import com.DrareLia.View.CustomizeEditText;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

public class AddActivity extends BaseActivity implements RequestCallBack<ResultItem> {
	private Context mContext;
	private String name;
	private String phone;
	private String addrs;
	@InjectViews({ R.id.name, R.id.phone, R.id.addrs })
	protected CustomizeEditText mCustomizeEditTexts[];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add);
		ActivityManagers.getInstance().addActivity(this);
		// Injection runs after setContentView so the three fields exist. The right header button
		// is wired by hand below because the injector does not bind it.
		ButterKnife.inject(this);
		mContext = this;
		initTitle("地址新增");
		setHeaderRightBtTitle("完成");
		View view = findViewById(R.id.titleBt_right);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Fields are checked in the order name, phone, address, and only the first empty
				// one is reported; for example, an empty name and phone shows only the name
				// message. TextUtils.isEmpty treats a value of spaces as filled.
				name = mCustomizeEditTexts[0].getText().toString();
				phone = mCustomizeEditTexts[1].getText().toString();
				addrs = mCustomizeEditTexts[2].getText().toString();
				
				if (!TextUtils.isEmpty(name)) {
					if (!TextUtils.isEmpty(phone)) {
						if (!TextUtils.isEmpty(addrs)) {
							addressManagement_addAddress(100, name, addrs, phone);
						}else {
							showToast("请填写详细地址");
						}
					} else {
						showToast("请填写电话");
					}
				} else {
					showToast("请填写姓名");
				}
			}
		});
	}
	
	/**
	 * The arguments arrive as name, addrs, phone, which differs from the form order. Each field
	 * key carries the addressManagement. prefix.
	 */
	private void addressManagement_addAddress(int what, String name, String addrs, String phone){
		// The dialog opened here is closed in onError. On success the activity finishes instead.
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("customerId", UserHelper.getUserInfo().getId());
		requestParams.put("addressManagement.name", name);
		requestParams.put("addressManagement.phone", phone);
		requestParams.put("addressManagement.address", addrs);
		String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.addressManagement_addAddress.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this,
				what);
	}

	@Override
	public void onScuess(int what, ResultItem resultItem) {
		if (resultItem.getIntValue("status") == 1) {
			// RESULT_OK is what AddressActivity checks before reloading its address list.
			setResult(RESULT_OK);
			finish();
		}else{
			showToast("新增失败");
		}
	}

	@Override
	public void onError(int what, String error) {
		hideDialog();
		showToast("新增失败");
	}
}
