/*
 * Shows one insurance enquiry in detail: a header of car and owner fields plus a list of item
 * names. onCreate injects the views, reads the id extra, builds the adapter and then requests the
 * order for that id. onScuess fills both the list and the header from the response's data object.
 * onError only hides the dialog and shows the message.
 */
package com.DrareLia.Activity.Mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Adapter.CommonAdapter;
import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.View.MyListView;
import com.DrareLia.entity.CommonViewHolder;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class InsuranceInquiryActivity extends BaseActivity implements
		RequestCallBack<ResultItem> {
	@InjectView(R.id.mListView)
	protected MyListView mListView;
	@InjectViews({ R.id.name, R.id.callNum, R.id.carNum, R.id.carName,
			R.id.insuranceTime, R.id.address, R.id.frameNumber,
			R.id.engineNumber, R.id.insuranceCompany, R.id.price })
	protected TextView[] mTextViews;

	private List<ResultItem> items = new ArrayList<ResultItem>();
	private Context mContext;
	private CommonAdapter<ResultItem> mAdapter;
	private int id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insurance_inquiry_details);
		ButterKnife.inject(this);
		mContext = this;
		initTitle("车险询价");
		// This must run before the request, because the request sends the id it stores.
		// getExtras() must not be null, and a missing "id" extra yields 0 through Bundle.getInt.
		getIntentData();
		initAdapter();
		userCar_enterOrderByUserCarId(100,id);
	}
	
	private void initAdapter(){
		mAdapter=new CommonAdapter<ResultItem>(mContext, items, R.layout.item_insurance_inquiry_details_list) {
			
			@Override
			public void convert(CommonViewHolder holder, ResultItem t) {
				// Each row shows only the item's name.
				holder.setText(R.id.item, t.getString("name"));
				
			}
		};
		mListView.setAdapter(mAdapter);
	}

	/**
	 * Sends id as userCar.id; what is passed back to the callbacks, and onScuess does not read it.
	 */
	private void userCar_enterOrderByUserCarId(int what, int id) {
		showMyDialog();
		RequestParams params = new RequestParams();
		params.put("userCar.id", id);
		String _url = "http://203.0.113.10:8888/bmw/"
				+ HttpRequestType.userCar_enterOrderByUserCarId.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, params, this, what);
	}

	private void getIntentData() {
		Intent intent = getIntent();
		id = intent.getExtras().getInt("id");
	}

	@Override
	public void onScuess(int what, ResultItem resultItem) {
		if (resultItem.getIntValue("status") == 1) {
			// Only status 1 changes the screen: data.item supplies the rows and data itself
			// supplies the header fields. Any other status just closes the dialog, with no
			// message.
			items.addAll(resultItem.getItem("data").getItems("item"));
			mAdapter.notifyDataSetChanged();
			setView(resultItem.getItem("data"));
		} 
		hideDialog();
	}

	@Override
	public void onError(int what, String error) {
		hideDialog();
		showToast(error);
	}

	/**
	 * Indexes follow the id order of the mTextViews injection. Indexes 0 to 7 come from the nested
	 * userCar object, while 8 (the insuranceCompany view) takes garageName and 9 takes price from
	 * data itself. An empty insuranceTime is shown as an empty string rather than passed to
	 * BeanUtils.toDate.
	 */
	private void setView(ResultItem resultItem) {
		mTextViews[0].setText(resultItem.getItem("userCar").getString("carUser"));
		mTextViews[1].setText(resultItem.getItem("userCar").getString("phone"));
		mTextViews[2].setText(resultItem.getItem("userCar").getString("carNumber"));
		mTextViews[3].setText(resultItem.getItem("userCar").getString("carName"));
		mTextViews[4].setText(TextUtils.isEmpty(resultItem.getItem("userCar").getString("insuranceTime"))?"":BeanUtils.toDate(resultItem.getItem("userCar").getString("insuranceTime")));
		mTextViews[5].setText(resultItem.getItem("userCar").getString("address"));
		mTextViews[6].setText(resultItem.getItem("userCar").getString("frameNumber"));
		mTextViews[7].setText(resultItem.getItem("userCar").getString("engineNumber"));
		mTextViews[8].setText(resultItem.getString("garageName"));
		mTextViews[9].setText(resultItem.getString("price"));
	}
}
