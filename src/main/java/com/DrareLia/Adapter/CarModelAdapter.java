package com.DrareLia.Adapter;

import android.content.Context;

import com.DrareLia.ResultItem;

import java.util.List;

/** A brand's series on group buy: the same rows as the group-buy home's series list. */
public class CarModelAdapter extends GrouponListAdapter {

	public CarModelAdapter(Context context, List<ResultItem> items) {
		super(context, items);
	}
}
