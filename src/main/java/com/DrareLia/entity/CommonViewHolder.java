package com.DrareLia.entity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * The views of one row of a shared adapter, found once by id and kept with the row view (as its
 * tag), plus the position the row shows now.
 */
public class CommonViewHolder {

	private final SparseArray<View> mViews = new SparseArray<View>();
	private final View mConvertView;
	private int mPosition;

	private CommonViewHolder(Context context, ViewGroup parent, int layoutId) {
		mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
		mConvertView.setTag(this);
	}

	/** The holder of a recycled row, or of a new row of the layout, set to show position. */
	public static CommonViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId,
			int position) {
		CommonViewHolder holder = convertView == null ? new CommonViewHolder(context, parent, layoutId)
				: (CommonViewHolder) convertView.getTag();
		holder.mPosition = position;
		return holder;
	}

	@SuppressWarnings("unchecked")
	public <V extends View> V getView(int viewId) {
		View view = mViews.get(viewId);
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		return (V) view;
	}

	public View getConvertView() {
		return mConvertView;
	}

	public int getPosition() {
		return mPosition;
	}

	public CommonViewHolder setText(int viewId, String text) {
		((TextView) getView(viewId)).setText(text);
		return this;
	}

	public CommonViewHolder setImageDrawable(int viewId, Drawable drawable) {
		((ImageView) getView(viewId)).setImageDrawable(drawable);
		return this;
	}

	@SuppressWarnings("deprecation")
	public CommonViewHolder setBackgroundDra(int viewId, Drawable drawable) {
		getView(viewId).setBackgroundDrawable(drawable);
		return this;
	}

	public CommonViewHolder setVisible(int viewId, boolean visible) {
		getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
		return this;
	}

	public CommonViewHolder setChecked(int viewId, boolean checked) {
		((Checkable) getView(viewId)).setChecked(checked);
		return this;
	}

	public CommonViewHolder setRating(int viewId, float rating) {
		((RatingBar) getView(viewId)).setRating(rating);
		return this;
	}

	/** Adds the paint flag (e.g. strike-through) to the text, or with clear true takes it off. */
	public CommonViewHolder setFlags(int paintFlag, boolean clear, int viewId) {
		TextView view = getView(viewId);
		view.setPaintFlags(clear ? view.getPaintFlags() & ~paintFlag : view.getPaintFlags() | paintFlag);
		return this;
	}

	public CommonViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
		getView(viewId).setOnClickListener(listener);
		return this;
	}

	public CommonViewHolder setOnCheckedChangeListener(int viewId,
			CompoundButton.OnCheckedChangeListener listener) {
		((CompoundButton) getView(viewId)).setOnCheckedChangeListener(listener);
		return this;
	}
}
