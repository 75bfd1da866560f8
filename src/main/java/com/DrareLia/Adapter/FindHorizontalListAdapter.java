package com.DrareLia.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.DrareLia.ResultItem;
import com.DrareLia.drarelia.R;

import java.util.List;

/** Discover's article categories as chips by name; the current one in the title colour. */
public class FindHorizontalListAdapter extends BaseAdapter {

	private List<ResultItem> items;
	private LayoutInflater inflater;
	private int currentItem;

	public FindHorizontalListAdapter(Context context, List<ResultItem> items) {
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	public void setCurrentItem(int currentItem) {
		this.currentItem = currentItem;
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

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_find_horizontallistview, null);
		}
		TextView text = (TextView) convertView.findViewById(R.id.text);
		text.setText(items.get(position).getString("name"));
		text.setTextColor(position == currentItem ? 0xFF2F8FE6 : 0xFF333333);
		return convertView;
	}
}
