/*
 * Maps a list of Father groups, each holding its Child list, onto an expandable list; group and
 * child rows are inflated once and refilled on reuse. Each tick shows the Child's getClick(), so
 * the caller changes that flag and calls notifyDataSetChanged to redraw it; the adapter changes no
 * state itself.
 */
package com.DrareLia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.DrareLia.drarelia.R;
import com.DrareLia.entity.Child;
import com.DrareLia.entity.Father;

import java.util.List;

/**
 * The cover groups of ChooseInsuranceActivity: a group row per Father, a row per Child with its
 * tick shown as the Child's click state.
 */
public class InsuranceExpandbleAdapter extends BaseExpandableListAdapter {

	private final LayoutInflater mInflater;
	private final List<Father> mItems;

	public InsuranceExpandbleAdapter(Context context, List<Father> items) {
		mInflater = LayoutInflater.from(context);
		mItems = items;
	}

	@Override
	public int getGroupCount() {
		return mItems.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The group's list is read on each call, so the count follows edits to it; a null list
		// from getList would throw here.
		return mItems.get(groupPosition).getList().size();
	}

	@Override
	public Father getGroup(int groupPosition) {
		return mItems.get(groupPosition);
	}

	@Override
	public Child getChild(int groupPosition, int childPosition) {
		return mItems.get(groupPosition).getList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are unique only within a group; with hasStableIds false, the list does not
		// rely on them across changes.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_insurance_father, parent, false);
		}
		((TextView) convertView.findViewById(R.id.insurance_tv_father)).setText(getGroup(groupPosition).getName());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_insurance_child, parent, false);
		}
		Child child = getChild(groupPosition, childPosition);
		((TextView) convertView.findViewById(R.id.insuranceName_tv)).setText(child.getName());
		// The drawable is set for both states, so a recycled row never keeps the previous child's
		// tick.
		convertView.findViewById(R.id.insuranceName_iv)
				.setBackgroundResource(child.getClick() ? R.drawable.zb_selected : R.drawable.zb_notselected);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child accepts clicks, so a child click listener on the list receives taps on any
		// row.
		return true;
	}
}
