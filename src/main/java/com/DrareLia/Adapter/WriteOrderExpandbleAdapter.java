/*
 * Feeds an expandable list from ResultItems: each item is a group row with its name and a
 * "￥"-prefixed price, and each entry of its "list" array is a child row showing only that entry's
 * name. Views come from CommonViewHolder.get, keyed with the group or child position. Ids are
 * plain positions and are declared unstable, so they carry no meaning once the list changes.
 */
package com.DrareLia.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.DrareLia.ResultItem;
import com.DrareLia.drarelia.R;
import com.DrareLia.entity.CommonViewHolder;

import java.util.List;

/**
 * The chosen package's items on the upkeep order: a group row per item (name, "￥price"), a child
 * row per entry of its list (the parts, by name).
 */
public class WriteOrderExpandbleAdapter extends BaseExpandableListAdapter {

	private final Context mContext;
	private final List<ResultItem> mItems;

	public WriteOrderExpandbleAdapter(Context context, List<ResultItem> items) {
		this.mContext = context;
		this.mItems = items;
	}

	@Override
	public int getGroupCount() {
		return mItems.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// An item with no "list" array gets an empty list back and shows as a group without
		// children.
		List<ResultItem> list = mItems.get(groupPosition).getItems("list");
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mItems.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Looked up again on each call; the caller must pass a child position below
		// getChildrenCount for the same group.
		return mItems.get(groupPosition).getItems("list").get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		CommonViewHolder holder = CommonViewHolder.get(mContext, convertView, parent,
				R.layout.item_writeorder_expandble_father, groupPosition);
		ResultItem item = mItems.get(groupPosition);
		holder.setText(R.id.name, item.getString("name"));
		holder.setText(R.id.price, "￥" + item.getString("price"));
		return holder.getConvertView();
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		CommonViewHolder holder = CommonViewHolder.get(mContext, convertView, parent,
				R.layout.item_writeorder_expandble_child, childPosition);
		// getChild returns Object, so the cast to ResultItem is needed to read the name.
		holder.setText(R.id.name, ((ResultItem) getChild(groupPosition, childPosition)).getString("name"));
		return holder.getConvertView();
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows cannot be selected, so a tap on one of them does nothing in the list.
		return false;
	}
}
