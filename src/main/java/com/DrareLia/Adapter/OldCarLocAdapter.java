package com.DrareLia.Adapter;

import android.content.Context;

import com.DrareLia.ResultItem;

import java.util.List;

/**
 * The province and city lists of OldCarLocWindow: rows as in MaintainLocListAdapter.
 */
public class OldCarLocAdapter extends MaintainLocListAdapter {

	public OldCarLocAdapter(Context context, List<ResultItem> items) {
		super(context, items);
	}
}
