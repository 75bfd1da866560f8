/*
 * Lets the user pick a delivery address and returns it to the caller. The current user's addresses
 * load with request code 100 on creation, and again whenever the management screen (request 2000)
 * or the add screen (request 2001) returns RESULT_OK. Tapping a row returns that row's item under
 * "data" with RESULT_OK, and the back arrow returns the first item when one exists. The add button
 * is shown only while the list is empty.
 */
package com.DrareLia.Activity.CarArticles;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Activity.Mine.AddActivity;
import com.DrareLia.Activity.Mine.AddressActivity;
import com.DrareLia.Adapter.CommonAdapter;
import com.DrareLia.ResultItem;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.entity.CommonViewHolder;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

// 选择收货地址
public class SelectAddrsActivity extends BaseActivity implements
		RequestCallBack<ResultItem>, AdapterView.OnItemClickListener {

	/**
	 * Filled only from successful responses, and read by the row click and back arrow handlers.
	 */
	private List<ResultItem> items = new ArrayList<ResultItem>();
	private CommonAdapter<ResultItem> mAdapter;
	private Context mContext;

	@InjectView(R.id.id_select_addrs_listview)
	protected ListView mListView;

	@InjectView(R.id.button)
	protected Button addAddrs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_addrs);
		ButterKnife.inject(this);
		mContext = this;
		initTitle1("选择收货地址");
		initAdapter();
		initListener();
		addressManagement_queryCustomerAddress(100,
				UserHelper.getUserInfo().getId());
	}

	private void initAdapter() {
		mAdapter = new CommonAdapter<ResultItem>(mContext, items,
				R.layout.item_select_addrs_list) {

			@Override
			public void convert(CommonViewHolder holder, ResultItem t) {
				holder.setText(R.id.name, t.getString("name"));
				holder.setText(R.id.phone, t.getString("phone"));
				holder.setText(R.id.content, t.getString("address"));
				// Only rows whose default field is 1 show the check and default markers; setting
				// visibility in both branches means each row's markers follow its own data.
				if (t.getIntValue("default") == 1) {
					holder.setBackgroundDra(
							R.id.check,
							mContext.getResources().getDrawable(
									R.drawable.icon_font_xuanz_));
					holder.setVisible(R.id.check, true);
					holder.setVisible(R.id.defult, true);
				} else {
					holder.setVisible(R.id.defult, false);
					holder.setVisible(R.id.check, false);
				}
			}
		};
		mListView.setAdapter(mAdapter);
	}

	/**
	 * Sets up the header itself so that the back arrow can return a result and the right button
	 * opens address management.
	 */
	public void initTitle1(String title) {
		setHeaderTitle(title);
		setHeaderLeftImage(R.drawable.back);
		setHeaderRightBtTitle("管理");
		View rightTitleButton = findViewById(R.id.titleBt_right);
		LinearLayout leftLayout = (LinearLayout) findViewById(R.id.titleIv_left);
		leftLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no addresses, the activity finishes without calling setResult, so the
				// caller receives RESULT_CANCELED.
				if (!items.isEmpty()) {
					Intent intent = getIntent();
					// The first address, in the order the server sent them, is returned inside the
					// launching intent itself.
					intent.putExtra("data", items.get(0));
					setResult(RESULT_OK, intent);
				}
				finish();
			}
		});
		rightTitleButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Request code 2000 makes onActivityResult reload the list when management ends
				// with RESULT_OK.
				startActivityForResult(new Intent(mContext, AddressActivity.class),2000);
			}
		});
	}

	private void initListener() {
		mListView.setOnItemClickListener(this);
	}

	// 地址管理查询
	private void addressManagement_queryCustomerAddress(int what, String uid) {
		// The dialog stays up until onScuess handles code 100 or onError runs.
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("customerId", uid);
		String _url = "http://203.0.113.10:8888/bmw/"
				+ HttpRequestType.addressManagement_queryCustomerAddress
						.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}

	@Override
	public void onScuess(int what, ResultItem resultItem) {
		switch (what) {
		case 100:
			// Clearing first means a response whose status is not 1 leaves the list empty rather
			// than stale.
			if (!items.isEmpty()) {
				items.clear();
				mAdapter.notifyDataSetChanged();
			}
			if (resultItem.getIntValue("status") == 1) {
				items.addAll(resultItem.getItems("data"));
				mAdapter.notifyDataSetChanged();
			}
			hideDialog();
			break;
		default:
			break;
		}
		// Runs after every success, whatever the code, so the add button tracks whether any
		// address exists.
		if(items.isEmpty()){
			addAddrs.setVisibility(View.VISIBLE);
		}else {
			addAddrs.setVisibility(View.GONE);
		}
	}

	@Override
	public void onError(int what, String error) {
		showToast(error);
		hideDialog();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes reload from the server and ignore the returned intent's contents.
		switch (requestCode) {
		case 2000:
			if (resultCode == RESULT_OK) {
				addressManagement_queryCustomerAddress(100,
						UserHelper.getUserInfo().getId());
			}
			break;
		case 2001:
			if (resultCode == RESULT_OK) {
				addressManagement_queryCustomerAddress(100,
						UserHelper.getUserInfo().getId());
			}
			break;
		default:
			break;
		}

	}

	@OnClick({ R.id.button })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button:
			// Code 2001 lets onActivityResult reload the list once the add screen finishes with
			// RESULT_OK.
			startActivityForResult(new Intent(mContext, AddActivity.class),2001);
			break;

		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The chosen item goes back in the launching intent under "data", the same key the back
		// arrow uses.
		Intent intent = getIntent();
		intent.putExtra("data", items.get(position));
		setResult(RESULT_OK, intent);
		finish();
	}
}
