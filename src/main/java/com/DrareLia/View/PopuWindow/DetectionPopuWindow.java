/*
 * Builds a centred popup that is six sevenths of the screen wide and as tall as its content, and
 * closes on outside touch. The constructor stores the URL, inflates the detection layout and looks
 * up the web view in it; the view is kept in web.
 */
package com.DrareLia.View.PopuWindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.DrareLia.comm.android.ScreenUtils;
import com.DrareLia.drarelia.R;

public class DetectionPopuWindow extends PopupWindow{

	protected final int LIST_PADDING = 10;
	private View view;
	private Context mContext;
	private int mScreenWidth;
	private int mScreenHeight;
	private String url = "";
	private WebView web;
	
	@SuppressLint("InflateParams")
	public DetectionPopuWindow(Context context,String urls) {
		super();
		this.url = urls;
		mContext = context;
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		// 设置弹框的宽度和高度
		mScreenWidth = ScreenUtils.getScreenWidth(mContext)/7*6;
		mScreenHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
		setWidth(mScreenWidth);
		setHeight(mScreenHeight);

		setBackgroundDrawable(new BitmapDrawable());

		view = LayoutInflater.from(mContext).inflate(R.layout.popu_detection, null);

		setContentView(view);

		initUI();
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void initUI() {
		// Only the view lookup happens here, so the page shown is whatever the layout itself sets
		// up.
		web = (WebView) view.findViewById(R.id.webview);
	}
	
}
