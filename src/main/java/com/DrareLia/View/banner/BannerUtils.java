/*
 * Builds an image carousel inside a caller-given LinearLayout from a ResultItem list and controls
 * its auto-scroll timer. initLunBoView shows a default image when the list is empty. On its first
 * call with items, it inflates the banner, adds a page listener that keeps the focus indicator in
 * step, and puts the banner into the container. The pager and the running flag are static, so
 * pauseLunbo, startLunbo and onDestroyView act on the most recently inflated pager, whichever
 * instance created it.
 */
package com.DrareLia.View.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.DrareLia.ResultItem;
import com.DrareLia.drarelia.R;

import java.util.List;

public class BannerUtils {
	private Context mContext;
	private static MyViewPagers viewpager;//轮播控件
	private View lunboView;
	private ViewPagerFocusView focusView;//焦点View
	private LinearLayout lunboContainer;
	/**
	 * Guards against starting or stopping the timer twice; it begins false.
	 */
	private static boolean ifStartLunbo = false;
	private BannerCallBack mBannerCallBack;
	private List<ResultItem> mList;

	public BannerUtils(Context context, LinearLayout linearLayout, List<ResultItem> imgs) {
		this.mContext = context;
		this.lunboContainer = linearLayout;
		this.mList=imgs;
	}
	/**
	 * 回调
	 * @param bannerCallBack
	 */
	public void bannerCallBack(BannerCallBack bannerCallBack) {
		this.mBannerCallBack = bannerCallBack;
	}

	/**
	 * 初始化轮播图
	 */
	@SuppressLint("InflateParams")
	public void initLunBoView() {
		// Returning here on an empty list keeps the division and modulo below from dividing by
		// zero.
		if (mList.isEmpty()) { initLunBoNetErro(); return; }
		// The inflated view is cached, so later calls leave the existing banner unchanged.
		if (lunboView == null) {
			lunboView = LayoutInflater.from(mContext).inflate(R.layout.page_store_banner,null);
			// This runs before the static pager is reassigned, so it stops the timer of any pager
			// inflated earlier.
			pauseLunbo();
			viewpager = (MyViewPagers) lunboView.findViewById(R.id.lunbo);
			viewpager.setFocusable(false);
			focusView = (ViewPagerFocusView) lunboView.findViewById(R.id.viewpger_focusview);
			// 设置透明度 取值范围0-255，0为完全透明，255为完全不透明
			focusView.getBackground().setAlpha(100);
			viewpager.setOnPageChangeListener(new GuidePageChangeListener());
			focusView.setCount(mList.size());
			int gbs = 1000/mList.size();
			int i = gbs*mList.size();
			// The modulo maps a pager position onto a list index: with 3 items, page 7 gives index
			// 1.
			int currentIndex = viewpager.getCurrentItem() % mList.size();
			focusView.setCurrentIndex(currentIndex);
			lunboContainer.removeAllViews();
			lunboContainer.addView(lunboView);
		}
	}
	static public void pauseLunbo() {
		if (viewpager == null) {
			return;
		}
		if (ifStartLunbo) {
			viewpager.stopTimer();
			ifStartLunbo = false;
		}
	}

	public void startLunbo() {
		if (viewpager == null) {
			return;
		}
		if (!ifStartLunbo) {
			viewpager.startTimer();
			ifStartLunbo = true;
		}
	}

	public void onDestroyView() {
		pauseLunbo();
	}

	/**
	 * 当网络数据错误/为空时 初始化轮播图
	 */
	@SuppressLint("NewApi")
	public void initLunBoNetErro() {
		// Null-guarded, so with no container this does nothing.
		if (lunboContainer != null) {
			lunboContainer.removeAllViews();
			lunboContainer.setBackground(mContext.getResources().getDrawable(
					R.drawable.default_image));
		}
	}

	/**
	 * 轮播页的监听器
	 * @class GuidePageChangeListener
	 */
	private class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// This uses the same mapping as the initial index, so the indicator follows each page
			// change.
			int currentIndex = position % mList.size();
			focusView.setTitle("1");
			focusView.setCurrentIndex(currentIndex);
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	}

}
