/*
 * Shows the signed-in customer's car insurance enquiries in a pull-to-refresh list and opens the
 * detail screen for a tapped row. onCreate injects views, builds the adapter over the shared items
 * list, wires the listeners and requests page 1. The refresh and load-more callbacks change
 * currentPage and call the same request method. Replies arrive in onScuess or onError. onScuess
 * appends rows; onError steps the page back. Both then end the refresh state and hide the progress
 * dialog.
 */
package com.DrareLia.Activity.Mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Adapter.CommonAdapter;
import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.View.FreshCallBack;
import com.DrareLia.View.MRefreshListView;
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
 * 保险询价
 */
public class InsuranceEnquiryActivity extends BaseActivity implements
		RequestCallBack<ResultItem>,OnItemClickListener{
	@InjectView(R.id.InsuranceInquiryList)
	protected MRefreshListView mListView;
	private List<ResultItem>items=new ArrayList<ResultItem>();
	private CommonAdapter<ResultItem>mAdapter;
	private Context mContext;
	/**
	 * Page number of the most recent request that did not fail, starting at 1.
	 */
	private int currentPage=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insurance_inquiry);
		ButterKnife.inject(this);
		mContext=this;
		initTitle("车险询价");
		initAdapter();
		initListener();
		userCar_getOrderByCustomerId(100,currentPage);
	}
	
	private void initAdapter(){
		// The adapter wraps the same items list that the callbacks change, so new or removed rows
		// show only after notifyDataSetChanged.
		mAdapter=new CommonAdapter<ResultItem>(mContext, items, R.layout.item_insurance_inquiry_list) {
			
			@Override
			public void convert(CommonViewHolder holder, ResultItem t) {
				holder.setText(R.id.name, t.getString("name"));
				// An empty time gives an empty label instead of being passed to BeanUtils.toDate.
				holder.setText(R.id.time, TextUtils.isEmpty(t.getString("time"))?"":BeanUtils.toDate(t.getString("time")));
				holder.setText(R.id.customerName, t.getString("textName"));
				holder.setText(R.id.licencePlate, t.getString("carNum"));
				holder.setText(R.id.price, t.getString("price"));
				
			}
		};
		mListView.setAdapter(mAdapter);
	}
	
	private void initListener() {
		mListView.setOnItemClickListener(this);
		mListView.setCallBack(new FreshCallBack() {
			
			@Override
			public void onRefresh() {
				// Refresh starts again at page 1 and empties the list first, because onScuess
				// appends; without the clear, page 1 rows would appear twice.
				currentPage=1;
				if(!items.isEmpty()){
					items.clear();
					mAdapter.notifyDataSetChanged();
				}
				userCar_getOrderByCustomerId(100,currentPage);
			}
			
			@Override
			public void loadData() {
				// The page is advanced before the request is sent; if the request fails, onError
				// steps it back.
				currentPage++;
				userCar_getOrderByCustomerId(100,currentPage);
			}
			
			@Override
			public boolean canLoadMore() {
				// Returns true in every case, so load-more is offered even after the server has
				// returned no rows.
				return true;
			}
		});
	}
	
	/**
	 * Sends the customer id and page number; what is handed to the callbacks, and every call in
	 * this class passes 100.
	 */
	private void userCar_getOrderByCustomerId(int what,int currentPage){
		showMyDialog();
		RequestParams params=new RequestParams();
		params.put("customer.id", UserHelper.getUserInfo().getId());
		params.put("currentPage", currentPage);
		String _url= "http://203.0.113.10:8888/bmw/"+HttpRequestType.userCar_getOrderByCustomerId.getUrlPath();
		HttpHelper.CommunalRequest(mContext,_url, params, this, what);
	}

	@Override
	public void onScuess(int what, ResultItem resultItem) {
		// Only status 1 adds rows; any other status shows a toast and leaves the list as it is,
		// yet the adapter is still notified and the refresh state ended.
		if(resultItem.getIntValue("status")==1){
			items.addAll(resultItem.getItems("data"));
		}else{
			showToast("没有数据");
		}
		mAdapter.notifyDataSetChanged();
		mListView.onRefreshComplete();
		hideDialog();
	}

	@Override
	public void onError(int what, String error) {
		// Example: a load of page 3 fails, so currentPage goes from 3 back to 2 and the next
		// load-more asks for page 3 again; page 1 is never lowered to 0.
		if(currentPage>1){
			currentPage--;
		}
		showToast(error);
		hideDialog();
		mListView.onRefreshComplete();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(!items.isEmpty()){
			Intent intent=new Intent();
			// The click position is lowered by one before indexing, so position 1 opens items[0];
			// that row's id goes out as the int extra "id" that the detail screen reads.
			intent.putExtra("id", items.get(position-1).getIntValue("id"));
			intent.setClass(mContext, InsuranceInquiryActivity.class);
			startActivity(intent);
		}else{
			showToast("没有详细信息");
		}
	}

	
}
