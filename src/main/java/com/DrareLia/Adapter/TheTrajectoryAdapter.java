/*
 * Shows one row per ResultItem record, with four texts: the value under "data" as the time, the
 * mileage inside its 行驶里程…公里 wording, a "￥"-prefixed price, and the content. The row layout is
 * inflated only when no recycled row is offered.
 */
package com.DrareLia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.DrareLia.ResultItem;
import com.DrareLia.drarelia.R;

import java.util.List;

/**
 * The maintenance history of one car (TheTrajectoryActivity): per record its date, mileage, amount
 * and the items done, as AddTheTrajectoryActivity saved them.
 */
public class TheTrajectoryAdapter extends BaseAdapter {

	private final Context mContext;
	private final List<ResultItem> items;

	public TheTrajectoryAdapter(Context context, List<ResultItem> items) {
		this.mContext = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// All four texts are rewritten below, so a recycled row keeps nothing from the record it
		// showed before.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_the_trajectory_list, parent, false);
		}
		// Absent keys read as empty strings, so a record missing one shows only the surrounding
		// words, such as "￥" alone.
		ResultItem item = items.get(position);
		((TextView) convertView.findViewById(R.id.maintain_time)).setText(item.getString("data"));
		((TextView) convertView.findViewById(R.id.mileage)).setText("行驶里程" + item.getString("mileage") + "公里");
		((TextView) convertView.findViewById(R.id.price)).setText("￥" + item.getString("price"));
		((TextView) convertView.findViewById(R.id.content)).setText(item.getString("content"));
		return convertView;
	}
}
