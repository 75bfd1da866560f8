/*
 * Feeds an expandable list from a list of ResultItems: each item is a group row with its name, a
 * "￥"-prefixed price and a check drawable, and each entry of its "itemList" array is a child row
 * with its own name and price. Rows come from CommonViewHolder.get, keyed with the group or child
 * position. The checked group is an index set from outside through setChecked. setChecked does not
 * refresh the list itself, so the caller must notify the list afterwards. Ids are plain positions
 * and are declared unstable.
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
 * A store's upkeep packages for the chosen day: a group row per package (name, "￥price", a check
 * mark on the chosen one), a child row per entry of its itemList (name, "￥price").
 */
public class SelectStoreExpandbleAdapter extends BaseExpandableListAdapter {

	private final Context mContext;
	private final List<ResultItem> mItems;
	/**
	 * -1 marks no group, since group positions start at 0; any other index outside the list
	 * likewise checks none.
	 */
	private int checked = -1;

	public SelectStoreExpandbleAdapter(Context context, List<ResultItem> items) {
		this.mContext = context;
		this.mItems = items;
	}

	public void setChecked(int groupPosition) {
		checked = groupPosition;
	}

	@Override
	public int getGroupCount() {
		return mItems.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		List<ResultItem> list = mItems.get(groupPosition).getItems("itemList");
		// An item with no "itemList" array gets an empty list from getItems, so it shows as a
		// group without children.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mItems.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// The child is looked up again on every call, so childPosition must stay below the count
		// last given by getChildrenCount for this group.
		return mItems.get(groupPosition).getItems("itemList").get(childPosition);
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
				R.layout.item_select_store_father, groupPosition);
		ResultItem item = mItems.get(groupPosition);
		holder.setText(R.id.name, item.getString("name"));
		holder.setText(R.id.price, "￥" + item.getString("price"));
		// The drawable is chosen on every bind, so a recycled row never keeps the check mark of
		// the group it showed before.
		holder.setBackgroundDra(R.id.check, mContext.getResources().getDrawable(
				groupPosition == checked ? R.drawable.icon_font_xuanzz : R.drawable.icon_font_meizhong));
		return holder.getConvertView();
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		CommonViewHolder holder = CommonViewHolder.get(mContext, convertView, parent,
				R.layout.item_select_store_child, childPosition);
		// Going through getChild reads the same "itemList" entry that getChildrenCount counted.
		ResultItem item = (ResultItem) getChild(groupPosition, childPosition);
		holder.setText(R.id.name, item.getString("name"));
		holder.setText(R.id.price, "￥" + item.getString("price"));
		return holder.getConvertView();
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
