/*
 * Shows a centred consent popup for a designated-driver agreement. It is six sevenths of the
 * screen wide, a quarter of the screen tall, and closes on outside touch. Agree and decline report
 * true or false to the CheckedListenner. Tapping the agreement text opens BannerWebActivity on the
 * agreement page.
 */
package com.DrareLia.View.PopuWindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.DrareLia.Activity.Web.BannerWebActivity;
import com.DrareLia.comm.android.ScreenUtils;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.drarelia.R;

public class DesignatedDriverPopuWindow extends PopupWindow implements View.OnClickListener{

	protected final int LIST_PADDING = 10;
	private View view;
	private Context mContext;
	private int mScreenWidth;
	private int mScreenHeight;
	private Button noAgree,agree;
	private TextView DesignatedDriver;
	
	@SuppressLint("InflateParams")
	public DesignatedDriverPopuWindow(Context context) {
		super();
		
		mContext = context;
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		// 设置弹框的宽度和高度
		mScreenWidth = ScreenUtils.getScreenWidth(mContext)/7*6;
		// Integer division gives, for a 1920-high screen, 480.
		mScreenHeight = ScreenUtils.getScreenHeight(mContext)/4;
		setWidth(mScreenWidth);
		setHeight(mScreenHeight);

		setBackgroundDrawable(new BitmapDrawable());

		view = LayoutInflater.from(mContext).inflate(R.layout.layout_popu_center_confirm, null);

		setContentView(view);

		initUI();
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void initUI() {
		DesignatedDriver = (TextView) view.findViewById(R.id.DesignatedDriver);
		noAgree = (Button) view.findViewById(R.id.noAgree);
		agree = (Button) view.findViewById(R.id.agree);
		
		DesignatedDriver.setOnClickListener(this);
		noAgree.setOnClickListener(this);
		agree.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.noAgree:
				// Neither answer dismisses the popup here, so closing it is up to the listener or
				// an outside touch.
				if (CheckedListenner!=null) {
					CheckedListenner.checked(false);
				}
				break;
			case R.id.agree:
				if (CheckedListenner!=null) {
					CheckedListenner.checked(true);
				}
				break;

			//指定代驾协议
			case R.id.DesignatedDriver:{
				Intent intent = new Intent();
				// The page address is the server base joined with the path that HttpRequestType
				// supplies, and it is passed in the "url" extra that BannerWebActivity reads.
				intent.putExtra("url", "http://203.0.113.10:8888/bmw/"+HttpRequestType.commonInfo_getWebpageAPP.getUrlPath());
				intent.setClass(mContext, BannerWebActivity.class);
				// The activity is started from the popup's context while the popup stays open.
				mContext.startActivity(intent);
			}
			break;
			default:
				break;
			}
	}
	
	private CheckedListenner CheckedListenner;
	
	public void setChecked(CheckedListenner c) {
		this.CheckedListenner = c;
	}
	
	public  interface CheckedListenner{
		public void checked(boolean isChecked);
	}
	
}
