/*
 * Displays the "url" extra in a WebView under a fixed title, with links opened in the same view.
 * It wires no back control and does not register with ActivityManagers.
 */
package com.DrareLia.Activity.Web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.drarelia.R;

public class GrouponWebActivity extends BaseActivity {

	@InjectView(R.id.web)
	protected WebView web;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grouponweb);
		ButterKnife.inject(this);
		initTitle("团购流程");
		getIntentData();
		// Without a url the WebView is left unconfigured and empty.
		if (!TextUtils.isEmpty(url)) {
			initView();
		}
	}
	private void getIntentData() {
		// A missing extras bundle throws here, and a non-String value fails the cast.
		url = (String) getIntent().getExtras().get("url");
	}
	
	
	@SuppressLint("SetJavaScriptEnabled") 
	private void initView() {
		web.getSettings().setBuiltInZoomControls(true);// 显示放大缩小 controler
		web.setHorizontalScrollBarEnabled(false);// 用于设置水平滚动条是否存在
		web.setVerticalScrollBarEnabled(false); // 用于设置垂直滚动条是否存在

		web.getSettings().setJavaScriptEnabled(true);
		web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		web.clearCache(true);
		web.getSettings().setUseWideViewPort(true);
		web.getSettings().setLoadWithOverviewMode(true);
		web.loadUrl(url);
		web.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
	}
	
}
