/*
 * Collects door-to-door pick-up details and returns them to the order screen as the activity
 * result. It shows the maintenance time and driver price it was given. Two checkboxes act as a
 * pair that decides whether a separate return address is needed. Pick-up time and city come from
 * child activities through onActivityResult. Save checks the addresses and returns the addresses,
 * city and time as extras on the launching intent.
 */
package com.DrareLia.Activity.Upkeep;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Activity.SelectCityActivity;
import com.DrareLia.View.CustomizeEditText;
import com.DrareLia.drarelia.R;

public class WriteTakeCarAddrs extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener, View.OnClickListener {
	@InjectView(R.id.repayCar)
	protected RelativeLayout repayCar;
	@InjectView(R.id.takeCar_time)
	protected RelativeLayout takeCar_time;
	
	@InjectViews({R.id.same,R.id.notSame})
	protected CheckBox[] checkBox;
	
	@InjectViews({R.id.takeCar_Edit,R.id.repayCar_Edit})
	protected CustomizeEditText[] editText;
	
	@InjectViews({R.id.date,R.id.price,R.id.time,R.id.city})
	protected TextView[] textView;
	
	@InjectView(R.id.save)
	protected Button save;
	@InjectView(R.id.takeCity)
	protected RelativeLayout takeCity;

	/**
	 * This is true only while "different return address" is chosen. When false, save reuses the
	 * pick-up address as the return address.
	 */
	private boolean isCheck = false;
	private Context mContext;
	/**
	 * TIMER and CITY are request codes matched in onActivityResult.
	 */
	private static final int TIMER=300;
	private static final int CITY=350;
	/**
	 * takeTime and city stay null until their pickers return OK, and they are sent as null if the
	 * user saves first.
	 */
	private String maintainTime,driverPrice,takeTime;
	private String city;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_write_takecar);
		ButterKnife.inject(this);
		mContext = this;
		getIntentData();
		initTitle("取送车信息填写");
		
		initView();
		initListener();
	}
	
	private void getIntentData() {
		Intent intent =getIntent();
		maintainTime=intent.getExtras().getString("maintainTime");
		driverPrice=intent.getExtras().getString("driverPrice");
	}

	private void initView() {
		textView[0].setText(maintainTime);
		textView[1].setText(driverPrice);
	}

	private void initListener() {
		checkBox[0].setOnCheckedChangeListener(this);
		checkBox[1].setOnCheckedChangeListener(this);
		takeCar_time.setOnClickListener(this);
		takeCity.setOnClickListener(this);
		save.setOnClickListener(this);

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checking one box unchecks the other. The nested setChecked(false) calls this method
		// again with false, which does nothing. Unchecking a box directly leaves isCheck
		// unchanged.
		switch (buttonView.getId()) {
		case R.id.same:
			if (isChecked) {
				checkBox[1].setChecked(false);
				repayCar.setVisibility(View.GONE);
				isCheck = false;
			}
			break;
		case R.id.notSame:
			if (isChecked) {
				checkBox[0].setChecked(false);
				repayCar.setVisibility(View.VISIBLE);
				isCheck = true;
			}

			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.takeCar_time:
			Intent intent=new Intent();
			intent.putExtra("title", "取车时间");
			intent.setClass(mContext, TakeCarTimerActivity.class);
			startActivityForResult(intent, TIMER);
			break;
		case R.id.takeCity:
			Intent intent1 =new Intent();
			intent1.setClass(this, SelectCityActivity.class);
			startActivityForResult(intent1, CITY);
			break;			
		case R.id.save:
			String addrs1 = editText[0].getText().toString();
			String addrs2 = editText[1].getText().toString();
			// The pick-up address is required in both modes.
			if (addrs1.equals("") || addrs1==null) {
				showToast("请填写取车地址");
			} else {
				if (isCheck) {
					if (addrs2.equals("") || addrs2==null) {
						showToast("请填写还车地址");
					}else{
						// The launching intent is reused as the result, so its maintainTime and
						// driverPrice extras go back along with the new ones.
						Intent intent2=getIntent();
						intent2.putExtra("addrs1", addrs1);
						intent2.putExtra("addrs2", addrs2);
						
						intent2.putExtra("takeCity", city);
						intent2.putExtra("takeCar_time", takeTime);
						setResult(Activity.RESULT_OK, intent2);
						finish();
					}

				} else {
					// In same-address mode the return address copies the pick-up address, even if
					// the hidden return field holds text.
					addrs2=addrs1;
					Intent intent2=getIntent();
					intent2.putExtra("addrs1", addrs1);
					intent2.putExtra("addrs2", addrs2);
					
					intent2.putExtra("takeCity", city);
					intent2.putExtra("takeCar_time", takeTime);
					setResult(Activity.RESULT_OK, intent2);
					finish();
				}

			}
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
		// The picked time is stored for the result and shown in textView[2].
		case TIMER:
			if (resultCode == Activity.RESULT_OK) {
				takeTime=intent.getStringExtra("time");
				textView[2].setText(takeTime);
			}
			break;
			
		case CITY:
			if (resultCode == Activity.RESULT_OK) {
				// The chosen city is stored for the result and shown in textView[3].
				city=intent.getStringExtra("city");
				textView[3].setText(city);
			}
			break;

		default:
			break;
		}
	}
}
