package com.DrareLia.View;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The advertisement banner: shows the given image addresses one at a time, moves to the next one
 * (after the last, back to the first) every so many milliseconds, keeps one dot per image in the
 * given layout lit for the image shown, and reports the index of a tapped image.
 */
@SuppressWarnings("deprecation")
public class MyAdGallery extends Gallery implements AdapterView.OnItemClickListener,
		AdapterView.OnItemSelectedListener {

	public interface MyOnItemClickListener {
		void onItemClick(int curIndex);
	}

	private final Handler mHandler = new Handler();
	private MyOnItemClickListener mListener;
	private String[] mUrls = new String[0];
	private LinearLayout mOvalLayout;
	private int mDotOn;
	private int mDotOff;
	private int mSwitchTime;

	private final Runnable mNext = new Runnable() {
		@Override
		public void run() {
			if (mUrls.length == 0) {
				return;
			}
			setSelection((getSelectedItemPosition() + 1) % mUrls.length, true);
			mHandler.postDelayed(this, mSwitchTime);
		}
	};

	public MyAdGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemClickListener(this);
		setOnItemSelectedListener(this);
	}

	public void setMyOnItemClickListener(MyOnItemClickListener listener) {
		mListener = listener;
	}

	/**
	 * Shows the images at urls and starts rotating them every switchTime ms. The dots go into
	 * ovalLayout, dotOn for the image shown and dotOff for the others. Callers pass null for
	 * localIds and their last argument has no effect shown by them, so both are not used.
	 */
	public void start(Context context, String[] urls, int[] localIds, int switchTime,
			LinearLayout ovalLayout, int dotOn, int dotOff, boolean flag) {
		mUrls = urls;
		mSwitchTime = switchTime;
		mOvalLayout = ovalLayout;
		mDotOn = dotOn;
		mDotOff = dotOff;
		for (int i = 0; i < urls.length; i++) {
			ImageView dot = new ImageView(context);
			dot.setImageResource(i == 0 ? dotOn : dotOff);
			dot.setPadding(4, 0, 4, 0);
			ovalLayout.addView(dot);
		}
		setAdapter(new ImageAdapter());
		mHandler.removeCallbacks(mNext);
		mHandler.postDelayed(mNext, switchTime);
	}

	/** Takes away the dots, before start is called again with other images. */
	public void cleanOvalLayout() {
		if (mOvalLayout != null) {
			mOvalLayout.removeAllViews();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		mHandler.removeCallbacks(mNext);
		super.onDetachedFromWindow();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (mListener != null) {
			mListener.onItemClick(position);
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		for (int i = 0; i < mOvalLayout.getChildCount(); i++) {
			((ImageView) mOvalLayout.getChildAt(i)).setImageResource(i == position ? mDotOn : mDotOff);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	private class ImageAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return mUrls.length;
		}

		@Override
		public Object getItem(int position) {
			return mUrls[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView image = (ImageView) convertView;
			if (image == null) {
				image = new ImageView(parent.getContext());
				image.setScaleType(ImageView.ScaleType.FIT_XY);
				image.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT,
						Gallery.LayoutParams.MATCH_PARENT));
			}
			ImageLoader.getInstance().displayImage(mUrls[position], image);
			return image;
		}
	}
}
