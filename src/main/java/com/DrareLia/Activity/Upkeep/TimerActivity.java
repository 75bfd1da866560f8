/*
 * Lets the user pick a year and month on two cyclic wheels and returns the choice as a yyyy-MM
 * string. initView reads the static mYear and mMonth, seeds them from the current date when both
 * are still 0, and positions the wheels from them. The shared scroll listener rewrites time and
 * the stored fields at each scroll end, so the next opening starts at the last choice. Confirm
 * sends time back in the launching intent with RESULT_OK.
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

public class TimerActivity extends BaseActivity {
	private WheelView year;
	private WheelView month;
	String time = "";
	/**
	 * A value of 0 in both fields means nothing has been chosen yet. Because the fields are
	 * static, they keep the last choice between openings.
	 */
	private static int mYear = 0;
	private static int mMonth = 0;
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
		year = (WheelView) findViewById(R.id.year);
		month = (WheelView) findViewById(R.id.month);

		Calendar c = Calendar.getInstance();

		// The year wheel runs from 1950 to twenty years past the current year.
		int maxYear = c.get(Calendar.YEAR) + 20;
		int norYear = c.get(Calendar.YEAR);
		int curMonth = c.get(Calendar.MONTH) + 1;

		if (mYear == 0 && mMonth == 0) {
			mYear = norYear;
			mMonth = curMonth;
		}
		// The initial string zero-pads the month, for example "2024-03".
		this.time = mYear + "-" + (mMonth < 10 ? "0" + mMonth : mMonth);
		NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this, 1950, maxYear);
		year.setViewAdapter(numericWheelAdapter1);
		year.setCyclic(true);
		year.addScrollingListener(scrollListener);

		NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this, 1, 12, "%02d");
		month.setViewAdapter(numericWheelAdapter2);
		month.setCyclic(true);
		month.addScrollingListener(scrollListener);
		year.setVisibleItems(7);
		month.setVisibleItems(7);
		// The item index is the year minus 1950, the inverse of the +1950 in the scroll listener.
		// Index 10 shows 1960.
		year.setCurrentItem(mYear - 1950);
		month.setCurrentItem(mMonth - 1);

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

			// Month index 2 with year index 10 gives 1960-03.
			time = (year.getCurrentItem() + 1950) + "-"
					+ ((month.getCurrentItem() + 1) < 10 ? "0"
							+ (month.getCurrentItem() + 1) : (month.getCurrentItem() + 1));
			mYear = year.getCurrentItem() + 1950;
			// Padding then parsing gives the plain month number, so "03" becomes 3.
			mMonth = Integer.valueOf(((((month.getCurrentItem() + 1) < 10 ? "0"
					+ (month.getCurrentItem() + 1) : (month.getCurrentItem() + 1)))).toString());

		}

	};

	/**
	 * Touches that no child view takes close the picker without setting a result.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	/**
	 * The launching intent needs an extras bundle for the title.
	 */
	private void getIntentData() {
		Intent intent = getIntent();
		this.title = intent.getExtras().getString("title");

	}
}
