/*
 * Builds the checkout list, with one row for each store group that has at least one selected
 * product. Each row holds a nested expandable list of that store's selected products, a line with
 * the item count and total price, a delivery-method picker, and a note field. The constructor
 * filters the groups. Each getView call prunes unselected children, recomputes the totals and
 * builds a new nested adapter. Note edits and delivery choices go back to the host through two
 * listener interfaces. Tapping a store or product opens its details screen and then finishes
 * CarArticlesOrderActivity through its static instance.
 */
package com.DrareLia.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.DrareLia.Activity.CarArticles.CarArticlesOrderActivity;
import com.DrareLia.Activity.CarArticles.MerchandiseDetailsActivity;
import com.DrareLia.Activity.CarArticles.MerchandiseStoreDetailsActivity;
import com.DrareLia.BeanUtils;
import com.DrareLia.View.CustomizeEditText;
import com.DrareLia.View.MyExpandablelistview;
import com.DrareLia.View.PopuWindow.SendTypeWindow;
import com.DrareLia.comm.util.imageUtil.LoadingImgUtil;
import com.DrareLia.entity.CommonViewHolder;
import com.DrareLia.entity.MerchandiseCartChildType;
import com.DrareLia.entity.MerchandiseCartGroupType;
import com.DrareLia.drarelia.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class CarOrderListAdapter extends BaseAdapter {
	/**
	 * Holds only the nested adapter built most recently, since each getView call replaces it.
	 */
	private MerchandiseCartAdapter mAdapter;
	private Context mContext;
	private LayoutInflater mInflater;
	private List<MerchandiseCartGroupType> items = new ArrayList<>();
	SendTypeClickListener sendTypeClickListener; //配送方式改变监听器
	private SendTypeWindow mWindow;
	/**
	 * Static reference set by the constructor, so it points at the adapter constructed most
	 * recently.
	 */
	public static CarOrderListAdapter instence;
	/**
	 * These are scratch totals shared by all rows; getView resets them before summing each row.
	 */
	double price = 0.00;
	int num = 0;
	/**
	 * Holds the last delivery method confirmed from any row, not one value per row.
	 */
	String sendType = "";

	public CarOrderListAdapter(Context context,
								List<MerchandiseCartGroupType> items, List<String> SendType) {
		this.instence = this;
		this.mContext = context;
		this.mInflater = LayoutInflater.from(mContext);
		this.mWindow = null;
		// All rows share this one popup, so each click replaces its confirm listener and the
		// choice is reported for the row tapped last.
		mWindow = new SendTypeWindow(mContext, SendType, "配送方式", 0);

		// A group is kept once it has a single child with isClick true, and the break stops it
		// being added twice. For example, groups A(false, true) and B(false, false) give items =
		// [A].
		for (int i = 0; i < items.size(); i++) {
			List<MerchandiseCartChildType> list = items.get(i).getcResultItems();
			for (int j = 0; j < list.size(); j++) {
				if (list.get(j).isClick()) {
					this.items.add(items.get(i));
					break;
				}
			}
		}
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_car_merchandise_order_list, parent, false);
			holder = new ViewHolder();
			holder.mExpandable = (MyExpandablelistview) convertView.findViewById(R.id.id_car_order_expand);
			holder.sendType = (RelativeLayout) convertView.findViewById(R.id.sendType);
			holder.sendTypeText = (TextView) convertView.findViewById(R.id.sendTypeText);
			holder.merchandiseNum = (TextView) convertView.findViewById(R.id.merchandiseNum);
			holder.mCustomizeEditText = (CustomizeEditText) convertView.findViewById(R.id.id_car_order_edit);
			convertView.setTag(holder);
			// One listener per row view, added when the view is made; the list reuses a view at other positions.
			final CustomizeEditText editText = holder.mCustomizeEditText;
			final ViewHolder row = holder;
			holder.mCustomizeEditText.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// Reports the position the row view shows now with the full current text after every edit.
					mCustomizeEditTextListener.mEditText(row.position, editText.getText().toString());
				}
			});
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Set on every bind, so the text watcher on a reused view reports the row it currently
		// shows.
		holder.position = position;
		//从list中删除未选中的item
		List<MerchandiseCartChildType> lists = items.get(position).getcResultItems();
		// Removes unselected children from the list returned by getcResultItems. The i-- rechecks
		// the slot an element has just shifted into, so [false, false, true] ends as [true].
		for (int i = 0; i < lists.size(); i++) {
			if (!lists.get(i).isClick()) {
				lists.remove(i);
				i--;
			}
		}
		List<MerchandiseCartGroupType> list = new ArrayList<>();
		if (!list.isEmpty()) {
			list.clear();
		}
		// The nested adapter gets a one-element list holding only this row's group.
		list.add(items.get(position));
		// Example: quantities 2 at 5.5 and 1 at 13.0 give num 3 and price 24.0, which display as
		// "共3件商品,合计 : ￥24.00".
		num = 0;
		price = 0.00;
		for (int i = 0; i < items.get(position).getcResultItems().size(); i++) {
			int number = items.get(position).getcResultItems().get(i).getMerchandiseNum();
			num += number;
			double prices = number * items.get(position).getcResultItems().get(i).getMerchandisePrice();
			price += prices;
		}
		// HALF_UP rounds to two decimals, and toPlainString keeps the amount out of exponent
		// notation.
		String s = "共" + num + "件商品,合计 : ￥" + BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).toPlainString();
		// The span runs from the ￥ sign to the end, so only the amount, e.g. "￥24.00", gets the
		// colored background.
		int start = s.indexOf("￥");
		holder.merchandiseNum.setText(BeanUtils.bgcolorSpan(s, mContext.getResources().getColor(R.color.white), mContext.getResources().getColor(R.color.red1), start, s.length()));

		final TextView text = holder.sendTypeText;
		// The listener is re-attached on every bind, so it captures this bind's position and label
		// view.
		holder.sendType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);//对话框的弹出位置
				// The cast requires mContext to be an Activity; if it is not, the click throws
				// ClassCastException.
				BeanUtils.backgroundAlpha(0.5f, (Activity) mContext);//昏暗背景
				mWindow.setConfirmListener(new SendTypeWindow.ConfirmListener() {
					//监听确定按钮，让Activity知道点击了确定按钮,调用本方法
					@Override
					public void confirm(String SendType) {
						if (sendTypeClickListener != null) {
							sendTypeClickListener.sendTypeClick(position, SendType);
						}
						sendType = SendType;
						text.setText(sendType);

						mWindow.dismiss();
					}
				});
				//当对话框消失后，背景恢复正常
				mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {
						BeanUtils.backgroundAlpha(1f, (Activity) mContext);
					}
				});
			}
		});
		// The nested list gets a fresh adapter on every bind, so it reflects the children pruned
		// above.
		initAdapter(holder.mExpandable, list);
		return convertView;
	}

	/**
	 * Group cells show garageName; child cells show the product image, price, name and quantity.
	 * Every group is expanded, so the products are visible without a tap. The click handlers keep
	 * the same list that the nested adapter displays.
	 */
	private void initAdapter(MyExpandablelistview mExpandable, List<MerchandiseCartGroupType> results) {

		mAdapter = null;
		mAdapter = new MerchandiseCartAdapter(mContext, results, R.layout.item_car_order_expand_father, R.layout.item_car_order_expand_child) {
			@Override
			public void groupConvert(CommonViewHolder holder, Object item) {
				holder.setText(R.id.storeName, ((MerchandiseCartGroupType) item).getgResultItem().getString("garageName"));
			}

			@Override
			public void childConvert(CommonViewHolder holder, Object item) {
				MerchandiseCartChildType type1 = ((MerchandiseCartChildType) item);
				LoadingImgUtil.loadingImage(type1.getcResultItem().getString("productImage"), ((ImageView) holder.getView(R.id.image)));
				holder.setText(R.id.id_car_order_itemPrice, "￥ " + type1.getMerchandisePrice());
				holder.setText(R.id.id_car_order_itemName, type1.getcResultItem().getString("productName"));
				holder.setText(R.id.id_car_order_textView1, "X " + type1.getMerchandiseNum());
			}
		};
		mExpandable.setAdapter(mAdapter);
		for (int i = 0; i < mAdapter.getGroupCount(); i++) {
			mExpandable.expandGroup(i);
		}
		mOnGroupClick groupClick = new mOnGroupClick();
		groupClick.results = results;
		mExpandable.setOnGroupClickListener(groupClick);
		mOnChildClickListener childClick = new mOnChildClickListener();
		childClick.results = results;
		mExpandable.setOnChildClickListener(childClick);
	}

	/**
	 * afterTextChanged calls this without a null check, so it must be set before the user types in
	 * any note field.
	 */
	CustomizeEditTextListener mCustomizeEditTextListener;

	public interface CustomizeEditTextListener {
		void mEditText(int position, String s);
	}

	public void setCustomizeEditTextListener(CustomizeEditTextListener c) {
		this.mCustomizeEditTextListener = c;
	}

	public interface SendTypeClickListener {
		void sendTypeClick(int position, String SendType);
	}

	public void setSendTypeClickListener(SendTypeClickListener s) {
		this.sendTypeClickListener = s;
	}

	/**
	 * Caches one row's views; position changes on every bind because the list reuses row views.
	 */
	class ViewHolder {
		int position;
		MyExpandablelistview mExpandable;
		CustomizeEditText mCustomizeEditText;
		RelativeLayout sendType;
		TextView sendTypeText;
		TextView merchandiseNum;
	}

	/**
	 * Opens the store details for the group's garageId. Returning true marks the tap as handled,
	 * so the group does not collapse.
	 */
	class mOnGroupClick implements ExpandableListView.OnGroupClickListener {
		List<MerchandiseCartGroupType> results;

		@Override
		public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
									long rowId) {
			Intent intent = new Intent();
			int id = results.get(groupPosition).getgResultItem().getIntValue("garageId");
			intent.putExtra("garageId", id);
			intent.setClass(mContext, MerchandiseStoreDetailsActivity.class);
			mContext.startActivity(intent);
			// Requires CarArticlesOrderActivity.instence to be set; it is finished only if it is
			// not already finishing.
			if (!CarArticlesOrderActivity.instence.isFinishing()) {
				CarArticlesOrderActivity.instence.finish();
			}
			return true;
		}

	}

	/**
	 * Opens the product details for the child's productId; returning false leaves the tap
	 * unconsumed.
	 */
	class mOnChildClickListener implements ExpandableListView.OnChildClickListener {
		List<MerchandiseCartGroupType> results;

		@Override
		public boolean onChildClick(ExpandableListView parent, View v,
									int groupPosition, int childPosition, long rowId) {
			Intent intent = new Intent();
			int id = results.get(groupPosition).getcResultItems().get(childPosition).getcResultItem().getIntValue("productId");
			intent.putExtra("id", id);
			intent.setClass(mContext, MerchandiseDetailsActivity.class);
			mContext.startActivity(intent);
			if (!CarArticlesOrderActivity.instence.isFinishing()) {
				CarArticlesOrderActivity.instence.finish();
			}
			return false;
		}

	}
}
