/*
 * Collects a car owner's details for an insurance request from an eight-row list form and passes
 * them on to ChooseInsuranceActivity. onCreate fills the row labels before the adapter renders
 * them. The expiry row is a text view filled from a date picker activity started for result with
 * code 1000. On the button click the values are read from the list's child views in row order and
 * the required ones are checked in turn. A userCar built from them is then forwarded with the item
 * from the launching intent, or the login screen opens when no user is logged in.
 */
package com.DrareLia.Activity.Insurance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Activity.Mine.LoginActivity;
import com.DrareLia.Activity.Upkeep._TimerActivity;
import com.DrareLia.ActivityManagers;
import com.DrareLia.Adapter.CarMessageAdapter;
import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.View.MyListView;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.entity.userCar;
import com.DrareLia.drarelia.R;

import java.util.ArrayList;
import java.util.List;

public class CarMessageActivity extends BaseActivity{

	/**
	 * Set in onCreate and cleared in onDestroy only while it still points to this activity, so an
	 * older instance's teardown cannot drop a newer one; the next screen uses it to finish this
	 * form.
	 */
	public static CarMessageActivity Instance;
	private Context mContext;
	@InjectView(R.id.carmessage_lv)
	protected MyListView mListView;
	private CarMessageAdapter mAdapter;
	/**
	 * Row labels in display order; a label's index is the index OnClick uses to read its value.
	 */
	private List<String>list=new ArrayList<String>();
	/**
	 * Scratch buffer filled on each click and cleared afterwards, so indices 0 to 7 always belong
	 * to the current click.
	 */
	private List<String>values=new ArrayList<String>();
	/**
	 * Expiry view captured from the adapter callback and written when the date picker returns.
	 */
	private TextView tv;
	@InjectView(R.id.carmessage_bt)
	protected Button mButton;
	private ResultItem Item;
	private String name;
	private String phone;
	private String carNumber;
	private String carModelNumber;
	private String insuranceTime;
	private String address;
	private String engineNumber;
	private String frameNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carmessage);
		ButterKnife.inject(this);
		ActivityManagers.getInstance().addActivity(this);
		mContext=this;
		Instance=this;
		initTitle("车辆信息");
		getIntentData();
		// Labels must be in the list before initAdapter hands that same list to the adapter.
		addData();
		initAdapter();
	}

	@Override
	protected void onDestroy() {
		if (Instance == this) {
			Instance = null;
		}
		super.onDestroy();
	}

	private void initAdapter() {
		mAdapter=new CarMessageAdapter(mContext, list);
		mListView.setAdapter(mAdapter);
		mAdapter.setMyClickListener(new CarMessageAdapter.Click() {
			
			@Override
			public void onMyClick(TextView v) {
				// Remembered so onActivityResult knows which view receives the chosen date.
				tv=v;
				startTimer(1000,"保险到期日");
			}
		});
	}
	/**
	 * The request code comes back in onActivityResult, where 1000 is the only code handled.
	 */
	private void startTimer(int i,String title) {
		Intent intent=new Intent();
		intent.putExtra("title", title);
		intent.setClass(mContext, _TimerActivity.class);
		startActivityForResult(intent, i);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1000:
			// The date is written only on RESULT_OK; any other result leaves the row unchanged.
			if(resultCode==Activity.RESULT_OK){
				Bundle extras = data.getExtras();
				String time=extras.getString("time");
				tv.setText(time);
			}
			break;

		default:
			break;
		}
		
	}
	private void addData() {
		
		list.add("姓名");
		list.add("电话");
		list.add("车牌号");
		list.add("车辆型号");
		list.add("保险到期日");
		list.add("保单收件地址(选填)");
		list.add("发动机号(选填)");
		list.add("车架号(选填)");
		
	}
	@OnClick(R.id.carmessage_bt)
	public void OnClick(View v){
		switch (v.getId()) {
		case R.id.carmessage_bt:
			// Reads rows by child position, so child i is taken as row i; row 4 is the expiry row
			// shown as a TextView, and the others are EditTexts.
			for(int i=0;i<mAdapter.getCount();i++){
				View view = mListView.getChildAt(i);
				String value=null;
				if(i==4){
					TextView et = (TextView) view.findViewById(R.id.carmessage_tv1);
					value = et.getText().toString();
				}else{
					EditText et = (EditText) view.findViewById(R.id.carmessage_et);
					value = et.getText().toString();
				}
				values.add(value);
			}
			// Positions follow the label order in addData; for example, index 4 is 保险到期日 and index
			// 7 is 车架号(选填).
			name = values.get(0);
			phone = values.get(1);
			carNumber = values.get(2);
			carModelNumber = values.get(3);
			insuranceTime = values.get(4);
			address = values.get(5);
			engineNumber = values.get(6);
			frameNumber = values.get(7);
			// Only the first five values are checked and the last three may be empty; the first
			// empty one shows its prompt and ends the chain.
			if (TextUtils.isEmpty(name)) {
				showToast("请输入姓名");
			}else if(TextUtils.isEmpty(phone)){
				showToast("请输入电话");
			}else if(TextUtils.isEmpty(carNumber)){
				showToast("请输入车牌号");
			}else if(TextUtils.isEmpty(carModelNumber)){
				showToast("请输入车辆型号");
			}else if(TextUtils.isEmpty(insuranceTime)){
				showToast("请输入保险日期");
			}else if(BeanUtils.isConform(this, phone)){
				goNext();
			}
			// Cleared on every path so the next click starts filling from index 0.
			values.clear();
			break;

		default:
			break;
		}
	
	}
	private void getIntentData() {
		Intent intent=getIntent();
		// Expects the launching intent to carry a ResultItem under "item", which goNext passes on
		// unchanged.
		Item=(ResultItem) intent.getExtras().get("item");
	}
	
	/**
	 * Parameter order differs from the setter order, so callers pass engineNumber and frameNumber
	 * before insuranceTime and address.
	 */
	private userCar postData(String name,String phone,String carNumber,String carModelNumber,String engineNumber,String frameNumber,String insuranceTime,String address){
		userCar car=new userCar();
		car.setAddress(address);
		car.setCarModelNumber(carModelNumber);
		car.setCarNumber(carNumber);
		car.setEngineNumber(engineNumber);
		car.setFrameNumber(frameNumber);
		car.setPhone(phone);
		car.setName(name);
		car.setInsuranceTime(insuranceTime);
		return car;
	}
	
	private void goNext() {
		// Without a logged-in user, LoginActivity opens instead and no userCar is built.
		if(UserHelper.getMUserInfo().isLogin()){
			Intent intent=new Intent();
			intent.putExtra("item", Item);
			intent.putExtra("userCar", postData(name, phone, carNumber, carModelNumber, engineNumber, frameNumber, insuranceTime, address));
			intent.setClass(mContext, ChooseInsuranceActivity.class);
			startActivity(intent);
		}else {
			startActivity(new Intent(mContext,LoginActivity.class));
		}
	}
}
