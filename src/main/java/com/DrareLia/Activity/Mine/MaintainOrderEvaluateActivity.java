/*
 * Shows one maintenance order for rating and sends the customer's evaluation. onCreate renders the
 * order passed in the intent, then asks the server for the same order and re-renders it on
 * success. The submit button checks the text and posts it with three star ratings. Both requests
 * report to onScuess or onError with a request code, 100 for loading and 101 for submitting, and
 * each request opens a progress dialog that those callbacks close.
 */
package com.DrareLia.Activity.Mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.ResultItem;
import com.DrareLia.View.CustomizeEditText;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

//100:储养项目
//101:完成评论
public class MaintainOrderEvaluateActivity extends BaseActivity 
														implements RequestCallBack<ResultItem> {
	/**
	 * Set in onCreate just before the first request, which passes it to HttpHelper; moving the
	 * assignment below that call would hand over null.
	 */
	private Context mContext;
	private ResultItem mResultItem;
	private int orderId;

	@InjectViews({R.id.storeName,R.id.carNumber,
				R.id.mileage,R.id.price,R.id.maintain_time}) protected TextView[] mTextViews;
	@InjectViews({R.id.rating1, R.id.rating2, R.id.rating3}) protected RatingBar[] mRatingBars;
	@InjectView(R.id.edit) protected CustomizeEditText mCustomizeEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maintain_order_evaluate);
		ButterKnife.inject(this);
		initTitle("评价");
		// Must run before setView, which dereferences the mResultItem read here.
		getIntentData();
		setView(mResultItem);
		mContext = this;
		maintainOrder_goToEvaluate(100,orderId);
	}
	
	@OnClick(R.id.button) public void onClick(View view){
		switch (view.getId()) {
		case R.id.button:
			// The float rating is truncated, so 3.5 stars is sent as 3.
			int rating1 = (int) mRatingBars[0].getRating();
			int rating2 = (int) mRatingBars[1].getRating();
			int rating3 = (int) mRatingBars[2].getRating();
			String content = mCustomizeEditText.getText().toString();
			// Empty text only shows a toast; no request is made and the activity stays open.
			if(!TextUtils.isEmpty(content)){
				maintianOrder_completeEvaluate(101,orderId,content,rating1,rating2,rating3);
				
			}  else {
				showToast("请填写评价内容");
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Requires extras holding a "resultItem" object and an int "id"; getInt returns 0 if "id" is
	 * absent, and that 0 would then be sent as the order id.
	 */
	private void getIntentData(){
		Intent intent = getIntent();
		mResultItem = (ResultItem) intent.getExtras().get("resultItem");
		orderId = intent.getExtras().getInt("id");
	}
	
	/**
	 * Fills the five labels from a ResultItem; for example, mileage "8000" becomes "(8000公里)" and
	 * a payPrice of 150 becomes "￥ 150.0" because the double is concatenated as is.
	 */
	private void setView(ResultItem mResultItem){
		mTextViews[0].setText(mResultItem.getString("name")); //获取门店名称
		mTextViews[2].setText("(" + mResultItem.getString("mileage") + "公里)");	//里程数
		mTextViews[1].setText(mResultItem.getString("carNumber")); //车牌号
		mTextViews[3].setText("￥ " + mResultItem.getDoubleValue("payPrice"));	//价格
		String maintain_time = mResultItem.getString("time");	//保养时间
		mTextViews[4].setText(maintain_time + "保养");
	}
	
	
	/**
	 * 跳转到评论页面所调用的接口
	 * @param what
	 * @param orderId
	 */
	private void maintainOrder_goToEvaluate(int what, int orderId){
		// Closed again by hideDialog in onScuess or onError.
		showMyDialog();
		RequestParams requestParams=new RequestParams();
		requestParams.put("maintainOrder.id", orderId);								//保养订单id
		String _url="http://203.0.113.10:8888/bmw/" + HttpRequestType.maintainOrder_goToEvaluate.getUrlPath();	//接口地址
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}
	
	
	/**
	 * 评论接口
	 * @param what
	 * @param orderId
	 * @param content
	 * @param rating1
	 * @param rating2
	 * @param rating3
	 */
	private void maintianOrder_completeEvaluate(int what, int orderId, String content,
											int rating1, int rating2, int rating3){
		showMyDialog();
		RequestParams requestParams=new RequestParams();
		requestParams.put("maintainOrder.id", orderId);		//保养订单id
		// The customer id comes from the logged-in user held by UserHelper.
		requestParams.put("customer.id", UserHelper.getUserInfo().getId());	//用户id
		requestParams.put("maintainComment.content", content);	//评论内容
		requestParams.put("maintainComment.price", rating1);	//价格评星	
		requestParams.put("maintainComment.satisfaction", rating2);	//满意度评星
		requestParams.put("maintainComment.service", rating3);		//服务态度评星
		String _url="http://203.0.113.10:8888/bmw/" + HttpRequestType.maintainOrder_completeEvaluate.getUrlPath();	//接口地址
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}

	/**
	 * Only status 1 counts as success; hideDialog runs after the switch for every request code,
	 * including ones not listed.
	 */
	@Override
	public void onScuess(int what, ResultItem t) {
		switch (what) {
		case 100://储养项目
			if (t.getIntValue("status") == 1) {
				// Replaces the intent-supplied values with the server's "data" item.
				setView(t.getItem("data"));
			}else {
				showToast("没有保养项目");
			}
			break;
		case 101://完成评论
			if (t.getIntValue("status") == 1) {
				showToast("评论成功");
				// RESULT_OK tells the launching screen the evaluation was saved before this one
				// closes.
				setResult(RESULT_OK);
				finish();
			}else {
				showToast("评论失败");
			}
			break;
		}
		hideDialog();
	}

	@Override
	public void onError(int what, String message) {
		// Shows the message but leaves the activity open; after a failed load the intent values
		// stay on screen, and after a failed submit the user can try again.
		showToast(message);
		hideDialog();
	}

}
