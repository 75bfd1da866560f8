/*
 * Turns an integer range into wheel rows: getItemsCount gives the size of the range, and getItem
 * fills or reuses a TextView for the value at an index. Label and colour are read on every getItem
 * call, so set them before the wheel asks for rows.
 */
package com.DrareLia.View.wheelView;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel items for the whole numbers from min to max: item i shows min + i, written with the
 * format if one is given (e.g. "%02d"), followed by the label (the unit, e.g. "月").
 */
public class NumericWheelAdapter implements WheelViewAdapter {

	private final DataSetObservable mObservable = new DataSetObservable();
	private final Context mContext;
	private final int mMinValue;
	private final int mMaxValue;
	private final String mFormat;
	private String mLabel = "";
	private int mTextColor = 0xFF333333;

	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		this(context, minValue, maxValue, null);
	}

	public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
		this.mContext = context;
		this.mMinValue = minValue;
		this.mMaxValue = maxValue;
		this.mFormat = format;
	}

	public void setLabel(String label) {
		mLabel = label;
	}

	public void setTextColor(int textColor) {
		mTextColor = textColor;
	}

	@Override
	public int getItemsCount() {
		// Both ends count, so the range 1 to 12 gives 12 items.
		return mMaxValue - mMinValue + 1;
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// The recycled view is reused only when it is a TextView. Every property is then set
		// again, so nothing carries over from the value it showed before.
		TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
		int value = mMinValue + index;
		// With the range 0 to 59, format "%02d" and no label, index 5 shows "05".
		text.setText((mFormat != null ? String.format(mFormat, value) : String.valueOf(value)) + mLabel);
		text.setTextColor(mTextColor);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		text.setGravity(Gravity.CENTER);
		// Converts 8 dp to pixels by the screen density, so at density 2 this gives 16 px.
		int padding = (int) (8 * mContext.getResources().getDisplayMetrics().density);
		text.setPadding(0, padding, 0, padding);
		return text;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		return null;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		mObservable.registerObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		mObservable.unregisterObserver(observer);
	}
}
