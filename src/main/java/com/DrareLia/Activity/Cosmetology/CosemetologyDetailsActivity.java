/*
 * Shows one store's details, lets the user pick a car wash level and any number of beauty items,
 * and submits the order. onCreate reads the store id and display extras, requests the store data
 * under code 100, and binds two adapters to lists that onScuess later fills. Selections update
 * washPrice and cosmetologyPrice, and setPrice shows their sum; beautyIds keeps one slot per
 * beauty item, -1 when unchecked. The pay button turns checked slots into beautyIdsStr and sends
 * request 101, going through LoginActivity first when logged out. A successful 101 opens the pay
 * screen, while location tracking runs alongside to enable navigation.
 */
package com.DrareLia.Activity.Cosmetology;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Activity.Mine.LoginActivity;
import com.DrareLia.Activity.Navigation.NaviUtil;
import com.DrareLia.Adapter.CommonAdapter;
import com.DrareLia.Adapter.CosmetologyDetailsListAdapter;
import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.View.MyListView;
import com.DrareLia.View.PopuWindow.StoreDetailsCallWindow;
import com.DrareLia.View.RoundImageView;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.comm.util.MapUtil;
import com.DrareLia.comm.util.imageUtil.LoadingImgUtil;
import com.DrareLia.entity.CommonViewHolder;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class CosemetologyDetailsActivity extends BaseActivity implements
		RequestCallBack<ResultItem>, CosmetologyDetailsListAdapter.PriceListener,
		StoreDetailsCallWindow.CallListener {
	@InjectView(R.id.back)
	protected LinearLayout back;
	@InjectView(R.id.index)
	protected ImageView index;
	@InjectView(R.id.rImage)
	protected RoundImageView rImage;
	@InjectView(R.id.item_rb_cosmetology_point)
	protected RatingBar ratingBar;
	@InjectView(R.id.rating)
	protected RatingBar ratingBar2;
	@InjectView(R.id.pay)
	protected Button pay;
	@InjectViews({ R.id.price, R.id.addrs, R.id.time, R.id.distance,
			R.id.item_tv_cosmetology_point, R.id.orderNum, R.id.storeName })
	protected TextView[] mTextViews;
	@InjectViews({ R.id.num, R.id.point, R.id.name, R.id.content, R.id.mText })
	protected TextView[] mTexts;
	@InjectViews({ R.id.washCar, R.id.cosmetology })
	protected MyListView[] mListviews;
	/**
	 * One slot per beauty list position, filled with -1 in onScuess and overwritten by the check
	 * listener, so its size must match cosmetologyTypes for set(position, ...) to stay in range.
	 */
	private List<Integer> beautyIds = new ArrayList<Integer>();// 存标签ID
	private CosmetologyDetailsListAdapter mAdapter1;
	private CommonAdapter<ResultItem> mAdapter2;// 美容项目列表
	private List<ResultItem> washCarTypes = new ArrayList<ResultItem>();
	private List<ResultItem> cosmetologyTypes = new ArrayList<ResultItem>();
	private int garageId;// 门店编号
	private double washPrice = 0;// 洗车总价格
	private double cosmetologyPrice = 0;// 美容总价格
	private int id;// 门店id
	private Context mContext;
	private StoreDetailsCallWindow callWindow;
	private String phoneNum = "";// 门店联系方式
	private String callNum = "";// 平台联系方式
	/**
	 * Store coordinates set by setView; 0 means not loaded yet and blocks navigation.
	 */
	private double longitude = 0;
	private double latitude = 0;

	/**
	 * Device coordinates set by startLoc; they stay 0 until a fix with a non-empty address
	 * arrives.
	 */
	private double localLongitude = 0;
	private double localLatitude = 0;
	private double distance = 0;// 距离
	private MapUtil mapUtil;
	private int carWashId;// 门店所选洗车档次ID

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cosemetology_details);
		// Injection must come before getIntentData, which writes into mTextViews and ratingBar.
		ButterKnife.inject(this);
		mContext = this;
		getIntentData();
		// Needs id from getIntentData; the reply fills washCarTypes and cosmetologyTypes, the same
		// list objects initAdapter hands to the adapters, so notifyDataSetChanged shows the new
		// rows.
		garage_getGarageAndCarWash(100, id);
		initAdapter();
		initListener();
		setPrice(washPrice, cosmetologyPrice);
		mapUtil = new MapUtil(mContext);
		mapUtil.initLocation1();
		startLoc();
	}

	private void initAdapter() {
		mAdapter1 = new CosmetologyDetailsListAdapter(mContext, washCarTypes);
		mListviews[0].setAdapter(mAdapter1);

		mAdapter2 = new CommonAdapter<ResultItem>(mContext, cosmetologyTypes,
				R.layout.item_cosemetology_details_list) {

			@Override
			public void convert(final CommonViewHolder holder,
					final ResultItem t) {
				holder.setOnCheckedChangeListener(R.id.check,
						new CompoundButton.OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(
									CompoundButton buttonView, boolean isChecked) {
								// Example: checking items priced 20 and 15 raises cosmetologyPrice
								// to 35, and unchecking the 20 item brings it back to 15;
								// discountPrice must parse as a number or Double.valueOf throws.
								if (isChecked) {
									cosmetologyPrice += Double.valueOf(t
											.getString("discountPrice"));
									// 将标签ID存入该集合中
									beautyIds.set(holder.getPosition(),
											t.getIntValue("id"));
								} else {
									cosmetologyPrice -= Double.valueOf(t
											.getString("discountPrice"));
									// 取消选中时将该位置标记为-1
									beautyIds.set(holder.getPosition(), -1);
								}
								setPrice(washPrice, cosmetologyPrice);
							}
						});
				holder.setText(R.id.typeName, t.getString("name"));
				holder.setText(R.id.originalPrice, t.getString("price"));
				holder.setText(R.id.price, t.getString("discountPrice"));

			}

		};
		mListviews[1].setAdapter(mAdapter2);
	}

	private void initListener() {
		if (mAdapter1 != null) {
			mAdapter1.setPriceListener(this);
		}
	}

	/**
	 * One handler for all five clickable views, told apart by id; the view injector routes each of
	 * them here.
	 */
	@OnClick({ R.id.back, R.id.pay, R.id.call, R.id.layout3, R.id.rl_loc })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.pay:
			List<String> list = new ArrayList<String>();
			// Collects only checked slots: beautyIds [-1, 7, -1, 9] yields the list ["7", "9"] for
			// BeanUtils.addComma_.
			for (int i = 0; i < beautyIds.size(); i++) {
				if (beautyIds.get(i) != -1) {
					list.add("" + beautyIds.get(i));
				}

			}
			// Kept in a field so onActivityResult can submit the same selection after login.
			beautyIdsStr = BeanUtils.addComma_(list);
			if (UserHelper.getMUserInfo().isLogin()) {
				// 提交订单
				washBeautyOrder_saveOrder(101,
						UserHelper.getUserInfo().getId(), id, carWashId,
						beautyIdsStr);

			} else {
				// Request code 2 is matched in onActivityResult, which places the order on
				// RESULT_OK.
				startActivityForResult(
						new Intent(mContext, LoginActivity.class), 2);
			}
			break;
		case R.id.call:// 打电话
			// The window is built on the first click and reused afterwards; its call buttons come
			// back through call1 and call2.
			if (callWindow == null) {
				callWindow = new StoreDetailsCallWindow(mContext, phoneNum,
						callNum);
			}
			callWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			callWindow.setAnimationStyle(R.style.todarken);
			// Dims the activity to half opacity while the popup shows; the dismiss listener
			// restores full opacity.
			BeanUtils.backgroundAlpha(0.5f, CosemetologyDetailsActivity.this);
			callWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					BeanUtils.backgroundAlpha(1f,
							CosemetologyDetailsActivity.this);
				}
			});
			callWindow.setCallListener(this);
			break;
		case R.id.rl_loc:// 导航
			// Zero stands for unknown here: navigation starts only once both the device fix and
			// the store coordinates have arrived, otherwise the click does nothing.
			if (localLatitude != 0 && localLongitude != 0 && latitude != 0
					&& longitude != 0) {
				new NaviUtil(CosemetologyDetailsActivity.this, localLatitude,
						localLongitude, latitude, longitude);
			}

			break;
		case R.id.layout3:
			Intent intent = new Intent();
			// Passes garageId from the response, not the id extra, to the reviews screen; it stays
			// 0 until setView has read a garage block.
			intent.putExtra("id", garageId);
			intent.setClass(mContext, CosmetologyAppraiseActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	private String beautyIdsStr = "";

	/**
	 * 获取门店及洗车美容信息
	 */
	private void garage_getGarageAndCarWash(int what, int id) {
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("garageId", id);
		String _url = "http://203.0.113.1:8888/bmw/" + HttpRequestType.garage_getGarageAndCarWash.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}

	/**
	 * 提交洗车美容订单
	 */
	private void washBeautyOrder_saveOrder(int what, String uId, int sId,
			int carWashId, String beautyIds) {
		// Sends the user, store, chosen wash level and the beauty id string; the reply arrives in
		// onScuess under the given what code.
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("customer.id", uId);
		requestParams.put("garage.id", sId);
		requestParams.put("beautyIds", beautyIds);
		requestParams.put("carWash.id", carWashId);
		String _url = "http://203.0.113.1:8888/bmw/" + HttpRequestType.washBeautyOrder_saveOrder.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}

	@Override
	public void onScuess(int what, ResultItem resultItem) {
		switch (what) {
		case 100:// 门店详情
			// Status 1 marks success; any other status leaves the lists untouched and only drops
			// the dialog.
			if (resultItem.getIntValue("status") == 1) {
				setView(resultItem.getItem("data"));
				washCarTypes.addAll(resultItem.getItem("data").getItems(
						"carWash"));

				List<ResultItem> carBeauty = resultItem.getItem("data")
						.getItems("carBeauty");
				// beautyIds gets one -1 per beauty row so the check listener can set any position.
				if (!carBeauty.isEmpty()) {
					cosmetologyTypes.addAll(carBeauty);
					mAdapter2.notifyDataSetChanged();
					for (int i = 0; i < cosmetologyTypes.size(); i++) {
						beautyIds.add(-1);
					}
				}
				mAdapter1.notifyDataSetChanged();
			}
			break;
		case 101:
			if (resultItem.getIntValue("status") == 1) {

				Intent intent = new Intent();
				intent.putExtra("resultItem", resultItem.getItem("data"));
				intent.setClass(mContext, CosemetologyPayActivity.class);
				startActivity(intent);
				// finish() removes this screen, so going back from the pay screen does not return
				// here.
				finish();
			} else {
				showToast("获取订单失败");
			}
			break;
		default:
			break;
		}
		// Runs for every what value, including unknown ones, so a successful callback never leaves
		// the dialog showing.
		hideDialog();
	}

	@Override
	public void onError(int what, String error) {
		showToast(error);
		hideDialog();
	}

	/**
	 * Reads the store id, distance string, point score and image url from the extras, so
	 * getExtras() must not be null. Distance stays 0 when its string is empty, shown as "0.0km"; a
	 * point of 4.5 shows as "4.5分" and sets ratingBar to 4.5.
	 */
	private void getIntentData() {
		Intent intent = getIntent();
		id = intent.getExtras().getInt("id");
		if (!TextUtils.isEmpty(intent.getExtras().getString("distance"))) {
			distance = Double
					.valueOf(intent.getExtras().getString("distance"));
		}
		mTextViews[4].setText(intent.getExtras().getFloat("point") + "分");
		ratingBar.setRating(intent.getExtras().getFloat("point"));
		mTextViews[3].setText(distance + "km");
		LoadingImgUtil.loadingImage(intent.getExtras().getString("imageUrl"),
				index);

	}

	/**
	 * Fills the store, comment count, latest comment and average grade from the data item; the
	 * garage block also sets garageId, both phone numbers and the store coordinates that
	 * navigation and calls depend on.
	 */
	private void setView(ResultItem resultItem) {
		if (resultItem != null) {
			if (resultItem.getItem("garage") != null) {
				garageId = resultItem.getItem("garage").getIntValue("id");
				mTextViews[6].setText(resultItem.getItem("garage").getString(
						"name"));// 门店名称
				callNum = resultItem.getString("fatherPhone");// 平台联系方式
				phoneNum = resultItem.getItem("garage").getString("phone");// 店铺联系方式
				longitude = resultItem.getItem("garage").getDoubleValue(
						"longitude");
				latitude = resultItem.getItem("garage").getDoubleValue(
						"latitude");
				mTextViews[5].setText(resultItem.getItem("garage").getIntValue(
						"ordersNum")
						+ "单");// 订单量
				mTextViews[1].setText(resultItem.getItem("garage").getString(
						"address"));// 地址
				mTextViews[2].setText("营业时间:"
						+ resultItem.getItem("garage").getString("shopTime"));// 营业时间
			}
			mTexts[0]
					.setText("(" + resultItem.getString("commentNum") + "人评价)");// 评论人数
			mTexts[1].setText(resultItem.getString("avgGrade") + "分");// 评论分数

			ResultItem item = resultItem.getItem("comment");
			if (item != null) {
				mTexts[2].setText(item.getString("customerName"));// 用户名称
				mTexts[3].setText(item.getString("content"));// 评论内容
				LoadingImgUtil.loadimgAnimateSmail(item.getString("headImage"),
						rImage);// 头像
			}
			mTexts[4].setText("查看全部" + resultItem.getString("commentNum")
					+ "条评价");// 查看全部
			// avgGrade is parsed only when non-empty, so a missing grade leaves ratingBar2 at its
			// previous rating.
			if (!TextUtils.isEmpty(resultItem.getString("avgGrade"))) {
				ratingBar2.setRating(Float.valueOf(resultItem
						.getString("avgGrade")));
			}
		}
	}

	private void setPrice(double washPrice, double cosmetologyPrice) {
		// Example: washPrice 30 and cosmetologyPrice 35 show as "￥ 65.0", since the double is
		// appended unformatted.
		double total = washPrice + cosmetologyPrice;
		mTextViews[0].setText("￥ " + total);
	}

	@Override
	public void price(double price, int id) {
		// Replaces rather than adds, so only the last reported wash level counts toward the total
		// and is sent as carWashId.
		this.washPrice = price;
		this.carWashId = id;
		setPrice(washPrice, cosmetologyPrice);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 2:// 登录成功后提交订单
			if (resultCode == Activity.RESULT_OK) {
				// Uses the beautyIdsStr built by the pay click that led to login, so the order
				// matches the selection at that moment.
				washBeautyOrder_saveOrder(101, UserHelper.getUserInfo()
						.getId(), id, carWashId, beautyIdsStr);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		mapUtil.stop();
		super.onDestroy();
	}

	/**
	 * 开始定位
	 */
	private void startLoc() {
		// Each fix stops tracking; an empty address restarts it, so startLoc keeps retrying until
		// a fix with an address arrives.
		mapUtil.start();
		mapUtil.getValues(new MapUtil.Values() {

			@Override
			public void getValue(String addr, double latitudeReal,
					double longitudeReal) {
				mapUtil.stop();
				if (!TextUtils.isEmpty(addr)) {
					localLatitude = latitudeReal;
					localLongitude = longitudeReal;
				} else {
					startLoc();
				}
			}
		});
	}

	@Override
	public void call1() {
		// ACTION_CALL dials at once; an empty number shows a toast instead of placing a call.
		if (!TextUtils.isEmpty(phoneNum)) {
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ phoneNum));
			startActivity(intent);
		} else {
			showToast("暂无门店联系方式");
		}

	}

	@Override
	public void call2() {
		// Same as call1, but for the platform number callNum.
		if (!TextUtils.isEmpty(callNum)) {
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ callNum));
			startActivity(intent);
		} else {
			showToast("暂无平台联系方式");
		}
	}

}
