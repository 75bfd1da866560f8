/*
 * Shows a confirm popup with two caller-given texts and two buttons, sized to six sevenths of the
 * screen width and a quarter of its height. Either button reports its choice through
 * CheckedListenner1, and then the window closes.
 */
package com.DrareLia.View.PopuWindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.DrareLia.comm.android.ScreenUtils;
import com.DrareLia.drarelia.R;

@SuppressLint("InflateParams")
public class MainTainOrderWindow extends PopupWindow implements View.OnClickListener {
	protected final int LIST_PADDING = 10;

	private Context mContext;
	private int mScreenWidth;
	private int mScreenHeight;
	private View view;
	private CheckedListenner1 mCheckedListenner;
	private Button noAgree;
	private Button agree;
	private String mText;
	private String mText1;
	private TextView text;
	private TextView text1;

	public MainTainOrderWindow(Context context,String text1,String text2) {
		super();
		mContext = context;
		mText = text1;
		mText1 = text2;
		this.setFocusable(true);
		this.setTouchable(true);
		this.setOutsideTouchable(true);
		// Divides before multiplying in integer math: a 1080 px width gives 1080/7 = 154, times 6
		// = 924.
		mScreenWidth = ScreenUtils.getScreenWidth(mContext)/7*6;
		mScreenHeight = ScreenUtils.getScreenHeight(mContext)/4;
		this.setWidth(mScreenWidth);
		this.setHeight(mScreenHeight);
		// 这里必须要设置一个透明的背景图
		this.setBackgroundDrawable(new BitmapDrawable());
		view = LayoutInflater.from(mContext).inflate(R.layout.layout_mainain_order, null);
		this.setContentView(view);
		initUI();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initUI() {
		text = (TextView) view.findViewById(R.id.text);
		text1 = (TextView) view.findViewById(R.id.text1);
		text.setText(mText);
		text1.setText(mText1);
		noAgree = (Button) view.findViewById(R.id.noAgree);
		agree = (Button) view.findViewById(R.id.agree);
		noAgree.setOnClickListener(this);
		agree.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// noAgree reports false and agree reports true; with no listener set, the click only
		// closes the window.
		case R.id.noAgree:
			if (mCheckedListenner != null) {
				mCheckedListenner.checked(false);
			}
			break;
		case R.id.agree:
			if (mCheckedListenner != null) {
				mCheckedListenner.checked(true);
			}
			break;

		default:
			break;
		}
		// Runs for every click this class handles, so the window never stays open after a button
		// press.
		dismiss();
	}

	/**
	 * The listener is read only when a button is clicked, so it can be set any time before that.
	 */
	public void setChecked(CheckedListenner1 c) {
		mCheckedListenner = c;
	}

	public interface CheckedListenner1 {
		void checked(boolean isAgree);
	}
}
