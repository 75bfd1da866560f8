/*
 * Manages the logged-in user's saved addresses. It shows them through an AddressListViewAdapter
 * built on the items list, and handles the adapter's check and edit callbacks as well as results
 * from the add and edit screens. Every server reply arrives in onScuess, where the what code picks
 * the branch: 100 refills the list, 101 follows a default-address change, and 1 and 2 follow an
 * edit or an add. Each change ends with a fresh list query under code 100.
 */
package com.DrareLia.Activity.Mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.ActivityManagers;
import com.DrareLia.Adapter.AddressListViewAdapter;
import com.DrareLia.ResultItem;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity implements View.OnClickListener,
		AddressListViewAdapter.CheckListener, AddressListViewAdapter.EditClickListener,RequestCallBack<ResultItem> {
	@InjectView(R.id.addressList)
	protected ListView mListView;
	private Context mContext;
	private AddressListViewAdapter mAdapter;
	/**
	 * This is the list instance handed to the adapter, so reloads clear and refill it in place and
	 * then call notifyDataSetChanged.
	 */
	private List<ResultItem> items = new ArrayList<ResultItem>();

	/**
	 * These are request codes for startActivityForResult, kept separate from the what codes used
	 * for network replies.
	 */
	public static final int ADD = 450;
	public static final int MODIFICATION = 460;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address);
		ButterKnife.inject(this);
		ActivityManagers.getInstance().addActivity(this);
		mContext = this;

		initTitle("地址管理");
		setHeaderRightBtTitle("新增");
		
		initAdapter();
		initListener();

		addressManagement_queryCustomerAddress(100, UserHelper.getUserInfo().getId());
	}

	@Override
	public void initTitle(String title) {
		// Any title set marks the result as RESULT_OK, and nothing here sets another result, so
		// the caller always receives OK.
		setResult(RESULT_OK);
		super.initTitle(title);
	}

	private void initAdapter() {
		mAdapter = new AddressListViewAdapter(mContext, items);
		mListView.setAdapter(mAdapter);
	}

	private void initListener() {
		// initAdapter must run first. If it had not, this check would skip registering both
		// listeners without any error.
		if (mAdapter != null) {
			mAdapter.setCheckListener(this);
			mAdapter.setEditClickListener(this);
		}

	}

	@OnClick({ R.id.titleImb_left, R.id.titleBt_right })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleImb_left:
			break;
		case R.id.titleBt_right:
			startActivityForResult(new Intent(AddressActivity.this, AddActivity.class), ADD);
			break;
		}
	}

	/**
	 * 修改默认地址
	 * */
	@Override
	public void onChecked(int position) {
		// position indexes the same items list the adapter shows. The address's id field is sent
		// under what code 101.
		addressManagement_sisabledAdress(101, items.get(position).getIntValue("id"));
	}

	/**
	 * 修改地址
	 * */
	@Override
	public void EditClick(int position) {
		Intent intent = new Intent();
		// Passing the whole ResultItem as an extra requires it to be Serializable or Parcelable.
		intent.putExtra("ResultItem", items.get(position));
		intent.setClass(mContext, ModificationAddrsActivity.class);
		startActivityForResult(intent, MODIFICATION);
	}
	
	/**
	 * @param what
	 * @param uid
	 * 
	 * 获取地址列表
	 */
	private void addressManagement_queryCustomerAddress(int what,String uid){
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("customerId", uid);
		String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.addressManagement_queryCustomerAddress.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}
	
	/**
	 * @param what
	 * @param id
	 * 设置默认地址
	 */
	private void addressManagement_sisabledAdress(int what,int id){
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("addressManagement.id", id);
		String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.addressManagement_sisabledAdress.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}

	@Override
	public void onScuess(int what, ResultItem resultItem) {
		switch (what) {
		case 1://修改地址
			if (resultItem.getIntValue("status")==1) {
				showToast("修改成功");
				addressManagement_queryCustomerAddress(100, UserHelper.getUserInfo().getId());
			}else{
				showToast("修改失败");
			}
			break;
		case 2://增加地址
			if (resultItem.getIntValue("status")==1) {
				showToast("添加成功");
				addressManagement_queryCustomerAddress(100, UserHelper.getUserInfo().getId());
			}else{
				showToast("添加失败");
			}
			break;
		case 100://获取地址列表
			// Clearing first keeps a reload from appending copies of rows already shown.
			if (!items.isEmpty()) {
				items.clear();
			}
			if (resultItem.getIntValue("status")==1) {
				items.addAll(resultItem.getItems("data"));
				mAdapter.notifyDataSetChanged();
			}
			
			// The dialog is closed here, in branch 101 and in onError. Branches 1 and 2 start a
			// new query instead, and its 100 reply closes the dialog.
			hideDialog();
			break;
		case 101:
			if (resultItem.getIntValue("status")==1) {
				showToast("修改默认成功");
				addressManagement_queryCustomerAddress(100, UserHelper.getUserInfo().getId());
			}else{
				showToast("修改默认失败");
			}
			
			hideDialog();
			break;
		default:
			break;
		}
	}

	@Override
	public void onError(int what, String error) {
		// One message covers failures of every request code.
		hideDialog();
		showToast("网络请求失败");
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case ADD:
			if (resultCode == RESULT_OK) {
				// The list query goes out with code 2 after an add or 1 after an edit, so its
				// reply lands in the matching onScuess branch. That branch shows the toast for its
				// status and queries again with 100. For example, OK from AddActivity leads to a
				// query with 2 and then a query with 100.
				addressManagement_queryCustomerAddress(2, UserHelper.getUserInfo().getId());
			}
			break;
		case MODIFICATION:
			if (resultCode == RESULT_OK) {
				addressManagement_queryCustomerAddress(1, UserHelper.getUserInfo().getId());
			}
			break;

		default:
			break;
		}
	}
}
