/*
 * Lets the user choose a payment channel for an order whose details arrive as intent extras.
 * Tapping one of three options sends the order number, amount, channel code, subject and body to
 * the server to get a payment charge. The returned charge string is handed to a payment entry
 * activity, which is started for result with request code 1000. When it returns pay_result
 * "success", any order screens still open are finished together with this one.
 */
package com.DrareLia.Activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.DrareLia.Activity.CarArticles.CarArticlesOrderActivity;
import com.DrareLia.Activity.CarArticles.ConfirmOrderActivity;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestStringCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

public class PayStyleActivity extends BaseActivity implements RequestStringCallBack<String>{

	private Context mContext;
	
	@InjectView(R.id.price)protected TextView mTextView;
	@InjectViews({R.id.textView2,R.id.textView3})protected TextView[] mTextViews;
	
	/**
	 * Only price starts as an empty string; the other three stay null until onCreate reads the
	 * extras.
	 */
	private String orderNum,body,subject,price = "";
	
	private String charge = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_style);
		ButterKnife.inject(this);
		initTitle("支付方式");
		mContext = this;
		// orderNum, body, subject and price are later sent with every charge request.
		orderNum = getIntent().getExtras().getString("orderNum");
		body = getIntent().getExtras().getString("body");
		subject = getIntent().getExtras().getString("subject");
		price = getIntent().getExtras().getString("price");
		// Example: a price of "25.00" is shown as ￥25.00.
		mTextView.setText("￥"+price);
		mTextViews[0].setText(getIntent().getExtras().getString("sendType"));
		mTextViews[1].setText(getIntent().getExtras().getString("merchandisePrice"));
	}

	/**
	 * 
	 * 方 法 名 		：pay_getChargeToApp. 
	 * 方法描述	：获取支付凭证
	 * @param what
	 * @param orderNum
	 * @param price
	 * @param syle
	 */
	private void pay_getChargeToApp(int what,String orderNum,String price,String syle,String name,String body){
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		// Sends the price as pp.amount without changing it.
		requestParams.put("pp.order_no", orderNum);
		requestParams.put("pp.amount", price);
		requestParams.put("pp.channel", syle);
		requestParams.put("pp.subject", name);
		requestParams.put("pp.body", body);
		String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.pay_getChargeToApp.getUrlPath();
		HttpHelper.pay_getChargeToApp(mContext, _url, requestParams,this,what);
	}
	
	/**
	 * wechat maps to channel "wx", zhifubao to "alipay" and yinghangka to "upacp". All three use
	 * what code 101.
	 */
	@OnClick({R.id.wechat,R.id.yinghangka,R.id.zhifubao})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wechat:
			pay_getChargeToApp(101, orderNum, price, "wx", subject, body);
			break;
		case R.id.zhifubao:
			pay_getChargeToApp(101, orderNum, price, "alipay", subject, body);
			break;
		case R.id.yinghangka:
			pay_getChargeToApp(101, orderNum, price, "upacp", subject, body);
			break;
		default:
			break;
		}
	}

	@Override
	public void onError(int what, String error) {
		hideDialog();
		showToast(error);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//支付页面返回处理
		if (requestCode ==1000 && resultCode == RESULT_OK) {
			// Only request code 1000, the one alipay() starts, with RESULT_OK gets here. Any
			// pay_result other than "success" leaves this screen open.
			String result = data.getExtras().getString("pay_result");
			if (result.equals("success")) {
				// The earlier order screens are reached through their static instence fields and
				// skipped when null or already finishing.
				if (ConfirmOrderActivity.instence != null && !ConfirmOrderActivity.instence.isFinishing())//判断是否没销毁，如果没销毁就销毁。
					ConfirmOrderActivity.instence.finish(); 
				if (CarArticlesOrderActivity.instence != null && !CarArticlesOrderActivity.instence.isFinishing())//判断是否没销毁，如果没销毁就销毁。
					CarArticlesOrderActivity.instence.finish(); 
				finish();
			}
		}
	}
	/**
	 * 
	 * 方 法 名 		：alipay. 
	 * 方法描述	：支付功能
	 * @param charge
	 * 			支付凭证
	 */
	public void alipay(String charge){
		 Intent intent = new Intent();
		 String packageName = getPackageName();
		// ping++ SDK 入口
		 ComponentName componentName = new ComponentName(packageName,packageName + ".wxapi.WXPayEntryActivity");
		 // Targets the package's wxapi.WXPayEntryActivity by class name and passes the charge
		 // under the Ping++ PaymentActivity CHARGE key. Its result comes back to onActivityResult
		 // as request 1000.
		 intent.setComponent(componentName);
		 intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
		 startActivityForResult(intent, 1000);
	}

	@Override
	public void onScuess(int what, String result) {
		// The raw response string is used as the charge and launched at once, whatever the what
		// code.
		charge = result;
		alipay(charge);
		hideDialog();
	}
}
