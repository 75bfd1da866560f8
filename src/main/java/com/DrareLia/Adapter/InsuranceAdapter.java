/*
 * Shows a list of images. On every bind, it gives the image a 20-pixel margin on each side and a
 * height set from the screen width before loading the picture from the item's "image" string.
 */
package com.DrareLia.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.DrareLia.ResultItem;
import com.DrareLia.comm.android.ScreenUtils;
import com.DrareLia.comm.util.imageUtil.LoadingImgUtil;
import com.DrareLia.drarelia.R;

import java.util.List;

public class InsuranceAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	private List<ResultItem> Items;

	public InsuranceAdapter(Context context, List<ResultItem> items) {
		super();
		this.mContext = context;
		this.Items = items;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return Items.size();
	}

	@Override
	public Object getItem(int i) {
		return Items.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@SuppressLint({ "InflateParams", "NewApi" })
	@Override
	public View getView(final int i, View view, ViewGroup viewGroup) {
		holder mHolder;
		if (view == null) {
			view = inflater.inflate(R.layout.item_insurance_listview,
					null);
			mHolder = new holder();
			mHolder.mImage = (ImageView) view
					.findViewById(R.id.item_listview_image);
			view.setTag(mHolder);
		} else {
			mHolder = (holder) view.getTag();
		}
		// Copies the image's current layout params into margin params, so other fields from the
		// layout carry over.
		ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(
				mHolder.mImage.getLayoutParams());
		// These values are raw pixels, so the margin's visual size depends on screen density.
		marginParams.setMargins(20, 20, 20, 20);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(marginParams);
		params.weight = ScreenUtils.getScreenWidth(mContext);
		// Integer division truncates before doubling: a width of 1080 gives 216 × 2 = 432, and so
		// does 1082.
		params.height = ScreenUtils.getScreenWidth(mContext)/5*2;
		mHolder.mImage.setLayoutParams(params);
		LoadingImgUtil.loadingImage(Items.get(i).getString("image"),
				mHolder.mImage);
		return view;
	}

	/**
	 * Caches only the row's ImageView.
	 */
	class holder {
		ImageView mImage;
	}
}
