/*
 * Binds each ResultItem to a store card. The "obj2" sub-item supplies the image, name, address,
 * distance, times and id, and "obj1" supplies the day1 and day2 prices. The two buttons and the
 * top area forward taps to a ClickListener with the row position and, for the buttons, the store
 * id. Listeners are attached again on every bind, so a reused view reports the position it
 * currently shows.
 */
package com.DrareLia.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.DrareLia.ResultItem;
import com.DrareLia.comm.util.imageUtil.LoadingImgUtil;
import com.DrareLia.drarelia.R;

import java.util.List;

public class GridAdapter_ extends BaseAdapter {

	private List<ResultItem> Items;
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * While this stays null, taps on any card do nothing.
	 */
	private ClickListener ClickListener;

	public GridAdapter_(Context mContext, List<ResultItem> items) {
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(mContext);
		this.Items = items;

	}

	@Override
	public int getCount() {
		return Items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null only when the list is empty; an out-of-range position on a non-empty list
		// throws.
		if (!Items.isEmpty()) {
			return Items.get(position);
		} else {
			return null;
		}

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "InflateParams", "NewApi" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			// With a null parent, the root's layout_ attributes in the XML are not applied.
			convertView = mInflater.inflate(
					R.layout.item_select_store_expand_child, null);
			holder = new ViewHolder();
			holder.iv = (ImageView) convertView
					.findViewById(R.id.store_icon);
			holder.tv = (TextView) convertView
					.findViewById(R.id.store_name);
			holder.tv1 = (TextView) convertView
					.findViewById(R.id.store_addr);
			holder.tv2 = (TextView) convertView
					.findViewById(R.id.store_distance);
			holder.tv3 = (TextView) convertView.findViewById(R.id.time1);
			holder.tv4 = (TextView) convertView.findViewById(R.id.price1);
			holder.tv5 = (TextView) convertView.findViewById(R.id.time2);
			holder.tv6 = (TextView) convertView.findViewById(R.id.price2);

			holder.bt1 = (Button) convertView.findViewById(R.id.button1);
			holder.bt2 = (Button) convertView.findViewById(R.id.button2);

			holder.top = (RelativeLayout) convertView.findViewById(R.id.top);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		if (!Items.isEmpty()) {
			// bt2 reports through onClick1 and bt1 reports through onClick2, each passing obj2's
			// id.
			holder.bt2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (ClickListener != null) {
						ClickListener.onClick1(v, position ,Items.get(position).getItem("obj2").getIntValue("id"));
					}
				}
			});
			holder.bt1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (ClickListener != null) {
						ClickListener.onClick2(v,position,Items.get(position).getItem("obj2").getIntValue("id"));
					}
				}
			});

			// Taps on the top area report only the position.
			holder.top.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (ClickListener != null) {
						ClickListener.onClick(position);
					}
				}
			});
			
					LoadingImgUtil.loadingImage(Items.get(position)
							.getItem("obj2").getString("image"), holder.iv);
					holder.tv.setText(Items.get(position).getItem("obj2")
							.getString("name"));
					holder.tv1.setText(Items.get(position).getItem("obj2")
							.getString("address"));
					// The double is concatenated directly, so a distance of 3.5 shows as "3.5km".
					holder.tv2.setText(Items.get(position).getItem("obj2")
							.getDoubleValue("distance")
							+ "km");
					// The ordinaryTime label pairs with the day1 price, and the discountTime label
					// pairs with the day2 price.
					holder.tv5.setText(Items.get(position).getItem("obj2")
							.getString("ordinaryTime"));
					holder.tv6.setText("￥ "
							+ Items.get(position).getItem("obj1")
									.getString("day1"));
					holder.tv3.setText(Items.get(position).getItem("obj2")
							.getString("discountTime"));
					holder.tv4.setText("￥ "
							+ Items.get(position).getItem("obj1")
									.getString("day2"));

		}
		return convertView;
	}

	class ViewHolder {
		ImageView iv;
		TextView tv;
		TextView tv1;
		TextView tv2;
		TextView tv3;
		TextView tv4;
		TextView tv5;
		TextView tv6;
		Button bt1;
		Button bt2;
		RelativeLayout top;
	}

	/**
	 * onClick1 and onClick2 also receive the tapped button and the store id.
	 */
	public interface ClickListener {
		void onClick2(View view,int position,int id);

		void onClick1(View view,int position,int id);

		void onClick(int i);
	}

	public void setOnClick(ClickListener c) {
		this.ClickListener = c;
	}

}
