package com.DrareLia.Adapter;

import android.content.Context;

import com.DrareLia.drarelia.R;
import com.DrareLia.entity.CommonViewHolder;

import java.util.List;

/**
 * The rows of ChooseOneWindow: one string each, from the caller's own list.
 */
public class ChooseOneAdapter extends CommonAdapter<String> {

	public ChooseOneAdapter(Context context, List<String> list) {
		super(context, list, R.layout.item_chooseone);
	}

	@Override
	public void convert(CommonViewHolder holder, String t) {
		holder.setText(R.id.tv, t);
	}
}
