/*
 * Shows a help screen with a support phone number and a list of help entries loaded from the
 * server, with every group kept expanded. onCreate binds the views, attaches the adapter to the
 * shared items list and sends one request. Its result arrives in onScuess, which fills phoneNum
 * and items and expands each group. The call button reads phoneNum, so it can dial only after a
 * successful load.
 */
package com.DrareLia.Activity.Mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Adapter.ServiceListAdapter;
import com.DrareLia.ResultItem;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class ServiceActivity extends BaseActivity implements	RequestCallBack<ResultItem>{

	private Context mContext;
	/**
	 * The adapter holds this list by reference, and onScuess appends to it in place, so this same
	 * instance must stay in use.
	 */
	private List<ResultItem>	items	= new ArrayList<ResultItem>();
	private ServiceListAdapter	mAdapter;

	@InjectView(R.id.serviceList)
	protected ExpandableListView	mListView;

	@InjectView(R.id.phoneNum)
	protected TextView	textView;

	private String phoneNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service);
		mContext = this;
		// Must run before initAdapter and initListener, because both use the injected mListView.
		ButterKnife.inject(this);
		initTitle("客服帮助");
		initAdapter();
		initListener();
		serviceHelp_getServiceHelpAPP(100);
	}


	@OnClick({ R.id.call })
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.call:
				// A number that is empty or not loaded yet shows a toast instead of starting the
				// dial intent.
				if (!TextUtils.isEmpty(phoneNum)) {
					Intent intent = new Intent(
							Intent.ACTION_CALL, Uri.parse("tel:"
							+ phoneNum));
					startActivity(intent);
				} else {
					showToast("暂无联系方式");
				}
				break;
		}
	}

	private void initAdapter(){
		mAdapter=new ServiceListAdapter(mContext, items);
		mListView.setAdapter(mAdapter);
	}

	private void initListener(){
		// Returning true marks the click as handled. Tapping a header therefore does not collapse
		// it, and the groups expanded in onScuess stay open.
		mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				return true;
			}
		});
		mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				return true;
			}
		});
	}

	private void serviceHelp_getServiceHelpAPP(int what) {
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		String _url = "http://203.0.113.10:8888/bmw/" +HttpRequestType.serviceHelp_getServiceHelpAPP.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
		
	}

	@Override
	public void onScuess(int what, ResultItem resultItem) {
		// Only status 1 counts as success. Any other status, or missing data, leaves the list
		// empty and the number unset, and the dialog is still hidden below.
		if (resultItem.getIntValue("status")==1) {
			//设置电话
			if (resultItem.getItem("data")!=null) {
				phoneNum = resultItem.getItem("data").getString("phone");
				textView.setText(phoneNum);
				if (resultItem.getItem("data").getItems("helps")!=null) {
					items.addAll(resultItem.getItem("data").getItems("helps"));
					mAdapter.notifyDataSetChanged();
					// Runs after notifyDataSetChanged so that getGroupCount includes the help
					// entries just appended.
					for (int i = 0; i < mAdapter.getGroupCount(); i++) {
						mListView.expandGroup(i);
					}
				}
			}
		}
		hideDialog();
	}

	@Override
	public void onError(int what, String error) {
		hideDialog();
		showToast(error);
	}
}
