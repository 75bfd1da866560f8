package com.DrareLia.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.DrareLia.ResultItem;
import com.DrareLia.comm.util.imageUtil.LoadingImgUtil;
import com.DrareLia.drarelia.R;

import java.util.List;

/** Discover's articles: image and name. */
public class FindListAdapter extends BaseAdapter {

	private List<ResultItem> items;
	private LayoutInflater inflater;

	public FindListAdapter(Context context, List<ResultItem> items) {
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
			convertView = inflater.inflate(R.layout.item_find_list, null);
		}
		((TextView) convertView.findViewById(R.id.title)).setText(items.get(position).getString("name"));
		LoadingImgUtil.loadingImage(items.get(position).getString("image"),
				(ImageView) convertView.findViewById(R.id.image));
		return convertView;
	}
}
