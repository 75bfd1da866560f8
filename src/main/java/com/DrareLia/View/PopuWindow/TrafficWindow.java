/*
 * Shows a screen-wide popup grid of ResultItem entries and reports the tapped entry to an optional
 * listener. The constructor keeps the caller's list, sizes the popup to the screen width from
 * ScreenUtils with a wrapped height, inflates the layout and calls initUI. initUI binds a
 * CommonAdapter that puts each item's "lsp" string into a cell, then adds a click handler. That
 * handler looks up the item at the tapped position, hands it to the listener if one is set, and
 * dismisses the window.
 */
package com.DrareLia.View.PopuWindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.DrareLia.Adapter.CommonAdapter;
import com.DrareLia.ResultItem;
import com.DrareLia.comm.android.ScreenUtils;
import com.DrareLia.entity.CommonViewHolder;
import com.DrareLia.drarelia.R;

import java.util.ArrayList;
import java.util.List;

public class TrafficWindow extends PopupWindow {
	private Context mContext;
	private int mScreenWidth;
	private int mScreenHeight;
	protected final int LIST_PADDING = 10;
	private View view;
	private CommonAdapter<ResultItem> mAdapter;
	private GridView gridView;

	private OnClickListener mOnClickListener;
	/**
	 * The constructor replaces this empty list with the caller's list, so the adapter and the
	 * click lookup share that one object.
	 */
	private List<ResultItem> Items =new ArrayList<ResultItem>();

	@SuppressLint( "InflateParams")
	public TrafficWindow(Context context, List<ResultItem> list) {
		this.Items=list;
		this.mContext = context;
		this.setFocusable(true); // 设置允许在外点击消失
		this.setTouchable(true); // 设置内容可点击
		this.setOutsideTouchable(true);// 设置外面可点击
		mScreenWidth = ScreenUtils.getScreenWidth(mContext);
		// This holds the WRAP_CONTENT flag rather than a pixel count, so the popup's height
		// follows its content.
		mScreenHeight = ViewGroup.LayoutParams.WRAP_CONTENT;//总高度
		this.setWidth(mScreenWidth);
		this.setHeight(mScreenHeight);
		this.setBackgroundDrawable(new BitmapDrawable());
		view = LayoutInflater.from(this.mContext).inflate(
				R.layout.layout_licenceplate_window, null);
		this.setContentView(view);
		initUI();
	}

	/**
	 * 初始化 UI
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initUI() {
		gridView=view.findViewById(R.id.gridView);
		initAdapter();
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				if (mOnClickListener!=null){
					// The adapter was built on this same list, so the grid position selects the
					// item shown in the tapped cell.
					mOnClickListener.onClick(Items.get(position));
				}
				dismiss();
			}
		});
	}

	/**
	 * 初始化适配器
	 */
	private void initAdapter() {
		mAdapter =new CommonAdapter<ResultItem>(mContext,Items,R.layout.item_grid_text) {
			@Override
			public void convert(CommonViewHolder holder, ResultItem d) {
				holder.setText(R.id.textView, d.getString("lsp"));
			}
		};
		gridView.setAdapter(mAdapter);
	}



	/**
	 * This may be called at any time before a tap; while it is null, taps only dismiss the popup.
	 */
	public void setOnClickListener (OnClickListener d){
		this.mOnClickListener = d;
	}

	public interface OnClickListener{
		void onClick(ResultItem d);
	}

}
