/*
 * Shows the car styles of one series and returns the chosen style's name to the caller. onCreate
 * reads the title and series id from the launch intent, binds the adapter to the shared list, and
 * requests the styles. onScuess appends them to that list and refreshes the adapter. Picking a row
 * or pressing cancel puts "name" into the result intent and finishes.
 */
package com.DrareLia.Activity.Groupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.ActivityManagers;
import com.DrareLia.Adapter.CarStyleAdapter;
import com.DrareLia.ResultItem;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class CarStyleActivity extends BaseActivity implements
		RequestCallBack<ResultItem> {
	
	@InjectView(R.id.car_style_list)
	protected ListView view;
	
	@InjectView(R.id.title)
	protected TextView title;
	
	@InjectView(R.id.cancle)
	protected Button cancle;
	
	private Context mContext;
	private CarStyleAdapter mAdapter;
	private List<ResultItem> list=new ArrayList<ResultItem>();
	/**
	 * Request code a caller uses for this screen; CompleteMessageActivity's CARSTYLE has the same
	 * value, 300, so this result lands in its CARSTYLE case.
	 */
	public static final int CARSTYLERESULT=300;
	/**
	 * Stays empty unless a row sets it, and a row click finishes at once, so cancel returns an
	 * empty name, which CompleteMessageActivity's result handler skips.
	 */
	private String name="";
	private int id;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_style);
		// Views must be bound here, before getIntentData writes the title into the injected
		// TextView.
		ButterKnife.inject(this);
		ActivityManagers.getInstance().addActivity(this);
		mContext=this;
		getIntentData();
		initAdapter();
		initView();
		// 208 is only passed through as what to the callbacks, which do not read it.
		car_getCarBySeries(208, id);
	}
	
	private void initAdapter() {
		mAdapter=new CarStyleAdapter(mContext, list);
		view.setAdapter(mAdapter);
	}
	
	@OnClick({R.id.cancle})
	public void onclick(View v)
	{
		Intent intent=getIntent();
		intent.putExtra("name", name);
		setResult(RESULT_OK,intent);
		finish();
	}

	private void getIntentData() {
		Intent intent=getIntent();
		// The intent must carry a non-null "title" extra; getInt returns 0 for a missing "id".
		title.setText(intent.getExtras().get("title").toString());
		id=intent.getExtras().getInt("id");
	}
	
	private void initView() {
		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				name=list.get(position).getString("name");
				Intent intent=getIntent();
				intent.putExtra("name", name);
				setResult(RESULT_OK,intent);
				finish();
			}
		});
	}
	
	
	private void car_getCarBySeries(int what,int sid) {
		
		RequestParams requestParams=new RequestParams();
		requestParams.put("pageId", sid);
		String _url="http://203.0.113.10:8888/bmw/"+HttpRequestType.car_getCarBySeries.getUrlPath();
		HttpHelper.car_getCarBySeries(mContext, _url, requestParams, this,
				what);
	}

	@Override
	public void onScuess(int what, ResultItem resultItem) {
		if (resultItem.getIntValue("status")==1) {
			list.addAll(resultItem.getItems("data"));
			mAdapter.notifyDataSetChanged();
		}
	}


	@Override
	public void onError(int what, String error) {
		showToast(error);
		hideDialog();
	}
	
}
