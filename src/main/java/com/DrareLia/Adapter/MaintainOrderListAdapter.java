/*
 * Shows a list of maintenance orders, one row per ResultItem, with the store name, car number,
 * mileage, price, time and a status label. The item's integer "state" decides the label and which
 * of the two action buttons are visible. Rows are recycled through a ViewHolders tag, so every
 * bind resets colors, text and visibility. Button taps go to the one registered mOnClickListener
 * together with the item's "id", the row position and the state.
 */
package com.DrareLia.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.DrareLia.ResultItem;
import com.DrareLia.drarelia.R;

import java.util.ArrayList;
import java.util.List;

public class MaintainOrderListAdapter extends BaseAdapter {

	private List<ResultItem> items = new ArrayList<ResultItem>();
	private LayoutInflater mInflater;
	private mOnClickListener mOnClickListener;
	private Context mContext;
	/**
	 * Overwritten with the current row's state on every getView call; the listeners use the local
	 * copy declared further down, not this field.
	 */
	private int state = 0;
	public MaintainOrderListAdapter(Context context,List<ResultItem> list) {
		this.mContext = context;
		this.items = list;
		mInflater = LayoutInflater.from(mContext);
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolders holder = null;
		// A row is inflated only when no recycled view is offered; its child views are then cached
		// in a ViewHolders stored as the tag, and a recycled row reads the holder back from the
		// tag.
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.item_maintain_order_list, parent, false);
			holder = new ViewHolders();
			holder.storeName = (TextView) convertView
					.findViewById(R.id.storeName);
			holder.orderState = (TextView) convertView
					.findViewById(R.id.orderState);
			holder.carNumber = (TextView) convertView
					.findViewById(R.id.carNumber);
			holder.mileage = (TextView) convertView.findViewById(R.id.mileage);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.maintainTime = (TextView) convertView
					.findViewById(R.id.maintain_time);
			holder.button1 = (Button) convertView
					.findViewById(R.id.maintain_button1);
			holder.button2 = (Button) convertView
					.findViewById(R.id.maintain_button2);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolders) convertView.getTag();
		}
		// Colors are set again on every bind because a recycled row may still carry whatever a
		// previous bind left on it.
		holder.button2.setTextColor(mContext.getResources().getColor(R.color.text));
		holder.button1.setTextColor(mContext.getResources().getColor(R.color.text));
		state = items.get(position).getIntValue("state");
		// Each case sets the visibility of both buttons because the recycled row may come from a
		// different state; for example, a row last bound with state 5 (both buttons GONE) and
		// reused for state 0 gets both buttons back.
		switch (state) {
		case 0:
			// Visibility is changed only when it differs from the target value, so an already
			// correct button is left untouched.
			if(holder.button1.getVisibility() == View.GONE){
				holder.button1.setVisibility(View.VISIBLE);
			}
			if(holder.button2.getVisibility() == View.GONE){
				holder.button2.setVisibility(View.VISIBLE);
			}
			holder.orderState.setText("待支付");
			holder.button1
					.setText("去支付");
			holder.button2.setText("删除订单");
			break;
		case 1:
			if(holder.button1.getVisibility() == View.GONE){
				holder.button1.setVisibility(View.VISIBLE);
			}
			if(holder.button2.getVisibility() == View.VISIBLE){
				holder.button2.setVisibility(View.GONE);
			}
			holder.orderState.setText("待服务");
			holder.button1
					.setText("取消订单");
			break;
		case 2:
			if(holder.button1.getVisibility() == View.GONE){
				holder.button1.setVisibility(View.VISIBLE);
			}
			if(holder.button2.getVisibility() == View.VISIBLE){
				holder.button2.setVisibility(View.GONE);
			}
			holder.orderState.setText("服务中");
			holder.button1.setText("确认完成");
			break;
		case 3:
			if(holder.button1.getVisibility() == View.GONE){
				holder.button1.setVisibility(View.VISIBLE);
			}
			if(holder.button2.getVisibility() == View.VISIBLE){
				holder.button2.setVisibility(View.GONE);
			}
			holder.orderState.setText("待评价");
				holder.button1.setText("去评价");
			
			break;
		case 4:
			if(holder.button1.getVisibility() == View.GONE){
				holder.button1.setVisibility(View.VISIBLE);
			}
			if(holder.button2.getVisibility() == View.VISIBLE){
				holder.button2.setVisibility(View.GONE);
			}
			holder.orderState.setText("交易完成");
				holder.button1.setText("删除订单");
			break;
		// This state hides both buttons and sets no button text, so any old text stays on the
		// hidden buttons.
		case 5:
			if(holder.button2.getVisibility() == View.VISIBLE){
				holder.button2.setVisibility(View.GONE);
			}
			if(holder.button1.getVisibility() == View.VISIBLE){
				holder.button1.setVisibility(View.GONE);
			}
			holder.orderState.setText("退款中");
			break;
		case 6:
			if(holder.button1.getVisibility() == View.GONE){
				holder.button1.setVisibility(View.VISIBLE);
			}
			if(holder.button2.getVisibility() == View.VISIBLE){
				holder.button2.setVisibility(View.GONE);
			}
			holder.orderState.setText("退款完成");
			holder.button1.setText("删除订单");
		
		}
		// These values are captured as finals for the listeners below. The listeners are replaced
		// on every bind, so a recycled button always reports the id, position and state of the row
		// it now shows.
		final int id = items.get(position).getIntValue("id");
		final int positions = position;
		final int state = items.get(position).getIntValue("state");
		holder.storeName.setText(items.get(position).getString("name"));
		// The mileage string is wrapped in brackets with a unit suffix; "12000" is shown as
		// "(12000公里)".
		holder.mileage.setText("(" + items.get(position).getString("mileage")
				+ "公里)");
		holder.carNumber.setText(items.get(position).getString("carNumber"));
		// The price is printed by plain double concatenation, so a totalPrice of 150 is shown as
		// "￥ 150.0".
		holder.price.setText("￥ "
				+ items.get(position).getDoubleValue("totalPrice"));

		holder.maintainTime.setText(items.get(position).getString("time"));
		holder.button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps that happen before a listener is registered are ignored.
				if (mOnClickListener != null) {
					mOnClickListener.onClick1(v, id, positions,state);
				}

			}
		});

		holder.button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnClickListener != null) {
					mOnClickListener.onClick2(v, id, positions,state);
				}

			}
		});
		return convertView;
	}

	/**
	 * Only one listener is kept; each call replaces the previous one, and passing null turns
	 * button callbacks off.
	 */
	public void setOnClickListener(mOnClickListener clickinterface) {
		mOnClickListener = clickinterface;
	}

	/**
	 * onClick1 is fired by button1 and onClick2 by button2, each with the item's "id", the row
	 * position and the state that was current when the row was bound.
	 */
	public interface mOnClickListener {
		public void onClick1(View v, int id, int position,int state);

		public void onClick2(View v, int id, int position,int state);
	}

	class ViewHolders {
		TextView storeName, orderState, carNumber, mileage, price, maintainTime;
		Button button1;
		Button button2;

	}

}
