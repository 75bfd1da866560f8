/*
 * Shows one product order's items and lets the user rate the order and submit a written comment.
 * onCreate reads the order id from the launching intent, builds the list adapter over items, then
 * requests the order details with request code 100. The shared callback onScuess routes by that
 * code: on 100 it fills the store name and the list, and on 101 it closes both this screen and an
 * open order-details screen. onClick reads the three rating bars and the text, and posts the
 * evaluation as request 101 only when the text is non-empty. Each request shows the progress
 * dialog, and every callback path hides it.
 */
package com.DrareLia.Activity.Mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.DrareLia.comm.util.imageUtil.LoadingImgUtil;
import com.DrareLia.entity.CommonViewHolder;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class ArtilesOrderEvaluateActivity extends BaseActivity implements RequestCallBack<ResultItem>{
	private Context mContext;
	/**
	 * Backing list for mAdapter; setView appends to it rather than replacing it.
	 */
	private List<ResultItem> items = new ArrayList<ResultItem>();
	private CommonAdapter<ResultItem> mAdapter;
	private String orderId = "";
	@InjectViews({R.id.rating1,R.id.rating2,R.id.rating3})
	protected RatingBar[] ratings;
	@InjectView(R.id.storeName)
	protected TextView storeName;
	@InjectView(R.id.listView)
	protected MyListView mListView;
	@InjectView(R.id.edit)
	protected CustomizeEditText mEditText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_articles_order_evaluate);
		ButterKnife.inject(this);
		mContext=this;
		// The extras must be present and hold "id"; the value goes unchanged into both requests as
		// productOrder.id.
		orderId=getIntent().getExtras().getString("id");
		initTitle("评价");
		initAdapter();
		// Request code 100 is matched in onScuess, which fills the screen from the response's data
		// item.
		carProduct_toToEvaluate(100,orderId);
	}

	private void initAdapter() {
		mAdapter = new CommonAdapter<ResultItem>(mContext, items, R.layout.item_articles_order_list) {
			
			@Override
			public void convert(CommonViewHolder holder, ResultItem item) {
				// The price string is shown as the response gives it, with a currency sign
				// prepended and no number formatting.
				holder.setText(R.id.articlesPrice, "￥"+item.getString("price"));
				holder.setText(R.id.articlesName, item.getString("name"));
				ImageView image = holder.getView(R.id.image);
				LoadingImgUtil.loadingImage(item.getString("image"), image);
			}
		};
		mListView.setAdapter(mAdapter);
	}
	//进入评论
	private void carProduct_toToEvaluate(int what,String id){
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("productOrder.id", id);
		String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.carProduct_goToEvaluate.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}
	//完成评论
	private void carProduct_completeEvaluate(int what,String content,int price,int satisfaction,int service,String id){
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("productOrder.id", id);
		requestParams.put("productComment.content", content);
		requestParams.put("productComment.price", price);
		requestParams.put("productComment.satisfaction", satisfaction);
		requestParams.put("productComment.service", service);
		requestParams.put("customer.id", UserHelper.getUserInfo().getId());
		String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.carProduct_completeEvaluate.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}
	@Override
	public void onScuess(int what, ResultItem resultItem) {
		switch (what) {
		
		case 100:
			// Only status 1 counts as success; any other status leaves the screen empty with no
			// message, though the dialog is still hidden below.
			if (resultItem.getIntValue("status")==1) {
			
				setView(resultItem.getItem("data"));
			}
			break;
		case 101:
			if (resultItem.getIntValue("status")==1) {
				showToast("评论成功");
				// The order-details screen is reached through its static instence field and
				// finished with RESULT_OK for its caller; it is skipped when absent or already
				// finishing.
				if (ArticlesOrderDetailsActivity.instence!=null&&!ArticlesOrderDetailsActivity.instence.isFinishing()) {
					ArticlesOrderDetailsActivity.instence.setResult(RESULT_OK);
					ArticlesOrderDetailsActivity.instence.finish();
				}
				finish();
				
			}
			break;
		default:
			break;
		}
		hideDialog();
	}

	@Override
	public void onError(int what, String error) {
		showToast(error);
		hideDialog();
	}
	@OnClick(R.id.button)
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.button:
			// The (int) cast truncates, so a rating of 4.5 becomes 4 and 0.5 becomes 0.
			float f = ratings[0].getRating();
			int price=(int)f;
			f=ratings[1].getRating();
			int satisfaction=(int)f;
			f=ratings[2].getRating();
			int service=(int)f;
			String content=mEditText.getText().toString();
			// An empty comment is rejected with a toast and no request is sent, so ratings alone
			// cannot be submitted.
			if (!TextUtils.isEmpty(content)) {
				carProduct_completeEvaluate(101, content, price, satisfaction, service, orderId);
			}else{
				showToast("评论内容不能为空");
			}
			break;
		default:
			break;
		}
	}
	
	//解析
	private void setView(ResultItem data) {
		storeName.setText(data.getString("garageName"));
		// A missing productOrderItem list is skipped instead of being passed to addAll.
		if (data.getItems("productOrderItem")!=null) {
			items.addAll(data.getItems("productOrderItem"));
		}
		mAdapter.notifyDataSetChanged();
	}
}
