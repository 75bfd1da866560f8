/*
 * Shows a web page in a centred popup that is six sevenths of the screen wide and three fifths
 * tall. The constructor inflates the layout, sets up the WebView with JavaScript, zoom controls
 * and fit-to-width, clears its cache and loads the given URL. It also keeps any link the page
 * follows inside the same view.
 */
package com.DrareLia.View.PopuWindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import com.DrareLia.comm.android.ScreenUtils;
import com.DrareLia.drarelia.R;

public class CenterWebPopuWindow extends PopupWindow{

	protected final int LIST_PADDING = 10;
	private View view;
	private Context mContext;
	private int mScreenWidth;
	private int mScreenHeight;
	private String url = "";
	private WebView web;
	
	@SuppressLint("InflateParams")
	public CenterWebPopuWindow(Context context,String url) {
		super();
		this.url = url;
		mContext = context;
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		// 设置弹框的宽度和高度
		mScreenWidth = ScreenUtils.getScreenWidth(mContext)/7*6;
		// As with the width, integer division runs first. A 1920-high screen gives 1920/5 = 384,
		// and 384*3 = 1152.
		mScreenHeight = ScreenUtils.getScreenHeight(mContext)/5*3;
		setWidth(mScreenWidth);
		setHeight(mScreenHeight);

		setBackgroundDrawable(new BitmapDrawable());

		view = LayoutInflater.from(mContext).inflate(R.layout.popu_center_web, null);

		setContentView(view);

		initUI();
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void initUI() {
		web = (WebView) view.findViewById(R.id.web);
		initView();
	}
	
	@SuppressLint("SetJavaScriptEnabled") 
	private void initView() {
		
		web.getSettings().setBuiltInZoomControls(true);
		web.setHorizontalScrollBarEnabled(false);
		web.setVerticalScrollBarEnabled(false);
		web.getSettings().setJavaScriptEnabled(true);
		web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// The argument true also clears disk files, so each popup fetches the page again and does
		// not reuse cached copies.
		web.clearCache(true);
		//WebView自适应屏幕大小显示（缩放）
		web.getSettings().setUseWideViewPort(true);
		web.getSettings().setLoadWithOverviewMode(true);
		//加载网页
		web.loadUrl(url);

		web.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link in this view and returning true keeps navigation inside the
				// popup instead of handing it to another app.
				view.loadUrl(url);
				return true;
			}
		});
	}

}
