/*
 * Shows an order's wash item and its extra beauty items with their prices, then asks the server
 * for a payment charge on the chosen channel and hands that charge to a payment screen. onCreate
 * reads a ResultItem from the intent. init fills the header views and builds subject and body, and
 * initAdapter lists the beauty items. A click on any of the three pay buttons posts the order
 * number, the total shown in allPrice, a channel, the subject and the body. On success the
 * returned charge starts the payment activity, whose result comes back under request code 1000.
 */
package com.DrareLia.Activity.Cosmetology;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Adapter.CommonAdapter;
import com.DrareLia.ResultItem;
import com.DrareLia.View.MyListView;
import com.DrareLia.entity.CommonViewHolder;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestStringCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能:支付pv
 */
public class CosemetologyPayActivity extends BaseActivity implements RequestStringCallBack<String> {
	@InjectView(R.id.originalPrice)
	protected TextView originalPrice;// 价格
	@InjectView(R.id.id_text)
	protected TextView id_text;
	@InjectView(R.id.typeName)
	protected TextView typeName;
	@InjectView(R.id.price)
	protected TextView prices;
	@InjectView(R.id.listView)
	protected MyListView mListView;
	@InjectView(R.id.allPrice)
	protected TextView allPrice;

	/**
	 * Order passed in under the "resultItem" extra; its "wash" item, "beauty" list, "orderNum" and
	 * "payPrice" drive the whole screen.
	 */
	private ResultItem resultItem;
	private String orderNum;
	/**
	 * Raw response of the last successful charge request, passed on unchanged to the payment
	 * screen.
	 */
	private String charge = "";
	/** 商品名 */
	private String subject;
	private String body;
	/**
	 * Discount price of the wash item, stored in init and shown in prices.
	 */
	private String price="";
	private CommonAdapter<ResultItem> mAdapter;
	private Context mContext;
	/**
	 * Backing list shared with the adapter; init fills it before initAdapter wraps it.
	 */
	private List<ResultItem> list = new ArrayList<>();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cosemetology_pay);
		// Injection must follow setContentView, because the views are looked up in the layout that
		// call inflates.
		ButterKnife.inject(this);
		initTitle("支付方式");
		mContext = this;
		resultItem = (ResultItem) getIntent().getExtras().get("resultItem");
		// init runs first so that the list already holds the beauty items when the adapter is
		// created.
		init();
		initAdapter();
	}

	private void init() {
		if (resultItem != null) {
			if (resultItem.getItems("beauty") != null) {
				list.addAll(resultItem.getItems("beauty"));
			}
			orderNum=resultItem.getString("orderNum");

			// Example: wash name "A" with a first beauty item "B" gives the subject "AB...". With
			// no beauty items it is just "A...".
			if (!resultItem.getItems("beauty").isEmpty()) {
				subject = resultItem.getItem("wash").getString("name")
						+ resultItem.getItems("beauty").get(0)
								.getString("name")
						+ "...";
			} else {
				subject = resultItem.getItem("wash").getString("name")+ "...";
			}
			body = subject;
			// This text is later read back as the payment amount, so it must hold the payable
			// total.
			allPrice.setText(resultItem.getString("payPrice"));
			typeName.setText(resultItem.getItem("wash").getString("name"));
			originalPrice.setText("￥"+resultItem.getItem("wash").getString("price"));
			// The strike-through marks the original price as replaced by the discount price shown
			// beside it.
			originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//设置删除线
			price = resultItem.getItem("wash").getString("discountPrice");
			prices.setText("￥"+price);
		}
		// id_text is hidden when there are no beauty items to list.
		if (list.isEmpty()) {
			id_text.setVisibility(View.GONE);
		}
	}

	private void initAdapter() {
		mAdapter = new CommonAdapter<ResultItem>(mContext, list, R.layout.item_cosemetology_details_list) {
			@Override
			public void convert(CommonViewHolder holder, ResultItem t) {
				// The row layout carries a checkbox that is hidden here, so these rows only
				// display items.
				CheckBox cb = (CheckBox) holder.getView(R.id.check);
				if (cb.getVisibility() == View.VISIBLE) {
					cb.setVisibility(View.GONE);
				}
				holder.setText(R.id.typeName, t.getString("name"));
				holder.setText(R.id.originalPrice, "￥" + t.getString("price"));
				holder.setText(R.id.price, "￥" + t.getString("discountPrice"));
				holder.setFlags(Paint.STRIKE_THRU_TEXT_FLAG, false, R.id.originalPrice);
			}
		};
		mListView.setAdapter(mAdapter);
	}

	@OnClick({ R.id.wechat, R.id.yinghangka, R.id.zhifubao })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.wechat:
			// All three buttons send request code 101 and the displayed total; only the channel
			// string differs ("wx", "upacp", "alipay").
			pay_getChargeToApp(101, orderNum, allPrice.getText().toString(), "wx", subject, body);
			break;
		case R.id.yinghangka:
			pay_getChargeToApp(101, orderNum, allPrice.getText().toString(), "upacp", subject, body);
			break;
		case R.id.zhifubao:
			pay_getChargeToApp(101, orderNum, allPrice.getText().toString(), "alipay", subject, body);
			break;
		}

	}

	private void pay_getChargeToApp(int what, String order_no, String amount,
			String channel, String subject, String body) {
		// The dialog shown here is hidden again in onScuess or onError.
		showMyDialog();
		RequestParams params = new RequestParams();
		params.put("pp.order_no", order_no);
		params.put("pp.amount", amount);
		params.put("pp.channel", channel);
		params.put("pp.subject", subject);
		params.put("pp.body", body);
		// The endpoint is a fixed base URL plus the path that HttpRequestType supplies.
		String url = "http://203.0.113.10:8888/bmw/"
				+ HttpRequestType.pay_getChargeToApp.getUrlPath();
		HttpHelper.pay_getChargeToApp(mContext, url, params, this, what);
	}

	@Override
	public void onScuess(int what, String response) {
		charge = response;
		// Despite its name, alipay launches the payment screen for every channel.
		alipay(charge);
		hideDialog();
	}

	@Override
	public void onError(int what, String error) {
		hideDialog();
		showToast(error);
	}

	public void alipay(String Charge) {
		Intent intent = new Intent();
		String packageName = this.getPackageName();
		// The target class is resolved against the app's own package, so the app must contain
		// packageName + ".wxapi.WXPayEntryActivity".
		ComponentName componentName = new ComponentName(packageName, packageName
				+ ".wxapi.WXPayEntryActivity");
		intent.setComponent(componentName);
		intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", Charge);
		// Request code 1000 is the value onActivityResult checks for.
		startActivityForResult(intent, 1000);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes and non-OK results are ignored. For an OK result only pay_result is
		// shown to the user; the error and extra messages are only logged.
		if (requestCode == 1000) {
			if (resultCode == Activity.RESULT_OK) {
				String payResult = data.getExtras().getString("pay_result");
				showToast(payResult);
				String errorMsg = data.getExtras().getString("error_msg"); //错误信息
				String extraMsg = data.getExtras().getString("extra_msg");
				Log.e("pay_errorMsg",errorMsg);
				Log.e("pay_extraMsg",extraMsg);
			}
		}
	}

}
