/*
 * Shows a full-width bottom-style list of ResultItem entries, each row showing its "name", for
 * choosing a licence plate type. The list passed in is the one the rows and clicks read from. A
 * tap reports the chosen item to the optional Listener and then dismisses. The cancel button
 * dismisses without reporting.
 */
package com.DrareLia.View.PopuWindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.DrareLia.Adapter.CommonAdapter;
import com.DrareLia.ResultItem;
import com.DrareLia.comm.android.ScreenUtils;
import com.DrareLia.entity.CommonViewHolder;
import com.DrareLia.drarelia.R;

import java.util.ArrayList;
import java.util.List;

public class LicencePlateTypeWindow extends PopupWindow {

	protected final int LIST_PADDING = 10;
	private View view;
	private Context mContext;
	private ListView mListView;
	private int mScreenWidth;
	private int mScreenHeight;
	/**
	 * The constructor replaces this initial empty list with the caller's own list reference, so
	 * later changes the caller makes to that list affect the rows and the items reported.
	 */
	private List<ResultItem>  items = new ArrayList<ResultItem>();
	private CommonAdapter<ResultItem>  mAdapter;
	
	private Button  cancle;
	
	@SuppressLint("InflateParams")
	public  LicencePlateTypeWindow(Context context,List<ResultItem> list) {
		super();
		
		this.items = list;
		mContext = context;
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		// 设置弹框的宽度和高度
		mScreenWidth = ScreenUtils.getScreenWidth(mContext);
		mScreenHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
		setWidth(mScreenWidth);
		setHeight(mScreenHeight);

		setBackgroundDrawable(new BitmapDrawable());

		view = LayoutInflater.from(mContext).inflate(R.layout.activity_car_style, null);

		setContentView(view);

		initUI();
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void initUI() {
		cancle = (Button) view.findViewById(R.id.cancle);
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		mListView = (ListView) view.findViewById(R.id.car_style_list);
		initAdapter();
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mOnClickListener!=null) {
					// Unlike the brand picker, the listener runs before dismiss. The item reported
					// is the one at the tapped position in items.
					mOnClickListener.onClick(items.get(position));
				}
				dismiss();
			}
		});
	}

	private void initAdapter() {
		// The adapter binds only the "name" string of each item to the row text, using the
		// item_carstyle_list layout.
		mAdapter = new CommonAdapter<ResultItem>(mContext, items, R.layout.item_carstyle_list) {

			@Override
			public void convert(CommonViewHolder holder, ResultItem t) {
				holder.setText(R.id.tv_carstyle, t.getString("name"));
			}
		};
		mListView.setAdapter(mAdapter);
	}
	
	public interface Listener {
		public  void onClick(ResultItem item);
	}

	private Listener mOnClickListener;

	public void setListener(Listener d) {
		this.mOnClickListener = d;
	}
}
