/*
 * Builds each menu row from two parallel arrays, pairing icons[i] with names[i]. The row count
 * comes from names, so icons needs at least as many entries, or getView throws
 * ArrayIndexOutOfBoundsException.
 */
package com.DrareLia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.DrareLia.drarelia.R;

/**
 * The rows of the Mine tab's menu: an icon and a label each, position by position.
 */
public class MineListAdapter extends BaseAdapter {

	private final LayoutInflater mInflater;
	private final int[] icons;
	private final String[] names;

	public MineListAdapter(Context context, int[] icons, String[] names) {
		this.mInflater = LayoutInflater.from(context);
		this.icons = icons;
		this.names = names;
	}

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		// The item is the label, so a click handler that reads getItem gets the text, not the
		// icon.
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_mine_list, parent, false);
		}
		((ImageView) convertView.findViewById(R.id.iv)).setImageResource(icons[position]);
		((TextView) convertView.findViewById(R.id.tv)).setText(names[position]);
		return convertView;
	}
}
