/*
 * Fills a brand grid with one image and name per item. The last position is always turned into a
 * "更多品牌" cell with its image hidden, centered text and the index color, so the last item's own
 * data is never shown. The text view's original gravity and colors are saved when the cell is
 * created, so reused cells can be restored.
 */
package com.DrareLia.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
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

public class GrouponGridAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<ResultItem> Items;

	public GrouponGridAdapter(Context context, List<ResultItem> items) {

		this.mContext = context;
		this.Items = items;
		this.mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return Items.size() == 0 ? 0 : Items.size();
	}

	@Override
	public Object getItem(int position) {
		return Items.size() - 1 < position ? Items
				.get(position) : Items.get(position);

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
			convertView = mInflater.inflate(R.layout.item_groupon_grid,
					null);
			holder = new ViewHolder();
			holder.iv = (ImageView) convertView
					.findViewById(R.id.groupon_iv);
			holder.tv = (TextView) convertView
					.findViewById(R.id.groupon_tv);
			// These defaults are captured once per created view and reapplied when a reused cell
			// shows a brand again.
			holder.tvGravity = holder.tv.getGravity();
			holder.tvColors = holder.tv.getTextColors();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Example: with 5 items, positions 0–3 show brands and position 4 shows the "more" cell.
		if (position == Items.size() - 1) {
			holder.iv.setVisibility(holder.iv.GONE);
			holder.tv.setText("更多品牌");
			holder.tv.setGravity(Gravity.CENTER);
			holder.tv.setTextColor(mContext.getResources().getColor(
					R.color.index));

		} else {
			// Reverses every change made by the "more" branch, because the reused view may have
			// been that cell.
			holder.iv.setVisibility(holder.iv.VISIBLE);
			holder.tv.setGravity(holder.tvGravity);
			holder.tv.setTextColor(holder.tvColors);
			LoadingImgUtil.loadingImage(
					Items.get(position).getString(
							"image"), holder.iv);
			holder.tv.setText(Items.get(position)
					.getString("name"));
		}

		return convertView;
	}

	/**
	 * Besides the views, it stores the text view's original gravity and colors.
	 */
	class ViewHolder {
		ImageView iv;
		TextView tv;
		int tvGravity;
		ColorStateList tvColors;

	}

}
