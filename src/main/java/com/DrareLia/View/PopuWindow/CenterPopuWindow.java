/*
 * Shows a centred message popup with a single button. It is six sevenths of the screen wide, as
 * tall as its content, and closes on outside touch. The button notifies the optional
 * ConfirmListener and then dismisses.
 */
package com.DrareLia.View.PopuWindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.DrareLia.comm.android.ScreenUtils;
import com.DrareLia.drarelia.R;

public class CenterPopuWindow extends PopupWindow implements View.OnClickListener{

	protected final int LIST_PADDING = 10;
	private View view;
	private Context mContext;
	private int mScreenWidth;
	private int mScreenHeight;
	private String text = "";
	
	@SuppressLint("InflateParams")
	public CenterPopuWindow(Context context,String text) {
		super();
		this.text = text;
		mContext = context;
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		// 设置弹框的宽度和高度
		mScreenWidth = ScreenUtils.getScreenWidth(mContext)/7*6;
		mScreenHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
		setWidth(mScreenWidth);
		setHeight(mScreenHeight);

		setBackgroundDrawable(new BitmapDrawable());

		view = LayoutInflater.from(mContext).inflate(R.layout.popu_center_, null);

		setContentView(view);

		initUI();
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void initUI() {
		TextView textView = (TextView) view.findViewById(R.id.text);
		textView.setText(text);
		Button button = (Button) view.findViewById(R.id.button);
		button.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The listener is optional. The popup closes whether or not one is set, and the callback
		// runs before the dismiss.
		if (confirmListener!=null) {
			confirmListener.confirm();
		}
		dismiss();
	}
	
	private ConfirmListener confirmListener;
	
	public void setConfirmListener(ConfirmListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	public interface ConfirmListener {
		public void confirm();
	}
	
}
