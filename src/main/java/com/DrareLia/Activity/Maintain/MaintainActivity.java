/*
 * Shows a pageable list of garages near the device, filtered by region, brand and priority through
 * three drop-down windows. onCreate requests provinces, starts the spinning locate icon and a
 * location lookup. The first fix with a non-empty address triggers the first garage load under
 * CHOOSE_GETGARAGE. Filter picks reload page 1 under the same code, which replaces items, while
 * pull-to-refresh and load-more use code 100, which appends. onScuess and onError share items,
 * currentPage, the dialog and the bottom bar with the list callbacks. Tapping a row opens the
 * details screen with that garage's id and the stored coordinates.
 */
package com.DrareLia.Activity.Maintain;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.ActivityManagers;
import com.DrareLia.Adapter.MaintainListAdapter;
import com.DrareLia.ResultItem;
import com.DrareLia.View.FreshCallBack;
import com.DrareLia.View.MRefreshListView;
import com.DrareLia.View.PopuWindow.BrandPopuWindow;
import com.DrareLia.View.PopuWindow.ChooseOneWindow;
import com.DrareLia.View.PopuWindow.LocPupoWindow;
import com.DrareLia.comm.util.MapUtil;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.MessageType;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the garage list with three filter drop-downs (region, brand, priority) and a location
 * refresh button. Request codes: PROVINCE_GETPROVINCES loads provinces, CHOOSE_GETGARAGE replaces the list, 100 appends a page.
 */
@SuppressLint("NewApi")
public class MaintainActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, RequestCallBack<ResultItem> {
	@InjectView(R.id.refresh_list)
	protected MRefreshListView mListView;
	@InjectView(R.id.addr)
	protected TextView addrs;
	@InjectView(R.id.id_text_3)
	protected TextView tv_priority;
	@InjectView(R.id.id_image_3)
	protected ImageView iv_priority;
	@InjectView(R.id.refreshLoc)
	protected ImageView refreshLoc;
	@InjectView(R.id.bottom_Loc)
	protected RelativeLayout bottom;
	@InjectView(R.id.id_text_1)
	protected TextView tv_quyu;
	@InjectView(R.id.id_image_1)
	protected ImageView iv_quyu;
	@InjectView(R.id.id_text_2)
	protected TextView tv_brand;
	@InjectView(R.id.id_image_2)
	protected ImageView iv_brand;
	@InjectView(R.id.ly_no1)
	protected LinearLayout ly_no1;
	@InjectView(R.id.ly_no2)
	protected LinearLayout ly_no2;
	@InjectView(R.id.ly_no3)
	protected LinearLayout ly_no3;
	/*
	 * 判断点击了几次
	 */
	private int checked = 0;
	/**
	 * checked, checked2 and checked3 count taps on the region, brand and priority tabs. An even
	 * count with a window present closes it, and an odd count opens it. Closing a window or
	 * picking an item resets the counters to 0.
	 */
	private int checked2 = 0;
	private int checked3 = 0;
	private Context mContext;
	private MaintainListAdapter mAdapter;
	private List<ResultItem> items = new ArrayList<>();
	/**
	 * Filled only by a PROVINCE_GETPROVINCES response with status 1. Because addAll is used, a second response would
	 * append duplicates.
	 */
	List<ResultItem> provinces = new ArrayList<ResultItem>();
	
	/**
	 * cityId stays -1 until a region is picked and brandId stays 0 until a brand is picked. Both
	 * are sent unchanged as request parameters.
	 */
	private int cityId = -1;
	private int brandId = 0;
	/**
	 * The empty initial value matches no priority label, so choose_getGarage sends priority code 2
	 * for it.
	 */
	private String chooseOne = "";
	/**
	 * currentPage counts from 1. Load-more raises it before its request, and onError lowers it
	 * again after a failed code-100 request.
	 */
	private int currentPage = 1;
	/**
	 * The three windows are created on first open and then reused, so null means that window was
	 * never opened.
	 */
	ChooseOneWindow ChooseOneWindow;
	LocPupoWindow LocPupoWindow;
	BrandPopuWindow BrandPopuWindow;
	boolean flag;

	Animation operatingAnim;
	LinearInterpolator lin;
	private MapUtil mapUtil;
	/**
	 * latitudes and longitudes stay 0 until a fix with a non-empty address arrives; onItemClick
	 * treats 0 as no fix.
	 */
	double latitudes = 0;
	double longitudes = 0;
	String startName = "";
	/**
	 * This list holds the priority labels shown by ChooseOneWindow. setdata fills it before that
	 * window can be built.
	 */
	private List<String> list = new ArrayList<String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maintain);
		// Injection must follow setContentView, because the binder looks the views up in that
		// layout.
		ButterKnife.inject(this);
		ActivityManagers.getInstance().addActivity(this);
		mContext = this;
		initTitle("汽车维修");
		
		setdata();
		// 先获取省份数据
		province_getProvinces(MessageType.PROVINCE_GETPROVINCES);
		// The animation, interpolator and mapUtil must exist before startAnimation and startLoc,
		// because both dereference them.
		operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tip);
		lin = new LinearInterpolator();
		mapUtil = new MapUtil(mContext);
		mapUtil.initLocation1();
		// 开始旋转
		startAnimation();
		startLoc();
		
		initView();
		initAdapter();
	}

	/**
	 * 开始获取定位
	 */
	private void startLoc() {
		mapUtil.start();
		// Each fix stops location updates, so every startLoc call yields one callback. An empty
		// address starts a new lookup.
		mapUtil.getValues(new MapUtil.Values() {

			@Override
			public void getValue(String addr, double latitude,
					double longitude) {
				addrs.setText(addr);
				mapUtil.stop();
				// An empty address restarts location. Otherwise the spinner stops and the first
				// list load (CHOOSE_GETGARAGE) uses the coordinates passed in here, before they are stored in
				// the fields.
				if (addrs.getText().equals("") || addrs.getText() == null) {
					startLoc();
				} else {
					refreshLoc.clearAnimation();
					choose_getGarage(MessageType.CHOOSE_GETGARAGE, cityId, brandId, currentPage,
							chooseOne, longitude, latitude);
					// The coordinates are stored only after the first request is issued, so later
					// refresh, paging and filter requests reuse this fix.
					latitudes = latitude;
					longitudes = longitude;
					startName = addr;
				}
			}
		});
	}

	

	private void initView() {
		mListView.setOnItemClickListener(this);
	}

	private void initAdapter() {
		mAdapter = new MaintainListAdapter(mContext, items);
		mListView.setAdapter(mAdapter);
		mListView.setCallBack(new FreshCallBack() {

			@Override
			public void onRefresh() {
				// Clearing before the request lets the list show empty while it reloads. Because
				// code 100 appends, the response then fills the emptied list from page 1.
				if (!items.isEmpty()) {
					items.clear();
					mAdapter.notifyDataSetChanged();
				}
				currentPage = 1;
				choose_getGarage(100, cityId, brandId, currentPage, chooseOne,
						longitudes, latitudes);
			}

			@Override
			public void loadData() {

				// The page goes up before the request, so a failure is undone in onError. The
				// bottom bar stays hidden until onScuess or onError shows it again.
				currentPage++;
				bottom.setVisibility(View.GONE);
				choose_getGarage(100, cityId, brandId, currentPage, chooseOne,
						longitudes, latitudes);
			}

			@Override
			public boolean canLoadMore() {
				// Load-more is always offered. The end of the data shows up only as the toast when
				// a code-100 response has a status other than 1.
				return true;
			}
		});
	}

	@SuppressLint("NewApi")
	@OnClick({ R.id.ly_no1, R.id.ly_no3, R.id.ly_no2, R.id.refreshLoc })
	public void onClick(View v) {
		switch (v.getId()) {
		// Region tab trace: the first tap makes checked 1, which is odd, so the window opens. The
		// second tap makes checked 2 with the window present, so closeLoc closes it and resets
		// checked to 0. Opening another tab closes this window first and also resets checked.
		case R.id.ly_no1:
			if (BrandPopuWindow != null) {
				closeBrand();
			}
			if (ChooseOneWindow != null) {
				closeOne();
			}
			checked++;
			if (checked % 2 == 0 && LocPupoWindow != null) {
				closeLoc();
			} else {
				// The region window needs province data. Until the PROVINCE_GETPROVINCES response arrives, clicking
				// shows a toast instead.
				if (provinces.size() > 0) {
					chooseLoc(v);
				} else {
					showToast("没有数据");
				}
			}
			break;
		// The priority tab follows the same odd/even toggle using checked3, after closing the
		// region and brand windows.
		case R.id.ly_no3:
			if (LocPupoWindow != null) {
				closeLoc();
			}
			if (BrandPopuWindow != null) {
				closeBrand();
			}
			checked3++;
			if (checked3 % 2 == 0 && ChooseOneWindow != null) {
				closeOne();
			} else {
				chooseOne(v);
			}
			break;
		// Clearing the address and restarting location gets a fresh fix. The spinner is stopped in
		// the startLoc callback once a non-empty address arrives.
		case R.id.refreshLoc:
			startAnimation();
			addrs.setText("");
			startLoc();
			if (addrs.getText().equals("") || addrs.getText() == null) {
				startLoc();
			} else {
				refreshLoc.clearAnimation();
			}
			break;

		// The brand tab toggles through checked2 in the same way.
		case R.id.ly_no2:
			if (LocPupoWindow != null) {
				closeLoc();
			}
			if (ChooseOneWindow != null) {
				closeOne();
			}
			checked2++;
			if (checked2 % 2 == 0 && BrandPopuWindow != null) {
				closeBrand();
			} else {
				chooseBrand(v);
			}
			break;

		default:
			break;
		}
	}

	// 省份
	private void province_getProvinces(int what) {
		// The province request sends no parameters, and its response is handled under the code
		// passed as what.
		RequestParams requestParams = new RequestParams();
		String _url = "http://203.0.113.10:8888/bmw/"
				+ HttpRequestType.province_getProvinces.getUrlPath();
		HttpHelper.province_getProvinces(mContext, _url, requestParams,
				this, what);
	}

	// 汽修
	private void choose_getGarage(int what, int cityId, int brandId,
			int currentPage, String chooseOne, Double longitude, Double latitude) {
		// The dialog is hidden in onScuess for codes 100 and CHOOSE_GETGARAGE and in onError.
		showMyDialog();
		// Label to code mapping: list item 0 sends 1, item 2 sends 3 and item 1 sends 4. Any other
		// string, including the initial empty value, sends 2.
		int i = 2;
		switch (chooseOne) {
		case "4S店优先":
			i = 1;
			break;
		case "评分最高优先":
			i = 3;
			break;
		case "修理厂优先":
			i = 4;
			break;
		}
		RequestParams requestParams = new RequestParams();
		requestParams.put("cityId", cityId);
		requestParams.put("brandId", brandId);
		requestParams.put("chooseOne", i);
		requestParams.put("longitude", longitude);
		requestParams.put("latitude", latitude);
		requestParams.put("currentPage", currentPage);
		String _url = "http://203.0.113.10:8888/bmw/"
				+ HttpRequestType.choose_getGarage.getUrlPath();
		HttpHelper.choose_getGarage(mContext, _url, requestParams,
				this, what);
	}

	@Override
	public void onScuess(int what, ResultItem resultItem) {
		// The case 100 path appends (paging). The case CHOOSE_GETGARAGE path clears first, because a filter or
		// location change replaces the whole list. The refresh indicator is completed for every
		// code.
		switch (what) {

		case 100:
			// A status of 1 marks a response with data; any other status leaves items untouched
			// apart from the clear in the CHOOSE_GETGARAGE case.
			if (resultItem.getIntValue("status") == 1) {
				setList(resultItem);
			} else {
				showToast("没有更多数据");
			}
			hideDialog();
			mAdapter.notifyDataSetChanged();
			bottom.setVisibility(View.VISIBLE);
			break;
		case MessageType.PROVINCE_GETPROVINCES:
			if (resultItem.getIntValue("status") == 1) {
				setprovinces(resultItem);
			}
			break;
		case MessageType.CHOOSE_GETGARAGE:
			if (!items.isEmpty()) {
				items.clear();
			}
			if (resultItem.getIntValue("status") == 1) {
				setList(resultItem);
			} else {
				showToast("没有数据");
			}
			hideDialog();
			mAdapter.notifyDataSetChanged();
			bottom.setVisibility(View.VISIBLE);
			break;
		}
		// This runs for every code, including the province response, so a pending refresh
		// indicator always ends.
		mListView.onRefreshComplete();
	}

	private void setprovinces(ResultItem resultItem) {
		provinces.addAll(resultItem.getItems("data"));
	}

	private void setList(ResultItem resultItem) {
		// setList only appends. Each caller clears items beforehand when a response must replace
		// the list.
		items.addAll(resultItem.getItems("data"));
	}

	@Override
	public void onError(int what, String error) {
		showToast(error);
		hideDialog();
		// Trace: load-more moves from page 2 to 3, the request fails and currentPage returns to 2,
		// so the next load-more asks for page 3 again. Page 1 is never lowered.
		if (what == 100 && currentPage > 1) {
			currentPage--;
		}
		// Only list requests hide the bottom bar, so the province request leaves it as it is.
		if (what != MessageType.PROVINCE_GETPROVINCES) {
			bottom.setVisibility(View.VISIBLE);
		}
		mListView.onRefreshComplete();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A coordinate still at 0 means no fix has been stored, so the details screen is not
		// opened.
		if (longitudes == 0 || latitudes == 0) {
			showToast("定位失败，请重新定位");
		} else {
			try {
				Intent intent = new Intent();
				// The row position is shifted down by one to index items. Any exception here or in
				// startActivity ends in the toast below.
				intent.putExtra("id", items.get(position - 1)
						.getIntValue("id"));
				intent.putExtra("longitude", longitudes);
				intent.putExtra("latitude", latitudes);
				intent.putExtra("startName", startName);
				intent.setClass(mContext, MaintainDetailsActivity.class);
				startActivity(intent);
			} catch (Exception e) {
				showToast("4s店不存在");
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The spin is restarted only if it had already started, so an idle icon stays still after
		// the configuration change.
		if (operatingAnim != null) {
			if (refreshLoc != null) {
				if (operatingAnim.hasStarted()) {
					refreshLoc.clearAnimation();
					refreshLoc.startAnimation(operatingAnim);
				}
			}
		}
	}

	/**
	 * setBackground needs the API level named in TargetApi.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void chooseLoc(View v) {
		// The "less" arrow marks the open tab, and the other two tabs are reset to "more".
		iv_quyu.setBackground(getResources().getDrawable(
				R.drawable.ssdk_recomm_plats_less));
		iv_brand.setBackground(getResources().getDrawable(
				R.drawable.ssdk_recomm_plats_more));
		iv_priority.setBackground(getResources().getDrawable(
				R.drawable.ssdk_recomm_plats_more));

		// The window is built once from provinces as it is at that moment, which is why onClick
		// checks that provinces is non-empty first.
		if (LocPupoWindow == null) {
			LocPupoWindow = new LocPupoWindow(mContext, provinces, false);
		}
		LocPupoWindow.showAsDropDown(v);
		LocPupoWindow
				.setItemOnClickListener2(new LocPupoWindow.OnItemOnClickListener2() {

					@Override
					public void onItemClick(String loc, int id) {
						iv_quyu.setBackground(mContext.getResources()
								.getDrawable(R.drawable.ssdk_recomm_plats_more));
						tv_quyu.setText(loc);
						// The assignment in the argument resets the page field to 1 and passes 1.
						// cityId is stored after the call, so the new id is passed explicitly.
						choose_getGarage(MessageType.CHOOSE_GETGARAGE, id, brandId, currentPage = 1,
								chooseOne, longitudes, latitudes);
						cityId = id;
						// All counters reset, so the next tap on any tab opens its window.
						checked2 = checked = checked3 = 0;
					}
				});
	}

	private void chooseBrand(View v) {
		iv_brand.setBackground(getResources().getDrawable(
				R.drawable.ssdk_recomm_plats_less));
		iv_priority.setBackground(getResources().getDrawable(
				R.drawable.ssdk_recomm_plats_more));
		iv_quyu.setBackground(getResources().getDrawable(
				R.drawable.ssdk_recomm_plats_more));
		if (BrandPopuWindow == null) {
			BrandPopuWindow = new BrandPopuWindow(mContext);
		}
		BrandPopuWindow.showAsDropDown(v);
		BrandPopuWindow
				.setOnChildClickListener(new BrandPopuWindow.OnChildClickListener1() {

					@Override
					public void OnChildClickListener1(String loc, int id) {
						iv_brand.setBackground(mContext.getResources()
								.getDrawable(R.drawable.ssdk_recomm_plats_more));
						tv_brand.setText(loc);
						// The new brand id is passed directly because brandId is updated only
						// after this call.
						choose_getGarage(MessageType.CHOOSE_GETGARAGE, cityId, id, currentPage = 1,
								chooseOne, longitudes, latitudes);
						brandId = id;
						checked2 = checked = checked3 = 0;
					}
				});
	}
	
	
	private void setdata(){
		list.add("4S店优先");
		list.add("修理厂优先");
		list.add("评分最高优先");
	}

	/**
	 * 选择框
	 * 
	 * @param v
	 */

	private void chooseOne(View v) {
		// chooseOne rebuilds nothing on later opens, because the window and its label list are
		// created once.
		iv_priority.setBackground(getResources().getDrawable(
				R.drawable.ssdk_recomm_plats_less));
		iv_brand.setBackground(getResources().getDrawable(
				R.drawable.ssdk_recomm_plats_more));
		iv_quyu.setBackground(getResources().getDrawable(
				R.drawable.ssdk_recomm_plats_more));
		if (ChooseOneWindow == null) {
			ChooseOneWindow = new ChooseOneWindow(mContext, list);
		}
		ChooseOneWindow.showAsDropDown(v);
		ChooseOneWindow.setAnimationStyle(R.style.todarken);
		ChooseOneWindow
				.setOnItemClickListener1(new ChooseOneWindow.OnItemClickListener1() {

					@Override
					public void onItemClick(String str) {
						iv_priority.setBackground(mContext.getResources()
								.getDrawable(R.drawable.ssdk_recomm_plats_more));
						tv_priority.setText(str);
						// str is passed rather than the field, because chooseOne is assigned only
						// after the request is issued.
						choose_getGarage(MessageType.CHOOSE_GETGARAGE, cityId, brandId, currentPage = 1,
								str, longitudes, latitudes);
						chooseOne = str;
						checked2 = checked = checked3 = 0;
					}
				});
		ChooseOneWindow
				.setOnClickListenner1(new ChooseOneWindow.OnClickListenner1() {

					@Override
					public void OnClick1() {
						// This close path dismisses the window and resets the arrow and all
						// counters, matching closeOne.
						ChooseOneWindow.dismiss();
						iv_priority.setBackground(mContext.getResources()
								.getDrawable(R.drawable.ssdk_recomm_plats_more));
						checked2 = checked = checked3 = 0;
					}
				});
	}

	private void closeOne() {
		// Resetting the counter makes the next tap on this tab count as odd, so it opens the
		// window.
		checked3 = 0;
		ChooseOneWindow.dismiss();
		iv_priority.setBackground(mContext.getResources().getDrawable(
				R.drawable.ssdk_recomm_plats_more));
	}

	private void closeLoc() {
		checked = 0;
		LocPupoWindow.dismiss();
		iv_quyu.setBackground(mContext.getResources().getDrawable(
				R.drawable.ssdk_recomm_plats_more));
	}

	private void closeBrand() {
		checked2 = 0;
		BrandPopuWindow.dismiss();
		iv_brand.setBackground(mContext.getResources().getDrawable(
				R.drawable.ssdk_recomm_plats_more));
	}

	private void startAnimation() {
		// A linear, infinitely restarting animation keeps the locate icon spinning until
		// clearAnimation is called.
		operatingAnim.setInterpolator(lin);
		operatingAnim.setRepeatMode(Animation.RESTART);
		operatingAnim.setRepeatCount(Animation.INFINITE);
		if (operatingAnim != null) {
			refreshLoc.startAnimation(operatingAnim);
		}
	}
	
	@Override
	protected void onDestroy() {
		// Stopping location here keeps the lookup from outliving the activity.
		mapUtil.stop();
		super.onDestroy();
	}
}
