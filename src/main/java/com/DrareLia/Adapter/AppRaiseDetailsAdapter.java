/*
 * Binds review rows to a list: each ResultItem becomes one row with the reviewer's name, avatar,
 * star rating, comment date and comment text. The action string given to the constructor chooses
 * the binding; only "MerchandiseDetailsActivity" fills the row, while "GrouponDetailsActivity" and
 * any other value leave it as inflated or recycled. Rows reuse convertView through a ViewHolder
 * kept in the view tag.
 */
package com.DrareLia.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.View.RoundImageView;
import com.DrareLia.comm.util.imageUtil.LoadingImgUtil;
import com.DrareLia.drarelia.R;

import java.util.List;

public class AppRaiseDetailsAdapter extends BaseAdapter{
		private Context mContext;
		private List<ResultItem> Items;
		private LayoutInflater mInflater;
		private String action="";
		/**
		 * The list is kept by reference, so later changes to it show once the adapter is notified;
		 * action must not be null, since a switch on a null String throws NullPointerException.
		 */
		public AppRaiseDetailsAdapter(Context c, List<ResultItem> list ,String action) {
			mContext = c;
			Items = list;
			mInflater = LayoutInflater.from(mContext);
			this.action=action;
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
			// Ids are plain positions, so they do not stay with an item when the list changes.
			return position;
		}

		@SuppressLint({ "InflateParams", "NewApi" })
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder mHolder;
			// A row is inflated only when no recycled view is offered; the holder saved in its tag
			// spares the findViewById calls on reuse.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_appraise_list, null);
				mHolder = new ViewHolder();
				mHolder.iv = (RoundImageView) convertView.findViewById(R.id.grouponlist_iv);
				mHolder.tv1 = (TextView) convertView.findViewById(R.id.carmodel);
				mHolder.tv2 = (TextView) convertView.findViewById(R.id.guidance);
				mHolder.tv3 = (TextView) convertView.findViewById(R.id.applys);
				mHolder.ra = (RatingBar) convertView.findViewById(R.id.ratingBar);
				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}
			switch (action) {
			case "GrouponDetailsActivity":

				break;
			case "MerchandiseDetailsActivity":
				mHolder.tv1.setText(Items.get(position).getString("customerName"));
				// Grade and date are set when non-empty and cleared otherwise. A grade that is not a number makes
				// Float.valueOf throw NumberFormatException.
				if (!TextUtils.isEmpty(Items.get(position).getString("grade"))) {
					mHolder.ra.setRating(Float.valueOf(Items.get(position).getString("grade")));
				} else {
					mHolder.ra.setRating(0);
				}
				if (!TextUtils.isEmpty(Items.get(position).getString("commentTime"))) {
					mHolder.tv2.setText(BeanUtils.toDate(Items.get(position).getString("commentTime")));
				} else {
					mHolder.tv2.setText("");
				}
				// Content is set on every bind so a recycled row does not keep the text of the
				// review it showed before.
				mHolder.tv3.setText(Items.get(position).getString("content"));
				LoadingImgUtil.loadimgAnimateSmail(Items.get(position).getString("headImage"), mHolder.iv);

				break;
			}
			return convertView;
		}

		class ViewHolder {
			RoundImageView iv;
			TextView tv1, tv2, tv3;
			RatingBar ra;
		}

	}
