/*
 * Feeds an expandable list in which each ResultItem is one group and the entries of its "list"
 * sub-items are the children. Group headers show the item's "index" text. Child rows show the
 * child's "name" together with an image loaded from its "image" value. Both row kinds reuse views
 * through small holder classes kept in the view tag.
 */
package com.DrareLia.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.DrareLia.ResultItem;
import com.DrareLia.comm.util.imageUtil.LoadingImgUtil;
import com.DrareLia.drarelia.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class MaintainSortAdapter extends BaseExpandableListAdapter {
	private List<ResultItem> items = new ArrayList<ResultItem>();
	private Context mContext;
	private LayoutInflater inflater;

	/**
	 * The given list is stored by reference, so changes the caller makes to it show up at the next
	 * refresh.
	 */
	public MaintainSortAdapter(Context context, List<ResultItem> items) {
		this.mContext = context;
		inflater = LayoutInflater.from(mContext);
		this.items = items;
	}

	@Override
	public Object getGroup(int group) {
		// Each group yields its "string" value, not the item.
		return items.get(group).getString("string");
	}

	@Override
	public int getGroupCount() {
		return items.size();
	}

	@Override
	public long getGroupId(int group) {
		return group;
	}

	@Override
	public int getChildrenCount(int group) {
		// Group and child lookups assume every group item has a "list" entry.
		return items.get(group).getItems("list").size();
	}

	@Override
	public Object getChild(int group, int child) {
		return items.get(group).getItems("list").get(child);
	}

	@Override
	public long getChildId(int group, int child) {
		// Ids are just positions, which agrees with hasStableIds returning false.
		return child;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getChildView(int group, int child, boolean isLastChild, View contentView,
			ViewGroup parent) {
		childHolder holder;
		// Child rows are inflated once and cached in a childHolder tag; recycled rows are rebound
		// from that tag.
		if (contentView == null) {
			holder = new childHolder();
			contentView = inflater.inflate(R.layout.item_brand_list,null);
			holder.tv = (TextView) contentView.findViewById(R.id.brand_list_tv);
			holder.iv = (ImageView) contentView.findViewById(R.id.brand_list_iv);
			contentView.setTag(holder);
		} else {
			holder = (childHolder) contentView.getTag();
		}
		// The image load is started again on every bind, so a recycled row gets the image of the
		// child it now shows.
		LoadingImgUtil.loadimgAnimate(items.get(group).getItems("list").get(child).getString("image"), holder.iv);
		holder.tv.setText(items.get(group).getItems("list").get(child).getString("name"));
		return contentView;
	}

	@Override
	public boolean isChildSelectable(int group, int child) {
		return true;
	}

	class childHolder {
		ImageView iv;
		TextView tv;
	}

	@Override
	public View getGroupView(int group, boolean isExpanded, View contentView, ViewGroup parent) {
		fatherHolder holder;

		if (contentView == null) {
			holder = new fatherHolder();
			contentView = inflater.inflate(R.layout.item_letter, null);
			// Making the header itself clickable lets it take the touch, so taps do not go through
			// the list's normal group click handling.
			contentView.setClickable(true);
			holder.tv = (TextView) contentView.findViewById(R.id.TextView);
			contentView.setTag(holder);
		} else {
			holder = (fatherHolder) contentView.getTag();
		}
		// The header shows "index", while getGroup returns the separate "string" value.
		holder.tv.setText(items.get(group).getString("index"));
		return contentView;
	}

	class fatherHolder {
		TextView tv;
	}

}
