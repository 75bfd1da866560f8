package com.DrareLia.Adapter;

import android.content.Context;

import com.DrareLia.drarelia.R;
import com.DrareLia.entity.CommonViewHolder;

import java.util.List;

/** A store's services: each row the service's icon and name (the two lists go index by index). */
public class StoreDetailsListAdapter extends CommonAdapter<String> {

	private final Context mContext;
	private final List<Integer> mIcons;

	public StoreDetailsListAdapter(Context context, List<String> names, List<Integer> icons) {
		super(context, names, R.layout.item_store_details_servers);
		this.mContext = context;
		this.mIcons = icons;
	}

	@Override
	public void convert(CommonViewHolder holder, String name) {
		holder.setText(R.id.serverName, name);
		holder.setBackgroundDra(R.id.icon, mContext.getResources().getDrawable(mIcons.get(holder.getPosition())));
	}
}
