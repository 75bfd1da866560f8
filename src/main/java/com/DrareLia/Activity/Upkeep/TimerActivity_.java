/*
 * Lets the user pick an hour and minute on two cyclic wheels, reusing the year/month layout, and
 * returns the choice as an H:mm string. The wheels open at the static mHour and mMinute. These
 * start at 0 and then keep the last scrolled values, so a first opening shows 0:00 rather than the
 * current time. The shared scroll listener rewrites time and the stored fields, and confirm
 * returns time in the launching intent with RESULT_OK.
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


/**
 * hourWheel (R.id.year) holds hours 0–23 and minuteWheel (R.id.month) holds minutes 0–59.
 */
public class TimerActivity_ extends BaseActivity {
	private WheelView hourWheel;
	private WheelView minuteWheel;
	String time = "";
	/**
	 * These fields are static, so the last choice carries into the next opening in the same
	 * process.
	 */
	private static int mHour = 0;
	private static int mMinute = 0;
	String title = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buycar_time);
		getIntentData();
		initView();
	}

	private void initView() {

		TextView tv_time = (TextView) findViewById(R.id.time);
		tv_time.setText(title);
		hourWheel = (WheelView) findViewById(R.id.year);
		minuteWheel = (WheelView) findViewById(R.id.month);

		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, 0, 23);
		numericWheelAdapter1.setLabel("时");
		hourWheel.setViewAdapter(numericWheelAdapter1);
		hourWheel.setCyclic(true);
		hourWheel.addScrollingListener(scrollListener);

		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this, 0, 59, "%02d");
		numericWheelAdapter2.setLabel("分");
		minuteWheel.setViewAdapter(numericWheelAdapter2);
		minuteWheel.setCyclic(true);
		minuteWheel.addScrollingListener(scrollListener);
		hourWheel.setVisibleItems(7);
		minuteWheel.setVisibleItems(7);
		// Both adapters start at 0, so each item index equals its hour or minute value.
		hourWheel.setCurrentItem(mHour - 0);
		minuteWheel.setCurrentItem(mMinute - 0);

		// Time starts as the stored "hour:minute", as after a scroll.
		this.time = mHour + ":" + (mMinute < 10 ? "0" + mMinute : mMinute);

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

			// Only the minute is padded: hour 9 and minute 5 give 9:05.
			time = (hourWheel.getCurrentItem() + 0)
					+ ":"
					+ (minuteWheel.getCurrentItem() < 10 ? "0" + minuteWheel.getCurrentItem()
							: minuteWheel.getCurrentItem());
			mHour = hourWheel.getCurrentItem() + 0;
			// Padding then parsing gives back the plain minute, so "05" becomes 5.
			mMinute = Integer
					.valueOf(((minuteWheel.getCurrentItem() < 10 ? "0" + minuteWheel.getCurrentItem() : minuteWheel
							.getCurrentItem())).toString());

		}

	};

	/**
	 * Touches that no child view handles close the picker without setting a result.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	/**
	 * The launching intent must carry an extras bundle. The title is shown above the wheels.
	 */
	private void getIntentData() {
		Intent intent = getIntent();
		this.title = intent.getExtras().getString("title");

	}
}
