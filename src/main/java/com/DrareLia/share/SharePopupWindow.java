/*
 * Opens as a full-width, content-high, focusable popup whose grid is driven by three parallel
 * arrays indexed by cell position. A tap calls share with that cell's platform name and then
 * dismisses, so the model and listener must be set before the user taps. With no model the tap
 * only closes the panel.
 */
package com.DrareLia.share;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.DrareLia.drarelia.R;

/**
 * A panel at the bottom of the screen with one cell per platform (WeChat, Moments, QZone); a tap
 * shares the model given to initShareParams there and closes the panel. ShareSDK reports the
 * outcome to the listener.
 */
public class SharePopupWindow extends PopupWindow {

	/**
	 * PLATFORMS, TITLES and COLORS must keep the same length and order: getCount uses
	 * PLATFORMS.length, while getView and the click handler index the arrays by the same position.
	 */
	private static final String[] PLATFORMS = { Wechat.NAME, WechatMoments.NAME, QZone.NAME };
	private static final String[] TITLES = { "微信", "朋友圈", "QQ空间" };
	private static final int[] COLORS = { 0xFF44B549, 0xFF2DB7F5, 0xFFF9B500 };
	/** ShareSDK's share type of a web page (title, text, image and link). */
	private static final int SHARE_WEBPAGE = 4;

	private PlatformActionListener platformActionListener;
	private ShareModel model;

	public SharePopupWindow(final Context context) {
		super(LayoutInflater.from(context).inflate(R.layout.share_layout, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		setOutsideTouchable(true);
		GridView grid = (GridView) getContentView().findViewById(R.id.share_gridview);
		grid.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return PLATFORMS.length;
			}

			@Override
			public Object getItem(int position) {
				return PLATFORMS[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses a recycled cell when one is given; the icon colour and title are set on
				// every call, so a reused cell never keeps another platform's look.
				View view = convertView != null ? convertView : LayoutInflater.from(context)
						.inflate(R.layout.share_item, parent, false);
				((ImageView) view.findViewById(R.id.share_icon))
						.setImageDrawable(new ColorDrawable(COLORS[position]));
				((TextView) view.findViewById(R.id.share_title)).setText(TITLES[position]);
				return view;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				share(PLATFORMS[position]);
				// Dismisses even when share returned early for lack of a model.
				dismiss();
			}
		});
	}

	public void setPlatformActionListener(PlatformActionListener platformActionListener) {
		this.platformActionListener = platformActionListener;
	}

	public void initShareParams(ShareModel model) {
		this.model = model;
	}

	private void share(String platformName) {
		if (model == null) {
			return;
		}
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setShareType(SHARE_WEBPAGE);
		sp.setTitle(model.getTitle());
		// The model's url goes both to the title link and to the page link.
		sp.setTitleUrl(model.getUrl());
		sp.setText(model.getText());
		sp.setUrl(model.getUrl());
		sp.setImageUrl(model.getImageUrl());
		sp.setSite(model.getSite());
		sp.setSiteUrl(model.getSiteUrl());
		Platform platform = ShareSDK.getPlatform(platformName);
		// The listener is attached again on every share, so one set after an earlier share applies
		// to the shares that follow.
		platform.setPlatformActionListener(platformActionListener);
		platform.share(sp);
	}
}
