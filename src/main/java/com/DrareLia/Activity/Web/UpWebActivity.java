/*
 * Shows the "url" extra in a WebView whose whole screen slides in with an animation; the up and
 * back bars both close it. The root view is inflated into v so the entrance animation can run on
 * it, and prepareAnim has to load the animations before that start call. Followed links stay
 * inside the WebView.
 */
package com.DrareLia.Activity.Web;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.ActivityManagers;
import com.DrareLia.drarelia.R;

public class UpWebActivity extends BaseActivity {

	@InjectView(R.id.up)
	protected LinearLayout up;
	@InjectView(R.id.back)
	protected LinearLayout back;
	@InjectView(R.id.web)
	protected WebView web;
	private String url;
	/**
	 * Root of the inflated layout, kept as the target of the entrance animation.
	 */
	View v;
	private Animation up_in;
	private Animation up_out;
	private Animation down_in;
	private Animation down_out;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		v = getLayoutInflater().inflate(R.layout.activity_upweb, null);
		setContentView(v);
		ButterKnife.inject(this);
		prepareAnim();
		v.startAnimation(up_in);	
		ActivityManagers.getInstance().addActivity(this);
		back.setOnClickListener(new mOnClickListener());
		up.setOnClickListener(new mOnClickListener());
		getIntentData();
		if (!TextUtils.isEmpty(url)) {
			initView();
		}
	}
	
	
	/**
	 * Shared by the up and back bars. The parameter v shadows the root field, so up_out plays on
	 * the tapped bar, and finish() runs at once without waiting for it.
	 */
	class mOnClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			v.startAnimation(up_out);
			finish();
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
		web.clearCache(true);
		web.getSettings().setUseWideViewPort(true);
		web.getSettings().setLoadWithOverviewMode(true);
		web.loadUrl(url);
		web.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading in place and returning true keeps followed links inside this activity.
				view.loadUrl(url);
				return true;
			}
		});
	}

	private void prepareAnim()// 实例化动画
	{
		up_in = AnimationUtils.loadAnimation(this, R.anim.left_in);
		up_out = AnimationUtils.loadAnimation(this, R.anim.left_out);
		down_in = AnimationUtils.loadAnimation(this, R.anim.right_in);
		down_out = AnimationUtils.loadAnimation(this, R.anim.right_out);
	}
}
