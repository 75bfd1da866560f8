package com.DrareLia.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.DrareLia.ResultItem;
import com.DrareLia.drarelia.R;

import java.util.List;

/**
 * A store's wash grades (name, price struck through, discountPrice), one of which can be ticked; a
 * tick reports that grade's discountPrice and id to the PriceListener, taking the tick off reports
 * 0 and 0.
 */
public class CosmetologyDetailsListAdapter extends BaseAdapter {

	private List<ResultItem> items;
	private LayoutInflater inflater;
	private PriceListener priceListener;
	private int selected = -1;

	public CosmetologyDetailsListAdapter(Context context, List<ResultItem> items) {
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	public void setPriceListener(PriceListener priceListener) {
		this.priceListener = priceListener;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_cosemetology_details_list, null);
		}
		final ResultItem item = items.get(position);
		((TextView) convertView.findViewById(R.id.typeName)).setText(item.getString("name"));
		TextView originalPrice = (TextView) convertView.findViewById(R.id.originalPrice);
		originalPrice.setText(item.getString("price"));
		originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		((TextView) convertView.findViewById(R.id.price)).setText(item.getString("discountPrice"));
		CheckBox check = (CheckBox) convertView.findViewById(R.id.check);
		check.setOnCheckedChangeListener(null);
		check.setChecked(position == selected);
		check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					selected = position;
				} else if (selected == position) {
					selected = -1;
				}
				if (priceListener != null) {
					priceListener.price(selected == -1 ? 0 : Double.valueOf(item.getString("discountPrice")),
							selected == -1 ? 0 : item.getIntValue("id"));
				}
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	public interface PriceListener {
		void price(double price, int id);
	}
}
