/*
 * Shows a centered popup holding the popu_center layout, sized to full screen width and two thirds
 * of the screen height. The constructor does all the setup; the window takes focus and closes on
 * outside touches.
 */
package com.DrareLia.View.PopuWindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.DrareLia.comm.android.ScreenUtils;
import com.DrareLia.drarelia.R;

@SuppressLint("InflateParams")
public class MyCarStyleWindow extends PopupWindow {
	protected final int LIST_PADDING = 10;

	private Context mContext;
	private int mScreenWidth;
	private int mScreenHeight;
	private String titles;
	private View view;
	private Rect mRect = new Rect();
	private final int[] mLocation = new int[2];

	public MyCarStyleWindow(Context context, String urls, String titles) {
		super();
		mContext = context;
		this.titles = titles;
		this.setFocusable(true);
		this.setTouchable(true);
		this.setOutsideTouchable(true);
		mScreenWidth = ScreenUtils.getScreenWidth(mContext);
		// Integer division comes first: a 1920 px height gives 1920/3 = 640, times 2 = 1280.
		mScreenHeight = ScreenUtils.getScreenHeight(mContext)/3*2;
		this.setWidth(mScreenWidth);
		this.setHeight(mScreenHeight);
		// 这里必须要设置一个透明的背景图.
		this.setBackgroundDrawable(new BitmapDrawable());
		view = LayoutInflater.from(mContext).inflate(R.layout.popu_center, null);
		this.setContentView(view);
		initUI();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initUI() {
	}
	public void show(View parent) {
		parent.getLocationOnScreen(mLocation);
		mRect.set(mLocation[0], mLocation[1], mLocation[0] + parent.getWidth(),
				mLocation[1] + parent.getHeight());
		 // Gravity.CENTER with zero offsets centers the window in the parent's window; the parent
		 // supplies only the window to attach to, not a position.
		 this.showAtLocation(parent, Gravity.CENTER, 0,
		 0);
	}
}
