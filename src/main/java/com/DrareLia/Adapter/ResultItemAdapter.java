/*
 * Binds each row by pairing mKeys[i] with mIds[i]: each listed TextView gets the item's string for
 * that key, and then the ItemViewHandler finishes the row using its item and position. The
 * inflater comes from the ListView's context, so the adapter needs no separate Context.
 */
package com.DrareLia.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.DrareLia.ResultItem;

import java.util.List;

/**
 * A list adapter over ResultItems and one row layout: the TextView ids[i] shows the item's
 * keys[i], then the handler may do the rest of the row.
 */
public class ResultItemAdapter extends BaseAdapter {

	private final ListView mListView;
	private final List<ResultItem> mItems;
	private final int mLayoutId;
	private final String[] mKeys;
	private final int[] mIds;
	private final ItemViewHandler mHandler;

	public ResultItemAdapter(ListView listView, List<ResultItem> items, int layoutId, String[] keys,
			int[] ids, ItemViewHandler handler) {
		this.mListView = listView;
		this.mItems = items;
		this.mLayoutId = layoutId;
		this.mKeys = keys;
		this.mIds = ids;
		this.mHandler = handler;
	}

	@Override
	public int getCount() {
		return mItems.size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mListView.getContext()).inflate(mLayoutId, parent, false);
		}
		ResultItem item = mItems.get(position);
		// The loop runs over the keys, so ids must be at least as long as keys, and each id must
		// name a TextView in the layout.
		for (int i = 0; i < mKeys.length; i++) {
			((TextView) convertView.findViewById(mIds[i])).setText(item.getString(mKeys[i]));
		}
		// The handler runs on every bind after the texts are set, so it can overwrite them, and
		// anything it changes must be set again for each item on a recycled row.
		mHandler.handleView(convertView, item, position);
		return convertView;
	}
}
