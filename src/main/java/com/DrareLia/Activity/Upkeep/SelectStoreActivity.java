/*
 * Lets the user pick a maintenance day and a 4S store. onCreate reads the car, mileage and city
 * from the intent, builds a row of seventeen day cells, and starts a location fix whose callback
 * stores the coordinates and may request the first page of stores. Every store request goes
 * through garage_getGarageSort with the current weekday code and page, and its answer returns to
 * onScuess or onError tagged 101 to replace the list or 100 to append a page. Day taps and pull
 * gestures reset or advance currentPage and reload; store taps open a booking popup or the details
 * screen.
 */
package com.DrareLia.Activity.Upkeep;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Activity.GridViewAdapter;
import com.DrareLia.Activity.IndexActivity;
import com.DrareLia.Activity.Store.StoreDetailsActivity;
import com.DrareLia.Adapter.GridAdapter_;
import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.View.PopuWindow.SelectStorePopuWindow;
import com.DrareLia.View.pulltorefresh.PullToRefreshBase;
import com.DrareLia.View.pulltorefresh.PullToRefreshGridView;
import com.DrareLia.comm.android.ScreenUtils;
import com.DrareLia.comm.util.MapUtil;
import com.DrareLia.entity.Date;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * 选择4s保养店
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
public class SelectStoreActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, RequestCallBack<ResultItem> {

	private Context mContext;
	@InjectView(R.id.addr)
	protected TextView addressView;
	private String address;
	private MapUtil mapUtil;
	@InjectView(R.id.refreshLoc)
	protected ImageView refreshLoc;
	private Animation operatingAnim;
	private LinearInterpolator interpolator;
	@InjectView(R.id.gridView)
	protected GridView gridView;// 日期
	private GridViewAdapter mGridViewAdapter;// 日期适配器

	private String cityName;// 城市名称

	/**
	 * Day cells shown in gridView: index 0 is the previous day, indices 1 to 16 are today and the
	 * next 15 days.
	 */
	private List<Date> items = new ArrayList<Date>();

	private String mWeek;// 周

	private int mYear;// 年

	private int month;// 月

	private int mdate;// 日

	private String week;// 中文周

	private double latitudes = 0.0;// 纬度

	private double longitudes = 0.0;// 经线

	@InjectView(R.id.storeList)
	protected PullToRefreshGridView RefreshGridView;// 列表
	private GridAdapter_ gridAdapter;// 列表适配器
	/**
	 * Pull-down and day taps reset it to 1, pull-up raises it, and onError lowers it again after a
	 * failed page load.
	 */
	private int currentPage = 1;// 当前页 1 页码

	/**
	 * Rows of the store list; the adapter was given this same list, so it is only cleared and
	 * refilled, never replaced.
	 */
	private List<ResultItem> list = new ArrayList<ResultItem>();

	private SelectStorePopuWindow popupWindow;

	private String storeName;// 店铺名字

	private String time;// 保养时间

	private String driverPrice;// 司机费用

	private int mileage;// 公里数

	private int carId;

	/**
	 * Stays -1 unless the flow began from store details, in which case onCreate copies the static
	 * StoreDetailsActivity.garageId; it is sent with every list request.
	 */
	private int garageId = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_store);
		ButterKnife.inject(this);
		mContext = this;
		// Intent data must be read first, since startLoc and every request use cityName, carId and
		// mileage.
		getIntentData();
		// addDate also sets mWeek to today's weekday code, which any list request needs.
		addDate();// 添加日期
		if (IndexActivity.isIndex == false) {// 如果isIndex=false则为4s店详情发起的保养,就需要传递4s店Id
			garageId = StoreDetailsActivity.garageId;
		}
		operatingAnim = AnimationUtils.loadAnimation(SelectStoreActivity.this,
				R.anim.tip);
		interpolator = new LinearInterpolator();
		mapUtil = new MapUtil(mContext);
		mapUtil.initLocation1();// 初始化定位
		startAnimation();
		startLoc(mileage);
		initTitle("4S店选择");
		initView();
		initAdapter();
	}

	/**
	 * 获取上一个页面的数据
	 */
	private void getIntentData() {

		Intent intent = getIntent();
		// The launching intent must carry extras; a missing int key yields 0 from the Bundle.
		cityName = intent.getExtras().getString("cityName");
		carId = intent.getExtras().getInt("carId");
		mileage = intent.getExtras().getInt("mileage");// 公里数
	}

	private void initView() {
		BeanUtils.Gridview(mContext, gridView, items.size());
		gridView.setOnItemClickListener(this);
		// BOTH enables pull-down (reload page 1, request code 101) and pull-up (next page, code
		// 100).
		RefreshGridView.setMode(PullToRefreshBase.Mode.BOTH);
		RefreshGridView.getRefreshableView().setNumColumns(1);
		// One column per row, each cell 20 pixels narrower than the screen.
		RefreshGridView.getRefreshableView().setColumnWidth(
				ScreenUtils.getScreenWidth(this) - 20);

		RefreshGridView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<GridView> refreshView) {
						// 下拉刷新
						currentPage = 1;
						if (!list.isEmpty()) {
							list.clear();
							gridAdapter.notifyDataSetChanged();
						}
						garage_getGarageSort(101,
								cityName, longitudes, latitudes, carId,
								mileage, mWeek, currentPage, garageId);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<GridView> refreshView) {
						// 上拉加载更多
						currentPage++;
						garage_getGarageSort(100,
								cityName, longitudes, latitudes, carId,
								mileage, mWeek, currentPage, garageId);
					}

				});
	}

	private void initAdapter() {
		mGridViewAdapter = new GridViewAdapter(mContext, items);
		gridView.setAdapter(mGridViewAdapter);
		gridAdapter = new GridAdapter_(mContext, list);
		RefreshGridView.getRefreshableView().setAdapter(gridAdapter);
		gridAdapter.setOnClick(new GridAdapter_.ClickListener() {

			@Override
			public void onClick1(View v, int position1, int garageId) {
				// The row's store data sits under the "obj2" item; this button uses ordinaryTime,
				// passes flag 1 and the garageId supplied by the adapter.
				address = list.get(position1).getItem("obj2")
						.getString("address");
				storeName = list.get(position1).getItem("obj2")
						.getString("name");
				time = list.get(position1).getItem("obj2")
						.getString("ordinaryTime");
				driverPrice = list.get(position1).getItem("obj2")
						.getString("driverPrice");
				// Parts are unpadded: month 3 and day 7 give a string ending in "-3-7".
				String date = mYear + "-" + month + "-" + mdate;
				popupWindow = null;
				popupWindow = new SelectStorePopuWindow(mContext, carId,
						mileage, garageId, mWeek, storeName, address, date,
						week, time, 1, driverPrice);
				popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
				// The window behind is dimmed to half opacity while the popup shows and restored
				// to full in onDismiss.
				BeanUtils.backgroundAlpha(0.5f, (Activity) mContext);
				// 添加pop窗口关闭事件
				popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {
						BeanUtils.backgroundAlpha(1f, (Activity) mContext);
					}
				});
			}

			@Override
			public void onClick2(View v, int position1, int garageId) {
				// Same as onClick1 except it uses discountTime, flag 0 and the store id read from
				// the row instead of the adapter's garageId.
				address = list.get(position1).getItem("obj2")
						.getString("address");
				storeName = list.get(position1).getItem("obj2")
						.getString("name");
				time = list.get(position1).getItem("obj2")
						.getString("discountTime");
				driverPrice = list.get(position1).getItem("obj2")
						.getString("driverPrice");
				String date = mYear + "-" + month + "-" + mdate;
				int orid = list.get(position1).getItem("obj2").getIntValue("id");
				popupWindow = null;
				popupWindow = new SelectStorePopuWindow(mContext, carId,
						mileage, orid, mWeek, storeName, address, date, week,
						time, 0, driverPrice);
				popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
				BeanUtils.backgroundAlpha(0.5f, (Activity) mContext);
				// 添加pop窗口关闭事件
				popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {
						BeanUtils.backgroundAlpha(1f, (Activity) mContext);
					}
				});
			}

			@Override
			public void onClick(int position) {
				Intent i = new Intent();
				// Opens the details screen for the tapped row, passing its store id under
				// "garageId".
				i.putExtra("garageId", list.get(position).getItem("obj2")
						.getIntValue("id"));
				i.setClass(mContext, StoreDetailsActivity.class);
				startActivity(i);
			}
		});
	}

	@OnClick(R.id.refreshLoc)
	public void onClick(View v) {
		// Clears the shown address and restarts the spinner and a location fix; the callback
		// registered in startLoc stops the spinner once an address arrives.
		switch (v.getId()) {
		// 刷新位置
		case R.id.refreshLoc:
			startAnimation();
			addressView.setText("");
			startLoc(mileage);
			if (!addressView.getText().equals("")
					&& addressView.getText() != null) {
				// 当定位到地址时结束小图标转圈动画
				refreshLoc.clearAnimation();
				break;
			}
			startLoc(mileage);
			break;
		default:
			break;
		}
	}

	/**
	 * 获取4s店列表
	 * 
	 * @param What
	 * @param cityName
	 * @param long1
	 * @param lat1
	 * @param carId
	 * @param mileage
	 * @param day
	 * @param currentPage
	 * @param garageId
	 */
	private void garage_getGarageSort(int What, String cityName,
			double long1, double lat1, int carId, int mileage, String day,
			int currentPage, int garageId) {
		// The progress dialog opened here is closed in onScuess or onError.
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("cityName", cityName);
		requestParams.put("long1", Double.valueOf(long1));
		requestParams.put("lat1", Double.valueOf(lat1));
		requestParams.put("carId", carId);
		requestParams.put("mileage", mileage);
		requestParams.put("day", day);
		requestParams.put("currentPage", currentPage);
		requestParams.put("garageId", garageId);
		String _url = null;
		_url = "http://203.0.113.1:8888/bmw/" + HttpRequestType.garage_getGarageSort.getUrlPath();
		// What comes back unchanged in onScuess or onError: 101 replaces the list, 100 appends a
		// page.
		HttpHelper.CommunalRequest(mContext, _url, requestParams,
				this, What);
	}

	@Override
	public void onScuess(int What, ResultItem resultItem) {
		int result = -1;
		switch (What) {
		case 101:
			System.out.println("=====resultItem = " + resultItem);
			if (!list.isEmpty()) {// 如果上次网络请求加载 还有项目 先把这些项目 删除 由于此处不能把 list 赋值 必须对list操作
				list.clear();
				gridAdapter.notifyDataSetChanged();
			}
			// Only status 1 with a non-empty data array fills the list; anything else shows the
			// no-data toast and leaves the list empty.
			result = resultItem.getIntValue("status");
			if (result != 1) {
				showToast("没有数据");
			} else {
				if (resultItem.getItems("data").isEmpty()) {
					showToast("没有数据");
				} else {
					list.addAll(resultItem.getItems("data"));
					gridAdapter.notifyDataSetChanged();
				}
			}
			break;
		case 100:
			// A page load adds rows to the end; on a status other than 1 or empty data the list
			// keeps its earlier rows.
			result = resultItem.getIntValue("status");
			if (result != 1) {
				showToast("没有更多数据");
			} else {
				if (resultItem.getItems("data").isEmpty()) {
					showToast("没有更多数据");
				} else {
					list.addAll(resultItem.getItems("data"));
					gridAdapter.notifyDataSetChanged();
				}
			}
			break;
		default:
			break;
		}
		// Ends the pull gesture's refreshing state for either request code.
		RefreshGridView.onRefreshComplete();
		hideDialog();
	}

	@Override
	public void onError(int What, String error) {
		showToast(error);
		hideDialog();
		// Undoes the increment made in onPullUpToRefresh, so if page 3 fails currentPage goes back
		// to 2 and the next pull-up asks for page 3 again.
		if (What == 100 && currentPage > 1) {
			currentPage--;
		}
		RefreshGridView.onRefreshComplete();
	}

	@Override
	protected void onDestroy() {
		// Location updates are stopped before the activity is torn down.
		mapUtil.stop();
		super.onDestroy();
	}

	/**
	 * 添加日期
	 */
	private void addDate() {
		mdate = BeanUtils.getDate_Day();
		month = BeanUtils.getDate_Month();
		mYear = BeanUtils.getDate_Year();
		week = BeanUtils.getWeek(String.valueOf(BeanUtils.getWeek()));
		Calendar c1 = Calendar.getInstance();
		c1.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		// Calendar is lenient, so day 0 rolls back: when today is the 1st, this cell shows the
		// last day of the previous month.
		c1.set(Calendar.DAY_OF_MONTH, mdate - 1);// 前一天
		Date date1 = new Date();
		date1.setDate(c1.get(Calendar.DATE));
		date1.setMonth((c1.get(Calendar.MONTH) + 1));
		date1.setYear(c1.get(Calendar.YEAR));
		date1.setWeek("周" + BeanUtils.getWeek(String.valueOf(c1.get(Calendar.DAY_OF_WEEK))));// 根据Calendar.DAY_OF_WEEK
																							// 获取 星期
		items.add(date1);

		for (int i = 0; i < 16; i++) {

			Date date = new Date();
			Calendar c = Calendar.getInstance();
			c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
			// Days past the month end roll over: with mdate 30 in a 31-day month, i = 5 sets day
			// 35, which reads back as the 4th of the next month.
			c.set(Calendar.DAY_OF_MONTH, mdate + i);
			int day = c.get(Calendar.DATE);
			date.setDate(day);
			date.setMonth(Integer.valueOf(String.valueOf((c.get(Calendar.MONTH) + 1))));
			date.setWeek("周" + BeanUtils.getWeek(String.valueOf(c.get(Calendar.DAY_OF_WEEK))));
			date.setYear(Integer.valueOf(String.valueOf(c.get(Calendar.YEAR))));
			items.add(date);
			// items[1] is today, so mWeek defaults to today's code, e.g. "周三" gives "day3".
			mWeek = toHttpWeek(items.get(1).getWeek());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		mGridViewAdapter.setCurrentItem(position);
		mGridViewAdapter.notifyDataSetChanged();
		// Selecting a day replaces the date fields used by the popups and requests page 1 for that
		// weekday code.
		mWeek = toHttpWeek((items.get(position)).getWeek());
		mYear = items.get(position).getYear();
		month = items.get(position).getMonth();
		mdate = items.get(position).getDate();
		// Drops the leading 周, so "周三" becomes "三".
		week = items.get(position).getWeek().substring(1);// 中文周
		if (!list.isEmpty()) {// 如果上次网络请求加载 还有项目 先把这些项目 删除 由于此处不能把 list 赋值 必须对list操作
			list.clear();
			gridAdapter.notifyDataSetChanged();
		}
		currentPage = 1;
		garage_getGarageSort(101, cityName, longitudes,
				latitudes, carId, mileage, mWeek, 1, garageId);
	}

	/**
	 * 开始动画
	 */
	private void startAnimation() {
		operatingAnim.setInterpolator(interpolator);
		operatingAnim.setRepeatMode(Animation.RESTART);
		operatingAnim.setRepeatCount(Animation.INFINITE);
		if (operatingAnim != null)
			refreshLoc.startAnimation(operatingAnim);

	}

	/**
	 * 开始定位
	 * 
	 * @param mileage
	 */
	private void startLoc(final int mileage) {
		// Each call starts location and registers a callback; when the reported address is empty
		// the callback calls startLoc again to retry.
		mapUtil.start();
		mapUtil.getValues(new MapUtil.Values() {
			@Override
			public void getValue(String addr, double latitude, double longitude) {
				addressView.setText(addr);
				mapUtil.stop();
				if (!addressView.getText().equals("")
						&& addressView.getText() != null) {
					// 当定位到地址时结束小图标转圈动画
					refreshLoc.clearAnimation();
					latitudes = latitude;// 纬度
					longitudes = longitude;// 经线
					// The list is loaded here only when isIndex is true; in the store-details flow
					// no request is made at this point.
					if(IndexActivity.isIndex == true){
					garage_getGarageSort(101, cityName,
							longitudes, latitudes, carId, mileage, mWeek, 1,garageId);
					}
				} else {
					startLoc(mileage);
				}
			}
		});

	}

	/**
	 * Maps a weekday label to the request's day code, Monday "day1" through Sunday "day7"; any
	 * other string, including null, is returned unchanged.
	 */
	public static String toHttpWeek(String week) {
		if ("周日".equals(week)) {
			week = "day7";
		} else if ("周一".equals(week)) {
			week = "day1";
		} else if ("周二".equals(week)) {
			week = "day2";
		} else if ("周三".equals(week)) {
			week = "day3";
		} else if ("周四".equals(week)) {
			week = "day4";
		} else if ("周五".equals(week)) {
			week = "day5";
		} else if ("周六".equals(week)) {
			week = "day6";
		}
		return week;
	}
}
