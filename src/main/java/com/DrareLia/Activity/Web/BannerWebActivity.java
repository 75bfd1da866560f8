/*
 * Shows the page named by the "url" extra in a WebView, keeping followed links inside it; the back
 * bar finishes the activity. The layout must be set before ButterKnife.inject fills back and web,
 * and the activity registers itself with ActivityManagers.
 */
package com.DrareLia.Activity.Web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.ActivityManagers;
import com.DrareLia.drarelia.R;

public class BannerWebActivity extends BaseActivity {

	@InjectView(R.id.back)
	protected LinearLayout back;
	@InjectView(R.id.web)
	protected WebView web;
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bannerweb);
		ButterKnife.inject(this);
		ActivityManagers.getInstance().addActivity(this);
		
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		getIntentData();
		// An empty or missing url skips all WebView setup, leaving a blank page.
		if (!TextUtils.isEmpty(url)) {
			initView();
		}
	}
	
	private void getIntentData() {
		url = (String) getIntent().getExtras().get("url");
	}
	
	@SuppressLint("SetJavaScriptEnabled") 
	private void initView() {
		web.getSettings().setBuiltInZoomControls(true);// 显示放大缩小 controler
		web.setHorizontalScrollBarEnabled(false);// 用于设置水平滚动条是否存在
		web.setVerticalScrollBarEnabled(false); // 用于设置垂直滚动条是否存在

		web.getSettings().setJavaScriptEnabled(true);
		web.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// Passing true also drops cached disk files, so each open fetches the page again.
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
