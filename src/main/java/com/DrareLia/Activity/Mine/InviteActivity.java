/*
 * Shows the customer's invite code with its image and lets the user copy it or share it to WeChat,
 * WeChat Moments or QZone through ShareSDK. onCreate requests the code from the server and sizes
 * the image. On a status-1 reply, setView loads the image, shows the code and builds shareParams.
 * Each share method copies fields from shareParams into a fresh ShareParams for its platform, and
 * returns early while shareParams is null, so taps before a good reply do nothing. copy takes the
 * code TextView's current text.
 */
package com.DrareLia.Activity.Mine;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.ResultItem;
import com.DrareLia.comm.android.ScreenUtils;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.comm.util.imageUtil.LoadingImgUtil;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.share.ShareModel;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

public class InviteActivity extends BaseActivity implements
		RequestCallBack<ResultItem> {
	@InjectView(R.id.imageView)
	protected ImageView imageView;
	@InjectView(R.id.copy)
	protected TextView copy;
	@InjectView(R.id.code)
	protected TextView code;
	private Context mContext;
	private ClipboardManager myClipboard;
	private PlatformActionListener platformActionListener;
	private ShareParams shareParams;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite);
		ButterKnife.inject(this);
		mContext = this;
		initTitle("邀请好友");
		customer_getMyCodeAPP(100);
		myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		initView();

	}

	private void initView() {
		ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
		layoutParams.width = ScreenUtils.getScreenWidth(mContext);
		// The image spans the screen width at a 4:3 ratio; the width is divided by 4 before
		// multiplying, so 1080 gives 270*3=810 and 1082 also gives 810.
		layoutParams.height = (ScreenUtils.getScreenWidth(mContext) / 4) * 3;
		imageView.setLayoutParams(layoutParams);
	}

	/**
	 * Called only from onScuess on status 1. The share text is taken from the code TextView just
	 * set, with a fixed title and icon image, and is stored through initShareParams.
	 */
	private void setView(ResultItem resultItem) {
		LoadingImgUtil.loadingImage(resultItem.getString("codeImage"),
				imageView);
		code.setText(resultItem.getString("code"));

		ShareModel shareModel = new ShareModel();
		shareModel
				.setImageUrl("http://203.0.113.10:8888/bmw/image/appicon/Icon-512.png");
		shareModel.setText(code.getText().toString());
		shareModel.setTitle("示例平台邀请码");
		initShareParams(shareModel);
	}

	/**
	 * Requests the signed-in customer's invite code; the reply goes to onScuess or onError.
	 */
	private void customer_getMyCodeAPP(int what) {
		showMyDialog();
		RequestParams params = new RequestParams();
		params.put("customer.id", UserHelper.getUserInfo().getId());
		String _url = "http://203.0.113.10:8888/bmw/"
				+ HttpRequestType.customer_getMyCodeAPP.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, params, this, what);

	}

	@OnClick({ R.id.wechat, R.id.copy, R.id.friends, R.id.qzone })
	public void onClick(View v) {
		// All four ids reach this one method through the injector; the switch picks the action
		// from the clicked view's id.
		switch (v.getId()) {
		case R.id.wechat:
			Wechat();
			break;
		case R.id.copy:
			copy();
			break;
		case R.id.friends:
			WechatMoments();
			break;
		case R.id.qzone:
			qzone();
			break;
		}
	}

	@Override
	public void onScuess(int what, ResultItem resultItem) {
		if (resultItem.getIntValue("status") == 1) {
			// Status 1 is the only path that sets shareParams; other statuses show a toast and
			// leave the share buttons without effect.
			setView(resultItem.getItem("data"));
		} else {
			showToast("没有邀请码");
		}
		hideDialog();
	}

	@Override
	public void onError(int what, String error) {
		showToast(error);
		hideDialog();
	}

	private void Wechat() {
		if (shareParams == null) {
			return;
		}
		// A fresh ShareParams is filled on each tap. The stored url becomes the title link, and
		// the comment is fixed text.
		ShareParams sp = new ShareParams();
		sp.setTitle(shareParams.getTitle());
		sp.setTitleUrl(shareParams.getUrl()); // 标题的超链接
		sp.setText(shareParams.getText());
		sp.setImageUrl(shareParams.getImageUrl());
		sp.setComment("我对此分享内容的评论");
		sp.setSite(shareParams.getSite());
		sp.setSiteUrl(shareParams.getSiteUrl());
		Platform qzone = ShareSDK.getPlatform(Wechat.NAME);
		qzone.setPlatformActionListener(platformActionListener); // 设置分享事件回调
		qzone.share(sp);
	}

	/**
	 * Copies the same fields as Wechat but sends them to the WechatMoments platform.
	 */
	private void WechatMoments() {
		if (shareParams == null) {
			return;
		}
		ShareParams sp = new ShareParams();
		sp.setTitle(shareParams.getTitle());
		sp.setTitleUrl(shareParams.getUrl()); // 标题的超链接
		sp.setText(shareParams.getText());
		sp.setImageUrl(shareParams.getImageUrl());
		sp.setComment("我对此分享内容的评论");
		sp.setSite(shareParams.getSite());
		sp.setSiteUrl(shareParams.getSiteUrl());
		Platform qzone = ShareSDK.getPlatform(WechatMoments.NAME);
		qzone.setPlatformActionListener(platformActionListener); // 设置分享事件回调
		qzone.share(sp);
	}

	/**
	 * A null shareModel leaves any earlier shareParams in place. Only title, text, url and
	 * imageUrl are set here; site and siteUrl, which the share methods read, are not set.
	 */
	public void initShareParams(ShareModel shareModel) {
		if (shareModel != null) {
			ShareParams sp = new ShareParams();
			sp.setShareType(1);
			sp.setShareType(4);
			sp.setShareType(2);
			sp.setTitle(shareModel.getTitle());
			sp.setText(shareModel.getText());
			sp.setUrl(shareModel.getUrl());
			sp.setImageUrl(shareModel.getImageUrl());
			shareParams = sp;
		}
	}

	/**
	 * Copies the same fields as Wechat but sends them to the QZone platform.
	 */
	private void qzone() {
		if (shareParams == null) {
			return;
		}
		ShareParams sp = new ShareParams();
		sp.setTitle(shareParams.getTitle());
		sp.setTitleUrl(shareParams.getUrl()); // 标题的超链接
		sp.setText(shareParams.getText());
		sp.setImageUrl(shareParams.getImageUrl());
		sp.setComment("我对此分享内容的评论");
		sp.setSite(shareParams.getSite());
		sp.setSiteUrl(shareParams.getSiteUrl());
		Platform qzone = ShareSDK.getPlatform(QZone.NAME);
		qzone.setPlatformActionListener(platformActionListener); // 设置分享事件回调
		qzone.share(sp);
	}

	@SuppressLint("NewApi")
	public void copy() {
		String text;
		text = code.getText().toString().trim();
		myClipboard.setText(text);
	}
}
