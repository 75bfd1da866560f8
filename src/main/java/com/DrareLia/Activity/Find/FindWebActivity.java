/*
 * Shows an article page in a WebView and offers comment, like and share actions for it. onCreate
 * reads the article id, image and name from the intent, loads the article page, keeps its address
 * as the share link and, for a logged-in user, asks the server whether the article is already
 * liked. Clicking linear1 opens FindCommentActivity and linear2 sends a like, each going to
 * LoginActivity first when nobody is logged in; onActivityResult then opens the comments (code 1)
 * or re-checks the liked state (code 1000). Both like replies reach onScuess, which sets the icon
 * and label from data "1" or "0".
 */
package com.DrareLia.Activity.Find;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Activity.Mine.LoginActivity;
import com.DrareLia.ResultItem;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.MessageType;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.share.ShareModel;
import com.DrareLia.share.SharePopupWindow;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;

/**
 * 发现模块的浏览器
 * 
 */
public class FindWebActivity extends BaseActivity implements
		RequestCallBack<ResultItem>, PlatformActionListener {

	@InjectView(R.id.web)
	protected WebView web;

	@InjectView(R.id.Image_praise)
	protected ImageView iv;

	@InjectView(R.id.Text_praise)
	protected TextView tv;

	private Context mContext;

	/**
	 * Article id from the intent; used in the page address, both like requests and the extra
	 * passed to FindCommentActivity.
	 */
	private int id = 0;
	private String imageUrl;
	private String url;
	private String text;
	private String title;
	private String site;
	private String siteUrl;
	/**
	 * Recreated on each share click and kept here.
	 */
	private SharePopupWindow window;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_find_web);
		ButterKnife.inject(this);
		mContext = this;
		initTitle("发现");
		// Fixed site name and link attached to every share.
		this.siteUrl = "http://www.carsite.example/";
		this.site = "示例网站";
		getIntentData();
		// getIntentData must run first so id is set; the same page address is stored in url below
		// as the share link.
		initView("http://203.0.113.10:8888/bmw/article_getArticleWebpage?articleId="
				+ id);
		this.url = "http://203.0.113.10:8888/bmw/article_getArticleWebpage?articleId="
				+ id;
		// The liked state is fetched only for logged-in users; otherwise iv and tv stay as
		// inflated.
		if (UserHelper.getMUserInfo().isLogin()) {
			good_isGood(MessageType.ISGOOD, id);
		}

	}

	/**
	 * 获取传递过来的数据
	 */
	private void getIntentData() {
		Intent intent = getIntent();
		id = intent.getExtras().getInt("id");
		imageUrl = intent.getExtras().getString("imageUrl");
		// text and title both come from the same "name" extra.
		text = intent.getExtras().getString("name");
		title = intent.getExtras().getString("name");

	}

	/**
	 * 点击事件
	 * 
	 * @param v
	 */
	@SuppressLint("NewApi")
	@OnClick({ R.id.linear1, R.id.linear2, R.id.linear3 })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linear1:
			// Without login the user is sent to LoginActivity with request code 1, and
			// onActivityResult opens the comments on RESULT_OK.
			if (UserHelper.getMUserInfo().isLogin()) {
				Intent intent = new Intent();
				intent.putExtra("id", id);
				intent.setClass(mContext, FindCommentActivity.class);
				startActivity(intent);
			} else {
				startActivityForResult(new Intent(mContext, LoginActivity.class), 1);
			}

			break;
		case R.id.linear2:
			if (UserHelper.getMUserInfo().isLogin()) {
				// The reply's data of "1" or "0" decides whether onScuess shows the liked or the
				// unliked state.
				good_addGood(MessageType.ADDGOOD, id);
			} else {
				// Request code 1000: after login only the liked state is re-checked; the like
				// itself is not sent.
				startActivityForResult(new Intent(mContext, LoginActivity.class), 1000);
			}

			break;
		case R.id.linear3:
			// A new popup on each click, filled from the intent values and the fixed site fields;
			// share outcomes come back to the empty PlatformActionListener methods below.
			window = new SharePopupWindow(mContext);
			window.setPlatformActionListener(this);
			// 设置分享的内容
			ShareModel model = new ShareModel();
			model.setImageUrl(imageUrl);
			model.setText(text);
			model.setTitle(title);
			model.setUrl(url);
			model.setSite(site);
			model.setSiteUrl(siteUrl);
			window.initShareParams(model);
			// 设置窗口位置
			window.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;

		}
	}

	/**
	 * 加载数据
	 * 
	 * @param url
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initView(String url) {
		web.getSettings().setBuiltInZoomControls(false);
		web.setHorizontalScrollBarEnabled(false);// 水平不显示
		web.setVerticalScrollBarEnabled(false); // 垂直不显示
		web.getSettings().setJavaScriptEnabled(true);// 启用JavaScript
		web.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 单列排版
		// Passing true also clears disk cache files, so the page is fetched again.
		web.clearCache(true);
		web.getSettings().setUseWideViewPort(true);// 控制屏幕的大小
		web.getSettings().setLoadWithOverviewMode(true);
		web.loadUrl(url);
		// Links tapped in the page open in this same WebView, since shouldOverrideUrlLoading loads
		// them itself and returns true.
		web.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
	}

	/**
	 * 是否已赞
	 * 
	 * @param what
	 * @param aId
	 */
	private void good_isGood(int what, int aId) {
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		// The current user's id and the article id together name the like record being checked.
		requestParams.put("customerId", UserHelper.getUserInfo().getId()); // 用户的id
		requestParams.put("articleId", aId);// 主题id
		String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.good_isGood.getUrlPath();
		HttpHelper.good_isGood(mContext, _url, requestParams,this, what);
	}

	/**
	 * 点赞
	 * 
	 * @param what
	 * @param aId
	 */
	private void good_addGood(int what, int aId) {
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("customerId", UserHelper.getUserInfo().getId());// 用户的id
		requestParams.put("articleId", aId);// 主题Id
		String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.good_addGood.getUrlPath();
		HttpHelper.good_addGood(mContext, _url, requestParams,this, what);
	}

	@SuppressLint("NewApi")
	@Override
	public void onScuess(int what, ResultItem resultItem) {
		// The dialog is hidden first, before the reply is read.
		hideDialog();
		if (resultItem != null) {
			switch (what) {
			case MessageType.ISGOOD:
				// getString("data") must not be null here; values other than "1" and "0" leave the
				// icon and label unchanged.
				if (resultItem.getString("data").equals("1")) {
					iv.setBackground(mContext.getResources().getDrawable(
							R.drawable.icon_fout_yizan));
					tv.setText("已赞");
				}
				if (resultItem.getString("data").equals("0")) {
					iv.setBackground(mContext.getResources().getDrawable(
							R.drawable.icon_fout_dianzan));
					tv.setText("赞");
				}
				break;
			case MessageType.ADDGOOD:

				// Same mapping as ISGOOD, plus a toast: "1" means the like now stands, "0" that it
				// was taken back.
				if (resultItem.getString("data").equals("1")) {
					iv.setBackground(mContext.getResources().getDrawable(
							R.drawable.icon_fout_yizan));
					tv.setText("已赞");
					showToast("点赞成功");
				}
				if (resultItem.getString("data").equals("0")) {
					iv.setBackground(mContext.getResources().getDrawable(
							R.drawable.icon_fout_dianzan));
					tv.setText("赞");
					showToast("取消成功");
				}
				break;

			}
		} else {
			showToast("没有数据");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				Intent intent = new Intent();
				intent.putExtra("id", id);
				intent.setClass(mContext, FindCommentActivity.class);
				startActivity(intent);
			}
			break;
		case 1000:
			if (resultCode == RESULT_OK) {
				// After login only the liked state is refreshed, so the user must tap again to
				// like.
				good_isGood(MessageType.ISGOOD, id);
			}
		}
	}

	@Override
	public void onError(int what, String error) {
		// Failures only toast the message; the icon and label are left as they were.
		showToast(error);
		hideDialog();
	}

	/**
	 * Share outcomes are ignored; these three callbacks are left empty.
	 */
	@Override
	public void onCancel(Platform platform, int action) {

	}

	@Override
	public void onComplete(Platform arg0, int arg1,
			HashMap<String, Object> arg2) {

	}

	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {

	}
}
