/*
 * Feeds an expandable list from ResultItem records, with one group per record and one child row
 * per entry in that record's "list" items. A group row shows the record's "index" string and a
 * child row shows the "name" string of the matching entry. Both row kinds reuse their views
 * through a tagged holder, and ids are plain positions.
 */
package com.DrareLia.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.DrareLia.ResultItem;
import com.DrareLia.drarelia.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class SelectProvinceAdapter extends BaseExpandableListAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<ResultItem> items = new ArrayList<ResultItem>();

	public SelectProvinceAdapter(Context context, List<ResultItem> items) {
		this.mContext = context;
		this.items = items;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getGroupCount() {
		return items.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The empty check returns 0 when there are no groups; for a non-empty list, an
		// out-of-range groupPosition is still passed to get.
		return (!items.isEmpty())?items.get(groupPosition).getItems("list").size():0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return (!items.isEmpty())?items.get(groupPosition):null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return (!items.isEmpty())?items.get(groupPosition).getItems("list"):null;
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
		// Ids are just positions, so they shift whenever the data changes and are not stable.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) {

		fatherHolder holder;

		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.item_selectcity_father,null);

			holder = new fatherHolder();

			holder.tv = (TextView) convertView.findViewById(R.id.father);

			convertView.setTag(holder);

		} else {

			holder = (fatherHolder) convertView.getTag();

		}
        
		holder.tv.setText(items.get(groupPosition).getString("index"));

		return convertView;

	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		childHolder holder;

		if (convertView == null) {

			convertView = mInflater.inflate(R.layout.item_selectcity_child, null);

			holder = new childHolder();

			holder.tv = (TextView) convertView.findViewById(R.id.child);

			convertView.setTag(holder);

		} else {

			holder = (childHolder) convertView.getTag();

		}

		// Looks up the group record, then its "list" entries, then the entry at childPosition.
		holder.tv.setText(items.get(groupPosition).getItems("list").get(childPosition).getString("name"));

		return convertView;

	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	class fatherHolder {

		TextView tv;

	}

	class childHolder {

		TextView tv;

	}

}
