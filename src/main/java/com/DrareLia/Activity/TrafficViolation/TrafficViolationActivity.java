/*
 * Lets the user pick a plate prefix and a vehicle type from lists loaded from the server, type
 * plate, frame and engine numbers, and submit a violation query. onCreate binds the views and
 * fires request 100, whose success fills the prefix list items and the vehicle-type list list; the
 * two picker buttons do nothing until those lists are non-empty. The search click validates input
 * and fires request 101; on status 0 it opens TrafficViolationMessageActivity with the "result"
 * item, otherwise it toasts the server message. Both requests share one loading dialog, shown
 * before sending and hidden in onScuess or onError.
 */
package com.DrareLia.Activity.TrafficViolation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.View.CustomizeEditText;
import com.DrareLia.View.PopuWindow.LicencePlateTypeWindow;
import com.DrareLia.View.PopuWindow.TrafficWindow;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class TrafficViolationActivity extends BaseActivity implements
		RequestCallBack<ResultItem> {
	private Context mContext;

	@InjectViews({ R.id.licencePlate_et, R.id.et, R.id.et1 })
	protected CustomizeEditText[] mEditTexts;
	@InjectView(R.id.licencePlate_bt)
	protected Button button;// 车牌前缀

	@InjectView(R.id.tv1)
	protected TextView carType;// 车类型

	@InjectView(R.id.button)
	protected Button search;

	// 车牌前缀
	private TrafficWindow window;

	// 车类型
	private LicencePlateTypeWindow windows;

	/**
	 * items feeds the prefix popup and list feeds the vehicle-type popup; both are filled only by
	 * a successful request 100.
	 */
	private List<ResultItem> items = new ArrayList<ResultItem>();

	/**
	 * carorg and lsprefix start with the same default and are replaced together when a prefix
	 * entry is picked, so a query can be sent without opening the prefix popup.
	 */
	String carorg = "川";

	private List<ResultItem> list = new ArrayList<ResultItem>();

	/**
	 * 车牌类型
	 */
	String lstype;

	/**
	 * 车牌前缀
	 */
	String lsprefix = "川";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_traffic_violation);
		initTitle("违章查询");
		ButterKnife.inject(this);
		mContext = this;
		
		// 100 is the request code that onScuess matches to store the lookup lists.
		province_getCarType(100);
	}
	private void province_getCarType(int what) {
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		
		String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.province_getCarType.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);

	}
	/**
	 * 违章查询
	 */
	private void illegal_to(int what,String carorg,String lsprefix,String lsnum,String lstype,String frameno,String engineno){
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("carorg", carorg);
		requestParams.put("lsprefix", lsprefix);
		requestParams.put("lsnum", lsnum);
		requestParams.put("lstype", lstype);
		requestParams.put("frameno", frameno);
		requestParams.put("engineno", engineno);
		String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.illegal_to.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}
	@Override
	public void onScuess(int what, ResultItem resultItem) {
		// The what code tells which request answered: 100 for the lookup lists, 101 for the
		// violation query; any other code only hides the dialog.
		switch (what) {
		case 100:
			// The two requests use different success values: lookup data is accepted on status 1,
			// while the query succeeds on status 0.
			if(resultItem.getIntValue("status")==1){
				list.addAll(resultItem.getItem("data").getItems("carType"));
				items.addAll(resultItem.getItem("data").getItems("Province"));
			}
			
			break;

		case 101:
			if(resultItem.getIntValue("status")==0){
				Intent intent = new Intent();
				intent.putExtra("resultItem", resultItem.getItem("result"));
				intent.setClass(mContext, TrafficViolationMessageActivity.class);
				startActivity(intent);
				
			}else {
				showToast(resultItem.getString("msg"));
			}
			
			
			break;
		}
		hideDialog();
	}

	@Override
	public void onError(int what, String error) {
		showToast(error);
		hideDialog();
	}

	@OnClick({ R.id.licencePlate_bt, R.id.relative, R.id.button })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.licencePlate_bt:
			if (!items.isEmpty()) {
				// The popup is built once from items and reused, but its listeners are set again
				// on every tap.
				if (window == null) {
					window = new TrafficWindow(mContext, items);
				}
				// Dims the activity to half opacity while the popup is shown; the dismiss listener
				// below restores full opacity.
				BeanUtils.backgroundAlpha(0.5f, this);
				window.setAnimationStyle(R.style.todarken);
				window.showAtLocation(v, Gravity.BOTTOM, 0, 0);
				window.setOnClickListener(new TrafficWindow.OnClickListener() {

					@Override
					public void onClick(ResultItem result) {
						// The picked entry supplies both the prefix shown on the button and the
						// carorg value sent with the query.
						button.setText(result.getString("lsp"));
						lsprefix=result.getString("lsp");
						carorg =result.getString("carorg");
					}
				});

				window.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {
						BeanUtils.backgroundAlpha(1f, TrafficViolationActivity.this);

					}
				});
			}
			break;
		case R.id.relative:
			if (!list.isEmpty()) {
				if (windows == null) {
					windows = new LicencePlateTypeWindow(mContext, list);
				}
				BeanUtils.backgroundAlpha(0.5f, this);
				windows.setAnimationStyle(R.style.todarken);
				windows.showAtLocation(v, Gravity.BOTTOM, 0, 0);
				windows.setListener(new LicencePlateTypeWindow.Listener() {

					@Override
					public void onClick(ResultItem r) {
						carType.setText(r.getString("name"));
						// The displayed name and the submitted code come from the same entry, so
						// the label always matches the lstype sent.
						lstype=r.getString("code");
					}
				});
				windows.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {
						BeanUtils.backgroundAlpha(1f, TrafficViolationActivity.this);

					}
				});
			}
			break;
		case R.id.button:
			// Indices follow the injected order: plate number, frame number, engine number.
			String lsnum=mEditTexts[0].getText().toString();
			String frameno= mEditTexts[1].getText().toString();
			String engineno= mEditTexts[2].getText().toString();
			
			// Checks run in order and only the first empty value is reported; for example, with a
			// type chosen and the plate empty, only the plate prompt shows and frame and engine
			// are not checked.
			if(TextUtils.isEmpty(lstype)){
				showToast("请选择车辆类型");
			}else if (TextUtils.isEmpty(lsnum)) {
				showToast("请填写车牌号");
			}else if (TextUtils.isEmpty(frameno)) {
				showToast("请填写车架号");
			}else if (TextUtils.isEmpty(engineno)) {
				showToast("请填写发动机号");
			}else {
				// 101 routes the answer to the query branch in onScuess.
				illegal_to(101,carorg, lsprefix, lsnum, lstype, frameno, engineno);
			}
			
			
			
			
			break;
		}
	}

}
