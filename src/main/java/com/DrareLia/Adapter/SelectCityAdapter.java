/*
 * Feeds a city picker as an expandable list. Group 0 is a fixed "located city" header with one
 * child that starts a location lookup and shows the resulting city. The remaining groups map to
 * ResultItems shifted by one, each with an "index" header and "name" children taken from its
 * "list". A found city is also passed to the CityName listener if one is set.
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
import com.DrareLia.comm.util.MapUtil;
import com.DrareLia.drarelia.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class SelectCityAdapter extends BaseExpandableListAdapter {
	private List<ResultItem> items = new ArrayList<ResultItem>();
	private Context mContext;
	private LayoutInflater mInflater;
	private CityName cityName;
	MapUtil mapUtil;
	public SelectCityAdapter(Context context, List<ResultItem> list) {
		this.mContext = context;
		this.items = list;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getGroupCount() {
		// One extra group for the location section; for example, 10 city groups give 11 groups,
		// and an empty list leaves only the location group.
		return items.size() + 1;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The location group always has one child, and an empty item list gives the other groups
		// no children.
		return groupPosition == 0 ? 1 : (items.isEmpty() ? 0 : items.get(
				groupPosition - 1).getItems("list").size());
	}

	@Override
	public Object getGroup(int groupPosition) {
		return (groupPosition == 0 || items.isEmpty()) ? null
				: items.get(groupPosition - 1);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns the group's whole child list, not the single child at childPosition.
		return (groupPosition == 0 || items.isEmpty()) ? null
				: items.get(groupPosition - 1).getItems("list");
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
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		fatherHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_selectcity_father,
					null);
			holder = new fatherHolder();
			holder.tv = (TextView) convertView.findViewById(R.id.father);
			convertView.setTag(holder);
		} else {
			holder = (fatherHolder) convertView.getTag();
		}
		// Group 0 gets a fixed label, and group g reads its header from item g - 1.
		if (groupPosition == 0) {
			holder.tv.setText("定位城市");
		} else {
			holder.tv.setText(items.get(groupPosition - 1).getString("index"));
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		childHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_selectcity_child,
					null);
			holder = new childHolder();
			holder.tv = (TextView) convertView.findViewById(R.id.child);
			convertView.setTag(holder);
		} else {
			holder = (childHolder) convertView.getTag();
		}
		// Every bind of the location row stops any earlier MapUtil and starts a fresh lookup, so
		// scrolling the row back into view locates again.
		if (groupPosition == 0) {

			if (mapUtil != null) {
				mapUtil.stop();
			}
			mapUtil = new MapUtil(mContext);
			mapUtil.initLocation1();
			startLoc(holder.tv);
			
		} else {
			holder.tv.setText(items.get(groupPosition - 1).getItems("list")
					.get(childPosition).getString("name"));
		}
		return convertView;
	}

	class fatherHolder {
		TextView tv;
	}

	class childHolder {
		TextView tv;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Despite its name, this registers the listener that receives each located city; only the last
	 * one passed in is kept.
	 */
	public void getCityName(CityName c) {
		cityName = c;
	}

	public interface CityName {
		public void getCityName(String city);
	}
	
	/**
	 * Starts locating and, when a city arrives, writes it into the given row, passes it to the
	 * listener if one is set, then stops the MapUtil that reported it.
	 */
	private void startLoc(final TextView tv){
		mapUtil.start();
		mapUtil.getCity(new MapUtil.City() {
			
			@Override
			public void getCity(String city) {
				tv.setText(city);
				if(cityName!=null){
					cityName.getCityName(city);
				}
				mapUtil.stop();
				if(tv.getText().equals("")&&tv.getText()==null){
					startLoc(tv);

				}
				
			}
		});
	}
	
}
