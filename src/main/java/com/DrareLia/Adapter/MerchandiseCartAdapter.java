/*
 * Leaves row content to subclasses: getGroupView and getChildView get a CommonViewHolder for the
 * convert view and layout, then call groupConvert or childConvert with the
 * MerchandiseCartGroupType or one of its child entries. Counts and items are read from the list on
 * each call, so the caller edits its groups and then calls notifyDataSetChanged.
 */
package com.DrareLia.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.DrareLia.entity.CommonViewHolder;
import com.DrareLia.entity.MerchandiseCartGroupType;

import java.util.List;

/**
 * An expandable list over the caller's own store groups (changes show after
 * notifyDataSetChanged): a group row per MerchandiseCartGroupType, a child row per entry of its
 * getcResultItems(); groupConvert and childConvert fill a row for its object.
 */
public abstract class MerchandiseCartAdapter extends BaseExpandableListAdapter {

	private final Context mContext;
	private final List<MerchandiseCartGroupType> mGroups;
	private final int mGroupLayout;
	private final int mChildLayout;

	public MerchandiseCartAdapter(Context context, List<MerchandiseCartGroupType> groups, int groupLayout, int childLayout) {
		this.mContext = context;
		this.mGroups = groups;
		this.mGroupLayout = groupLayout;
		this.mChildLayout = childLayout;
	}

	/**
	 * Receives a MerchandiseCartGroupType typed as Object; subclasses cast it back.
	 */
	public abstract void groupConvert(CommonViewHolder holder, Object group);

	/**
	 * Receives one entry of the group's getcResultItems() typed as Object.
	 */
	public abstract void childConvert(CommonViewHolder holder, Object child);

	@Override
	public int getGroupCount() {
		return mGroups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		List<?> children = mGroups.get(groupPosition).getcResultItems();
		// A group without a child list shows with no children instead of failing.
		return children == null ? 0 : children.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mGroups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mGroups.get(groupPosition).getcResultItems().get(childPosition);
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
		// Group and child rows use separate layouts; the holder is built from convertView and the
		// layout id, as in CommonAdapter.
		CommonViewHolder holder = CommonViewHolder.get(mContext, convertView, parent, mGroupLayout, groupPosition);
		groupConvert(holder, getGroup(groupPosition));
		return holder.getConvertView();
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// The position given to the holder is the child's index within its group, not an index
		// across the whole list.
		CommonViewHolder holder = CommonViewHolder.get(mContext, convertView, parent, mChildLayout, childPosition);
		childConvert(holder, getChild(groupPosition, childPosition));
		return holder.getConvertView();
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
