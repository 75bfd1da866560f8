/*
 * Shows a car-brand picker that fills the screen width and the height below a 48dp bar and the
 * status bar. Building it inflates the layout, starts a brand request tagged 100, and wires the
 * listeners before any data is there. On a successful reply, onScuess fills items and the parallel
 * string list of index letters, then rebuilds the expandable list with every group open. Touching
 * a letter on the side bar jumps to the matching group and shows the letter in a small centred
 * bubble. Picking a child closes the picker and reports that brand's name and id to the registered
 * listener.
 */
package com.DrareLia.View.PopuWindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.DrareLia.Adapter.MaintainSortAdapter;
import com.DrareLia.ResultItem;
import com.DrareLia.View.AssortView;
import com.DrareLia.comm.android.ScreenUtils;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class BrandPopuWindow extends PopupWindow implements RequestCallBack<ResultItem>{

	protected final int LIST_PADDING = 10;
	private View view;
	private Context mContext;
	private int mScreenWidth;
	private int mScreenHeight;
	private AssortView mAV;
	private ExpandableListView mELV;
	private MaintainSortAdapter mELVAdapter;
	List<ResultItem>  items = new ArrayList<ResultItem>();
	List<String>   string = new ArrayList<String>();
	
	@SuppressLint("InflateParams")
	public BrandPopuWindow(Context context) {
		super();
		
		mContext = context;
		setTouchable(true);
		// 设置弹框的宽度和高度
		mScreenWidth = ScreenUtils.getScreenWidth(mContext);
		// The height is the screen height minus 48dp, rounded, minus the status bar. For example,
		// with screen 1920, density 3.0 and status bar 72, that is 1920 - 144.5 - 72 = 1703.5, and
		// the int cast gives 1703.
		mScreenHeight = (int) (ScreenUtils.getScreenHeight(mContext) - (48
				* ScreenUtils.getMetric(mContext) + 0.5f) - ScreenUtils.getStatusBarHeight(mContext));
		setWidth(mScreenWidth);
		setHeight(mScreenHeight);

		setBackgroundDrawable(new BitmapDrawable());

		view = LayoutInflater.from(mContext).inflate(R.layout.popu_brand, null);

		setContentView(view);

		initUI();
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void initUI() {
		
		mELV = (ExpandableListView) view.findViewById(R.id.elt);
		mAV = (AssortView) view.findViewById(R.id.assort);
		
		// The request is asynchronous, so initView below runs while items is still empty and hides
		// the index bar; onScuess shows it again once data arrives.
		carBrand_getL(100);
		initView();
	}	
	
	/**
	 * 车品牌请求
	 */
	private void carBrand_getL(int i) {
		RequestParams params = new RequestParams();
		String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.carBrand_getSortAndroid.getUrlPath();
		HttpHelper.carBrand_getSortAndroid(mContext, _url, params, this, i);
	}
	/**
	 * 扩展ExpandAdapter
	 */
	private void initExpandAdapter() {
		// A new adapter is built on each call over the shared items list, and then every group is
		// expanded so all brands show without tapping a header.
		mELVAdapter = null;
		mELVAdapter = new MaintainSortAdapter(mContext, items);
		mELV.setAdapter(mELVAdapter);
		//将数据全部展开
		int groupCount = mELVAdapter.getGroupCount();  
		for (int i = 0; i < groupCount; i++) {  
			mELV.expandGroup(i);  
		}  
	}
	

	private void initView() {
		
		if (items==null||items.size()==0) {
			mAV.setVisibility(View.GONE);
		}else {
			mAV.setVisibility(View.VISIBLE);
		}
		
		mELV.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
					int childPosition, long id) {
				// The popup is dismissed before the listener runs. The name and id come from the
				// child at childPosition inside the "list" array of group groupPosition.
				dismiss();
				
				if( OnChildClickListener != null ) {
					OnChildClickListener.OnChildClickListener1(items.get(groupPosition).getItems("list").get(childPosition).getString("name"),items.get(groupPosition).getItems("list").get(childPosition).getIntValue("id"));
				}
				return false;
			}

			
		});
		
		mAV.setOnTouchAssortListener(new AssortView.OnTouchAssortListener() {
			// The bubble view is inflated once per listener. The bubble window itself is created
			// on the first touch and cleared on release, so each new gesture builds a fresh one.
			View layoutView = LayoutInflater.from(mContext).inflate(R.layout.alert_dialog_menu_layout, null);
			TextView text = (TextView)layoutView.findViewById(R.id.content);
			PopupWindow popupWindow;
			@Override
			public void onTouchAssortListener(String str) {
				// string holds one index letter per group in the same order as items, so the
				// letter's position is also the group position; an unknown letter (-1) leaves the
				// selection unchanged.
				int index = string.indexOf(str);  
				if (index != -1) {  
					mELV.setSelectedGroup(index);  
				}  
				if (popupWindow!=null) {
					text.setText(str);
				}else {
					// The bubble is 80dp square and not focusable, and it is centred on the
					// activity's decor view. That means mContext must be an Activity, or this cast
					// throws.
					popupWindow = new PopupWindow(layoutView, (int)(ScreenUtils.getMetric(mContext)*80), (int)(ScreenUtils.getMetric(mContext)*80), false);
					popupWindow.showAtLocation(((Activity)mContext).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
				}
				text.setText(str);
			}

			@Override
			public void onTouchAssortUP() {
				if (popupWindow!=null) {
					popupWindow.dismiss();
				}
				popupWindow = null;
			}

		});
		

	}

	@Override
	public void onScuess(int what, ResultItem result) {
		// Only status 1 is handled. Any other status, and every onError call, leaves the list as
		// it was.
		if (result.getIntValue("status")==1) {
			ArrayList<ResultItem> list= result.getItems("data");
			mAV.setVisibility(View.VISIBLE);
				// items and string are appended to and never cleared, so each successful reply
				// adds its groups after the ones already present.
				items.addAll(list);
				initExpandAdapter();
				for (int i = 0; i < items.size(); i++) {
					string.add(items.get(i).getString("index"));
				}
		}
	}

	@Override
	public void onError(int what, String result) {
	}
	private OnChildClickListener1 OnChildClickListener; 
	public void setOnChildClickListener(OnChildClickListener1 l) {
		this.OnChildClickListener = l;
	}
	public interface OnChildClickListener1 {
		public void OnChildClickListener1(String name,int id);
	}
	
}
