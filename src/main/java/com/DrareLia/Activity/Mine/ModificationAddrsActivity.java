/*
 * Lets the user edit or delete one saved address. onCreate binds the views, reads a ResultItem
 * from the intent extras, keeps its id and prefills the three fields. The title-bar right button
 * validates the fields and posts an update; the delete view posts a delete for the same id. Both
 * requests come back through onScuess or onError with request code 100 for update and 101 for
 * delete, which selects the toast and, on status 1, returns RESULT_OK and closes the screen.
 */
package com.DrareLia.Activity.Mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.ResultItem;
import com.DrareLia.View.CustomizeEditText;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

public class ModificationAddrsActivity extends BaseActivity implements
		RequestCallBack<ResultItem> {

	private String name, phone, addrs;
	private ResultItem mResultItem;
	/**
	 * Taken from the intent's ResultItem and sent unchanged by both the update and the delete
	 * request.
	 */
	private int id;

	@InjectViews({ R.id.name, R.id.phone, R.id.addrs })
	protected CustomizeEditText[] mCustomizeEditTexts;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modification_addrs);
		// Injection must come before getIntentData, because setView writes into the injected
		// fields.
		ButterKnife.inject(this);
		mContext = this;
		initTitle("地址新增");
		setHeaderRightBtTitle("完成");
		getIntentData();
		View view = findViewById(R.id.titleBt_right);
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				name = mCustomizeEditTexts[0].getText().toString();
				phone = mCustomizeEditTexts[1].getText().toString();
				addrs = mCustomizeEditTexts[2].getText().toString();
				// Checks run name, then phone, then address, and only the first empty one gets a
				// toast. For example, with name filled and phone empty the phone toast shows and
				// address is never checked; the request goes out only when all three are
				// non-empty.
				if (!TextUtils.isEmpty(name)) {
					if (!TextUtils.isEmpty(phone)) {
						if (!TextUtils.isEmpty(addrs)) {
							// 100 is the request code that onScuess and onError map to the update
							// outcome.
							addressManagement_updateIdAddress(100, id, name, addrs, phone);
						}else {
							showToast("请填写详细地址");
						}
					}else {
						showToast("请填写电话");
					}
				}else {
					showToast("请填写姓名");
				}
			}
		});
		
	}

	private void getIntentData(){
		Intent intent = getIntent();
		mResultItem = intent.getExtras().get("ResultItem") == null ? null
				: (ResultItem)intent.getExtras().get("ResultItem");
		// The item must carry an int "id"; it identifies the address in both requests.
		id = mResultItem.getIntValue("id");
		setView(mResultItem);
	}
	
	private void setView(ResultItem mResultItem){
		mCustomizeEditTexts[0].setText(mResultItem.getString("name"));
		mCustomizeEditTexts[1].setText(mResultItem.getString("phone"));
		mCustomizeEditTexts[2].setText(mResultItem.getString("address"));
	}
	
	private void addressManagement_updateIdAddress(int what, int id, String name, String addrs, String phone){
		// The dialog opened here is closed in every branch of onScuess and onError.
		showMyDialog();
		RequestParams _params = new RequestParams();	
		_params.put("addressManagement.id", id);
		_params.put("addressManagement.name", name);
		_params.put("addressManagement.phone", phone);
		_params.put("addressManagement.address", addrs);
		String _url = "http://203.0.113.10:8888/bmw/"+HttpRequestType.addressManagement_updateIdAddress.getUrlPath();
		// The activity is the callback, and the what value comes back unchanged, so one callback
		// pair serves both requests.
		HttpHelper.CommunalRequest(mContext, _url, _params, this, what);
	}
	
	private void addressManagement_deleteIdAddress(int what, int id){
		showMyDialog();
		RequestParams _params = new RequestParams();	
		_params.put("addressManagement.id", id);
		String _url = "http://203.0.113.10:8888/bmw/"+HttpRequestType.addressManagement_deleteIdAddress.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, _params, this, what);
	}
	
	@Override
	public void onScuess(int what, ResultItem resultItem) {
		switch (what) {
		case 100:
			// Only status 1 counts as success; RESULT_OK is set before finish so the launching
			// activity receives it.
			if (resultItem.getIntValue("status") == 1) {
				showToast("修改成功");
				setResult(RESULT_OK);
				hideDialog();
				finish();
			} else {
				showToast("修改失败");
				hideDialog();
			}
			break;
		case 101:
			System.out.println("resultItem = " + resultItem);
			if (resultItem.getIntValue("status") == 1) {
				showToast("删除成功");
				setResult(RESULT_OK);
				hideDialog();
				finish();
			} else {
				showToast("删除失败");
				hideDialog();
			}
			break;
		}
	}

	@Override
	public void onError(int what, String msg) {
		hideDialog();
		// The request code picks the message: 101 gives the delete failure text, any other code
		// the update failure text.
		showToast(what == 101 ? "删除失败" : "修改失败");

	}

	@OnClick({ R.id.delete })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.delete:
			// 101 routes the response to the delete branch of onScuess.
			addressManagement_deleteIdAddress(101, id);
			break;
		default:
			break;
		}
	}
}
