package com.DrareLia.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.DrareLia.ResultItem;
import com.DrareLia.comm.util.imageUtil.LoadingImgUtil;
import com.DrareLia.drarelia.R;

import java.util.List;

/** Repair garages of choose_getGarage: image, name, grade, address, distance and order count. */
public class MaintainListAdapter extends BaseAdapter {

	private List<ResultItem> items;
	private LayoutInflater inflater;

	public MaintainListAdapter(Context context, List<ResultItem> items) {
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_maintain_list, null);
		}
		ResultItem item = items.get(position);
		((TextView) convertView.findViewById(R.id.item_tv_cosmetology_name)).setText(item.getString("garageName"));
		((TextView) convertView.findViewById(R.id.item_tv_cosmetology_point)).setText(item.getString("grade") + "分");
		((RatingBar) convertView.findViewById(R.id.item_rb_cosmetology_point)).setRating(item.getFloatValue("grade"));
		((TextView) convertView.findViewById(R.id.item_tv_cosmetology_addrs)).setText(item.getString("address"));
		((TextView) convertView.findViewById(R.id.item_tv_cosmetology_discount)).setText(item.getString("distance") + "km");
		((TextView) convertView.findViewById(R.id.item_tv_store_orderNum)).setText(item.getString("orderNum") + "单");
		LoadingImgUtil.loadingImage(item.getString("image"),
				(ImageView) convertView.findViewById(R.id.item_iv_cosmetology_picutre));
		return convertView;
	}
}
