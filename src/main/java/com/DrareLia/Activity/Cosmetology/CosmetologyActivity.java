/*
 * Shows a paged list of car-wash and beauty stores near the device, filtered by region and ordered
 * by a chosen sort. onCreate starts a location lookup and loads the region list. The first
 * non-empty address triggers the first store request; later requests come from the region and sort
 * popups, pull-to-refresh and load-more. Every store request goes through choose_getGarage with a
 * tag, and onScuess or onError use that tag to decide whether to replace or append items and how
 * to restore the page counter. cityId, chooseOne, currentPage and the last stored coordinates are
 * shared state that each new request reads.
 */
package com.DrareLia.Activity.Cosmetology;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Adapter.CommonAdapter;
import com.DrareLia.ResultItem;
import com.DrareLia.View.FreshCallBack;
import com.DrareLia.View.MRefreshListView;
import com.DrareLia.View.PopuWindow.ChooseOneWindow;
import com.DrareLia.View.PopuWindow.LocPupoWindow;
import com.DrareLia.comm.util.MapUtil;
import com.DrareLia.comm.util.imageUtil.LoadingImgUtil;
import com.DrareLia.entity.CommonViewHolder;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.MessageType;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 洗车美容界面
 */
public class CosmetologyActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, RequestCallBack<ResultItem>,FreshCallBack {

	@InjectView(R.id.refresh_list)
	protected MRefreshListView mListView;
	private CommonAdapter<ResultItem> mAdapter;
	private Context mContext;
	/**
	 * Backing data for the store list; onScuess changes it in place and then calls
	 * notifyDataSetChanged.
	 */
	private List<ResultItem> items = new ArrayList<ResultItem>();
	/**
	 * Sort labels for the sort popup, filled by addString. The same text is matched again in
	 * setChooseOneWindowOnItemClick, so the strings must stay identical.
	 */
	private List<String> title3 = new ArrayList<String>();
	@InjectViews({ R.id.iv_all, R.id.iv_sort, R.id.refreshLoc })
	protected ImageView[] mImageView;
	@InjectViews({ R.id.tv_all, R.id.tv_sort, R.id.addr })
	protected TextView[] mTextView;
	/**
	 * Regions for the location popup, filled by the province response; a popup opened before that
	 * response arrives is built from the list as it stands at that moment.
	 */
	private List<ResultItem> provinces = new ArrayList<ResultItem>();

	private ChooseOneWindow mChooseOneWindow = null;
	private LocPupoWindow mLocPupoWindow = null;

	/**
	 * Click counters for the two popups: an odd value means the click opened the window, and an
	 * even value means it closes it. Closing or picking an item resets the counter to 0, so the
	 * following click makes it 1 and opens the window again.
	 */
	private int locWindowToggleCount = 0;
	private int chooseWindowToggleCount = 0;
	/**
	 * Request filters that start at -1, so store requests carry cityId -1 and chooseOne -1 until
	 * the user picks a region or a sort.
	 */
	private int cityId=-1;
	private int chooseOne=-1;
	/**
	 * 1-based page of the store list; loadData increments it, while onRefresh and any popup
	 * selection set it back to 1.
	 */
	private int currentPage=1;
	private MapUtil mapUtil;
	private Animation operatingAnim;

	private LinearInterpolator spinInterpolator;

	@InjectView(R.id.bottom_Loc)
	protected RelativeLayout bottom;
	
    /**
     * Coordinates of the last non-empty location fix, read by every store request after the first;
     * they stay 0.0 until startLoc stores a fix.
     */
    double latitudes=0.0;
    double longitudes=0.0;
    /**
     * Set by choose_getGarage, so that later location fixes only update the address and
     * coordinates instead of sending another store request.
     */
    boolean garageRequested=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cosmetology);
		// Views must be injected before startLoc and initAdapter read mTextView, mImageView and
		// mListView.
		ButterKnife.inject(this);
		mContext = this;
		initTitle("洗车美容");
		operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
		spinInterpolator = new LinearInterpolator();
		 mapUtil  = new MapUtil(mContext);
		// The first lookup starts at once and writes its address into the addr text view.
		mapUtil.initLocation1();
		startLoc(mTextView[2],mImageView[2]);
		// 加载门店列表
		initAdapter();
		initListener();
		addString();
		// Tag PROVINCE_GETPROVINCES routes the response to the province branch of onScuess.
		province_getProvinces(MessageType.PROVINCE_GETPROVINCES);
	}

	private void initAdapter() {
		mAdapter = new CommonAdapter<ResultItem>(mContext, items,
				R.layout.item_cosmetology_list) {

			@Override
			public void convert(CommonViewHolder holder, ResultItem t) {
				// A null row leaves the holder's views untouched.
				if(t!=null){
					holder.setText(R.id.item_tv_cosmetology_name, t.getString("name"));
					holder.setText(R.id.item_tv_cosmetology_price_old, "￥"+ t.getString("normalPrice"));
					holder.setText(R.id.item_tv_cosmetology_price_new, "￥"+ t.getString("price"));
					holder.setText(R.id.item_tv_cosmetology_point, t.getString("grade") +" 分");
					holder.setText(R.id.item_tv_cosmetology_addrs, t.getString("address"));
					// Distance is printed as the raw double, so 1.5 becomes 1.5km.
					holder.setText(R.id.item_tv_cosmetology_discount, t.getDoubleValue("distance")+"km");
					holder.setText(R.id.item_tv_cosmetology_order, t.getString("ordersNum")+"单");
					// Strikes through the old price so it reads as the crossed-out price next to
					// the current one.
					holder.setFlags(Paint.STRIKE_THRU_TEXT_FLAG,false,R.id.item_tv_cosmetology_price_old);
					holder.setRating(R.id.item_rb_cosmetology_point, t.getFloatValue("grade"));
					LoadingImgUtil.loadingImage(t.getString("image"), (ImageView)holder.getView(R.id.item_iv_cosmetology_picutre));
				}
			}
		};
		mListView.setAdapter(mAdapter);
	}

	private void initListener() {
		mListView.getRefreshableView().setOnItemClickListener(this);
		mListView.setCallBack(this);
	}

	@OnClick({ R.id.ly_no1, R.id.ly_no3, R.id.refreshLoc })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ly_no1:
			// Example: the first click makes the count 1 and opens a new region window; a second
			// click makes it 2 and closes the window. Opening one popup closes the other, so only
			// one is shown.
			locWindowToggleCount++;
			if (locWindowToggleCount % 2 == 1) {
				mLocPupoWindow = new LocPupoWindow(mContext, provinces, false);
				showLocPupoWindow(v);
				if (mChooseOneWindow != null)
					closeChooseOneWindow(mImageView[1]);
			} else {
				closeLocPupoWindow(mImageView[0]);
			}
			break;

		case R.id.ly_no3:
			chooseWindowToggleCount++;
			if (chooseWindowToggleCount % 2 == 1) {
				mChooseOneWindow = new ChooseOneWindow(mContext, title3);
				showChooseOneWindow(v);
				if (mLocPupoWindow != null)
					closeLocPupoWindow(mImageView[0]);
			} else {
				closeChooseOneWindow(mImageView[1]);
			}
			break;
		// Spins the refresh icon, clears the address and starts a new location lookup; startLoc
		// stops the spin when a non-empty address arrives.
		case R.id.refreshLoc:
			startAnimation();
			mTextView[2].setText("");
			startLoc(mTextView[2],mImageView[2]);
			if(mTextView[2].getText().equals("")||mTextView[2].getText()==null){
				startLoc(mTextView[2],mImageView[2]);
			}else{
				mImageView[2].clearAnimation();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 获取省市区列表
	 * 
	 */
	private void province_getProvinces(int what) {
		RequestParams requestParams = new RequestParams();
		String _url = "http://203.0.113.10:8888/bmw/"
				+ HttpRequestType.province_getProvinces.getUrlPath();
		HttpHelper.province_getProvinces(mContext, _url, requestParams, this,
				what);
	}

	/**
	 * 获取洗美门店列表
	 * @param what
	 */

	private void choose_getGarage(int what, int cityId,int chooseOne,int currentPage,Double longitude,Double latitude) {
		// Set before the request is sent, so later fixes in startLoc do not request again, even if
		// this request fails.
		garageRequested=true;
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("cityId", cityId);
		// chooseOne is left out only when it is 0; the values -1, 2 and 3 are all sent.
		if(chooseOne!=0){
		  requestParams.put("chooseOne", chooseOne);
		}
		requestParams.put("longitude", longitude);
		requestParams.put("latitude", latitude);
        requestParams.put("currentPage", currentPage);
		String _url = "http://203.0.113.10:8888/bmw/"
				+ HttpRequestType.choose_getGarageAndBeautyWash.getUrlPath();
		// The tag what comes back in onScuess or onError: 100 for load-more and 101 for a fresh
		// list.
		HttpHelper.choose_getGarage(mContext, _url, requestParams, this, what);
	}

	@Override
	public void onScuess(int what, ResultItem resultItem) {
		// Tags: 100 appends the next page, 101 replaces the list, PROVINCE_GETPROVINCES loads regions.
		switch (what) {
		case 100:
			//当status是1的时候，才会有值
			if(resultItem.getIntValue("status")==1){
				// Append case: a failed status keeps the pages already loaded and only shows a
				// toast. The bottom view that loadData hid is shown again below.
				items.addAll(resultItem.getItems("data"));
			}else{
				showToast("没有门店数据");
			}
			  hideDialog();
			 mAdapter.notifyDataSetChanged();
			 bottom.setVisibility(View.VISIBLE);
			break;
		case 101:
            // Replace case: old items are cleared before the status check, so a failed status
            // leaves the list empty.
            if(!items.isEmpty()){
             items.clear();}
			if(resultItem.getIntValue("status")==1){
				items.addAll(resultItem.getItems("data"));
			}else{
				showToast("没有门店数据");
			}
			 hideDialog();
			mAdapter.notifyDataSetChanged();
			break;
		case MessageType.PROVINCE_GETPROVINCES:
			// 省市区
			if(resultItem.getIntValue("status")==1){
				provinces.addAll(resultItem.getItems("data"));
			}else{
				showToast("没有地区数据");
			}
			
			break;
		}
		// Ends the list's refresh state for every tag, including the region response.
		mListView.onRefreshComplete();

	}

	@Override
	public void onError(int what, String error) {
		// Rolls back a failed load-more so the same page is asked for next time. For example, if
		// page 2 fails, currentPage goes back to 1 and the next loadData asks for page 2 again.
		if (what == 100 && currentPage > 1) {
			currentPage--;
		}
		// Brings back the bottom view that loadData hid, for every tag except 210.
		if (what != 210) {
			bottom.setVisibility(View.VISIBLE);
		}
		mListView.onRefreshComplete();
		showToast(error);
		hideDialog();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent=new Intent();
		// List positions are one ahead of items, so position 1 opens items.get(0). The chosen
		// store's id, distance, image URL and grade are passed to the details screen.
		intent.putExtra("id", items.get(position-1).getIntValue("id"));
		intent.putExtra("distance", items.get(position-1).getString("distance"));
		intent.putExtra("imageUrl", items.get(position-1).getString("image"));
		intent.putExtra("point", items.get(position-1).getFloatValue("grade"));
		intent.setClass(mContext, CosemetologyDetailsActivity.class);
		startActivity(intent);
	}

	private void addString() {
		// The order is display order. The first entry sets chooseOne back to -1, the second and third
		// map to 2 and 3.
		title3.add("默认排序");
		title3.add("附近优先");
		title3.add("评分优先");
	}

	private void showLocPupoWindow(View v) {
		mLocPupoWindow.showAsDropDown(v);
		mLocPupoWindow.setAnimationStyle(R.style.todarken);
		// Item clicks are wired after the window is shown. The opened popup's arrow gets the less
		// icon and the other arrow gets the more icon.
		setLocPupoWindowOnItemClick(mTextView[0], mImageView[0]);
		setBackground(mImageView[1], R.drawable.ssdk_recomm_plats_more);
		setBackground(mImageView[0], R.drawable.ssdk_recomm_plats_less);
	}

	private void showChooseOneWindow(View v) {
		mChooseOneWindow.showAsDropDown(v);
		mChooseOneWindow.setAnimationStyle(R.style.todarken);
		setChooseOneWindowOnItemClick(mTextView[1], mImageView[1]);
		setChooseOneWindowOnClick(mImageView[1]);
		setBackground(mImageView[0], R.drawable.ssdk_recomm_plats_more);
		setBackground(mImageView[1], R.drawable.ssdk_recomm_plats_less);
	}

	private void closeLocPupoWindow(View v) {
		mLocPupoWindow.dismiss();
		setBackground(v, R.drawable.ssdk_recomm_plats_more);
		// Nulling the window and resetting the count lets onClick treat the popup as closed and
		// open a new one on the next click.
		mLocPupoWindow = null;
		locWindowToggleCount = 0;
	}

	@SuppressLint("NewApi")
	private void closeChooseOneWindow(View v) {
		mChooseOneWindow.dismiss();
		setBackground(v, R.drawable.ssdk_recomm_plats_more);
		mChooseOneWindow = null;
		chooseWindowToggleCount = 0;
	}

	private void setLocPupoWindowOnItemClick(final View textView,
			final View imageView) {
		mLocPupoWindow
				.setItemOnClickListener2(new LocPupoWindow.OnItemOnClickListener2() {
					@SuppressLint("NewApi")
					@Override
					public void onItemClick(String loc,int id) {
						((TextView) textView).setText(loc);
						((ImageView) imageView)
								.setBackground(mContext.getResources().getDrawable(
										R.drawable.ssdk_recomm_plats_more));
						locWindowToggleCount = 0;
						cityId=id;
						//查询洗美门店
						choose_getGarage(101, cityId, chooseOne, currentPage = 1, longitudes, latitudes);
					}
				});
	}

	private void setChooseOneWindowOnItemClick(final View textView,
			final View imageView) {
		mChooseOneWindow
				.setOnItemClickListener1(new ChooseOneWindow.OnItemClickListener1() {
					@SuppressLint("NewApi")
					@Override
					public void onItemClick(String str) {
						((TextView) textView).setText(str);
						((ImageView) imageView)
								.setBackground(mContext.getResources().getDrawable(
										R.drawable.ssdk_recomm_plats_more));
						chooseWindowToggleCount = 0;
						// "默认排序" goes back to the starting -1, no sort chosen.
						switch (str) {
						case "默认排序":
							chooseOne=-1;
							break;
						case "附近优先":
							chooseOne=2;
							break;
						case "评分优先":
							chooseOne=3;
							break;
						}
						//查询洗美门店
						choose_getGarage(101, cityId, chooseOne, currentPage = 1, longitudes, latitudes);
					}
				});
	}

	private void setChooseOneWindowOnClick(final View imageView) {
		mChooseOneWindow
				.setOnClickListenner1(new ChooseOneWindow.OnClickListenner1() {
					@SuppressLint("NewApi")
					@Override
					public void OnClick1() {
						// The popup's own close action dismisses it, and the count reset makes the
						// next sort click open a new window.
						mChooseOneWindow.dismiss();
						((ImageView) imageView)
								.setBackground(mContext.getResources().getDrawable(
										R.drawable.ssdk_recomm_plats_more));
						chooseWindowToggleCount = 0;
					}
				});
	}

	@SuppressLint("NewApi")
	private void setBackground(View v, int rId) {
		v.setBackground(mContext.getResources().getDrawable(rId));
	}

	private void startLoc(final TextView textView,final ImageView imageView) {
		// Starts the locator and waits for an address; the locator is stopped on each callback.
		mapUtil.start();
		mapUtil.getValues(new MapUtil.Values() {
			@Override
			public void getValue(String addr, double latitude, double longitude) {
				textView.setText(addr);
				mapUtil.stop();
				// An empty address calls startLoc again, so lookups repeat until a non-empty
				// address arrives.
				if (!TextUtils.isEmpty(addr)) {
					imageView.clearAnimation();
					if(!garageRequested){
					// Only the first non-empty fix requests stores, and it passes the fix's own
					// coordinates because latitudes and longitudes are assigned just after.
					choose_getGarage(101, cityId, chooseOne, currentPage, longitude, latitude);
					}
					latitudes=latitude;
					longitudes=longitude;
				}else{
					startLoc(textView,imageView);
				}
			}
		});
	}
	
	private void startAnimation(){
		// Sets up a linear rotation that restarts forever on the refresh icon; it keeps running
		// until startLoc calls clearAnimation.
		operatingAnim.setInterpolator(spinInterpolator);
		operatingAnim.setRepeatMode(Animation.RESTART);
		operatingAnim.setRepeatCount(Animation.INFINITE);
		if (operatingAnim != null) {
			mImageView[2].startAnimation(operatingAnim);
		}
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh starts again from page 1 with tag 101, which replaces the list.
		currentPage=1;
		choose_getGarage(101, cityId, chooseOne, currentPage, longitudes, latitudes);
	}

	@Override
	public boolean canLoadMore() {
		return true;
	}

	@Override
	public void loadData() {
		// Asks for the next page with tag 100 so that onScuess appends it; the bottom view stays
		// hidden until the response or an error arrives.
		currentPage+=1;
		choose_getGarage(100, cityId, chooseOne, currentPage, longitudes, latitudes);
		bottom.setVisibility(View.GONE);
	}

	@Override
	protected void onDestroy() {
		// Stops the locator before the activity is torn down.
		mapUtil.stop();
		super.onDestroy();
	}
	
}
