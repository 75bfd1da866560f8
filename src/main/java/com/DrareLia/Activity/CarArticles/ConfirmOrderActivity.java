/*
 * Shows a confirm-order screen for one cart product and submits it as an order. onCreate binds the
 * views, fills the product section from the "data" CartType extra and requests the customer's
 * default address. Replies come back to onScuess keyed by request code. There they either fill in
 * the address or, for the order request, open PayStyleActivity with the returned order details and
 * close this screen. The user must pick a delivery method and have an address id, from the default
 * address or from SelectAddrsActivity, before the right button submits. A dialog is shown before
 * each request and hidden in both callbacks.
 */
package com.DrareLia.Activity.CarArticles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Activity.PayStyleActivity;
import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.View.CustomizeEditText;
import com.DrareLia.View.PopuWindow.SendTypeWindow;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.comm.util.imageUtil.LoadingImgUtil;
import com.DrareLia.entity.CartType;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.MessageType;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderActivity extends BaseActivity implements RequestCallBack<ResultItem> {

	@InjectViews({ R.id.name, R.id.phone, R.id.addrs })
	protected TextView[] mTopTextViews;
	@InjectViews({ R.id.id_merchandise_num, R.id.id_merchandise_price })
	protected TextView[] mBottomTextViews;
	@InjectView(R.id.id_car_order_edit)
	protected CustomizeEditText mEditText;
	@InjectView(R.id.storeName)
	protected TextView storeName;
	@InjectView(R.id.merchandiseNum)
	protected TextView merchandiseNum;
	@InjectView(R.id.payTypeText)
	protected TextView payTypeText; 
	@InjectView(R.id.sendTypeText)
	protected TextView sendTypeText;
	@InjectView(R.id.id_image)
	protected ImageView itemImage;
	@InjectView(R.id.id_car_order_itemName)
	protected TextView itemName;
	@InjectView(R.id.id_car_order_itemPrice)
	protected TextView itemPrice;
	@InjectView(R.id.id_car_order_textView1)
	protected TextView itemNum;
	/**
	 * Holds the most recently created instance. It is set in onCreate and cleared in onDestroy
	 * while it still refers to that instance.
	 */
	public static ConfirmOrderActivity instence;
	/**
	 * Pop-up for the payment choices, built on the first tap and reused afterwards.
	 */
	private SendTypeWindow mWindow;
	/**
	 * Pop-up for the delivery choices taken from list, also built only once.
	 */
	private SendTypeWindow mWindow2;
	/**
	 * Payment option labels, filled in onCreate.
	 */
	private List<String> lists = new ArrayList<String>();
	private Context mContext;
	private CartType cartType;
	private int num = 0;
	private double prices = 0;
	/**
	 * -1 means no address has been chosen yet, and the submit path refuses to order until it
	 * changes.
	 */
	private int addrsId = -1;
	/**
	 * Label of the chosen delivery method; it stays empty until the delivery pop-up confirms one.
	 */
	private String post = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm_order);
		ButterKnife.inject(this);
		// Set after injection, so code that reaches the static reference finds the views already
		// bound.
		instence = this;
		initTitle("确认订单");
		mContext = this;
		// getIntentData needs the bound views and mContext, so it runs after injection and after
		// the assignment above.
		getIntentData();
		// Must be filled before the delivery pop-up is first built, because the pop-up takes this
		// list.
		list.add("快递");
		list.add("预约到店安装");
		// Code 100 marks the default-address request so onScuess can tell its reply apart.
		carProduct_getDefaultAddress(100, UserHelper.getUserInfo().getId());
		lists.add("在线支付");
		lists.add("货到付款");
		// setBottomViews reads cartType, so it must run after getIntentData.
		setBottomViews(num, prices);
	}

	@Override
	protected void onDestroy() {
		if (instence == this) {
			instence = null;
		}
		super.onDestroy();
	}

	private void getIntentData() {
		// Throws if the extra is absent or is not a CartType; every later amount on the screen
		// comes from this object.
		cartType = (CartType) getIntent().getExtras().get("data");
		storeName.setText(cartType.getGarageName());
		itemName.setText(cartType.getName());
		itemPrice.setText("￥" + cartType.getPrice());
		itemNum.setText("x" + cartType.getNum());
		// The amount is shown with two decimals. For example, 3 × 12.5 gives "共3件商品,合计:￥37.50", and
		// the span starts 5 + 1 characters before the end, so it covers "￥37.50".
		double total =cartType.getNum() * cartType.getPrice();
		String amount = BigDecimal.valueOf(total).setScale(2, RoundingMode.HALF_UP).toPlainString();
		String str = "共" + cartType.getNum() + "件商品,合计:￥" + amount;
		merchandiseNum.setText(BeanUtils.bgcolorSpan(str,
				mContext.getResources().getColor(R.color.white),
				mContext.getResources().getColor(R.color.red1), str.length()
						- amount.length() - 1, str.length()));
		LoadingImgUtil.loadingImage(cartType.getImageUrl(), itemImage);
	}

	/**
	 * Sends customerId tagged with request code what; the reply arrives in onScuess or onError,
	 * with this activity as the callback.
	 */
	private void carProduct_getDefaultAddress(int what, String customerId) {
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("customerId", customerId);
		String _url = "http://203.0.113.10:8888/bmw/"
				+ HttpRequestType.carProduct_getDefaultAddress.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}

	/**
	 * Builds the order form from the product, garage, address id, quantity, buyer note and
	 * delivery code; the post parameter is the code "0" or "1", not the field of the same name.
	 */
	private void carProduct_buyOneProduct(int what, int pId, int gId, int aId,
			String post, String message, int num) {
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("customer.id", UserHelper.getUserInfo().getId());
		requestParams.put("product.id", pId);
		requestParams.put("num", num);
		requestParams.put("productOrder.message", message);
		requestParams.put("customerAddressId", aId);
		requestParams.put("garageId", gId);
		requestParams.put("productOrder.postOrInstall", post);
		String _url = "http://203.0.113.10:8888/bmw/"
				+ HttpRequestType.carProduct_buyOneProduct.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);

	}

	@Override
	public void onScuess(int what, ResultItem resultItem) {
		// The request code routes the reply; any other code only hides the dialog.
		switch (what) {
		case 100:
			// A reply without data leaves the address empty and addrsId at -1, so a later submit
			// asks for an address.
			if (resultItem.getIntValue("status") == 1
					&& resultItem.getItem("data") != null) {
				setView(resultItem.getItem("data"));
			}
			break;
		case MessageType.GETORDERNUM:
			if (resultItem.getIntValue("status") == 1) {
				ResultItem r = resultItem.getItem("data");
				Intent intent = new Intent();
				intent.putExtra("orderNum", r.getString("orderNum"));
				intent.putExtra("body", "汽车用品");
				intent.putExtra("subject", "汽车用品");
				intent.putExtra("price", r.getString("payPrice"));
				intent.putExtra("merchandisePrice",r.getString("totalPrice"));
				intent.putExtra("sendType", r.getString("postage"));
				// The amounts passed on come from the server reply, not from the local cart
				// values; finish removes this screen so Back does not return to the submitted
				// order.
				intent.setClass(mContext, PayStyleActivity.class);
				startActivity(intent);
				finish();
			} else {
				showToast("获取订单号失败");
			}
			break;
		}
		// Runs for every code, so the dialog shown by either request is closed.
		hideDialog();
	}

	@Override
	public void onError(int what, String error) {
		showToast(error);
		hideDialog();
	}

	private void setView(ResultItem resultItem) {
		try {
			// A NullPointerException anywhere in this block is reported as no default address, and
			// addrsId may already be set when a later line fails.
			addrsId = resultItem.getIntValue("customerAddressId");
			mTopTextViews[0].setText(resultItem.getString("customerName"));
			mTopTextViews[1].setText(resultItem.getString("customerPhone"));
			mTopTextViews[2].setText(resultItem.getString("customerAddress"));
		} catch (NullPointerException e) {
			showToast("没有默认地址信息");
		}
	}

	@OnClick({ R.id.right, R.id.payType, R.id.sendType, R.id.relative_addrs })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right:
			// The checks run in order, delivery first and then address, so with neither chosen
			// only the delivery prompt shows.
			if (!TextUtils.isEmpty(post)) {
				// post keeps the shown delivery text; the request gets its code
				String postType;
				// Only the exact express label maps to "0"; any other chosen label, such as the
				// in-store installation one, maps to "1".
				if(post.equals("快递")){
					postType = "0";
				}else{
					postType ="1";
				}
				if (addrsId != -1) {
					carProduct_buyOneProduct(MessageType.GETORDERNUM, cartType.getId(),
							cartType.getGarageId(), addrsId, postType, mEditText
									.getText().toString(), cartType.getNum());
				} else {
					showToast("请选择收货地址");
				}
			} else {
				showToast("请选择配送方式");
			}
			break;
		case R.id.relative_addrs:
			Intent intent = new Intent(mContext, SelectAddrsActivity.class);
			// The picked address comes back to onActivityResult under code 3000.
			startActivityForResult(intent, 3000);
			break;
		case R.id.payType:
			if (mWindow == null) {
				mWindow = new SendTypeWindow(mContext, lists, "支付方式",1);
			}
			mWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			// Dims the screen; the dismiss listener below restores full alpha however the pop-up
			// closes.
			BeanUtils.backgroundAlpha(0.5f, (Activity) mContext);
			// The listeners are set again on each tap, replacing the earlier ones.
			mWindow.setConfirmListener(new SendTypeWindow.ConfirmListener() {
				@Override
				public void confirm(String data) {
					mWindow.dismiss();
				}
			});
			mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					BeanUtils.backgroundAlpha(1f, (Activity) mContext);
				}
			});
			break;
		case R.id.sendType:
			if (mWindow2 == null) {
				mWindow2 = new SendTypeWindow(mContext, list, "配送方式",0);
			}
			mWindow2.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			BeanUtils.backgroundAlpha(0.5f, (Activity) mContext);
			mWindow2.setConfirmListener(new SendTypeWindow.ConfirmListener() {
				@Override
				public void confirm(String data) {
					// Stores the label in post, which the submit path turns into a delivery code.
					post = data;
					sendTypeText.setText(data);
					mWindow2.dismiss();
				}
			});
			mWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					BeanUtils.backgroundAlpha(1f, (Activity) mContext);
				}
			});
			break;
		}
	}

	private void setBottomViews(int num, double prices) {
		// For a count of 12, str1 is "共12件," (length 5), and the span runs from index 1 to 3,
		// covering "12".
		String str1 = "共" + cartType.getNum() + "件,";
		// The double product is concatenated as it is, so 3 × 12.5 shows "总计共付款￥37.5" with no
		// fixed two decimals; the span starts at the "￥" and runs to the end.
		String str2 = "总计共付款￥" + cartType.getNum() * cartType.getPrice();
		int startIndex1 = str1.indexOf("共");
		int startIndex2 = str2.indexOf("￥");
		mBottomTextViews[0].setText(BeanUtils.bgcolorSpan(str1,
				mContext.getResources().getColor(R.color.white),
				mContext.getResources().getColor(R.color.red1),
				startIndex1 + 1, str1.length() - 2));
		mBottomTextViews[1].setText(BeanUtils.bgcolorSpan(str2,
				mContext.getResources().getColor(R.color.white),
				mContext.getResources().getColor(R.color.red1), startIndex2,
				str2.length()));
	}

	/**
	 * Delivery option labels; field initializers run before onCreate, so the list is empty but not
	 * null there.
	 */
	private List<String> list = new ArrayList<String>();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only code 3000, the address picker, is handled here, and a cancelled pick keeps the
		// earlier address.
		switch (requestCode) {
		case 3000:
			if (resultCode == RESULT_OK) {
				ResultItem resultItem = (ResultItem) data.getExtras().get(
						"data");
				// The picker's record names its id "id", while the default-address reply uses
				// "customerAddressId".
				addrsId = resultItem.getIntValue("id");
				mTopTextViews[0].setText(resultItem.getString("name"));
				mTopTextViews[1].setText(resultItem.getString("phone"));
				mTopTextViews[2].setText(resultItem.getString("address"));
			}
			break;
		}
	}
}
