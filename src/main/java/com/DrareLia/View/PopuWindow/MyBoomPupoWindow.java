/*
 * Shows a popup anchored to the bottom of the screen with a title, a close icon and a WebView that
 * loads the given address. The constructor sizes it to full width and two thirds of the screen
 * height. initUI then wires the close button and configures and loads the WebView. Call show with
 * any view in the target window to display it.
 */
package com.DrareLia.View.PopuWindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.DrareLia.comm.android.ScreenUtils;
import com.DrareLia.drarelia.R;

@SuppressLint("InflateParams")
public class MyBoomPupoWindow extends PopupWindow {
	protected final int LIST_PADDING = 10;

	private Context mContext;
	private int mScreenWidth;
	private int mScreenHeight;
	private String urls = "";
	private String titles = "";
	private View view;
	private WebView web;
	private TextView title;
	private ImageView finish;
	private Rect mRect = new Rect();
	private final int[] mLocation = new int[2];

	public MyBoomPupoWindow(Context context, String urls, String titles) {
		super();
		mContext = context;
		this.titles = titles;
		this.urls = urls;
		this.setFocusable(true);
		this.setTouchable(true);
		this.setOutsideTouchable(true);
		mScreenWidth = ScreenUtils.getScreenWidth(mContext);
		// Integer division comes first: a 1000 px height gives 1000/3 = 333, times 2 = 666.
		mScreenHeight = ScreenUtils.getScreenHeight(mContext)/3*2;
		this.setWidth(mScreenWidth);
		this.setHeight(mScreenHeight);
		// 这里必须要设置一个透明的背景图.
		this.setBackgroundDrawable(new BitmapDrawable());
		view = LayoutInflater.from(mContext).inflate(R.layout.popu_bottom, null);
		this.setContentView(view);
		initUI();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initUI() {
		title = (TextView) view.findViewById(R.id.popu_title);
		finish = (ImageView) view.findViewById(R.id.finish);
		web = (WebView) view.findViewById(R.id.web);
		finish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		title.setText(titles);
		web.setHorizontalScrollBarEnabled(false);// 水平不显示滚动条
		web.setVerticalScrollBarEnabled(false); // 垂直不显示滚动条
		web.getSettings().setJavaScriptEnabled(true);
		web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// Clears the cache before the first load, so each window fetches the page anew.
		web.clearCache(true);
		web.getSettings().setUseWideViewPort(true);
		web.getSettings().setLoadWithOverviewMode(true);
		web.loadUrl(urls);
		web.setWebViewClient(new WebViewClient() {
			// Loading the link in this same view and returning true keeps followed links inside
			// the popup instead of handing them to another app.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
	}
	public void show(View parent) {
		parent.getLocationOnScreen(mLocation);
		mRect.set(mLocation[0], mLocation[1], mLocation[0] + parent.getWidth(),
				mLocation[1] + parent.getHeight());
		 // Bottom-center gravity with zero offsets places the window flush with the bottom edge of
		 // the parent's window, centered horizontally.
		 this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
		 0);
	}
}
