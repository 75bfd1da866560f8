/*
 * Shows a web page inside a snap page layout and reports whether it is scrolled to its top. The
 * constructor inflates the given layout and calls initUI. initUI finds the MyWebView and lets
 * initView configure it and load the stored URL. It then installs a scroll listener that keeps
 * atTop current for isAtTop.
 */
package com.DrareLia.View.snapscrollview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.DrareLia.View.MyWebView;
import com.DrareLia.drarelia.R;

public class McoyProductContentPage implements McoySnapPageLayout.McoySnapPage{

	private View rootView = null;
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Starts true so the page counts as at its top before any scroll event arrives; the scroll
	 * listener updates it afterwards.
	 */
	private boolean atTop = true;
	private boolean atBottom = true;
	private MyWebView web;
	private String url = "";


	public McoyProductContentPage(Context context,int rId, String url)
	{
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		rootView = mInflater.inflate(rId, null);
		this.url = url;
		initUI();
	}

	@Override
	public View getRootView() {
		return rootView;
	}

	@Override
	public boolean isAtTop() {
		// 检测Top
		return atTop;
	}

	@Override
	public boolean isAtBottom() {
		return false;
	}

	private void initUI() {
		web = (MyWebView) rootView.findViewById(R.id.web);
		initView();
		
		web.setOnCustomScroolChangeListener(new MyWebView.ScrollInterface() {

			@Override
			public void onSChanged(int l, int t, int oldl, int oldt) {
				// Only a vertical offset of exactly 0 counts as the top; the horizontal offset
				// plays no part.
				if(t == 0){
					atTop = true;
				}else{
					atTop = false;
				}
			}
		});
	
	}
	@SuppressLint("SetJavaScriptEnabled") private void initView() {
		web.getSettings().setBuiltInZoomControls(true);
		web.setHorizontalScrollBarEnabled(false);//滚动条水平不显示 
        web.setVerticalScrollBarEnabled(false);//滚动条垂直不显示 
		web.getSettings().setJavaScriptEnabled(true);
		web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		web.clearCache(true);
		web.getSettings().setUseWideViewPort(true);
		//很重要,这个属性应该是设置是否根据视窗自适应
		web.getSettings().setLoadWithOverviewMode(true);
		web.loadUrl(url);
		web.setWebViewClient(new WebViewClient()
		{
		    @Override
		    public boolean shouldOverrideUrlLoading(WebView view, String url)
		    {
		        // Loads each clicked link in this same view; returning true stops the default
		        // handling of the link.
		        view.loadUrl(url);
		        return true;
		    }
		});
	}

}
