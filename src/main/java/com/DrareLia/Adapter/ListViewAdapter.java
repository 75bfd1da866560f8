/*
 * Binds each ad's "title" to the name view and loads its "image" address into the row's image
 * through LoadingImgUtil. Rows come from the caller's list and refresh after notifyDataSetChanged.
 */
package com.DrareLia.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.DrareLia.ResultItem;
import com.DrareLia.comm.util.imageUtil.LoadingImgUtil;
import com.DrareLia.drarelia.R;
import com.DrareLia.entity.CommonViewHolder;

import java.util.List;

/** The home tab's ad list: each row an ad's picture and title. */
public class ListViewAdapter extends CommonAdapter<ResultItem> {

	public ListViewAdapter(Context context, List<ResultItem> items) {
		super(context, items, R.layout.item_index_list);
	}

	@Override
	public void convert(CommonViewHolder holder, ResultItem item) {
		holder.setText(R.id.name, item.getString("title"));
		LoadingImgUtil.loadingImage(item.getString("image"), (ImageView) holder.getView(R.id.image));
	}
}
