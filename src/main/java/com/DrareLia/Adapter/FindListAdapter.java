/*
 * Binds each article's "name" to the title and loads its "image" address into the row's ImageView
 * through LoadingImgUtil. Rows come from the caller's list through CommonAdapter, and edits to
 * that list show only after notifyDataSetChanged.
 */
package com.DrareLia.Adapter;

import android.content.Context;
import android.widget.ImageView;

import com.DrareLia.ResultItem;
import com.DrareLia.comm.util.imageUtil.LoadingImgUtil;
import com.DrareLia.drarelia.R;
import com.DrareLia.entity.CommonViewHolder;

import java.util.List;

/** Discover's articles: image and name. */
public class FindListAdapter extends CommonAdapter<ResultItem> {

	public FindListAdapter(Context context, List<ResultItem> items) {
		super(context, items, R.layout.item_find_list);
	}

	@Override
	public void convert(CommonViewHolder holder, ResultItem item) {
		holder.setText(R.id.title, item.getString("name"));
		LoadingImgUtil.loadingImage(item.getString("image"), (ImageView) holder.getView(R.id.image));
	}
}
