/*
 * Collects a merchant join application and sends it to the server. On a click the six inputs are
 * read, the first empty one produces a matching toast, and the phone number must also pass
 * BeanUtils.isConform before garageApply_joinGarage is called with code 100. On a success status a
 * centered popup is shown over a dimmed background, and confirming it restores the background and
 * closes the screen. Any other status only closes the progress dialog.
 */
package com.DrareLia.Activity.Store;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.View.CustomizeEditText;
import com.DrareLia.View.PopuWindow.CenterPopuWindow;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

/**
 * 商家加盟
 */
public class JoinActivity extends BaseActivity implements RequestCallBack<ResultItem>{
	@InjectView(R.id.joinIn) protected Button joinIn;
	@InjectViews( { R.id.city,R.id.storeName, R.id.brand,R.id.addrs,R.id.name,R.id.phoneNum }) protected CustomizeEditText[] mCustomizeEditTexts;
	/**
	 * Created on the first successful response and reused after that.
	 */
	private CenterPopuWindow mWindow;
	private Context mContext;
	/**
	 * These fields hold the values read on the last click.
	 */
	private String cityName;
	private String garageName;
	private String brand;
	private String address;
	private String linkman;
	private String phone;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_join);
		ButterKnife.inject(this);
		initTitle("商家加盟");
		mContext = this;
	}
	@OnClick({R.id.joinIn})
	public void onClick(View v){
		switch(v.getId()){
		case R.id.joinIn:
			cityName = mCustomizeEditTexts[0].getText().toString();
			garageName = mCustomizeEditTexts[1].getText().toString();
			brand = mCustomizeEditTexts[2].getText().toString();
			address = mCustomizeEditTexts[3].getText().toString();
			linkman = mCustomizeEditTexts[4].getText().toString();
			phone = mCustomizeEditTexts[5].getText().toString();
			// Checks run in form order, so only the first empty field is reported.
			if(!TextUtils.isEmpty(cityName)){
				if(!TextUtils.isEmpty(garageName)){
					if(!TextUtils.isEmpty(brand)){
						if(!TextUtils.isEmpty(address)){
							if(!TextUtils.isEmpty(linkman)){
								if(!TextUtils.isEmpty(phone)){
									// When isConform returns false, no request is sent and this
									// method shows nothing itself.
									if(BeanUtils.isConform(this, phone)){
										garageApply_joinGarage(100, garageName, brand, address, linkman, phone, cityName);
									}
								}else{
									showToast("请填写联系人手机号码");
								}
							}else{
								showToast("请填写联系人姓名");
							}
						}else{
							showToast("请填写店铺的详细地址");
						}
					}else{
						showToast("请填写服务品牌");
					}
				}else{
					showToast("请填写店铺名称");
				}
			}else{
				showToast("请填写城市名");
			}
			break;
		}
	}
	
	/**
	 * The parameter order differs from the form order: cityName comes last here but first in the
	 * form.
	 */
	private void garageApply_joinGarage(int what,String garageName,String brand,String address,String linkman,String phone,String cityName){
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("garageApply.garageName", garageName);
		requestParams.put("garageApply.brand", brand);
		requestParams.put("garageApply.address", address);
		requestParams.put("garageApply.linkman", linkman);
		requestParams.put("garageApply.phone", phone);
		requestParams.put("garageApply.cityName", cityName);
		String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.garageApply_joinGarage.getUrlPath();
        HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}

	@Override
	public void onScuess(int what, ResultItem resultItem) {
		// Any status other than 1 closes the dialog with no message.
		if(resultItem.getIntValue("status")==1){
			hideDialog();
			if(mWindow==null){
				mWindow = new CenterPopuWindow(mContext, "申请成功");
			}
			// The background is dimmed to 0.5 while the popup is shown and set back to 1 in
			// confirm.
			BeanUtils.backgroundAlpha(0.5f, (Activity) mContext);
			// The first input serves only as the anchor view; CENTER with zero offsets places the
			// popup in the middle of the window.
			mWindow.showAtLocation(mCustomizeEditTexts[0], Gravity.CENTER, 0, 0);
			// The listener is set again after each successful response.
			mWindow.setConfirmListener(new CenterPopuWindow.ConfirmListener() {
				
				@Override
				public void confirm() {
					BeanUtils.backgroundAlpha(1f, (Activity) mContext);
					finish();
				}
			});
		}else{
			hideDialog();
		}
	}

	@Override
	public void onError(int what, String error) {
		showToast(error);
		hideDialog();
	}
	
	@Override
	protected void onDestroy() {
		// Drops the popup reference before the activity is torn down.
		mWindow = null;
		super.onDestroy();
	}
	
}
