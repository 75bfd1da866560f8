/*
 * Builds a two-list picker: the right list shows the entries passed in, and choosing one asks the
 * server for its children, which fill the left list. The constructor sizes the window and calls
 * initUI, which binds both lists, preselects right row 0 and fires the first request. The response
 * comes back through onScuess because this window is the request callback. Picks reach
 * OnItemOnClickListener2 as a name and an id, and each pick path dismisses the window.
 */
package com.DrareLia.View.PopuWindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.DrareLia.Adapter.MaintainLocListAdapter;
import com.DrareLia.ResultItem;
import com.DrareLia.comm.android.ScreenUtils;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class LocPupoWindow extends PopupWindow implements RequestCallBack<ResultItem> {
	protected final int LIST_PADDING = 10;

	private Context mContext;
	private int mScreenWidth;
	private int mScreenHeight;
	private List<ResultItem> litems = new ArrayList<ResultItem>();
	private List<ResultItem> ritems = new ArrayList<ResultItem>();
	private MaintainLocListAdapter mAdapter;
	private MaintainLocListAdapter mAdapter1;
	private View view;
	private ListView right;
	private ListView left;

	public LocPupoWindow(Context context, List<ResultItem> items,boolean isShowNum1) {
		super();
		mContext = context;
		ritems = items;
		// The isShowNum field is declared at the end of the class, but its initializer runs right
		// after super(), so this assignment is the value initUI sees.
		isShowNum = isShowNum1;
		// Only touchable is set; focus and outside touches keep their PopupWindow defaults, so the
		// window closes through the list taps or a dismiss call from the caller.
		this.setTouchable(true);
		mScreenWidth = ScreenUtils.getScreenWidth(mContext);
		// 屏幕高度减去48dp标题栏和状态栏
		mScreenHeight = (int) (ScreenUtils.getScreenHeight(mContext)
				- (ScreenUtils.getMetric(mContext) * 48.0F + 0.5F)
				- ScreenUtils.getStatusBarHeight(mContext) 
				);
		this.setWidth(mScreenWidth);
		this.setHeight(mScreenHeight);
		// 这里必须要设置一个透明的背景图
		this.setBackgroundDrawable(new BitmapDrawable());
		view = LayoutInflater.from(mContext).inflate(R.layout.popu_loc, null);
		this.setContentView(view);
		initUI();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initUI() {

		right = (ListView) view.findViewById(R.id.right_listView);
		left = (ListView) view.findViewById(R.id.left_listView);
		mAdapter = new MaintainLocListAdapter(mContext,ritems);
		mAdapter1 = new MaintainLocListAdapter(mContext,litems);

		right.setAdapter(mAdapter);
		left.setAdapter(mAdapter1);
		mAdapter1.isShowNum(isShowNum);
		mAdapter.isShowNum(isShowNum);
		mAdapter.notifyDataSetChanged();
		mAdapter1.notifyDataSetChanged();
		// With a null or empty list no request is made and no click listeners are attached, so
		// taps on either list do nothing.
		if(ritems!=null&&ritems.size()>0){
			mAdapter.setSelectposition(0);
			mAdapter1.setBackgroundColor(false);
			city_getCitysByProvince(100,ritems.get(0).getIntValue("id"));
			mAdapter.notifyDataSetChanged();
			right.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
					  // Row 0 of the right list does not load children; it closes the window and
					  // reports a fixed label with id -1.
					  if(position==0){
						  dismiss();
						  if (mItemOnClickListener2 != null) {
							  mItemOnClickListener2.onItemClick("全部地区", -1);
						  }
					  }else{
						  mAdapter.setSelectposition(position);
					      mAdapter.notifyDataSetChanged();
					      // Each tap issues a new request under the same what code 100; whichever
					      // response arrives last decides the left list.
					      city_getCitysByProvince(100,ritems.get(position).getIntValue("id"));
					  }
				}
			});	
			left.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					dismiss();
					if (mItemOnClickListener2 != null) {
						dismiss();
						// Reads name and id from the left list as last filled by onScuess.
						mItemOnClickListener2.onItemClick(litems.get(position).getString("name"),litems.get(position).getIntValue("id"));
					}
				}
			});
		}
	}
	

	
	private void city_getCitysByProvince(int what,int provinceId) {
		RequestParams mRequestParams = new RequestParams();
		mRequestParams.put("provinceId", provinceId);
		String mUrl = "http://203.0.113.10:8888/bmw/"+HttpRequestType.city_getCitysByProvince.getUrlPath();
		HttpHelper.city_getCitysByProvince(mContext, mUrl, mRequestParams, this,what);
	}
	
	public interface OnItemOnClickListener2 {
		public void onItemClick(String cityStr,int id);
	}
	

	private OnItemOnClickListener2 mItemOnClickListener2;

	public void setItemOnClickListener2(OnItemOnClickListener2 onItemOnClickListener) {
		mItemOnClickListener2 = onItemOnClickListener;
	}

	@Override
	public void onScuess(int what, ResultItem resultItem) {
		// Only status 1 replaces the left list; any other status, and any error, leaves the
		// previous children showing.
		if (resultItem.getIntValue("status") == 1){
			litems.clear();
			litems.addAll(resultItem.getItems("data"));
			mAdapter1.notifyDataSetChanged();
		}
	}

	@Override
	public void onError(int what, String msg) {
		
	}
	private boolean isShowNum = false;
}
