/*
 * Colours the chip at currentItem with the first colour and every other chip with the second. The
 * caller sets the position, then calls notifyDataSetChanged to recolour.
 */
package com.DrareLia.Adapter;

import android.content.Context;
import android.widget.TextView;

import com.DrareLia.ResultItem;
import com.DrareLia.drarelia.R;
import com.DrareLia.entity.CommonViewHolder;

import java.util.List;

/** Discover's article categories as chips by name; the current one in the title colour. */
public class FindHorizontalListAdapter extends CommonAdapter<ResultItem> {

	/**
	 * Starts at 0, so the first chip shows as current until setCurrentItem is called.
	 */
	private int currentItem;

	public FindHorizontalListAdapter(Context context, List<ResultItem> items) {
		super(context, items, R.layout.item_find_horizontallistview);
	}

	public void setCurrentItem(int currentItem) {
		this.currentItem = currentItem;
	}

	@Override
	public void convert(CommonViewHolder holder, ResultItem item) {
		TextView text = holder.getView(R.id.text);
		text.setText(item.getString("name"));
		text.setTextColor(holder.getPosition() == currentItem ? 0xFF2F8FE6 : 0xFF333333);
	}
}
