/*
 * Shows a full-width popup, as tall as its content, whose grid lists fixed one-character strings
 * and hands the tapped string to a caller-supplied listener. The constructor sizes the window,
 * inflates the layout and calls initUI. initUI fills the list, binds it through a CommonAdapter
 * and attaches the click handler. The list and the adapter share one list object, so a grid
 * position is also an index into items. Set the listener before the user taps; with none set, a
 * tap only dismisses.
 */
package com.DrareLia.View.PopuWindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.DrareLia.Adapter.CommonAdapter;
import com.DrareLia.comm.android.ScreenUtils;
import com.DrareLia.entity.CommonViewHolder;
import com.DrareLia.drarelia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid popup of 31 one-character plate prefixes; a tap reports the chosen prefix and always closes
 * the window.
 */
@SuppressLint("InflateParams")
public class LicencePlateWindow extends PopupWindow {
	protected final int LIST_PADDING = 10;

	private Context mContext;
	private int mScreenWidth;
	private int mScreenHeight;
	private List<String> items;
	private CommonAdapter<String> mAdapter;
	private View view;
	private GridView gridView;
	private OnClickListener mOnClickListener;

	public LicencePlateWindow(Context context) {
		super();
		items = new ArrayList<String>();
		mContext = context;
		this.setFocusable(true);
		this.setTouchable(true);
		this.setOutsideTouchable(true);
		mScreenWidth = ScreenUtils.getScreenWidth(mContext);
		// Holds the WRAP_CONTENT constant rather than a pixel height, so the window is as tall as
		// the inflated grid.
		mScreenHeight = LayoutParams.WRAP_CONTENT;
		this.setWidth(mScreenWidth);
		this.setHeight(mScreenHeight);
		// 这里必须要设置一个透明的背景图
		this.setBackgroundDrawable(new BitmapDrawable());
		view = LayoutInflater.from(mContext).inflate(
				R.layout.layout_licenceplate_window, null);
		this.setContentView(view);
		initUI();
	}

	private void add() {
		items.add("京");
		items.add("津");
		items.add("沪");
		items.add("渝");
		items.add("冀");
		items.add("豫");
		items.add("云");
		items.add("辽");
		items.add("黑");
		items.add("湘");
		items.add("皖");
		items.add("鲁");
		items.add("新");
		items.add("苏");
		items.add("浙");
		items.add("赣");
		items.add("鄂");
		items.add("桂");
		items.add("甘");
		items.add("晋");
		items.add("蒙");
		items.add("吉");
		items.add("闽");
		items.add("贵");
		items.add("粤");
		items.add("青");
		items.add("藏");
		items.add("川");
		items.add("宁");
		items.add("琼");
		items.add("陕");
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initUI() {
		// Must run before initAdapter, because the adapter is built over this same list and is
		// never told of later changes.
		add();
		gridView = (GridView) view.findViewById(R.id.gridView);
		initAdapter();
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (mOnClickListener!=null) {
					// The adapter shows items in list order, so position 0 yields the first string
					// added in add().
					mOnClickListener.onClick(items.get(position));
				}
				dismiss();
			}
		});
	}

	private void initAdapter() {
		mAdapter = new CommonAdapter<String>(mContext, items,
				R.layout.item_grid_text) {

			@Override
			public void convert(CommonViewHolder holder, String t) {
				holder.setText(R.id.textView, t);
			}
		};
		gridView.setAdapter(mAdapter);
	}
	/**
	 * Replaces any earlier listener; passing null makes taps close the window without reporting
	 * anything.
	 */
	public void setOnClickListener(OnClickListener listener){
		mOnClickListener = listener;
	}
	
	public interface OnClickListener{
		void onClick(String licencePlate);
	}
}
