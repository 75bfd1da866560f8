/*
 * Shows a full-width popup with two numbers and forwards a tap on either row to an optional
 * caller-supplied listener. The constructor stores both strings, configures and inflates the
 * popup, then calls initUI, which fills the two text views and makes this window the click handler
 * for both rows and the close icon. A tap on the storeCall row calls call1, a tap on the call row
 * calls call2, and every handled tap then dismisses the window.
 */
package com.DrareLia.View.PopuWindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.DrareLia.drarelia.R;

public class StoreDetailsCallWindow extends PopupWindow implements View.OnClickListener {

	private Context mContext;

	//控件变量
	private View view;
	private ImageView finish;
	private LinearLayout linear1,linear2;
	private TextView tv1,tv2;


	private CallListener mCallListener;

	private String storeNum="";
	private String Num="";

	public interface CallListener{
		void call1();
		void call2();
	}



	/**
	 * storeNum is shown in num1 and goes with call1; Num is shown in num2 and goes with call2.
	 */
	public StoreDetailsCallWindow(Context context,String storeNum,String Num) {
		this.mContext = context;
		this.storeNum=storeNum;
		this.Num=Num;
		this.setFocusable(true);       // 设置允许在外点击消失
		this.setTouchable(true);       // 设置内容可点击
		this.setOutsideTouchable(true);// 设置外面可点击
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Outside-touch dismissal needs a non-null background on older Android releases, so an
		// empty drawable is set.
		this.setBackgroundDrawable(new BitmapDrawable());
		view = LayoutInflater.from(this.mContext).inflate(R.layout.layout_store_details_call, null);
		view.setAlpha(50);
		this.setContentView(view);
		// initUI must run after the inflate and after both strings are stored, because it copies
		// them into the text views.
		initUI();
	}

	/**
	 * 初始化 UI
	 */
	private void initUI() {
		finish=view.findViewById(R.id.finish);
		linear1=view.findViewById(R.id.storeCall);
		linear2=view.findViewById(R.id.call);
		tv1=view.findViewById(R.id.num1);
		tv2=view.findViewById(R.id.num2);
		tv1.setText(storeNum);
		tv2.setText(Num);
		linear1.setOnClickListener(this);
		linear2.setOnClickListener(this);
		finish.setOnClickListener(this);
	}


	public void setCallListener (CallListener c){
		this.mCallListener = c;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.call:
				// With no listener set, a row tap only closes the popup.
				if (mCallListener!=null){
					mCallListener.call2();
				}
				dismiss();
				break;
			case R.id.storeCall:
				if (mCallListener!=null){
					mCallListener.call1();
				}
				dismiss();
				break;
			case R.id.finish:
				dismiss();
				break;
		}
	}

}
