package com.DrareLia.Activity;

import android.content.Context;

import com.DrareLia.Adapter.CommonAdapter;
import com.DrareLia.drarelia.R;
import com.DrareLia.entity.CommonViewHolder;
import com.DrareLia.entity.Date;

import java.util.List;

/**
 * The date strip of the store booking: each cell a weekday and a day of the month; the current
 * cell (today, index 1, until a tap) in the chosen colour.
 */
public class GridViewAdapter extends CommonAdapter<Date> {

	private final Context mContext;
	private int current = 1;

	public GridViewAdapter(Context context, List<Date> dates) {
		super(context, dates, R.layout.item_selectstore_gridview);
		this.mContext = context;
	}

	public void setCurrentItem(int position) {
		current = position;
	}

	@Override
	public void convert(CommonViewHolder holder, Date date) {
		holder.setText(R.id.week, date.getWeek());
		holder.setText(R.id.day, date.getMonth() + "-" + date.getDate());
		holder.getConvertView().setBackgroundColor(mContext.getResources()
				.getColor(holder.getPosition() == current ? R.color.index : R.color.white));
	}
}
