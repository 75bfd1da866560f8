/*
 * Shows a washing order for rating and submits the customer's comment and scores. onCreate reads
 * the order id from the intent, requests the order details with code 100, and sets up a list
 * adapter backed by items. Both requests report back through onScuess, which branches on the what
 * code: 100 fills the store name, price and item list, and 101 is the result of the submission,
 * closing the screen on success. Every request opens the progress dialog, and both onScuess and
 * onError hide it.
 */
package com.DrareLia.Activity.Mine;

import android.content.Context;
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
import com.DrareLia.Adapter.CommonAdapter;
import com.DrareLia.ResultItem;
import com.DrareLia.View.CustomizeEditText;
import com.DrareLia.View.MyListView;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.entity.CommonViewHolder;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价订单
 */
public class WashingOrderEvaluateActivity extends BaseActivity implements RequestCallBack<ResultItem>{
	@InjectView(R.id.edit) protected CustomizeEditText mEditText;
	@InjectView(R.id.price) protected TextView price;
	@InjectView(R.id.list) protected MyListView mListView;
	@InjectView(R.id.storeName) protected TextView storeName;
	@InjectViews( { R.id.rating1, R.id.rating2,R.id.rating3 }) protected RatingBar[] ratings;
	private CommonAdapter<String> mAdapter;
	private Context mContext;
    /**
     * Backing list shared with mAdapter; setView appends to it and then notifies the adapter.
     */
    private List<String> items = new ArrayList<String>();
    private int orderId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_washing_order_evaluate);
		ButterKnife.inject(this);
		mContext = this;
		initTitle("评价");
		// The launching intent must carry extras; Bundle.getInt returns 0 when the "id" key is
		// absent.
		orderId = getIntent().getExtras().getInt("id");
		washBeautyOrder_goToEvaluate(100, orderId);
		initAdapter();
	}
	private void initAdapter(){
		// Each row shows one item string in its washingOrderItem text view.
		mAdapter = new CommonAdapter<String>(mContext, items, R.layout.item_washing_order_item) {
            @Override
            public void convert(CommonViewHolder holder, String t) {
                holder.setText(R.id.washingOrderItem, t);
            }
        };
        mListView.setAdapter(mAdapter);
	}
	/**
	 * 评价
	 */
	private void washBeautyOrder_goToEvaluate(int what,int id){
		// The code in what is handed back to onScuess so the response reaches the matching branch.
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("washBeautyOrder.id", id);
		String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.washBeautyOrder_goToEvaluate.getUrlPath();
        HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}
	/**
	 * 评价
	 */
	private void washBeautyOrder_completeEvaluate(int what,int id,String content,int price,int satisfaction,int service){
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("washBeautyOrder.id", id);
		// The customer id comes from the stored user info, so a logged-in user is assumed.
		requestParams.put("customer.id", UserHelper.getUserInfo().getId());
		requestParams.put("carWashComment.content", content);
		// Callers pass ratings[0], [1], [2] here as price, satisfaction and service respectively.
		requestParams.put("carWashComment.price", price);
		requestParams.put("carWashComment.satisfaction", satisfaction);
		requestParams.put("carWashComment.service", service);
		String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.washBeautyOrder_completeEvaluate.getUrlPath();
        HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}
	
	@OnClick({R.id.button})
	public void onClick(View v){
		switch(v.getId()){
		case R.id.button:
			// getRating returns a float and the cast truncates, so a half-star value such as 3.5
			// is sent as 3.
			int score1 = (int)ratings[0].getRating();
			int score2 = (int)ratings[1].getRating();
			int score3 = (int)ratings[2].getRating();
			String content = mEditText.getText().toString();
			// With empty text no request is sent and only a toast is shown.
			if(!TextUtils.isEmpty(content)){
				washBeautyOrder_completeEvaluate(101, orderId, content, score1, score2, score3);
			}else{
				showToast("请填写评论内容");
			}
			break;
		}
	}
	
	@Override
	public void onScuess(int what, ResultItem resultItem) {
		// The codes 100 and 101 must match those passed in onCreate and onClick.
		switch(what){
		case 100:
			// A status of 1 means success; otherwise "data" carries the message that is shown.
			if(resultItem.getIntValue("status")==1){
				setView(resultItem.getItem("data"));
			}else{
				showToast(resultItem.getString("data"));
			}
			break;
		case 101:
			if(resultItem.getIntValue("status")==1){
				showToast("评论成功");
				finish();
			}else{
				showToast("评论失败");
			}
			break;
		}
		// Placed after the switch so the dialog closes for either code and for any unknown one.
		hideDialog();
	}

	@Override
	public void onError(int what, String error) {
		// Failed requests show the error text and also close the dialog opened by the request.
		showToast(error);
		hideDialog();
	}
	
	private void setView(ResultItem result){
		// The content list is optional; when it is absent the list is left unchanged but the store
		// name and price are still set.
		if(result.getItems("content")!=null){
			List<ResultItem> list = result.getItems("content");
			for(int i=0;i<list.size();i++){
				// Each entry is converted with String.valueOf and appended, so existing items are
				// kept.
				items.add(String.valueOf(list.get(i)));
			}
			mAdapter.notifyDataSetChanged();
		}
		storeName.setText(result.getString("garageName"));
		// The price is prefixed with a yuan sign, so a payPrice of "25" shows as "￥25".
		price.setText("￥"+result.getString("payPrice"));
	}
	
}
