/*
 * Lets the user pick a month, day, hour and minute on four cyclic wheels and hands the choice back
 * as a time string. onCreate reads a title from the intent. initView then builds the wheels,
 * positions them from static fields that outlive the activity, and wires cancel and confirm. Every
 * wheel shares one scroll listener, which rebuilds the day wheel for the chosen month and rewrites
 * both the time string and the static fields. Confirm puts time into the launching intent, sets it
 * as the result with RESULT_OK and finishes.
 */
package com.DrareLia.Activity.Upkeep;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.View.wheelView.NumericWheelAdapter;
import com.DrareLia.View.wheelView.OnWheelScrollListener;
import com.DrareLia.View.wheelView.WheelView;
import com.DrareLia.drarelia.R;

import java.util.Calendar;

public class TakeCarTimerActivity extends BaseActivity {
	private WheelView month;
	private WheelView mday;
	String time = "";
	int curYear;
	/**
	 * A value of -1 marks year, month and day as never chosen. These fields and mHour/mMinute are
	 * static, so a choice carries into the next opening of this screen within the same process.
	 */
	private static  int mYear = -1 ;
	private static int mMonth = -1;
	private WheelView hourWheel;

	private static int mDay =  -1;
	private WheelView minuteWheel;
	
	private static int mHour = 0;
	
	private static int mMinute = 0;
	String title = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_takecar_timer);
		getIntentData();
		initView();
	}

	private void initView() {
		month = (WheelView) findViewById(R.id.month);
		mday = (WheelView) findViewById(R.id.day);
		hourWheel = (WheelView) findViewById(R.id.h);
		minuteWheel = (WheelView) findViewById(R.id.m);

		TextView tv_time = (TextView) findViewById(R.id.time);
		tv_time.setText(title);
		
		Calendar c = Calendar.getInstance();
		curYear = (c.get(Calendar.YEAR));
		int curMonth = c.get(Calendar.MONTH) + 1;
		int curDate = c.get(Calendar.DATE);
		int curHour = c.get(Calendar.HOUR_OF_DAY);
		int curMinute = c.get(Calendar.MINUTE);
		
		
		
		// Month wheel item index i shows month i+1, so index 0 is month 01.
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, 1, 12, "%02d");
		numericWheelAdapter1.setLabel("月");
		month.setViewAdapter(numericWheelAdapter1);
		month.setCyclic(true);
		month.addScrollingListener(scrollListener);

		// The day wheel is built before the sentinel check below. On a first opening it uses the
		// current month's length; later it uses the stored month, so a stored 2 gives 28 or 29
		// days.
		initDay(curYear, mMonth == -1 ? curMonth : mMonth);
		mday.setCyclic(true);
		mday.addScrollingListener(scrollListener);

		// Only a first opening, with all three fields still -1, seeds the stored values from the
		// current date and time. After that the last scrolled selection is reused.
		if (mYear == -1 && mDay == -1 && mMonth == -1) {
			mYear = curYear;
			mDay = curDate;
			mMonth = curMonth;
			mHour = curHour;
			mMinute = curMinute;
		}
		// Before any scroll the string has no padding: month 3, day 5 and 9:07 give 3-5 9:7. The
		// first scroll end replaces it with the padded form.
		this.time = mMonth + "-" + mDay + " " + mHour +":"+ mMinute;
		month.setVisibleItems(7);
		mday.setVisibleItems(7);
		// Wheel positions are zero-based, so month 3 and day 5 become items 2 and 4.
		month.setCurrentItem(mMonth - 1);
		mday.setCurrentItem(mDay -1);
		
		
		
		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this, 0, 23);
		numericWheelAdapter2.setLabel("时");
		hourWheel.setViewAdapter(numericWheelAdapter2);
		hourWheel.setCyclic(true);
		hourWheel.addScrollingListener(scrollListener);
		
		NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(this, 0, 59, "%02d");
		numericWheelAdapter3.setLabel("分");
		minuteWheel.setViewAdapter(numericWheelAdapter3);
		minuteWheel.setCyclic(true);
		minuteWheel.addScrollingListener(scrollListener);
		
		hourWheel.setVisibleItems(7);
		minuteWheel.setVisibleItems(7);
		// The hour and minute wheels start at the stored mHour/mMinute, the time that confirming returns.
		hourWheel.setCurrentItem(mHour);
		minuteWheel.setCurrentItem(mMinute);
		
		
		TextView tv_cancle = (TextView) findViewById(R.id.cancle);
		TextView tv_yes = (TextView) findViewById(R.id.yes);

		tv_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		tv_yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The launching intent is reused, so its extras, such as title, go back to the
				// caller together with time.
				Intent intent = getIntent();
				intent.putExtra("time", time);
				setResult(RESULT_OK, intent);
				finish();
			}
		});

	}

	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		@Override
		public void onScrollingStarted(WheelView wheel) {

		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			// The year stays at the one read in initView, so February's length always follows the
			// current year.
			int n_year = curYear;
			int n_month = month.getCurrentItem() + 1;

			// The day adapter is rebuilt on every scroll end, not only on month changes, so the
			// day count matches the chosen month. Switching to April gives 01–30.
			initDay(n_year, n_month);
			// Month, day and minute are padded to two digits but the hour is not: items 2, 4, 9
			// and 7 give 03-05 9:07.
			time = ((month.getCurrentItem() + 1) < 10 ? "0"
					+ (month.getCurrentItem() + 1) : (month.getCurrentItem() + 1))
					+ "-" + ((mday.getCurrentItem() + 1) < 10 ? "0" + (mday.getCurrentItem() + 1):(mday.getCurrentItem() + 1))+" "+ hourWheel.getCurrentItem() +":"+(minuteWheel.getCurrentItem()<10? "0"+ minuteWheel.getCurrentItem():minuteWheel.getCurrentItem()) ;
			// Padding then parsing gives back the plain number ("03" becomes 3). The stored fields
			// therefore hold unpadded values, which seed the wheels on the next opening.
			mMonth = Integer.valueOf(((((month.getCurrentItem() + 1) < 10 ? "0"
					+ (month.getCurrentItem() + 1):(month.getCurrentItem() + 1)))).toString());
			mDay = Integer.valueOf(((((mday.getCurrentItem() + 1) < 10 ? "0"
					+ (mday.getCurrentItem() + 1):(mday.getCurrentItem() + 1)))).toString());
			mHour = hourWheel.getCurrentItem();
			mMinute = Integer.valueOf(((minuteWheel.getCurrentItem()<10)?"0" + minuteWheel.getCurrentItem():minuteWheel.getCurrentItem()).toString());

		}

	};

	private void initDay(int n_year, int n_month) {
		NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(this,
				1, getDay(n_year, n_month), "%02d");
		numericWheelAdapter.setLabel("日");
		numericWheelAdapter.setTextColor(getResources().getColor(R.color.title_view_bg));
		mday.setViewAdapter(numericWheelAdapter);
	}

	/**
	 * Any year divisible by 4 counts as a leap year, so February has 29 days then and 28
	 * otherwise. Months not listed as 31-day or February, including out-of-range values, get 30.
	 */
	private int getDay(int year, int month) {
		int day = 30;
		boolean leapYear = false;
		switch (year % 4) {
		case 0:
			leapYear = true;
			break;
		default:
			leapYear = false;
			break;
		}
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			day = 31;
			break;
		case 2:
			day = leapYear ? 29 : 28;
			break;
		default:
			day = 30;
			break;
		}
		return day;
	}

	/**
	 * Touches that no child view consumed arrive here and close the screen without setting a
	 * result. Returning true marks the event as handled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	/**
	 * The launching intent must carry an extras bundle. initView shows the title string above the
	 * wheels.
	 */
	private void getIntentData() {
		Intent intent = getIntent();
		this.title = intent.getExtras().getString("title");

	}
}
