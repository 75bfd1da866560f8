package com.DrareLia.View.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.DrareLia.drarelia.R;

/** The busy spinner shown while a request runs: a spinning wheel over a message. */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context, String msg) {
		super(context, R.style.mCustomProgressDialog);
		setContentView(R.layout.view_tips_loading);
		((TextView) findViewById(R.id.tips_loading_msg)).setText(msg);
		setCanceledOnTouchOutside(false);
	}
}
