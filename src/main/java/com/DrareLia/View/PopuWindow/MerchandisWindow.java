/*
 * Shows a full-screen popup with a title and a grid of named entries loaded from the server when
 * the window is built. The constructor inflates the layout and calls initUI, which binds an empty
 * list to the grid and starts the request. onScuess later appends the returned data and refreshes
 * the grid. A grid tap passes the entry's id and name to the onDismissListener but does not close
 * the window, so the caller decides when to dismiss.
 */
package com.DrareLia.View.PopuWindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.DrareLia.Adapter.CommonAdapter;
import com.DrareLia.ResultItem;
import com.DrareLia.comm.android.ScreenUtils;
import com.DrareLia.entity.CommonViewHolder;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class MerchandisWindow extends PopupWindow implements RequestCallBack<ResultItem>, AdapterView.OnItemClickListener {
	protected final int LIST_PADDING = 10;
	String title = "";
	private Context mContext;
	private int mScreenWidth;
	private int mScreenHeight;
	private List<ResultItem> items = new ArrayList<ResultItem>();
	private CommonAdapter<ResultItem> mAdapter;
	private View view;
	private GridView mGridView;
	private TextView mTextView;
	private Button button;
	private onDismissListener mDismissListener;

	public MerchandisWindow(Context context,String title) {
		super();
		mContext = context;
		this.title = title;
		this.setFocusable(true);
		this.setTouchable(true);
		this.setOutsideTouchable(true);
		mScreenWidth = LayoutParams.MATCH_PARENT;
		mScreenHeight = LayoutParams.MATCH_PARENT;
		this.setWidth(mScreenWidth);
		this.setHeight(mScreenHeight);
		// 这里必须要设置一个透明的背景图.
		this.setBackgroundDrawable(new BitmapDrawable());
		view = LayoutInflater.from(mContext).inflate(R.layout.layout_merchandise_filtrate, null);
		this.setContentView(view);
		initUI();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initUI() {
		mTextView = (TextView) view.findViewById(R.id.textView);
		mGridView = (GridView) view.findViewById(R.id.gridView);
		
		mTextView.setText(title);
		initAdapter();
		// Issued while the window is still being built, so the grid stays empty until the response
		// arrives; the code 100 comes back as what and is not checked.
		productBrand_getBrandAPP(100);
		mGridView.setOnItemClickListener(this);
	}

	private void initAdapter() {
		mAdapter = new CommonAdapter<ResultItem>(mContext, items, R.layout.item_merchandise_popu_grid) {

			@Override
			public void convert(CommonViewHolder holder, ResultItem t) {
				TextView textView = (TextView) holder.getView(R.id.name);
				LayoutParams params = textView.getLayoutParams();
				params.width = LayoutParams.MATCH_PARENT;
				// 40dp
				params.height = (int) (ScreenUtils.getMetric(mContext) * 40.0F);
				textView.setLayoutParams(params);
				holder.setText(R.id.name, t.getString("name"));
			}
		};
		mGridView.setAdapter(mAdapter);
	}

	private void productBrand_getBrandAPP(int requestCode) {
		RequestParams mRequestParams = new RequestParams();
		String mUrl =  "http://203.0.113.10:8888/bmw/" + HttpRequestType.productBrand_getBrandAPP.getUrlPath();
		HttpHelper.CommunalRequest(mContext, mUrl, mRequestParams, this, requestCode);
	}

	@Override
	public void onScuess(int what, ResultItem resultItem) {
		if (resultItem.getIntValue("status") == 1) {
			// Appends without clearing, so the list grows with each successful response; only one
			// request is made per window here.
			items.addAll(resultItem.getItems("data"));
			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onError(int what, String msg) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (mDismissListener != null) {
			// The items list and the grid share one list object, so position indexes the same
			// entry that was drawn.
			mDismissListener.onSelect(items.get(position).getIntValue("id"),
					items.get(position).getString("name"));
		}
	}

	/**
	 * Takes this class's own interface, so it is an overload beside PopupWindow's
	 * setOnDismissListener; the listener given here fires on a grid tap, not on dismissal.
	 */
	public void setOnDismissListener(onDismissListener listener) {
		mDismissListener = listener;
	}

	
	public interface onDismissListener {
		void onSelect(int id, String name);
	}
}
