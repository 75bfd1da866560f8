/*
 * Builds a looping image banner from a list of strings and puts it into a given container, or
 * shows a default background when the list is empty. The pager and the running flag are static, so
 * every instance shares one current pager and one timer state. Call bannerCallBack before
 * initLunBoView, because the adapter receives the callback only when it is created.
 */
package com.DrareLia.entity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.DrareLia.View.banner.BannerCallBack;
import com.DrareLia.View.banner.MyViewPagers;
import com.DrareLia.View.banner.ViewPagerFocusView;
import com.DrareLia.drarelia.R;

import java.util.List;

/**
 * 字符串形式的轮播图的处理工具类
 */
public class StringBannerUtils {
	private LinearLayout lunboContainer;
	private Context mContext;
	/**
	 * Static, so a new instance replaces the pager that pauseLunbo and startLunbo act on.
	 */
	private static MyViewPagers viewpager;
	private View lunboView;
	private ViewPagerFocusView focusView;
	private List<String> mList;
	private BannerCallBack mBannerCallBack;
	
	public StringBannerUtils(Context context,LinearLayout lunboContainer,List<String> mList){
		this.mContext = context;
		this.lunboContainer = lunboContainer;
		this.mList = mList;
	}
	public void bannerCallBack(BannerCallBack bannerCallBack){
		mBannerCallBack = bannerCallBack; 
	}
	/**
	 * 初始化轮播图
	 */
	@SuppressLint("InflateParams")
	public  void initLunBoView(){
		// An empty list shows the fallback image and builds no pager.
		if (mList.isEmpty()) { initLunBoNetErro(); return; }
		// Builds the view only once; later calls do nothing.
		if(lunboView == null){
			lunboView = LayoutInflater.from(mContext).inflate(
					R.layout.page_store_banner, null);
			// Stops any timer still running on the pager of an earlier instance before that pager
			// is replaced.
			pauseLunbo();
			viewpager = (MyViewPagers) lunboView.findViewById(R.id.lunbo);
			viewpager.setFocusable(false);
			focusView =(ViewPagerFocusView) lunboView.findViewById(R.id.viewpger_focusview);
			focusView.getBackground().setAlpha(100);
			
			StringLunBoAdapter lunboAdapter = new StringLunBoAdapter(mContext,mList,mBannerCallBack);
			viewpager.setAdapter(lunboAdapter);
			viewpager.setOnPageChangeListener(new GuidePageChangeListener());
			focusView.setCount(mList.size());
			// Starts at a multiple of the list size so the first entry is selected: size 3 gives
			// 333*3 = 999, and 999 % 3 = 0. If the size is above 1000, gbs is 0 and the start is
			// 0.
			int gbs = 1000 / mList.size();
			int totalMax = gbs * mList.size();
			viewpager.setCurrentItem(totalMax);
			int currentIndex = viewpager.getCurrentItem()
					% mList.size();
			focusView.setCurrentIndex(currentIndex);
			startLunbo();
			lunboContainer.removeAllViews();
			lunboContainer.addView(lunboView);
		}
	}
	
	/**
	 * Static and guards both the start and the pause, so one instance's start blocks a second
	 * start until a pause.
	 */
	private static boolean ifStartLunbo = false; // 标记是否开启轮播流程
	/** 暂停轮播图 */
	public static void pauseLunbo() {
		if (viewpager != null && ifStartLunbo) {
			viewpager.stopTimer();
			ifStartLunbo = false;
		}
	}
 
	/** 开始轮播图 */
	public  void startLunbo() {
		if (viewpager != null && !ifStartLunbo) {
			viewpager.startTimer();
			ifStartLunbo = true;
		}
	}
	
	/**
	 * 销毁时，暂停轮播图
	 */
	public void onDestroyView() {
		pauseLunbo();
		// Clears the shared pager only if it still belongs to this instance's view, leaving a
		// newer instance's pager intact.
		if (lunboView != null && viewpager == lunboView.findViewById(R.id.lunbo)) {
			viewpager = null;
		}
	}
	
	

	/**
	 * 轮播图资源丢失时图片的显示效果
	 */
	@SuppressLint("NewApi")
	public void initLunBoNetErro() {
		if(lunboContainer != null){
			lunboContainer.removeAllViews();
			// setBackground needs API 16, hence the NewApi suppression.
			lunboContainer
					.setBackground(mContext.getResources().getDrawable(
							R.drawable.default_image));
		}
	}
	
	private class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int pos) {

			// Maps the virtual page back to a list index, for example page 1000 with 3 entries
			// gives 1.
			int currentIndex = pos % mList.size();
			focusView.setTitle("1");
			focusView.setCurrentIndex(currentIndex);
		}
	}
}
