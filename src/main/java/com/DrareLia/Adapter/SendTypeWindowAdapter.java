package com.DrareLia.Adapter;

import android.content.Context;

import com.DrareLia.drarelia.R;
import com.DrareLia.entity.CommonViewHolder;

import java.util.List;

/**
 * The rows of SendTypeWindow: the current row carries the check mark; the row given to
 * setVisibility has no line under it (-1: every row keeps its line).
 */
public class SendTypeWindowAdapter extends CommonAdapter<String> {

	private int current = -1;
	private int visibility = -1;

	public SendTypeWindowAdapter(Context context, List<String> list) {
		super(context, list, R.layout.item_window_sendtype);
	}

	public void setCurrent(int current) {
		this.current = current;
	}

	public void setVisibility(int position) {
		this.visibility = position;
	}

	@Override
	public void convert(CommonViewHolder holder, String t) {
		holder.setText(R.id.text, t);
		holder.setVisible(R.id.check, holder.getPosition() == current);
		holder.setVisible(R.id.part, holder.getPosition() != visibility);
	}
}
