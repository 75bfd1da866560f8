/*
 * Shows a paged list of stores around the device location, filtered by area, service type, sort
 * order and car brand. onCreate binds views, starts location and requests the area list; the first
 * non-empty address from MapUtil triggers the first page request. Every request passes this
 * activity as the callback, and onScuess or onError routes each response by its integer tag:
 * PROVINCE_GETPROVINCES fills the area list, 101 replaces the list with page 1, and 100 appends
 * the next page. cityId, service, chooseOne and brandId are shared filter state read by every list
 * request, and each filter change requests page 1 again.
 */
package com.DrareLia.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.DrareLia.Activity.Groupon.CarBrandActivity1;
import com.DrareLia.Activity.Store.JoinActivity;
import com.DrareLia.Activity.Store.StoreDetailsActivity;
import com.DrareLia.ActivityManagers;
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

public class StoreActivity extends BaseActivity implements RequestCallBack<ResultItem>, FreshCallBack, AdapterView.OnItemClickListener {

	private Context mContext;//上下文
	@InjectView(R.id.addr)
	protected TextView addrTextView;//地址
	@InjectView(R.id.refreshLoc)
	protected ImageView refreshLoc;//定位图标
	@InjectView(R.id.refresh_list)
	protected MRefreshListView mListView;
	@InjectViews({R.id.tv_quyu, R.id.tv_type, R.id.tv_sort})
	protected TextView[] mTextViews;
	@InjectViews({R.id.iv_quyu, R.id.iv_type, R.id.iv_sort})
	protected ImageView[] mImageViews;
	/**
	 * Views items directly, so every change to items needs notifyDataSetChanged before the list
	 * shows it.
	 */
	private CommonAdapter<ResultItem> mAdapter;

	private LocPupoWindow mLocPupoWindow = null;
	private ChooseOneWindow typeWindow = null;
	private ChooseOneWindow sortWindow = null;

	/**
	 * regionWindowShown, typeWindowShown and sortWindowShown are true while the area, type and sort windows are showing. onClick keeps at
	 * most one of them true at a time.
	 */
	private boolean regionWindowShown = false;
	private boolean typeWindowShown = false;
	private boolean sortWindowShown = false;
	/**
	 * Becomes true only after a successful area response. Until then, tapping the area tab shows a
	 * toast instead of a window.
	 */
	private boolean haveProvinces = false;
	/**
	 * Coordinates from the last non-empty location answer. Filter and paging requests reuse them,
	 * so they stay 0.0 until an address arrives.
	 */
	private double latitudes = 0.0;
	private double longitudes = 0.0;

	private List<ResultItem> provinces = new ArrayList<ResultItem>();
	private List<ResultItem> items = new ArrayList<ResultItem>();
	private List<String> typeList = new ArrayList<String>();
	private List<String> sortList = new ArrayList<String>();

	/**
	 * service and chooseOne are the codes sent for the chosen type and sort option, set from the
	 * option text in the window listeners. 0 is the code for the first option of each list.
	 */
	private int service = 0;
	private int chooseOne = 0;
	/**
	 * -1 until an area is picked, and sent unchanged as the cityId parameter.
	 */
	private int cityId = -1;
	/**
	 * Pages start at 1. Every request that replaces the list (tag 101: a filter, pull-to-refresh,
	 * onRestart) asks for page 1 again, and loadData advances it.
	 */
	private int currentPage = 1;
	/**
	 * Car brand filter; it stays 0 until the brand picker returns an id.
	 */
	private int brandId = 0;

	private Animation operatingAnim;
	private LinearInterpolator lin;
	private MapUtil mapUtil;
	/**
	 * Request code for the brand picker, matched again in onActivityResult.
	 */
	public static final int SAIXUAN = 10086;
	/**
	 * Time of the last back press that showed the exit toast. It starts at 0, so the first press
	 * always shows the toast.
	 */
	private long mExitTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store);
		// Injection must come before any use of addrTextView, refreshLoc or mListView below, since
		// those fields are null until it runs.
		ButterKnife.inject(this);
		mContext = this;
		this.setHeaderTitle("门店");
		this.setHeaderRightBtTitle("商家加盟");
		View titleRightView = findViewById(R.id.titleBt_right);
		titleRightView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext, JoinActivity.class));
			}
		});
		operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
		lin = new LinearInterpolator();
		mapUtil = new MapUtil(mContext);
		mapUtil.initLocation1();
		startLoc(addrTextView, refreshLoc);  //获取定位信息
		// Fills the option lists shown by the type and sort windows. The window listeners match
		// this same text to pick codes.
		addString();
		initAdapter();
		initListener();
		// Tag PROVINCE_GETPROVINCES selects the province branch in onScuess. The area window stays unavailable until
		// that request succeeds.
		province_getProvinces(MessageType.PROVINCE_GETPROVINCES);
	}
	/**
	 * 初始化适配器
	 */
	private void initAdapter() {
		// Each row shows values read by key from one ResultItem. grade drives both the score text
		// and the rating bar, and the image value goes to LoadingImgUtil.
		mAdapter = new CommonAdapter<ResultItem>(mContext, items, R.layout.item_store_collect_list) {

			@Override
			public void convert(CommonViewHolder holder, ResultItem t) {
				holder.setText(R.id.item_tv_cosmetology_name, t.getString("garageName"));
				holder.setText(R.id.item_tv_cosmetology_point, t.getString("grade") + "分");
				holder.setText(R.id.item_tv_store_orderNum, "成交 :" + t.getString("orderNum") + "单");
				holder.setText(R.id.item_tv_cosmetology_addrs, t.getString("address"));
				holder.setText(R.id.item_tv_cosmetology_discount, t.getString("distance") + "km");
				holder.setRating(R.id.item_rb_cosmetology_point, t.getFloatValue("grade"));
				ImageView imageView = (ImageView) holder.getView(R.id.item_iv_cosmetology_picutre);
				LoadingImgUtil.loadingImage(t.getString("image"), imageView);
			}
		};
		mListView.setAdapter(mAdapter);
	}
	//初始化监听器
	private void initListener() {
		mListView.setCallBack(this);
		mListView.setOnItemClickListener(this);
	}
	@OnClick({R.id.ly_no1, R.id.other, R.id.ly_no2, R.id.refreshLoc, R.id.ly_no3})
	public void onClick(View v) {
		// Before opening a window, the other two are closed and their flags cleared. Tapping a tab
		// opens its window, or closes it if it is already open.
		switch (v.getId()) {
		case R.id.refreshLoc: //重新获取地址
			/**
			 * 动画
			 */
			startAnimation();
			// The icon spin started above stops in startLoc's callback once a non-empty address
			// comes back.
			addrTextView.setText("");
			final String str = addrTextView.getText().toString();
			startLoc(addrTextView, refreshLoc);  //重新获取地址
			if (!TextUtils.isEmpty(str)) {
				refreshLoc.clearAnimation();
			} else {
				startLoc(addrTextView, refreshLoc);
			}
			break;
		case R.id.ly_no1:
			if(typeWindowShown) {
				closeTypeWindow(mImageViews[1]);
				typeWindowShown = false;
			}
			if (sortWindowShown) {
				closeSortWindow(mImageViews[2]);
				sortWindowShown = false;
			}
			if(haveProvinces) {
				if(!regionWindowShown) {
					// A new window is built from provinces on every opening, so it reflects the
					// latest area response.
					mLocPupoWindow = new LocPupoWindow(mContext, provinces, true);
					showLocPupoWindow(v, mImageViews[0]);
					regionWindowShown = true;
				}else {
					closeLocPupoWindow(mImageViews[0]);
					regionWindowShown = false;
				}
			}else {
				showToast("暂没有地区数据");
			}
			break;
		case R.id.ly_no2:
			if (regionWindowShown) {
				closeLocPupoWindow(mImageViews[0]);
				regionWindowShown = false;
			}
			if (sortWindowShown) {
				closeSortWindow(mImageViews[2]);
				sortWindowShown = false;
			}
			if (!typeWindowShown) {
				// A new window is built for each opening; the close helpers set the old one to
				// null.
				typeWindow = new ChooseOneWindow(mContext, typeList);
				showTypeWindow(v, mImageViews[1]);
				typeWindowShown = true;
			}else {
				closeTypeWindow(mImageViews[1]);
				typeWindowShown = false;
			}
			break;
		case R.id.ly_no3:
			if (regionWindowShown) {
				closeLocPupoWindow(mImageViews[0]);
				regionWindowShown = false;
			}
			if (typeWindowShown) {
				closeTypeWindow(mImageViews[1]);
				typeWindowShown = false;
			}
			if (!sortWindowShown) {
				sortWindow = new ChooseOneWindow(mContext, sortList);
				showSortWindow(v, mImageViews[2]);
				sortWindowShown = true;
			}else {
				closeSortWindow(mImageViews[2]);
				sortWindowShown = false;
			}
			break;
		case R.id.other:
			Intent intent = new Intent();
			intent.setAction("StoreActivity");
			intent.setClass(mContext, CarBrandActivity1.class);
			// The chosen brand comes back in onActivityResult under SAIXUAN.
			startActivityForResult(intent, SAIXUAN);
			break;
		default:
			break;
		}
	}
	/**
	 * 刷选服务
	 */
	private void choose_getGarageForGarage(int what, int cityId, double longitude, double latitude, int chooseOne,
			int service, int currentPage, int brandId) {
		// The dialog is hidden in onScuess for tags 101 and 100, and in onError. Tag PROVINCE_GETPROVINCES never
		// shows it.
		showMyDialog();
		if (what == 101) {
			// Setting both the field and the parameter makes tag 101 always request page 1,
			// whatever page the caller passed. For example, a sort change while on page 3 sends
			// currentPage=1.
			this.currentPage = currentPage = 1;
		}
		RequestParams requestParams = new RequestParams();
		requestParams.put("service", service);  //服务类型
		requestParams.put("cityId", cityId);  //当前城市Id
		requestParams.put("chooseOne", chooseOne);  //排序
		requestParams.put("longitude", longitude); //经度
		requestParams.put("latitude", latitude);  //纬度
		requestParams.put("brandId", brandId);  //品牌Id
		requestParams.put("currentPage", currentPage);  //当前页
		String url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.choose_getGarageForGarage.getUrlPath();
		// The tag what is handed back to onScuess or onError, which routes the response by it.
		HttpHelper.province_getProvinces(mContext, url, requestParams, this, what);
	}
	/**
	 * 获取可用地区
	 */
	private void province_getProvinces(int what) {
		// No parameters are sent; the URL path alone selects the area list.
		RequestParams requestParams = new RequestParams();
		String url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.province_getProvinces.getUrlPath();
		HttpHelper.province_getProvinces(mContext, url, requestParams, this, what);
	}
	/**
	 * 成功返回数据
	 */
	@Override
	public void onScuess(int what, ResultItem resultItem) {
		switch (what) {
		case MessageType.PROVINCE_GETPROVINCES:
			if (resultItem.getIntValue("status") == 1) {
				// The old areas are replaced rather than appended, so a repeated area request adds
				// no duplicates. A failed status leaves provinces and haveProvinces as they were.
				if (!provinces.isEmpty()) {
					provinces.clear();
				}
				provinces.addAll(resultItem.getItems("data"));
				haveProvinces = true;
			}
			break;
		case 101:
			// items is cleared before the status check, so a failed or empty page-1 response
			// leaves an empty list and shows a toast.
			if (!items.isEmpty()) {
				items.clear();
			}
			if (resultItem.getIntValue("status") == 1 && !resultItem.getItems("data").isEmpty()) {
				items.addAll(resultItem.getItems("data"));
			} else {
				showToast("没有数据");
			}
			mAdapter.notifyDataSetChanged();
			hideDialog();
			mListView.onRefreshComplete();
			break;
		case 100:
			if (resultItem.getIntValue("status") == 1 && !resultItem.getItems("data").isEmpty()) {
				items.addAll(resultItem.getItems("data"));
				mAdapter.notifyDataSetChanged();
			} else {
				showToast("沒有更多数据");
				// Rolls back the page that loadData advanced. For example, after pages 1 to 3,
				// loadData asks for 4; an empty reply sets currentPage back to 3, so the next
				// scroll asks for 4 again.
				currentPage--;
			}
			hideDialog();
			mListView.onRefreshComplete();
			break;
		default:
			break;
		}
	}
	/**
	 * 错误返回
	 */
	@Override
	public void onError(int what, String error) {
		showToast(error);
		// Only tag 100 advanced the page before sending, so only it is rolled back; tag 101 is
		// already at page 1.
		if (what == 100) {
			currentPage--;
		}
		hideDialog();
		// Ends the refresh or load-more indicator for any tag, including the area request.
		mListView.onRefreshComplete();
	}
	/**
	 * 开启定位 回掉定位封装类，返回地址
	 */
	private void startLoc(final TextView textView, final ImageView imageView) {
		mapUtil.start();
		mapUtil.getValues(new MapUtil.Values() {
			@Override
			public void getValue(String addr, double latitude, double longitude) {
				textView.setText(addr);  //地址
				// Stopping after the first answer gives one location fix per startLoc call.
				mapUtil.stop();  //定位获取到地址就不再更新
				if (!TextUtils.isEmpty(addr)) {
					imageView.clearAnimation();  //清除动画
					// The request uses the callback's coordinates. They are stored in the fields
					// only afterwards, for later filter and paging requests.
					choose_getGarageForGarage(101, cityId, longitude, latitude, chooseOne, service, currentPage, brandId);
					latitudes = latitude;
					longitudes = longitude;
				} else {
					// An empty address restarts location and waits for another callback without
					// sending a request.
					startLoc(textView, imageView);
				}
			}
		});
	}
	//图片旋转动画
	private void startAnimation() {
		// Linear interpolation with infinite restart gives a steady, endless spin until
		// clearAnimation is called.
		operatingAnim.setInterpolator(lin);
		operatingAnim.setRepeatMode(Animation.RESTART);
		operatingAnim.setRepeatCount(Animation.INFINITE);
		if (operatingAnim != null) {
			refreshLoc.startAnimation(operatingAnim);
		}
	}
	//显示定位的Window
	private void showLocPupoWindow(View v, final ImageView image) {
		mLocPupoWindow.showAsDropDown(v);
		mLocPupoWindow.setAnimationStyle(R.style.todarken);
		setUpOrDown(image, R.drawable.ssdk_recomm_plats_less);
		mLocPupoWindow.setItemOnClickListener2(new LocPupoWindow.OnItemOnClickListener2() {

			@Override
			public void onItemClick(String loc, int id) {
				// Picking an area updates the area label, marks the window closed and requests
				// page 1 for the picked id. That id is then kept as cityId for later requests.
				mTextViews[0].setText(loc);
				setUpOrDown(image, R.drawable.ssdk_recomm_plats_more);
				regionWindowShown = false;
				choose_getGarageForGarage(101, id, longitudes, latitudes, chooseOne, service, currentPage, brandId);
				cityId = id;
			}
		});
	}
	//显示类型的Window
	private void showTypeWindow(View v, final ImageView image) {
		typeWindow.showAsDropDown(v);
		typeWindow.setAnimationStyle(R.style.todarken);
		setUpOrDown(image, R.drawable.ssdk_recomm_plats_less);
		typeWindow.setOnItemClickListener1(new ChooseOneWindow.OnItemClickListener1() {

			@Override
			public void onItemClick(String str) {
				mTextViews[1].setText(str);
				setUpOrDown(image, R.drawable.ssdk_recomm_plats_more);
				typeWindowShown = false;
				// Maps the option text to a service code; text not listed leaves service
				// unchanged. For example, the second option in typeList sets service to 4.
				switch (str) {
				case "二手车":
					service = 4;
					break;
				case "业务类型":
					service = 0;
					break;
				case "汽车保养":
					service = 8;
					break;
				case "汽车商品":
					service = 32;
					break;
				case "汽车清洗":
					service = 16;
					break;
				default:
					break;
				}
				choose_getGarageForGarage(101, cityId, longitudes, latitudes, chooseOne, service, currentPage, brandId);
			}
		});
		typeWindow.setOnClickListenner1(new ChooseOneWindow.OnClickListenner1() {

			@SuppressLint("NewApi")
			@Override
			public void OnClick1() {
				// The window's own close path resets the arrow and the flag, as closeTypeWindow
				// does, but leaves typeWindow set.
				typeWindow.dismiss();
				image.setBackground(mContext.getResources().getDrawable(R.drawable.ssdk_recomm_plats_more));
				typeWindowShown = false;
			}
		});
	}
	//显示排序的Window
	private void showSortWindow(View v, final ImageView image) {
		sortWindow.showAsDropDown(v);
		sortWindow.setAnimationStyle(R.style.todarken);
		setUpOrDown(image, R.drawable.ssdk_recomm_plats_less);
		sortWindow.setOnItemClickListener1(new ChooseOneWindow.OnItemClickListener1() {

			@Override
			public void onItemClick(String str) {
				mTextViews[2].setText(str);
				setUpOrDown(image, R.drawable.ssdk_recomm_plats_more);
				// The same kind of mapping for sort; for example, the second option in sortList
				// sets chooseOne to 2.
				switch (str) {
				case "默认排序":
					chooseOne = 0;
					break;
				case "修理厂优先":
					chooseOne = 4;
					break;
				case "4S店优先":
					chooseOne = 1;
					break;
				case "评分最高":
					chooseOne = 3;
					break;
				case "附近优先":
					chooseOne = 2;
					break;
				default:
					break;
				}
				choose_getGarageForGarage(101, cityId, longitudes, latitudes, chooseOne, service, currentPage, brandId);
				sortWindowShown = false;
			}
		});
		sortWindow.setOnClickListenner1(new ChooseOneWindow.OnClickListenner1() {

			@SuppressLint("NewApi")
			@Override
			public void OnClick1() {
				sortWindow.dismiss();
				image.setBackground(mContext.getResources().getDrawable(R.drawable.ssdk_recomm_plats_more));
				sortWindowShown = false;
			}
		});
	}
	//关闭定位的Window
	private void closeLocPupoWindow(ImageView image) {
		// Requires mLocPupoWindow to be non-null. Callers only reach this while regionWindowShown is true.
		mLocPupoWindow.dismiss();
		setUpOrDown(image, R.drawable.ssdk_recomm_plats_more);
		// After this, the next opening has to build a new window, which onClick does.
		mLocPupoWindow = null;
	}
	//关闭类型的Window
	private void closeTypeWindow(ImageView image) {
		typeWindow.dismiss();
		setUpOrDown(image, R.drawable.ssdk_recomm_plats_more);
		typeWindow = null;
	}
	//关闭排序的Window
	private void closeSortWindow(ImageView image) {
		sortWindow.dismiss();
		setUpOrDown(image, R.drawable.ssdk_recomm_plats_more);
		sortWindow = null;
	}
	//设置图片
	@SuppressLint("NewApi")
	private void setUpOrDown(ImageView imageview, int dId) {
		// Swaps the arrow drawable beside a tab: the "less" drawable while a window is open,
		// "more" once it closes.
		imageview.setBackground(mContext.getResources().getDrawable(dId));
	}
	//Window选项
	private void addString() {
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
	//下拉刷新
	@Override
	public void onRefresh() {
		currentPage = 1;
		choose_getGarageForGarage(101, cityId, longitudes, latitudes, chooseOne, service, currentPage, brandId);
	}
	//加载更多
	@Override
	public boolean canLoadMore() {
		// Always allows load-more. The end of the data is handled instead by the empty-reply
		// rollback in onScuess.
		return true;
	}
	//加载更多
	@Override
	public void loadData() {
		currentPage++;
		choose_getGarageForGarage(100, cityId, longitudes, latitudes, chooseOne, service, currentPage, brandId);
	}
	//列表为空时重新加载
	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads page 1 only when the list is empty; a filled list is kept as it is.
		if (items.isEmpty()) {
			currentPage = 1;
			choose_getGarageForGarage(101, cityId, longitudes, latitudes, chooseOne, service, currentPage, brandId);
		}
	}
	/**
	 * 双击退出
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A second back press within 2000 ms exits through ActivityManagers. Presses at 0 ms
			// and 1500 ms exit; presses at 0 ms and 2500 ms only show the toast again and restart
			// the window.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				ActivityManagers.getInstance().exit();
			}
			// Returning true consumes the back press, so the default back handling never runs.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	//设置监听点击了
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// Row positions run one ahead of items, so position 1 opens the store at items index 0.
		// That store's id is passed as garageId.
		intent.putExtra("garageId", items.get(position - 1).getIntValue("id"));
		intent.setClass(mContext, StoreDetailsActivity.class);
		startActivity(intent);
	}
	//重写onActivityResult
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case SAIXUAN:
			if (resultCode == RESULT_OK) {
				// A new brand triggers a page-1 reload with the other filters kept. A cancelled
				// picker changes nothing.
				brandId = data.getExtras().getInt("id"); //由汽车品牌返回
				choose_getGarageForGarage(101, cityId, longitudes, latitudes, chooseOne, service, currentPage, brandId);
			}
			break;

		default:
			break;
		}
	}
}
