/*
 * Binds the address rows and turns taps into position callbacks: the tick box goes to
 * CheckListener and the edit view to EditClickListener. The adapter changes no data itself; the
 * caller updates "default" in its own list and calls notifyDataSetChanged for the tick to move.
 */
package com.DrareLia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.DrareLia.ResultItem;
import com.DrareLia.drarelia.R;

import java.util.List;

/**
 * Rows of AddressActivity: name, phone and address of each address; the tick shows the default
 * one ("default" == 1) and a tap on it asks to make that row the default; "编辑" asks to edit the row.
 * The list is the caller's own, read at each notifyDataSetChanged.
 */
public class AddressListViewAdapter extends BaseAdapter {

	public interface CheckListener {
		void onChecked(int position);
	}

	public interface EditClickListener {
		void EditClick(int position);
	}

	/**
	 * Built once from the constructor's context and reused for each new row.
	 */
	private final LayoutInflater inflater;
	private final List<ResultItem> items;
	private CheckListener checkListener;
	private EditClickListener editClickListener;

	public AddressListViewAdapter(Context context, List<ResultItem> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	public void setCheckListener(CheckListener l) {
		checkListener = l;
	}

	public void setEditClickListener(EditClickListener l) {
		editClickListener = l;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_address, parent, false);
		}
		// Texts and tick are set on every bind, because a recycled row still shows the previous
		// item.
		ResultItem item = items.get(position);
		((TextView) convertView.findViewById(R.id.name)).setText(item.getString("name"));
		((TextView) convertView.findViewById(R.id.phone)).setText(item.getString("phone"));
		((TextView) convertView.findViewById(R.id.address)).setText(item.getString("address"));
		CheckBox check = (CheckBox) convertView.findViewById(R.id.check);
		// Any value other than 1 leaves the box clear.
		check.setChecked(item.getIntValue("default") == 1);
		// This is a click listener, not a change listener, so the setChecked above fires nothing.
		// The box flips on the tap itself until the next bind redraws it from "default".
		check.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkListener != null) {
					checkListener.onChecked(position);
				}
			}
		});
		// Both listeners are replaced on each bind, so a recycled row reports its current
		// position.
		convertView.findViewById(R.id.edit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (editClickListener != null) {
					editClickListener.EditClick(position);
				}
			}
		});
		return convertView;
	}
}
