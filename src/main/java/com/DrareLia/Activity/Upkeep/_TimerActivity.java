/*
 * Lets the user pick a date on three wheels (year 1950 to twenty years past the current one,
 * month, day) and returns it to the caller as a "time" extra. onCreate reads the "title" extra
 * before initView uses it for the heading. Each finished scroll rebuilds the day wheel for the
 * chosen year and month, then rewrites the time string and the static year, month and day.
 * Confirming returns the string with RESULT_OK; cancelling or touching outside the views just
 * finishes.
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

public class _TimerActivity extends BaseActivity {

	WheelView year;
	WheelView month;
	WheelView mday;
	String time = "";
	String title = "";
	/**
	 * Static, so the last scrolled date outlives this activity and preselects the wheels on the
	 * next open; all three at -1 means nothing has been picked yet in this process.
	 */
	private static int mYear = -1;
	private static int mMonth = -1;
	private static int mDay = -1;

	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {

		@Override
		public void onScrollingStarted(WheelView wheel) {

		}

		// Wheel indexes are offsets: year index 74 is 1950+74 = 2024, and month and day indexes 2
		// and 4 give the zero-padded string 2024-03-05.
		@Override
		public void onScrollingFinished(WheelView wheel) {
			int n_year = year.getCurrentItem() + 1950;// 初始化为1950年
			int n_month = month.getCurrentItem() + 1;

			initDay(n_year, n_month);
			time = (year.getCurrentItem() + 1950)
					+ "-"
					+ (month.getCurrentItem() + 1 < 10 ? "0"
							+ (month.getCurrentItem() + 1)
							: (month.getCurrentItem() + 1))
					+ "-"
					+ (mday.getCurrentItem() + 1 < 10 ? "0"
							+ (mday.getCurrentItem() + 1) : (mday
							.getCurrentItem() + 1));

			mYear = year.getCurrentItem() + 1950;
			// The padded text is parsed back, so "03" becomes 3 and the stored value is the plain
			// number.
			mMonth = Integer
					.valueOf(month.getCurrentItem() + 1 < 10 ? "0"
							+ (month.getCurrentItem() + 1) : (month
							.getCurrentItem() + 1) + "");
			mDay = Integer
					.valueOf(mday.getCurrentItem() + 1 < 10 ? "0"
							+ (mday.getCurrentItem() + 1) : (mday
							.getCurrentItem() + 1) + "");

		}
	};

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_timer_);
		getIntentData();
		initView();
	};

	private void initView() {
		year = (WheelView) findViewById(R.id.year);
		month = (WheelView) findViewById(R.id.month);
		mday = (WheelView) findViewById(R.id.day);
		TextView time = (TextView) findViewById(R.id.time);
		time.setText(title);

		Calendar c = Calendar.getInstance();

		int maxYear = c.get(Calendar.YEAR) + 20; // 最大年=本年+20

		int noYear = 1996; // 四年一闰,建立四年周期
		int curYear = c.get(Calendar.YEAR); // 获取本年
		int curMonth = c.get(Calendar.MONTH) + 1; // 取本月
		int curDate = c.get(Calendar.DATE); // 今天

		NumericWheelAdapter wvaYear = new NumericWheelAdapter(this, 1950,
				maxYear);
		wvaYear.setLabel("年");
		year.setViewAdapter(wvaYear);
		year.setCyclic(true);
		year.addScrollingListener(scrollListener);

		NumericWheelAdapter wvaMonth = new NumericWheelAdapter(this, 1, 12,
				"%02d");
		wvaMonth.setLabel("月");
		month.setViewAdapter(wvaMonth);
		month.setCyclic(true);
		month.addScrollingListener(scrollListener);

		mday.setCyclic(true);
		mday.addScrollingListener(scrollListener);

		if (mYear == -1 && mDay == -1 && mMonth == -1) {
			mYear = curYear;
			mDay = curDate;
			mMonth = curMonth;
		}
		// Sized with the leap reference year 1996, so February first shows 29 days whatever mYear
		// is, until a scroll recomputes it.
		initDay(noYear, mMonth);
		// Not padded here, so confirming without scrolling returns e.g. 2024-3-5 rather than
		// 2024-03-05.
		this.time = new StringBuilder().append(mYear).append("-")
				.append(mMonth).append("-").append(mDay).toString();

		year.setVisibleItems(7);// 设置显示行数
		month.setVisibleItems(7);
		mday.setVisibleItems(7);
		// 设置当前选中的值
		year.setCurrentItem(mYear - 1950);
		month.setCurrentItem(mMonth - 1);
		mday.setCurrentItem(mDay - 1);

		TextView cancle = (TextView) findViewById(R.id.cancle);
		TextView yes = (TextView) findViewById(R.id.yes);
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The launching intent is reused as the result data to carry the time string back.
				Intent i = getIntent();
				i.putExtra("time", _TimerActivity.this.time);
				setResult(RESULT_OK, i);
				finish();

			}
		});

	}

	/**
	 * 初始化天
	 */
	private void initDay(int n_year, int n_month) {
		NumericWheelAdapter wva = new NumericWheelAdapter(this, 1,
				getDay(n_year, n_month), "%02d");

		wva.setLabel("日");
		wva.setTextColor(getResources().getColor(R.color.title_view_bg));
		mday.setViewAdapter(wva);
	}

	/**
	 * 功能：判断大小月及是否闰年,用于确定每月天数
	 * 
	 */
	private int getDay(int year, int month) {
		// Any year divisible by 4 counts as leap: getDay(2024, 2) is 29, getDay(2023, 2) is 28,
		// and months not listed as 31-day get 30.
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
	 * Reached only for touches no view consumed, so tapping outside the wheels and buttons closes
	 * the picker without setting a result.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		this.finish();
		return true;
	}

	/** 参数接收 */
	private void getIntentData() {
		// getExtras() must return a bundle here, so callers have to pass one.
		title = getIntent().getExtras().getString("title");
	}

}
