/*
 * Shows a ViewPager of three guide images and then opens HomeActivity and finishes. That happens
 * either when the button is tapped or when the pager comes to rest on the last page. The pager
 * adapter reuses the prebuilt image views in mViews, adding them to the container and removing
 * them again. Scroll-state changes set isfinish so the idle handler can tell a drag from a fling.
 */
package com.DrareLia.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.DrareLia.drarelia.R;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener{
	@InjectView(R.id.id_button) protected Button button;
	@InjectView(R.id.id_viewpager) protected ViewPager viewPager;
	
	private int rIds[] = {R.drawable.lead_in_pages_1,R.drawable.lead_in_pages_2,R.drawable.lead_in_pages_3};
	private PagerAdapter mAdapter;
	private Context mContext;
	private List<View> mViews = new ArrayList<View>();
	/**
	 * Set true on state 2 and false on state 1, then read when state 0 arrives.
	 */
	private boolean isfinish = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guid);
		ButterKnife.inject(this);
		mContext=this;
		initView();
	}

	@OnClick({R.id.id_button})
	public void onClick(View v){
		// Reached through the injector's click listener; only id_button is handled.
		switch (v.getId()) {
		case R.id.id_button:
			Intent intent = new Intent();
			intent.setClass(mContext, HomeActivity.class);
			startActivity(intent);
			finish();
			break;
		}
	}
	@SuppressLint("NewApi") 
	private void initView(){
		// One ImageView per drawable id, so the pager has rIds.length pages (3).
		for (int i = 0; i < rIds.length; i++) {
			ImageView iv = new ImageView(getApplicationContext());
			// setBackground needs API 16, which the NewApi suppression above covers.
			iv.setBackground(getApplicationContext().getResources().getDrawable(rIds[i]));
			mViews.add(iv);
		}
		
		mAdapter = new PagerAdapter() {
			
			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				// instantiateItem returns the view itself as its key, so an identity check is
				// enough.
				return arg0 == arg1;
			}
			
			@Override
			public int getCount() {
				return mViews.size();
			}
			
			@Override
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				// The view is only detached from the container; it stays in mViews for when the
				// page is shown again.
				container.removeView(mViews.get(position));
			}
			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				View view = mViews.get(position);
				container.addView(view);
				
				return view;
			}

		    
		};
		viewPager.setAdapter(mAdapter);
		viewPager.setOnPageChangeListener(this);
	}
	// 0 = idle, 1 = dragging, 2 = settling; an idle stop on the last page without a fling opens the home screen
	@Override
	public void onPageScrollStateChanged(int state) {
		switch (state) {
		case 0:
			if(viewPager.getCurrentItem() == viewPager.getAdapter().getCount()-1 && !isfinish){
				Intent mIntent = new Intent();
				mIntent.setClass(mContext, HomeActivity.class);
				startActivity(mIntent);
				finish();
			}
			break;
		case 1:
			isfinish = false;
			break;
		case 2:
			isfinish = true;
			break;
		}
		
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	@Override
	public void onPageSelected(int arg0) {
		
	}
}
