/*
 * Shows a photo grid with a trailing "add" cell until five photos are present. Each photo cell is
 * a square a quarter of the screen wide. Only the position given to setCurrentItem shows a delete
 * icon. Taps on the delete icon and on the add cell go to the registered ImageCallBack.
 */
package com.DrareLia.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.DrareLia.ClickInterface.ImageCallBack;
import com.DrareLia.comm.android.ScreenUtils;
import com.DrareLia.entity.ImageItem;
import com.DrareLia.drarelia.R;

import java.util.List;

public class OldCarGridAdapter extends BaseAdapter {
	private List<ImageItem> items;
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * The starting value of -5 matches no position, so no delete icon is shown until
	 * setCurrentItem is called.
	 */
	private int currentItems = -5;
	private ImageCallBack callBack;

	public OldCarGridAdapter(Context mContext, List<ImageItem> items) {
		this.items = items;
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		// The extra cell is the add button; 3 photos give 4 cells with the add cell at position 3,
		// while exactly 5 photos give 5 cells and no add cell.
		return items.size() != 5 ? items.size() + 1 : 5;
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
		// True only for the cell right after the last photo, which is the add cell.
		final boolean isMax = items.size() == position ? true : false;
		// convertView is never reused: every call builds a new holder and inflates a fresh view,
		// and the holder is not stored as a tag.
		ViewHolder holder = new ViewHolder();
		View view;
		if (isMax) {
			view = addView(holder, position);
		}else{
			view = mInflater.inflate(R.layout.item_add_photo_, null);
			holder.imageView = (ImageView) view.findViewById(R.id.car_photo);
	
			// The photo is sized as a square of a quarter of the screen width; on a
			// 1080-pixel-wide screen that is 270 by 270.
			ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(mContext) / 4,
					ScreenUtils.getScreenWidth(mContext) / 4);
			holder.imageView.setLayoutParams(params);
			holder.delete = (ImageView) view.findViewById(R.id.delete);
			holder.imageView.setImageBitmap(items.get(position).getBitmap());
			if (currentItems == position) {
				holder.delete.setVisibility(View.VISIBLE);
				holder.delete.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (callBack != null) {
							// Reports the position of the photo whose delete icon was tapped.
							callBack.onClick(position);
						}

					}
				});

			} else {
				holder.delete.setVisibility(View.GONE);
			}
		}
		
		return view;
	}

	@SuppressLint("InflateParams")
	private View addView(ViewHolder holder, final int position) {
		View view = mInflater.inflate(R.layout.item_add_photo, null);
		holder.imageView = (ImageView) view.findViewById(R.id.car_photo);

		ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(mContext) / 4,
				ScreenUtils.getScreenWidth(mContext) / 4);
		holder.imageView.setLayoutParams(params);
		holder.imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (callBack != null) {
					// A normal tap on the add cell calls longClick, passing the add cell's
					// position, which equals the current photo count.
					callBack.longClick(position);
				}
			}
		});
		return view;
	}

	/**
	 * The new value is only seen by views built after this call, on the next getView pass.
	 */
	public void setCurrentItem(int currentItems) {
		this.currentItems = currentItems;
	}

	class ViewHolder {
		ImageView imageView, delete;
	}

	public void setImageCallBack(ImageCallBack callBack) {
		this.callBack = callBack;
	}

}
