/*
 * Shows one car-wash or beauty order and offers the actions that fit its state, which is taken
 * from the launching intent. onCreate reads the order id and state, sets up the item list and the
 * labels for that state, then requests the full details with request code 100. Every server reply
 * comes back through onScuess, dispatched by that request code; the details reply fills the views
 * and stores the phone numbers the call buttons need. The action buttons open confirmation popups
 * and then send delete, cancel, confirm or pay requests; success either closes the screen with
 * RESULT_OK or opens the payment screen.
 */
package com.DrareLia.Activity.Mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Activity.PayStyleActivity;
import com.DrareLia.Adapter.CommonAdapter;
import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.View.MyListView;
import com.DrareLia.View.PopuWindow.MainTainOrderWindow;
import com.DrareLia.View.PopuWindow.OrderDeleteWindow;
import com.DrareLia.entity.CommonViewHolder;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.MessageType;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 汽车美容订单详情页面
 *
 */
public class WashingOrderDetailsActivity extends BaseActivity implements RequestCallBack<ResultItem>{

	@InjectView(R.id.orderNum)
	protected TextView orderNum;
	@InjectView(R.id.listViwe)
	protected MyListView mListView;
	@InjectView(R.id.id_washing_button2)
	protected Button button2;//状态按钮
	@InjectView(R.id.personName)
	protected TextView personName;
	@InjectView(R.id.price)
	protected TextView priceText;
	@InjectView(R.id.id_washing_button1)
	protected Button button1;//状态按钮
	@InjectView(R.id.addrss)
	protected TextView addrss;
	@InjectView(R.id.orderState)
	protected TextView orderState;
	@InjectView(R.id.phone)
	protected TextView phone;
	@InjectView(R.id.price1)
	protected TextView price1Text;
	@InjectView(R.id.TextView)
	protected TextView num;
	@InjectView(R.id.storeName)
	protected TextView storeName;
	
	private int orderId;
	private ResultItem resultItem;
	
	private Context mContext;
	/**
	 * The same list instance is handed to mAdapter, so it must be changed in place rather than
	 * replaced for the list view to see new rows.
	 */
	private List<String> items = new ArrayList<String>();
	/**
	 * Read once from the intent and never refreshed from the server reply; it decides both the
	 * labels shown by initView and what button2 does.
	 */
	private int state;
	private CommonAdapter<String> mAdapter;
	
	/**
	 * Null until the details reply arrives; a call tap before then shows the no-number toast,
	 * because TextUtils.isEmpty treats null as empty.
	 */
	private String callNum1;
	private String callNum2;
	
	//删除订单窗口
	private OrderDeleteWindow mOrderDeleteWindow;
	//确认完成窗口
	private MainTainOrderWindow mMainTainOrderWindow;
	
	//取消订单
	private MainTainOrderWindow mMainTainOrderWindow2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_washing_order_details);
		// Must run after setContentView so the views exist, and before initAdapter and initView,
		// which use the injected fields.
		ButterKnife.inject(this);
		mContext = this;
		
		initTitle("汽车美容订单");
		// The intent must carry extras; getInt returns 0 for a missing key, so a missing "state"
		// is treated as the pending-payment state.
		state = getIntent().getExtras().getInt("state");
		orderId = getIntent().getExtras().getInt("id");
		resultItem = (ResultItem) getIntent().getExtras().get("resultItem");
		initAdapter();
		initView();
		// Code 100 is the value matched by the first case in onScuess.
		washBeautyOrder_enterOrder(100, orderId);
	}
	
	@OnClick({R.id.callApp,R.id.callStore,R.id.id_washing_button2,R.id.id_washing_button1})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.callApp:
			//拨打平台电话
			if(!TextUtils.isEmpty(callNum1)){
				// ACTION_CALL starts the call directly instead of opening the dialer, which needs
				// the phone-call permission.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ callNum1));
				startActivity(intent);
			}else{
				showToast("暂无平台联系电话");
			}
			break;
		case R.id.callStore:
			if(!TextUtils.isEmpty(callNum2)){
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ callNum2));
				startActivity(intent);
			}else{
				showToast("暂无4S店联系电话");
			}
			
			break;
		case R.id.id_washing_button2:
			// Only states 0 to 3 have an action here; initView hides button2 for states 4 to 6.
			switch (state) {
			case 0:
				washBeautyOrder_goToPay(MessageType.GETORDERNUM,orderId);
				break;

			case 1:
				// The popup is built on first use and then reused, but its confirm and dismiss
				// listeners are replaced on every show.
				if(mMainTainOrderWindow2==null){
					mMainTainOrderWindow2 = new MainTainOrderWindow(mContext,"确定取消订单 ?","取消订单以后钱会在3个工作日内退还到您的付款帐户当中");
				}
				mMainTainOrderWindow2.showAtLocation(v, Gravity.CENTER, 0, 0);
				// The activity background is dimmed to 0.5 while the popup is up, and the dismiss
				// listener puts it back to 1.
				BeanUtils.backgroundAlpha(0.5f, (Activity)mContext);
				mMainTainOrderWindow2.setChecked(new MainTainOrderWindow.CheckedListenner1() {
					@Override
					public void checked(boolean flag) {
						// A false flag means the user declined, so nothing is sent.
						if(flag){
							washBeautyOrder_canselOrder(MessageType.CANORDER,orderId);
						}
					}
				});
				mMainTainOrderWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
					public void onDismiss() {
						BeanUtils.backgroundAlpha(1f, (Activity)mContext);
					}
				});
				break;
			case 2:
				if(mMainTainOrderWindow==null){
					mMainTainOrderWindow = new MainTainOrderWindow(mContext,"确定已经完成洗车美容服务 ?","确定完成后请及时进行评价");
				}
				mMainTainOrderWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
				BeanUtils.backgroundAlpha(0.5f, (Activity)mContext);
				mMainTainOrderWindow.setChecked(new MainTainOrderWindow.CheckedListenner1() {
					@Override
					public void checked(boolean flag) {
						if(flag){
							washBeautyOrder_confirmComplete(MessageType.CONFIRMCOMPLETE,orderId);
						}
					}
				});
				mMainTainOrderWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
					public void onDismiss() {
						BeanUtils.backgroundAlpha(1f, (Activity)mContext);
					}
				});
				
				break;
			case 3:
				// State 3 leaves this screen open and passes only the order id to the evaluation
				// screen.
				Intent intent2 = new Intent();
				intent2.putExtra("id", orderId);
				intent2.setClass(mContext, WashingOrderEvaluateActivity.class);
				startActivity(intent2);
				break;
			default:
				break;
			}
			break;
		case R.id.id_washing_button1:
			// button1 is visible only in state 0, so no other state needs handling.
			if(state==0){
				if(mOrderDeleteWindow==null){
			    	mOrderDeleteWindow  = new OrderDeleteWindow(mContext,"确认删除订单?");
				}
				mOrderDeleteWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
				BeanUtils.backgroundAlpha(0.5f, (Activity)mContext);
				mOrderDeleteWindow.setChecked(new OrderDeleteWindow.CheckedListenner() {
					@Override
					public void checked(boolean flag) {
						if(flag){
							// Code 101 matches the delete branch in onScuess.
							washBeautyOrder_deleteOrderAPP(101,orderId);
						}
					}
				});
				mOrderDeleteWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						BeanUtils.backgroundAlpha(1f, (Activity)mContext);
					}
				});
			}
			
			break;
		default:
			break;
		}
	}


	/**
	 * Empties the detail fields until the server reply arrives, then sets the status label and the
	 * button text or visibility for the current state; a state outside 0 to 6 leaves the layout's
	 * defaults.
	 */
	private void initView() {
		orderNum.setText("");
		storeName.setText("");
		addrss.setText("");
		switch (state) {
		case 0:
			orderState.setText("待支付");
			button1.setText("删除订单");
			button2.setText("去支付");
			break;
		case 1:
			orderState.setText("待服务");
			button1.setVisibility(View.GONE);
			button2.setText("取消订单");
			break;
		case 2:
			orderState.setText("服务中");
			button1.setVisibility(View.GONE);
			button2.setText("确认完成");
			break;
		case 3:
			orderState.setText("待评价");
			button1.setVisibility(View.GONE);
			button2.setText("去评价");
			break;
		case 4:
			orderState.setText("完成");
			button1.setVisibility(View.GONE);
			button2.setVisibility(View.GONE);
			break;
		case 5:
			orderState.setText("退款中");
			button1.setVisibility(View.GONE);
			button2.setVisibility(View.GONE);
			break;
		case 6:
			orderState.setText("退款完成");
			button1.setVisibility(View.GONE);
			button2.setVisibility(View.GONE);
		default:
			break;
		}
	}
	
	private void initAdapter(){
		// Each string in items becomes one row, written into the washingOrderItem text view of the
		// row layout.
		mAdapter = new CommonAdapter<String>(mContext, items, R.layout.item_washing_order_item) {
			@Override
			public void convert(CommonViewHolder holder, String t) {
				holder.setText(R.id.washingOrderItem, t);
			}
		};
		mListView.setAdapter(mAdapter);
	}
	
	
	/***
	 * 获取订单详情
	 */
	private void washBeautyOrder_enterOrder(int what , int id){
		// The progress dialog opened here is closed in onScuess or onError, whichever runs.
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		// Every request method sends only the order id under this key; they differ only in URL
		// path and request code.
		requestParams.put("washBeautyOrder.id", id);
		String _url = "http://203.0.113.10:8888/bmw/"+HttpRequestType.washBeautyOrder_enterOrder.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, WashingOrderDetailsActivity.this, what);
	}
	
	/***
	 * 删除订单
	 */
	private void washBeautyOrder_deleteOrderAPP(int what , int id){
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("washBeautyOrder.id", id);
		String _url = "http://203.0.113.10:8888/bmw/"+HttpRequestType.washBeautyOrder_deleteOrderAPP.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, WashingOrderDetailsActivity.this, what);
	}
	
	/***
	 * 确认完成
	 */
	private void washBeautyOrder_confirmComplete(int what , int id){
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("washBeautyOrder.id", id);
		String _url = "http://203.0.113.10:8888/bmw/"+HttpRequestType.washBeautyOrder_confirmComplete.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, WashingOrderDetailsActivity.this, what);
	}
	
	/***
	 * 取消订单
	 */
	private void washBeautyOrder_canselOrder(int what , int id){
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("washBeautyOrder.id", id);
		String _url = "http://203.0.113.10:8888/bmw/"+HttpRequestType.washBeautyOrder_canselOrder.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, WashingOrderDetailsActivity.this, what);
	}
	
	/**
	 * 去支付, 获取订单号
	 */
	private void washBeautyOrder_goToPay(int what , int id){
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("washBeautyOrder.id", id);
		String _url = "http://203.0.113.10:8888/bmw/"+HttpRequestType.washBeautyOrder_goToPay.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, WashingOrderDetailsActivity.this, what);
	}
	
	@Override
	public void onScuess(int what, ResultItem resultItem) {
		// Every branch treats a status of 1 as success.
		switch (what) {
		case 100:
			if(resultItem.getIntValue("status")==1){
				// The old rows are cleared first, so a repeated details reply replaces the list
				// instead of adding the same rows twice.
				if(!items.isEmpty()){
					items.clear();
				}
				List<ResultItem> list =resultItem.getItem("data").getItems("content");
				for(int i=0;i<list.size();i++){
					// Each row shows the string form of its ResultItem.
					items.add(String.valueOf(list.get(i)));
				}
				mAdapter.notifyDataSetChanged();
				setView(resultItem.getItem("data"));
			}
			break;
		case 101:
			if(resultItem.getIntValue("status")==1){
				showToast("删除成功");
				// RESULT_OK is returned to the caller before the screen closes; the failure path
				// keeps the screen open.
				setResult(RESULT_OK);
				finish();
			}else{
				showToast("删除失败");
			}
			break;
		case MessageType.CONFIRMCOMPLETE:
			if(resultItem.getIntValue("status")==1){
				showToast("确认成功");
				setResult(RESULT_OK);
				finish();
			}else{
				showToast("确认失败");
			}
			break;
		case MessageType.CANORDER:
			if(resultItem.getIntValue("status")==1){
				showToast("取消成功");
				setResult(RESULT_OK);
				finish();
			}else{
				showToast("取消订单失败");
			}
			break;
		// The payment screen is started on top of this one, which stays open, and it receives the
		// order number and pay price from the reply.
		case MessageType.GETORDERNUM:
			if(resultItem.getIntValue("status")==1){
				ResultItem data = resultItem.getItem("data");
				Intent intent = new Intent();
				intent.putExtra("orderNum", data.getString("orderNum"));
				intent.putExtra("body", "洗车美容订单");
				intent.putExtra("subject", "洗车美容订单");
				intent.putExtra("price", data.getString("payPrice"));
				intent.setClass(mContext, PayStyleActivity.class);
				startActivity(intent);
			}else{
				showToast("获取订单号失败");
			}
			break;
		default:
			break;
		}
		// Runs for every request code, including unknown ones, so the dialog never stays up after
		// a successful reply.
		hideDialog();
	}

	@Override
	public void onError(int what, String error) {
		// Only the error text is shown; nothing is retried and the views keep what they had.
		showToast(error);
		hideDialog();
	}
	
	/***
	 * 设置信息
	 */
	private void setView(ResultItem resultItem){
		orderNum.setText(resultItem.getString("orderNum"));
		storeName.setText(resultItem.getString("garageName"));
		addrss.setText(resultItem.getString("garageAddress"));
		// The count is the size of the content list, so three items show "共3个,总金额:".
		num.setText("共"+resultItem.getItems("content").size()+"个,总金额:");
		priceText.setText("￥"+resultItem.getString("totalPrice"));
		price1Text.setText("￥"+resultItem.getString("payPrice"));
		personName.setText(resultItem.getString("customerName"));
		phone.setText(resultItem.getString("customerPhone"));
		// fatherPhone feeds the callApp button and garagePhone feeds the callStore button.
		callNum1 = resultItem.getString("fatherPhone");
		callNum2 = resultItem.getString("garagePhone");
	}
}
