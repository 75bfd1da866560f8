/*
 * Fills each garage row from its ResultItem fields and adds a unit suffix to the grade, distance
 * and order-count texts.
 */
package com.DrareLia.Adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.DrareLia.ResultItem;
import com.DrareLia.comm.util.imageUtil.LoadingImgUtil;
import com.DrareLia.drarelia.R;
import com.DrareLia.entity.CommonViewHolder;

import java.util.List;

/** Repair garages of choose_getGarage: image, name, grade, address, distance and order count. */
public class MaintainListAdapter extends CommonAdapter<ResultItem> {

	public MaintainListAdapter(Context context, List<ResultItem> items) {
		super(context, items, R.layout.item_maintain_list);
	}

	@Override
	public void convert(CommonViewHolder holder, ResultItem item) {
		holder.setText(R.id.item_tv_cosmetology_name, item.getString("garageName"));
		// "grade" is used twice, once as text with 分 appended and once as a float for the stars; a
		// grade of 4.5 shows "4.5分" and a rating of 4.5.
		holder.setText(R.id.item_tv_cosmetology_point, item.getString("grade") + "分");
		((RatingBar) holder.getView(R.id.item_rb_cosmetology_point)).setRating(item.getFloatValue("grade"));
		holder.setText(R.id.item_tv_cosmetology_addrs, item.getString("address"));
		// Distance and orderNum are shown as the server sends them, with "km" and "单" appended and
		// no rounding.
		holder.setText(R.id.item_tv_cosmetology_discount, item.getString("distance") + "km");
		holder.setText(R.id.item_tv_store_orderNum, item.getString("orderNum") + "单");
		LoadingImgUtil.loadingImage(item.getString("image"), (ImageView) holder.getView(R.id.item_iv_cosmetology_picutre));
	}
}
