/*
 * Fills a car-model list in which each row shows a name, a guide price range, a sign-up count and
 * an image, all read from one ResultItem. In the sign-up line, only the number gets a colored
 * background.
 */
package com.DrareLia.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.comm.util.imageUtil.LoadingImgUtil;
import com.DrareLia.drarelia.R;

import java.util.List;

public class GrouponListAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mInflater;
	private List<ResultItem> Items;

	public GrouponListAdapter(Context context, List<ResultItem> items) {

		this.mContext = context;
		this.Items = items;
		this.mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return Items.size();
	}

	@Override
	public Object getItem(int position) {
		return Items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "InflateParams", "NewApi" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_croupon_list,
					null);
			holder = new ViewHolder();
			holder.iv = (ImageView) convertView
					.findViewById(R.id.grouponlist_iv);
			holder.tv1 = (TextView) convertView.findViewById(R.id.carmodel);
			holder.tv2 = (TextView) convertView.findViewById(R.id.guidance);
			holder.tv3 = (TextView) convertView.findViewById(R.id.applys);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Example: hot = 128 gives "已有128人报名".
		String string = "已有" + Items.get(position).getIntValue("hot") + "人报名";
		holder.tv1.setText(Items.get(position).getString("name"));
		// The doubles are concatenated directly, so minPrice 10.5 and maxPrice 15.0 show as "指导价
		// 10.5 - 15.0万".
		holder.tv2.setText("指导价 "
				+ Items.get(position).getDoubleValue(
						"minPrice") + " - "
				+ Items.get(position).getDoubleValue("maxPrice")
				+ "万");
		// The span starts after the two characters "已有" and covers as many characters as hot has
		// digits. For hot = 128, it covers indexes 2–5, which is "128".
		holder.tv3.setText(BeanUtils.bgcolorSpan(string, mContext
				.getResources().getColor(R.color.white), mContext
				.getResources().getColor(R.color.text_c), 2, 2
				+ String.valueOf(
						Items.get(position).getIntValue("hot")).length()));

		LoadingImgUtil.loadingImage(Items.get(position)
				.getString("image"), holder.iv);
		return convertView;
	}

	class ViewHolder {
		ImageView iv;
		TextView tv1;
		TextView tv2;
		TextView tv3;
	}

}
