package com.DrareLia.Adapter;

import android.content.Context;

import com.DrareLia.ResultItem;
import com.DrareLia.drarelia.R;
import com.DrareLia.entity.CommonViewHolder;

import java.util.List;

/**
 * The rows of CarStyleActivity: one car of the series each, by its name, from the caller's own list.
 */
public class CarStyleAdapter extends CommonAdapter<ResultItem> {

	public CarStyleAdapter(Context context, List<ResultItem> list) {
		super(context, list, R.layout.item_carstyle_list);
	}

	@Override
	public void convert(CommonViewHolder holder, ResultItem t) {
		holder.setText(R.id.tv_carstyle, t.getString("name"));
	}
}
