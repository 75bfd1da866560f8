/*
 * Builds a new ImageView for each page the ViewPager asks for. Each view is loaded by the shared
 * ImageLoader and stretched to fill the page. Views are added to the container on creation and
 * removed when the pager destroys them.
 */
package com.DrareLia.entity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.DrareLia.View.banner.BannerCallBack;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Endless banner pages over a list of image addresses: page n shows image n % size, and a tap on it
 * hands that index to the BannerCallBack.
 */
public class StringLunBoAdapter extends PagerAdapter {

	private Context mContext;
	private List<String> mList;
	private BannerCallBack mBannerCallBack;

	public StringLunBoAdapter(Context context, List<String> list, BannerCallBack bannerCallBack) {
		this.mContext = context;
		this.mList = list;
		this.mBannerCallBack = bannerCallBack;
	}

	@Override
	public int getCount() {
		// An empty list reports no pages, so instantiateItem is never asked for a page, which
		// would divide by zero in position % size.
		return mList.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's key object is its ImageView itself.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// With three images, page 7 shows image 1.
		final int index = position % mList.size();
		ImageView image = new ImageView(mContext);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		// ImageLoader must already be configured, or displayImage fails.
		ImageLoader.getInstance().displayImage(mList.get(index), image);
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The callback may be null; a tap then does nothing.
				if (mBannerCallBack != null) {
					mBannerCallBack.handleView(index);
				}
			}
		});
		container.addView(image);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
