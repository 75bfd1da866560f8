/*
 * Keeps at most one ticked grade by its position in selected, and redraws the list after each
 * change so that only that row's box shows a tick. Each change reports a price and an id through
 * PriceListener, which the caller sets before the user taps.
 */
package com.DrareLia.Adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.DrareLia.ResultItem;
import com.DrareLia.drarelia.R;
import com.DrareLia.entity.CommonViewHolder;

import java.util.List;

/**
 * A store's wash grades (name, price struck through, discountPrice), one of which can be ticked; a
 * tick reports that grade's discountPrice and id to the PriceListener, taking the tick off reports
 * 0 and 0.
 */
public class CosmetologyDetailsListAdapter extends CommonAdapter<ResultItem> {

	private PriceListener priceListener;
	/**
	 * Position of the ticked row; -1, the starting value, means none.
	 */
	private int selected = -1;

	public CosmetologyDetailsListAdapter(Context context, List<ResultItem> items) {
		super(context, items, R.layout.item_cosemetology_details_list);
	}

	public void setPriceListener(PriceListener priceListener) {
		this.priceListener = priceListener;
	}

	@Override
	public void convert(CommonViewHolder holder, final ResultItem item) {
		final int position = holder.getPosition();
		holder.setText(R.id.typeName, item.getString("name"));
		TextView originalPrice = holder.getView(R.id.originalPrice);
		originalPrice.setText(item.getString("price"));
		originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		holder.setText(R.id.price, item.getString("discountPrice"));
		CheckBox check = holder.getView(R.id.check);
		// The listener is taken off before setChecked, so restoring a recycled row's state does
		// not run it and reset selected.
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
					// Example: ticking row 2 sets selected to 2 and reports that row's
					// discountPrice, parsed as a double, with its id. Unticking it sets -1 and
					// reports 0 and 0.
					priceListener.price(selected == -1 ? 0 : Double.valueOf(item.getString("discountPrice")),
							selected == -1 ? 0 : item.getIntValue("id"));
				}
				// Redraws the list so that a row ticked earlier shows clear again.
				notifyDataSetChanged();
			}
		});
	}

	public interface PriceListener {
		void price(double price, int id);
	}
}
