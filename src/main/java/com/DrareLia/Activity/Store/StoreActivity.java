/*
 * Shows a paged list of garages near the device, filtered by region, service type, sort order and
 * car brand. The location callback stores the coordinates and sends the first list request. Later
 * requests are built from the stored filter fields and coordinates. Each request carries a what
 * code that routes its reply in onScuess and onError: 101 replaces the list, 100 appends a page,
 * and the province code fills the data for the region popup. The brand filter comes back from
 * CarBrandActivity1 through onActivityResult.
 */
package com.DrareLia.Activity.Store;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Activity.Groupon.CarBrandActivity1;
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

/*
 * 门店
 */
public class StoreActivity extends BaseActivity implements RequestCallBack<ResultItem>,FreshCallBack,AdapterView.OnItemClickListener{

	@InjectView(R.id.refresh_list)
	protected MRefreshListView mListView;
	
	@InjectView(R.id.addr)
	protected TextView addrTextView;
	
	/**
	 * Index 0 is region, 1 is type and 2 is sort; the ImageView at the same index in mImageViews
	 * is the arrow beside that label.
	 */
	@InjectViews({R.id.tv_quyu,R.id.tv_type,R.id.tv_sort})
	protected TextView[] mTextViews;
	@InjectViews({R.id.iv_quyu,R.id.iv_type,R.id.iv_sort})
	protected ImageView[] mImageViews;
	
	@InjectView(R.id.refreshLoc)
	protected ImageView refreshLoc;
	
	/**
	 * Backed by items, which is changed in place, so every change must be followed by
	 * notifyDataSetChanged.
	 */
	private CommonAdapter<ResultItem> mAdapter; 
	
	/**
	 * Popups are built anew on each open from onClick and set to null when onClick closes them.
	 */
	private LocPupoWindow mLocPupoWindow = null;
	
	private ChooseOneWindow typeWindow = null;
	private ChooseOneWindow sortWindow = null;
	
	private Context mContext;
	
	/**
	 * regionWindowShown, typeWindowShown and sortWindowShown track whether the region, type and sort popups are open. At most one is true,
	 * because opening any popup first closes the others.
	 */
	private boolean regionWindowShown = false;//弹窗0是否打开
	private boolean typeWindowShown = false;
	private boolean sortWindowShown = false;
	/**
	 * Set only by a province reply with status 1; until then the region button shows a toast
	 * instead of a popup.
	 */
	private boolean haveProvinces = false;//是否获取到省份数据
	
	/**
	 * Coordinates of the last fix with a non-empty address; until the first such fix, requests
	 * built from these fields send 0 for both.
	 */
	private double latitudes = 0;
	private double longitudes = 0;
	
	private List<ResultItem> provinces = new ArrayList<ResultItem>();//省份数据
	
	/**
	 * Rows shown by the adapter; each ResultItem is read by key in convert.
	 */
	private List<ResultItem> items = new ArrayList<ResultItem>();
	private List<String> typeList = new ArrayList<String>();
	private List<String> sortList = new ArrayList<String>();
	
	/**
	 * 0 matches the default label "业务类型"; the type popup sets the other codes.
	 */
	private int service = 0;//业务类型
	private int chooseOne = 0;//排序类型
	/**
	 * Stays 0 until a region is picked in the region popup.
	 */
	private int cityId = 0;//地区
	
	/**
	 * Page numbers start at 1; loadData raises it before sending, and an empty or failed page
	 * reply lowers it again.
	 */
	private int currentPage = 1;
	
	/**
	 * Set from the brand picker's result and 0 until then.
	 */
	private int brandId = 0;
	
	private MapUtil mapUtil;
	
	/**
	 * Read once from the launching intent and sent unchanged with every list request.
	 */
	private String garageName;
	
	private Animation operatingAnim;
	
	private LinearInterpolator lin;
	
	/**
	 * Request code that onActivityResult matches to read the brand picker's result.
	 */
	public static final int SAIXUAN = 10086;//筛选
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store);
		// Must follow setContentView, because the injector looks the ids up in the inflated
		// layout.
		ButterKnife.inject(this);
		mContext = this;
		initTitle("门店");
		
		// getExtras returns null when the intent has no extras, so the launching intent must carry
		// them or this line throws.
		garageName = getIntent().getExtras().getString("garageName");
		
		operatingAnim = AnimationUtils.loadAnimation(StoreActivity.this, R.anim.tip);
		lin = new LinearInterpolator();
		
		mapUtil = new MapUtil(mContext);
		// MapUtil must be built and initialised before startLoc starts it and registers the
		// callback.
		mapUtil.initLocation1();
		
		startLoc(addrTextView,refreshLoc);
		// Fills the label lists that the type and sort popups receive when they open.
		addString();
		initAdapter();
		initListener();
		
		// PROVINCE_GETPROVINCES tags the province response in onScuess.
		province_getProvinces(MessageType.PROVINCE_GETPROVINCES);
		
	}
	
	/*
	 * 初始化adapter
	 */
	private void initAdapter() {
		mAdapter = new CommonAdapter<ResultItem>(mContext, items,R.layout.item_store_collect_list) {
			@Override
			public void convert(CommonViewHolder holder,ResultItem t) {
					
				holder.setText(R.id.item_tv_cosmetology_name, t.getString("garageName"));
				holder.setText(R.id.item_tv_cosmetology_point, t.getString("grade")+"分");
				holder.setText(R.id.item_tv_store_orderNum, "成交 :"+t.getString("orderNum")+"单");
				holder.setText(R.id.item_tv_cosmetology_addrs, t.getString("address"));
				// Distance is shown exactly as the server sends it, with only a km suffix added.
				holder.setText(R.id.item_tv_cosmetology_discount, t.getString("distance")+"km");
				holder.setRating(R.id.item_rb_cosmetology_point, t.getFloatValue("grade"));
				ImageView imageView = holder.getView(R.id.item_iv_cosmetology_picutre);
				LoadingImgUtil.loadingImage(t.getString("image"),imageView);
			}
		};
		mListView.setAdapter(mAdapter);
	}

	/*
	 * 初始化监听事件
	 */
	private void initListener() {
		// Makes this activity receive onRefresh, canLoadMore and loadData from the list view.
		mListView.setCallBack(this);
		mListView.setOnItemClickListener(this);
	}
	@OnClick({R.id.ly_no1,R.id.refreshLoc,R.id.ly_no2,R.id.other,R.id.ly_no3})
	public void onClick(View v){
		switch (v.getId()){
		case R.id.ly_no1:
			if(typeWindowShown){
				//关闭筛选
				closeTypeWindow(mImageViews[1]);
				typeWindowShown = false;
			}
			if(sortWindowShown){
				//关闭筛选
				closeSortWindow(mImageViews[2]);
				sortWindowShown = false;
			}
			// The region popup can open only after provinces have loaded; each tap toggles it open
			// or closed.
			if(haveProvinces){
				//打开弹窗
				if(!regionWindowShown){
					mLocPupoWindow = new LocPupoWindow(mContext, provinces,true);
					showLocPupoWindow(v,mImageViews[0]);
					regionWindowShown=true;
				}else{
					//收起弹窗
					closeLocPupoWindow(mImageViews[0]);
					regionWindowShown=false;
				}
			}else{
				showToast("暂没有地区数据");
			}
			break;
		// Starts the spinning arrow and restarts location; the location callback stops the spin
		// once a non-empty address arrives.
		case R.id.refreshLoc:
			//重新定位
			startAnimation();
			addrTextView.setText("");
			String addr = addrTextView.getText().toString();
			startLoc(addrTextView,refreshLoc);
			if(!TextUtils.isEmpty(addr)){
				refreshLoc.clearAnimation();
			}else{
				startLoc(addrTextView,refreshLoc);
			}
			break;
		case R.id.ly_no2:
			if(regionWindowShown){
				//关闭筛选
				closeLocPupoWindow(mImageViews[0]);
				regionWindowShown = false;
			}
			if(sortWindowShown){
				//关闭筛选
				closeSortWindow(mImageViews[2]);
				sortWindowShown = false;
			}
			// Each tap toggles the popup; opening builds a new ChooseOneWindow from typeList.
			if(!typeWindowShown){
				typeWindow = new ChooseOneWindow(mContext, typeList);
				showTypeWindow(v,mImageViews[1]);
				typeWindowShown = true;
			}else{
				//收起弹窗
				closeTypeWindow(mImageViews[1]);
				typeWindowShown = false;
			}
			break;
		case R.id.ly_no3:
			if(regionWindowShown){
				//关闭筛选
				closeLocPupoWindow(mImageViews[0]);
				regionWindowShown = false;
			}
			if(typeWindowShown){
				//关闭筛选
				closeTypeWindow(mImageViews[1]);
				typeWindowShown = false;
			}
			if(!sortWindowShown){
				sortWindow = new ChooseOneWindow(mContext, sortList);
				showSortWindow(v,mImageViews[2]);
				sortWindowShown = true;
			}else{
				//收起弹窗
				closeSortWindow(mImageViews[2]);
				sortWindowShown = false;
			}
			break;
		// Opens the brand picker; its result comes back under request code SAIXUAN.
		case R.id.other:
			Intent intent = new Intent();
			intent.setAction("StoreActivity");
			intent.setClass(mContext, CarBrandActivity1.class);
			startActivityForResult(intent, SAIXUAN);
			break;
		}
	}
	
	
	
	
	/*
	 * 获取门店list
	 */
	private void choose_getGarageForGarage(int what, int cityId, double longitude, double latitude, int chooseOne, int service
			, int currentPage, int brandId, String garageName){
		// Every filter field is sent on each request, so a reply always reflects the full current
		// filter set.
		RequestParams params = new RequestParams();
		params.put("service", service);
		params.put("cityId", cityId);
		params.put("chooseOne", chooseOne);
		params.put("longitude", Double.valueOf(longitude));
		params.put("latitude", Double.valueOf(latitude));
		params.put("brandId", brandId);
		params.put("currentPage", currentPage);
		params.put("garageName", garageName);
		// The URL is a fixed base plus the path stored in the HttpRequestType entry.
		String _url = "http://203.0.113.1:8888/bmw/"+HttpRequestType.choose_getGarageForGarage.getUrlPath();
		// The reply comes back to this activity's onScuess or onError with the same what code.
		HttpHelper.province_getProvinces(mContext, _url, params, this, what);
		
	}
	
	/*
	 * 获取省份 城市
	 */
	private void province_getProvinces(int what) {
		// The dialog is hidden in onScuess only in the province case, and in onError for every
		// code.
		showMyDialog();
		RequestParams params = new RequestParams();
		String _url = "http://203.0.113.1:8888/bmw/"+HttpRequestType.province_getProvinces.getUrlPath();
		HttpHelper.province_getProvinces(mContext, _url, params, this, what);
	}
	
	@Override
	public void onScuess(int what, ResultItem resultItem) {
		// What codes: 100 appends a page, 101 replaces the list, PROVINCE_GETPROVINCES loads provinces.
		switch (what) {
		//加载更多
		case 100:
			// Example: loadData raised currentPage from 2 to 3; if page 3 is empty, currentPage
			// drops back to 2, so the next loadData asks for page 3 again.
			if(resultItem.getIntValue("status")==1&&!resultItem.getItems("data").isEmpty()){
				items.addAll(resultItem.getItems("data"));
			}else{
				showToast("没有更多数据");
				currentPage--;
			}
			mAdapter.notifyDataSetChanged();
			mListView.onRefreshComplete();
			break;
		//刷新或筛选
		case 101:
			// A replacement reply always clears the old rows first, so a bad status or empty data
			// leaves the list empty.
			if(!items.isEmpty()){
				items.clear();
			}
			if(resultItem.getIntValue("status")==1&&!resultItem.getItems("data").isEmpty()){
				items.addAll(resultItem.getItems("data"));
			}else{
				showToast("没有数据");
			}
			mAdapter.notifyDataSetChanged();
			mListView.onRefreshComplete();
			break;
		case MessageType.PROVINCE_GETPROVINCES:
			// On any other status the old provinces and the haveProvinces flag stay as they were.
			if(resultItem.getIntValue("status")==1){
				if(!provinces.isEmpty()){
					provinces.clear();
				}
				provinces.addAll(resultItem.getItems("data"));
				haveProvinces=true;
			}
			hideDialog();
			break;
		}
	}

	@Override
	public void onError(int what, String error) {
		showToast(error);
		hideDialog();
		// Undoes the increment from loadData so the failed page is asked for again.
		if(what==100){
			currentPage--;
		}
		// Only list requests started the refresh indicator; the province request did not.
		if(what!=MessageType.PROVINCE_GETPROVINCES){
			mListView.onRefreshComplete();
		}
	}
	
	
	/*
	 * 定位
	 */
	private void startLoc(final TextView textView, final ImageView imageView){
		mapUtil.start();
		mapUtil.getValues(new MapUtil.Values() {
			@Override
			public void getValue(String addr, double latitude, double longitude) {
				textView.setText(addr);
				mapUtil.stop();
				// An empty address calls startLoc again, which restarts MapUtil and registers a
				// new callback; this repeats until a non-empty address arrives.
				if(!TextUtils.isEmpty(addr)){
					imageView.clearAnimation();
					currentPage = 1;
					// The request takes the callback's coordinates directly; they are stored
					// afterwards for later requests.
					choose_getGarageForGarage(101, cityId, longitude, latitude
							, chooseOne, service, currentPage, brandId, garageName);
					latitudes = latitude;
					longitudes = longitude;
				}else{
					startLoc(textView,imageView);
				}
			}
		});
	}
	
	
	private void startAnimation(){
		operatingAnim.setInterpolator(lin);
		operatingAnim.setRepeatMode(Animation.RESTART);
		operatingAnim.setRepeatCount(Animation.INFINITE);
		if (operatingAnim != null) {
			refreshLoc.startAnimation(operatingAnim);
		}
	}
	
	
	
	
	
	/*
	 * 打开地区
	 */
	private void showLocPupoWindow(View v, final ImageView image){
		mLocPupoWindow.showAsDropDown(v);
		mLocPupoWindow.setAnimationStyle(R.style.todarken);
		//切换箭头
		setUpOrDown(image,R.drawable.ssdk_recomm_plats_less);
		mLocPupoWindow.setItemOnClickListener2(new LocPupoWindow.OnItemOnClickListener2() {
			@Override
			public void onItemClick(String loc, int id) {
				// Picking a region closes it from the popup's own handler, so the flag is reset
				// here and not in onClick.
				mTextViews[0].setText(loc);
				//切换箭头
				setUpOrDown(image,R.drawable.ssdk_recomm_plats_more);
				regionWindowShown = false;
				currentPage = 1;
				// The request uses the picked id directly; storing it in cityId afterwards keeps
				// it for later requests.
				choose_getGarageForGarage(101, id, longitudes, latitudes
						, chooseOne, service, currentPage, brandId, garageName);
				cityId = id;
			}
		});
	}
	
	/*
	 * 打开业务类型
	 */
	private void showTypeWindow(View v,final ImageView image){
		typeWindow.showAsDropDown(v);
		typeWindow.setAnimationStyle(R.style.todarken);
		//切换箭头
		setUpOrDown(image,R.drawable.ssdk_recomm_plats_less);
		typeWindow.setOnItemClickListener1(new ChooseOneWindow.OnItemClickListener1() {
			@Override
			public void onItemClick(String type) {
				mTextViews[1].setText(type);
				//切换箭头
				setUpOrDown(image,R.drawable.ssdk_recomm_plats_more);
				typeWindowShown = false;
				// Each label maps to a fixed code; for example "汽车清洗" sets service to 16, and a
				// label with no case leaves service unchanged.
				switch (type) {
				case "业务类型":
					service = 0;
					break;
				case "二手车":
					service = 4;
					break;
				case "汽车保养":
					service = 8;
					break;
				case "汽车清洗":
					service = 16;
					break;
				case "汽车商品":
					service = 32;
					break;
				}
				currentPage = 1;
				choose_getGarageForGarage(101, cityId, longitudes, latitudes
						, chooseOne, service, currentPage, brandId, garageName);
			}
		});
		// Dismissing here leaves typeWindow set, but resetting the flag makes the next tap build a
		// new window.
		typeWindow.setOnClickListenner1(new ChooseOneWindow.OnClickListenner1() {
			@SuppressLint("NewApi")//setBackground要16以上版本
			@Override
			public void OnClick1() {
				typeWindow.dismiss();
				image.setBackground(mContext.getResources().getDrawable(R.drawable.ssdk_recomm_plats_more));
				typeWindowShown = false;
			}
			
		});
	}
	
	/*
	 * 打开排序
	 */
	private void showSortWindow(View v,final ImageView image){
		sortWindow.showAsDropDown(v);
		sortWindow.setAnimationStyle(R.style.todarken);
		//切换箭头
		setUpOrDown(image,R.drawable.ssdk_recomm_plats_less);
		sortWindow.setOnItemClickListener1(new ChooseOneWindow.OnItemClickListener1() {
			@Override
			public void onItemClick(String type) {
				mTextViews[2].setText(type);
				//切换箭头
				setUpOrDown(image,R.drawable.ssdk_recomm_plats_more);
				// The mapping goes by text, not by position in sortList: "附近优先" is second in the
				// list and sets 2, while "4S店优先" is fourth and sets 1.
				switch (type) {
				case "默认排序":
					chooseOne = 0;
					break;
				case "4S店优先":
					chooseOne = 1;
					break;
				case "附近优先":
					chooseOne = 2;
					break;
				case "评分最高":
					chooseOne = 3;
					break;
				case "修理厂优先":
					chooseOne = 4;
					break;
				}
				currentPage = 1;
				choose_getGarageForGarage(101, cityId, longitudes, latitudes
						, chooseOne, service, currentPage, brandId, garageName);
				sortWindowShown = false;
			}
		});
		// As with the type popup, the window is dismissed but the field is kept, and the flag
		// reset means the next tap builds a new one.
		sortWindow.setOnClickListenner1(new ChooseOneWindow.OnClickListenner1() {
			@SuppressLint("NewApi")//setBackground要16以上版本
			@Override
			public void OnClick1() {
				sortWindow.dismiss();
				image.setBackground(mContext.getResources().getDrawable(R.drawable.ssdk_recomm_plats_more));
				sortWindowShown = false;
			}
			
		});
	}
	
	/*
	 * 关闭地区
	 */
	private void closeLocPupoWindow(final ImageView image){
		// Call only while regionWindowShown is true. The window field is set to null here, so a second call would
		// throw.
		mLocPupoWindow.dismiss();
		//切换箭头
		setUpOrDown(image,R.drawable.ssdk_recomm_plats_more);
		mLocPupoWindow=null;
	}
	
	/*
	 * 关闭业务类型
	 */
	private void closeTypeWindow(final ImageView image){
		// Call only while typeWindowShown is true, because the field is set to null below.
		typeWindow.dismiss();
		//切换箭头
		setUpOrDown(image,R.drawable.ssdk_recomm_plats_more);
		typeWindow = null;
	}
	
	/*
	 * 关闭排序
	 */
	private void closeSortWindow(final ImageView image){
		// Call only while sortWindowShown is true, because the field is set to null below.
		sortWindow.dismiss();
		//切换箭头
		setUpOrDown(image,R.drawable.ssdk_recomm_plats_more);
		sortWindow = null;
	}
	
	@SuppressLint("NewApi")//setBackground要16以上版本
	private void setUpOrDown(ImageView imageview,int dId){
		// Shows the less drawable while a popup is open and the more drawable once it closes.
		imageview.setBackground(mContext.getResources().getDrawable(dId));
	}
	
	private void addString(){
		// Popup entries appear in insertion order; the first entry of each list selects the
		// default code 0.
		typeList.add("业务类型");
		typeList.add("二手车");
		typeList.add("汽车保养");
		typeList.add("汽车清洗");
		typeList.add("汽车商品");
		
		sortList.add("默认排序");
		sortList.add("附近优先");
		sortList.add("评分最高");
		sortList.add("4S店优先");
		sortList.add("修理厂优先");
	}

	@Override
	public void onRefresh() {
		currentPage = 1;
		choose_getGarageForGarage(101, cityId, longitudes, latitudes
				, chooseOne, service, currentPage, brandId, garageName);
	}

	@Override
	public boolean canLoadMore() {
		// Always allows more; the end of the data shows only as an empty page reply in onScuess.
		return true;
	}

	@Override
	public void loadData() {
		currentPage++;
		choose_getGarageForGarage(100, cityId, longitudes, latitudes
				, chooseOne, service, currentPage, brandId, garageName);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads on return only when there are no rows, for example after an earlier request
		// found no data.
		if(items.isEmpty()){
			currentPage = 1;
			choose_getGarageForGarage(101, cityId, longitudes, latitudes
					, chooseOne, service, currentPage, brandId, garageName);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		// Rows in items start at list position 1, so tapping position 1 opens items.get(0).
		intent.putExtra("garageId", items.get(position-1).getIntValue("id"));
		intent.setClass(mContext, StoreDetailsActivity.class);
		startActivity(intent);
	}

	@Override	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case SAIXUAN:
			if(resultCode==RESULT_OK){
				// The picker returns the brand in the extra "id"; the list then reloads from page
				// 1 with it.
				brandId = data.getExtras().getInt("id");
				currentPage = 1;
				choose_getGarageForGarage(101, cityId, longitudes, latitudes
						, chooseOne, service, currentPage, brandId, garageName);
			}
			break;
		}
	}

}
