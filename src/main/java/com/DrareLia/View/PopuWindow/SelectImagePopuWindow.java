/*
 * Builds a full-width popup a quarter of the screen tall (1920/4 = 480) around
 * layout_selection_image_bottom. initUI binds no views or listeners, so what the popup shows comes
 * only from the layout.
 */
package com.DrareLia.View.PopuWindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.DrareLia.ResultItem;
import com.DrareLia.comm.android.ScreenUtils;
import com.DrareLia.drarelia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片弹窗
 */
public class SelectImagePopuWindow extends PopupWindow {
	// 内间距
	protected final int LIST_PADDING = 10;
	// 需要的长和宽
	private int mScreenWidth, mScreenHeight;
    List<ResultItem> items=new ArrayList<ResultItem>();
    List<String> string=new ArrayList<String>();
	private Context mContext;
	private View view;

	@SuppressLint("InflateParams")
	public SelectImagePopuWindow(Context context) {
		this.mContext = context;

		// 设置可获得焦点
		setFocusable(true);
		// 设置弹窗内可点击
		setTouchable(true);

		// 设置弹窗外可点击
		setOutsideTouchable(true);
		// 宽度
		mScreenWidth = WindowManager.LayoutParams.MATCH_PARENT;
		//高度
        mScreenHeight = ScreenUtils.getScreenHeight(mContext)/4;
		// 设置弹窗的长和宽
		setWidth(mScreenWidth);
		// MATCH_PARENT is the constant -1, which setWidth takes as fill-parent rather than as a
		// pixel width.
		setHeight(mScreenHeight);

		setBackgroundDrawable(new BitmapDrawable());

		// 导入布局
		view = LayoutInflater.from(mContext).inflate(R.layout.layout_selection_image_bottom, null);

		// 设置弹窗布局界面
		setContentView(view);

		// initUI has an empty body, so construction ends once the layout is set as content.
		initUI();
	}

	// 初始化UI
	@SuppressLint("SetJavaScriptEnabled")
	private void initUI() {


	}

}
