/*
 * Shows a centred popup with an input field and two buttons. It is six sevenths of the screen wide
 * and as tall as its content. Cancel just closes it. Confirm hands the typed text to the
 * DismissListener and then closes it.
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

import com.DrareLia.View.CustomizeEditText;
import com.DrareLia.comm.android.ScreenUtils;
import com.DrareLia.drarelia.R;

public class CenterPopuWindowEdit extends PopupWindow implements View.OnClickListener{

	protected final int LIST_PADDING = 10;
	private View view;
	private Context mContext;
	private int mScreenWidth;
	private int mScreenHeight;
	CustomizeEditText MyEditText;


	@SuppressLint("InflateParams")
	public CenterPopuWindowEdit(Context context) {
		super();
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

		view = LayoutInflater.from(mContext).inflate(R.layout.popu_center_edit, null);

		setContentView(view);

		initUI();
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void initUI() {
		MyEditText = (CustomizeEditText) view.findViewById(R.id.text);
		Button confirm = (Button) view.findViewById(R.id.confirm);
		confirm.setOnClickListener(this);
		Button left = (Button) view.findViewById(R.id.cancle);
		left.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Cancel dismisses without calling the listener, so callers only hear about confirmed
		// input.
		case R.id.cancle:
			dismiss();
			break;

		case R.id.confirm:{
			if (DismissListener!=null) {
				// The text is read at confirm time and passed as a String, possibly empty. The
				// listener sees it before the popup closes.
				DismissListener.onDismiss(MyEditText.getText().toString());
			}
			dismiss();
		}
		break;
		default:
			break;
		}
	}
	
	
	private DismissListener DismissListener;
	
	/**
	 * This overload takes the class's own DismissListener type, so it is separate from
	 * PopupWindow's dismiss listener. Setting one does not set the other, and outside-touch
	 * dismissal never calls this one.
	 */
	public void setOnDismissListener(DismissListener DismissListener) {
		this.DismissListener = DismissListener;
	}

	public interface DismissListener {
		public void onDismiss(String string);
	}
	
}
