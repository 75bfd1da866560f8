/*
 * Backs an expandable list of ResultItems: each entry is one group row showing its "title", with
 * exactly one child row showing its "content". A row layout is inflated only when the list offers
 * no view to reuse, and its text is set again on every bind. The list is kept by reference, so the
 * caller's changes show once the list is told the data changed.
 */
package com.DrareLia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.DrareLia.ResultItem;
import com.DrareLia.drarelia.R;

import java.util.List;

/**
 * ServiceActivity's help entries: each entry a group showing its "title", with one child showing
 * its "content". The list is the caller's own, read at each notifyDataSetChanged.
 */
public class ServiceListAdapter extends BaseExpandableListAdapter {

	private final LayoutInflater inflater;
	private final List<ResultItem> items;

	public ServiceListAdapter(Context context, List<ResultItem> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getGroupCount() {
		return items.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every group has one child, even with no "content", since getString then gives an empty
		// string.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return items.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return items.get(groupPosition).getString("content");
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
		// A recycled row is reused when offered; attachToRoot false leaves adding the row to the
		// list itself.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_service_father, parent, false);
		}
		((TextView) convertView.findViewById(R.id.title)).setText(items.get(groupPosition).getString("title"));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_service_child, parent, false);
		}
		((TextView) convertView.findViewById(R.id.content)).setText(items.get(groupPosition).getString("content"));
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
