/*
 * Shows a full-screen list of strings that the user picks one of. A static shared instance is
 * reused while the same context asks for it. A tap closes the window and reports both the chosen
 * string and an index to two optional listeners. A separate tap on the linear area notifies a
 * third listener without closing. changeData swaps in a new list and rebuilds the adapter.
 */
package com.DrareLia.View.PopuWindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.DrareLia.Adapter.ChooseOneAdapter;
import com.DrareLia.comm.android.ScreenUtils;
import com.DrareLia.drarelia.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseOneWindow extends PopupWindow {

	private View view;
	private Context mContext;
	private ListView mListView;
	/**
	 * This single static window is shared by all callers of getInstence and keeps the context it
	 * was built with.
	 */
	private static ChooseOneWindow mChooseOneWindow;
	private int mScreenWidth;
	private int mScreenHeight;
	private List<String>  list = new ArrayList<String>();
	private ChooseOneAdapter  mAdapter;
	private LinearLayout linear;
	
	@SuppressLint("InflateParams")
	public ChooseOneWindow(Context context,List<String> list) {
		super();
		
		this.mContext = context;
		this.list = list;
		setTouchable(true);
		// Outside touches are not turned on here, and the window covers the whole screen, so a tap
		// that misses the list goes to the window's own views, such as linear.
		setOutsideTouchable(false);
		// 设置弹框的宽度和高度
		mScreenWidth = ScreenUtils.getScreenWidth(mContext);
		mScreenHeight = ScreenUtils.getScreenHeight(mContext);
		setWidth(mScreenWidth);
		setHeight(mScreenHeight);

		setBackgroundDrawable(new BitmapDrawable());

		view = LayoutInflater.from(mContext).inflate(R.layout.pupo_chooseone, null);

		setContentView(view);

		initUI();
		
	}
	
	/**
	 * The window is built again when the context differs from the one it was built with;
	 * otherwise the same window is returned and the list passed is not used.
	 */
	public static ChooseOneWindow getInstence(Context context,List<String> list) {
		synchronized (ChooseOneWindow.class) {
			// The contexts are compared by reference, so only the very same context object reuses
			// the window.
			if (mChooseOneWindow == null || mChooseOneWindow.mContext != context) {
				mChooseOneWindow = new ChooseOneWindow(context,list);
			}
		}
		return mChooseOneWindow;
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void initUI() {
		
		mListView = (ListView) view.findViewById(R.id.listview);
		linear = (LinearLayout) view.findViewById(R.id.linear);

		initAdapter();
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The string comes from the current list field, so it follows any list set through
				// changeData.
				dismiss();
				if (OnItemClickListener1 != null) {
					OnItemClickListener1.onItemClick(list.get(position));
				}
				if (onItemClickListener_ != null) {
					// The index listener receives position - 1. For example, a tap on the third
					// row (position 2) reports 1.
					onItemClickListener_.onItemClick_(position-1);
				}
			}
		});
		
		linear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The window stays open here; closing it is left to whatever the listener does.
				if (clickListenner1!=null) {
					clickListenner1.OnClick1();
				}
			}
		});

	}

	private void initAdapter() {
		// Each call builds a new adapter over whatever list is current, which is how changeData
		// refreshes the rows.
		mAdapter = new ChooseOneAdapter(mContext, list);
		mListView.setAdapter(mAdapter);

	}
	private OnItemClickListener1 OnItemClickListener1;
	public void setOnItemClickListener1(OnItemClickListener1 OnItemClickListener ) {
		this.OnItemClickListener1 = OnItemClickListener ;
	}
	public interface OnItemClickListener1 {
		public void onItemClick(String str);
	}
	
	private OnItemClickListener_ onItemClickListener_;
	public void setOnItemClickListener_(OnItemClickListener_ OnItemClickListener ) {
		this.onItemClickListener_ = OnItemClickListener ;
	}
	public interface OnItemClickListener_ {
		public void onItemClick_(int str);
	}
	
	private OnClickListenner1 clickListenner1;
	public void setOnClickListenner1(OnClickListenner1 clickListenner1) {
		this.clickListenner1 = clickListenner1;
	}
	
	public interface OnClickListenner1 {
		public void OnClick1();
	}
	
	/**
	 * 刷新数据
	 */
	public void changeData(List<String> list) {
		this.list = list;
		initAdapter();
	}
}
