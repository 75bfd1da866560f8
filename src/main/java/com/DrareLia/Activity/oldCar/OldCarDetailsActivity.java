/*
 * Shows the details of one used car, lets the user save it as a favourite, call the seller, open a
 * web detail page or navigate to the seller's garage. Each load sends a request with code 100 for
 * the car id held in cId. onScuess then fills the list of other cars, the image banner and every
 * detail view through setView. setView also stores the phone number, price, garage id and
 * coordinates that later clicks rely on. Picking another car in the list, or getting a result back
 * from the same-price screen, replaces cId and reloads this same screen in place. A favourite
 * request uses code 101, and its reply only switches the heart icon.
 */
package com.DrareLia.Activity.oldCar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Activity.Navigation.NaviUtil;
import com.DrareLia.Activity.Store.StoreDetailsActivity;
import com.DrareLia.Activity.Web.BannerWebActivity;
import com.DrareLia.Adapter.CommonAdapter;
import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.View.MyAdGallery;
import com.DrareLia.View.RoundImageView;
import com.DrareLia.comm.android.CommonUtils;
import com.DrareLia.comm.android.ScreenUtils;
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

public class OldCarDetailsActivity extends BaseActivity implements RequestCallBack<ResultItem>{

	private Context mContext;
	/**
	 * These views are filled by ButterKnife.inject in onCreate and stay null until then.
	 */
	@InjectView(R.id.scrollview)							protected ScrollView mScrollview;
	@InjectView(R.id.instructions)							protected TextView instructions;
	@InjectView(R.id.seeMoreText)							protected TextView seeMore;
	@InjectView(R.id.seeMoreImage)							protected ImageView seeMoreImage;
	@InjectView(R.id.messageMore)							protected TextView messageMore;
	@InjectView(R.id.listview)								protected ListView mListView;
	/**
	 * Backs the list of other cars. onScuess clears it and refills it in place, then notifies the
	 * adapter.
	 */
	private List<ResultItem> items = new ArrayList<ResultItem>();
	private CommonAdapter<ResultItem> mAdapter;/** 适配器*/
	@InjectView(R.id.headerImage)							protected RoundImageView headerIamge;
	@InjectView(R.id.islick)								protected ImageView islick;
	@InjectView(R.id.gallery)								protected MyAdGallery MyAdGallery;
	@InjectViews({R.id.messageText1, R.id.messageText2, 
		R.id.messageText3, R.id.messageText4, R.id.messageText5})	protected TextView[] configurationMessages;
	@InjectViews({R.id.carName, R.id.carPrice, R.id.isText, R.id.sendTime, 
		R.id.referencePrice})									protected TextView[] carMessages;
	@InjectViews({R.id.image1, R.id.image2, R.id.image3, R.id.image4})
																protected ImageView[] serverImageViews;
	@InjectViews({R.id.text1, R.id.text2, R.id.text3, R.id.text4})	protected TextView[] serverTextViews;        
	@InjectViews({R.id.sellName, R.id.isStore, R.id.sellAddrs})   protected TextView[] sellerTextViews;
	@InjectViews({R.id.sellImage, R.id.goStoreImage})
																protected ImageView[] sellerImageViews;
	@InjectViews({R.id.seller, R.id.sellerAddrs})					protected TextView[] sellerMessages;
	
	private String string;
	/**
	 * True while the description is expanded; onClick flips it on each tap of the see-more row.
	 */
	private boolean isUp = false;					/*标记简介是否展开*/
	/**
	 * Stays -1 until the first detail reply. setView treats 1 as a garage and any other value as a
	 * private seller.
	 */
	private int customerOrGarage = -1;				/** 标记 卖家的类型*///1：车库
	/**
	 * An empty value makes the call button show a toast instead of dialling.
	 */
	private String phoneNum = "";
	/**
	 * Id of the car on screen. It is sent with the detail, favourite and web-page requests, and
	 * list clicks or activity results change it.
	 */
	private int cId = 0;
	private MapUtil mapUtil;
	/**
	 * Garage coordinates from the detail reply. setView resets them to 0 for private sellers, and
	 * startLoc then refuses to navigate.
	 */
	private double lat = 0, lon = 0;	/**车库的纬度*/
	private boolean isStore = false;		/**标记店铺  */
	/**
	 * Garage id passed on to StoreDetailsActivity; it is only set when the seller is a garage.
	 */
	private int id = 0;
	/**
	 * Price text from the last detail reply, passed on to SamePriceOldCarActivity.
	 */
	private String price = "";
	/**
	 * Static handle to the live screen, set in onCreate and cleared in onDestroy.
	 */
	public static OldCarDetailsActivity instance;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_old_car_details);
		// Must run right after setContentView, before any code below touches an injected view.
		ButterKnife.inject(this);
		mContext = this;
		instance = this;
		mapUtil = new MapUtil(mContext);
		mapUtil.initLocation1();
		// Requires the starting intent to carry extras with an int "id". A missing key yields 0.
		cId = getIntent().getExtras().getInt("id");
		initAdapter();/** 初始化适配器 */
		initBanner();/**初始化广告的大小*/
		// The adapter and banner are set up first, so the reply to this request has views to fill.
		usedCar_enterUsedCar(100, cId);
	}
	
	/** 初始化适配器 */
	private void initAdapter() {
		// Binds one row per other car. An empty upTime is shown as it is, and a non-empty one is
		// converted with BeanUtils.toDate first.
		mAdapter = new CommonAdapter<ResultItem>(mContext, items, R.layout.item_old_car_list) {

			@Override
			public void convert(CommonViewHolder holder, ResultItem t) {
				holder.setText(R.id.item_tv_collection_name, t.getString("bigName"));
				holder.setText(R.id.item_tv_collection_, t.getString("smallName"));
				String str = t.getString("upTime");
				if (!TextUtils.isEmpty(str))
					str = BeanUtils.toDate(str);
				holder.setText(R.id.item_tv_collection_time, str);
				holder.setText(R.id.item_tv_collection_mileage, t.getString("kmYear"));
				holder.setText(R.id.item_tv_collection_price, t.getString("price")+"万");
				ImageView icon = (ImageView) holder.getView(R.id.item_iv_collection_picutre);
				LoadingImgUtil.loadingImage(t.getString("image"), icon);
			}
		};
		//设置适配器
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Swaps the screen to the tapped car. Because cId changes, favourite and web-page
				// clicks after this point refer to the new car.
				cId = items.get(position).getIntValue("id");
				usedCar_enterUsedCar(100, cId);
			}
		});
	}
	
	//进入二手车详情
	private void usedCar_enterUsedCar(int what, int cId) {
		// The dialog opened here is closed by onScuess or onError when the reply for this request
		// code arrives.
		showMyDialog();
		RequestParams  requestParams = new RequestParams();
		requestParams.put("usedCar.id", cId);
		requestParams.put("customer.id", UserHelper.getUserInfo().getId());
		String _url = "http://203.0.113.1:8888/bmw/" + HttpRequestType.usedCar_enterUsedCar.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}
	/**添加收藏*/
	private void likeUsedCar_addLikeUsedCar(int what, int carId) {
		showMyDialog();
		RequestParams  p = new RequestParams();
		p.put("usedCar.id", carId);
		p.put("customer.id", UserHelper.getUserInfo().getId());
		String _url = "http://203.0.113.1:8888/bmw/" + HttpRequestType.likeUsedCar_addLikeUsedCar.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, p, this, what);
	}

	@Override
	public void onScuess(int what, ResultItem resultItem) {
		// what is the code given when the request was sent: 100 for car details and 101 for the
		// favourite toggle.
		switch (what) {
		case 100: //进入二手车详情
			int status = resultItem.getIntValue("status");
			// Any status other than 1 leaves the screen unchanged and only closes the dialog at
			// the end of the method.
			if (status == 1) {
				if (!items.isEmpty())
					items.clear();
				// A missing otherUsedCar list leaves items empty, so the list shows no rows.
				if (resultItem.getItem("data").getItems("otherUsedCar") != null) {
					items.addAll(resultItem.getItem("data").getItems("otherUsedCar"));
				}
				mAdapter.notifyDataSetChanged();
				ResultItem item_data = resultItem.getItem("data");
				List<ResultItem> list_img = item_data.getItems("images");
				setBannerData(list_img);
				setView(resultItem.getItem("data"));
				// Jumps back to the top, because a reload for another car happens while the old
				// content may be scrolled down.
				mScrollview.scrollTo(0, 0);
			}
			break;
		case 101: //添加收藏
			// The same request both adds and removes a favourite. Status 1 shows the filled heart,
			// status 2 the empty one, and anything else only shows an error toast.
			switch (resultItem.getIntValue("status")) {
			case 1:
				showToast("收藏成功");
				setImageBackground(islick, R.drawable.icon_font_xuanxin);
				hideDialog();
				return;
			case 2:
				setImageBackground(islick, R.drawable.icon_font_meixuanxin);
				showToast("取消成功");
				hideDialog();
				return;
			default:
				showToast("访问出错");
				hideDialog();
				return;
			}
		}
		// Reached only by the 100 branch and by unknown codes, because every 101 branch returns
		// after closing the dialog.
		hideDialog();
	}

	@Override
	public void onError(int what, String error) {
		showToast(error);
		hideDialog();
	}
	
	/**初始化广告的大小*/
	private void initBanner() {
		// The banner is as wide as the screen, with height width / 4 * 3 in integer math. A width
		// of 1080 gives 270 * 3 = 810, and 1081 also gives 810.
		ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(
				ScreenUtils.getScreenWidth(mContext),
				(ScreenUtils.getScreenWidth(mContext) / 4 * 3));
		findViewById(R.id.banner).setLayoutParams(params);
		MyAdGallery.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {
			
			@Override
			public void onItemClick(int curIndex) {
			}
		});
	}
	/**填充banner的背景图片*/
	private void setBannerData(List<ResultItem> items) {
		// Collects the "image" value of each entry, in order, as the gallery's sources. An empty
		// list keeps the previous banner and shows a toast.
		if (!items.isEmpty()) {
			String[] mItemsBanner = new String[items.size()];
			for (int i = 0; i < items.size(); i++) {
				mItemsBanner[i] = items.get(i).getString("image");
			}
			// Clears the old indicator dots before start adds new ones, so a reload does not add a
			// second set.
			MyAdGallery.cleanOvalLayout();
			MyAdGallery.start(mContext, mItemsBanner, null, 2000,
					(LinearLayout) findViewById(R.id.point),
					R.drawable.iconfont_dian, R.drawable.iconfont_diandian, true);
		}else {
			showToast("没有广告图片");
		}
	}
	
	@SuppressLint("NewApi")
	@OnClick({R.id.back, R.id.call, R.id.colletion, R.id.seeMore, R.id.messageMore, 
		R.id.moreAndmore, R.id.toStore, R.id.goStoreImage})
	public void onClick(View view){
		switch (view.getId()) {
		case R.id.back://返回
			finish();
			break;
		case R.id.call://拨打电话
			// Dials straight away with ACTION_CALL, using the number stored by the last setView.
			if (!TextUtils.isEmpty(phoneNum)) {
				Intent _intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
				startActivity(_intent);
			}else {
				showToast("暂无联系方式");
			}
			break;
		case R.id.toStore://进入车库
			// isStore is true only when the last reply had customerOrGarage equal to 1, so taps on
			// a private seller do nothing.
			if (isStore) {
				Intent _intent = new Intent();
				_intent.putExtra("garageId", id);
				_intent.setClass(mContext, StoreDetailsActivity.class);
				startActivity(_intent);
			}
			break;
		case R.id.colletion://收藏
			// Sends cId with code 101; onScuess switches the heart icon according to the returned
			// status.
			likeUsedCar_addLikeUsedCar(101, cId);
			break;
		case R.id.messageMore://访问详情地址
			Intent intent_ = new Intent();
			intent_.putExtra("url", "http://203.0.113.1:8888/bmw/usedCar_details?usedCarId="+cId);
			intent_.setClass(mContext, BannerWebActivity.class);
			startActivity(intent_);
			break;
		case R.id.seeMore://查看更多
			// Expanding allows up to 100 lines of the description, and collapsing goes back to 4.
			// The label and arrow icon switch with it.
			if (!isUp) {
				isUp = true;
				instructions.setMaxLines(100);
				seeMore.setText("收起");
				setImageBackground(seeMoreImage, R.drawable.icon_fongt_lanxiangshang);
			}else {
				isUp = false;
				instructions.setMaxLines(4);
				seeMore.setText("查看更多内容");
				setImageBackground(seeMoreImage, R.drawable.icon_fongt_lanxiangxai);
			}
			break;
		case R.id.moreAndmore://跳转界面   SamePriceOldCarActivity
			Intent _intent = new Intent();
			_intent.putExtra("price", price);
			_intent.setClass(mContext, SamePriceOldCarActivity.class);
			// Request code 1000 is matched in onActivityResult, which reloads this screen with the
			// car picked there.
			startActivityForResult(_intent, 1000);
			break;
		case R.id.goStoreImage:
			startLoc();
			break;

		default:
			break;
		}
	}
	
	@SuppressLint("ResourceAsColor")
	private void setView(ResultItem i) {
		// The favourite icon always matches isLike, so a reload also resets the heart state.
		if (i.getIntValue("isLike") == 1) 
			setImageBackground(islick, R.drawable.icon_font_xuanxin);
		else 
			setImageBackground(islick, R.drawable.icon_font_meixuanxin);
		
		int branding = i.getIntValue("branding");
		int originalQuality = i.getIntValue("originalQuality");
		int extendQuality = i.getIntValue("extendQuality");
		int guaranteeCar = i.getIntValue("guaranteeCar");
		/******************二手车名字，售价，类型，位置，服务*****************/
		carMessages[0].setText(i.getString("name"));
		// Kept in a field because the same-price screen receives this value later.
		price = i.getString("redPrice");
		carMessages[1].setText("￥"+price+"万");
		carMessages[2].setText(i.getString("transferFee"));
		// Seller name shown as sent; the private-seller branch below overwrites it with a masked
		// version.
		sellerMessages[0].setText(i.getString("feetName"));
		sellerMessages[1].setText(i.getString("detailsAddress"));
		String str = i.getString("releaseTime");
		if (i.getIntValue("isLike") == 1) 
			setImageBackground(islick, R.drawable.icon_font_xuanxin);
		if (!TextUtils.isEmpty(str))
			str = BeanUtils.toDate(str);
		carMessages[3].setText(str);
		carMessages[4].setText("买车参考价:" + i.getString("reference"));
		/**************************车库或者用户************************************/
		customerOrGarage = i.getIntValue("customerOrGarage");
		// For a garage, store its id and coordinates for later navigation and store-page clicks,
		// and show the garage images instead of the avatar. Other seller types clear those values
		// and show an avatar.
		if (customerOrGarage == 1) {//代表是车库
			isStore = true;
			id = i.getIntValue("garageId");
			lat = i.getDoubleValue("lat");
			lon = i.getDoubleValue("lon");
			headerIamge.setVisibility(View.GONE);
			sellerImageViews[0].setVisibility(View.VISIBLE);
			sellerImageViews[1].setVisibility(View.VISIBLE);
		}else {
			isStore = false;
			id = 0;
			lat = 0;
			lon = 0;
			headerIamge.setVisibility(View.VISIBLE);
			// When feetName is a mobile number, four of its digits are hidden before it is shown
			// for a private seller.
			sellerMessages[0].setText(maskPhoneNumber(i.getString("feetName")));
			sellerImageViews[0].setVisibility(View.GONE);
			sellerImageViews[1].setVisibility(View.GONE);
			LoadingImgUtil.loadimgAnimateSmail(i.getString("headImage"), headerIamge);
		}
		sellerTextViews[0].setText(i.getString("detailsName"));	  //经销商
		sellerTextViews[1].setText("(" + i.getString("source") + ")");	   //平台标识
		sellerTextViews[2].setText(i.getString("detailsAddress"));  //详细地址
		instructions.setText(i.getString("detailsSpeak"));  //详细说明
		// Read on every reload, so the call button always dials the seller of the car on screen.
		phoneNum = i.getString("feetPhone");
		/**************************车辆配置设置************************************/
		String gselling_time = i.getString("upLicenceTime");
		// Only a non-empty licence time is converted with BeanUtils.toDate_; an empty one is shown
		// as it is.
		if (!TextUtils.isEmpty(gselling_time))
			gselling_time = BeanUtils.toDate_(gselling_time);
		configurationMessages[0].setText(i.getString("mileage")+"万公里");
		configurationMessages[1].setText(gselling_time);
		configurationMessages[2].setText(i.getString("carColour"));
		configurationMessages[3].setText(i.getString("displacement"));
		configurationMessages[4].setText(i.getString("gearbox"));
		/****************************保证*****************************************/
		if (guaranteeCar == 0) {
			setTextColor(serverTextViews[0], R.color.mGreen);
			setImageBackground(serverImageViews[0], R.drawable.iconfont_xuanzhonga);
		}
		else {
			setTextColor(serverTextViews[0], R.color.text_gray_a);
			setImageBackground(serverImageViews[0], R.drawable.iconfont_xuanzhongb);
		}
		if (branding == 0) {
			setTextColor(serverTextViews[1], R.color.mGreen);
			setImageBackground(serverImageViews[1], R.drawable.iconfont_xuanzhonga);
		}
		else {
			setTextColor(serverTextViews[1], R.color.text_gray_a);
			setImageBackground(serverImageViews[1], R.drawable.iconfont_xuanzhongb);
		}
		if (originalQuality == 0) {
			setTextColor(serverTextViews[2], R.color.mGreen);
			setImageBackground(serverImageViews[2], R.drawable.iconfont_xuanzhonga);
		}
		else {
			setTextColor(serverTextViews[2], R.color.text_gray_a);
			setImageBackground(serverImageViews[2], R.drawable.iconfont_xuanzhongb);
		}
		if (extendQuality == 0) {
			setTextColor(serverTextViews[3], R.color.mGreen);
			setImageBackground(serverImageViews[3], R.drawable.iconfont_xuanzhonga);
		}
		else {
			setTextColor(serverTextViews[3], R.color.text_gray_a);
			setImageBackground(serverImageViews[3], R.drawable.iconfont_xuanzhongb);
		}
	}
	
	private void setTextColor(TextView tv, int rId) {
		tv.setTextColor(mContext.getResources().getColor(rId));
	}
	
	@SuppressLint("NewApi")
	private void setImageBackground(ImageView image, int rId) {
		// setBackground needs API 16, which is why the NewApi lint warning is suppressed.
		image.setBackground(mContext.getResources().getDrawable(rId));
	}
	
	/**开始定位，定位成功后导航到车库*/
	private void startLoc() {
		// An empty location string restarts locating. The first non-empty result stops locating.
		// A garage lat or lon of 0 counts as having no position.
		mapUtil.start();
		mapUtil.getValues(new MapUtil.Values() {
			
			@Override
			public void getValue(String cLatLng, double userLat, double userLng) {
				// lat and lon are read when the location arrives, so they hold the garage from the
				// latest setView.
				if (TextUtils.isEmpty(cLatLng)) {
					mapUtil.start();
				}else {
					mapUtil.stop();
					if (lon != 0 && lat != 0) 
						new NaviUtil(OldCarDetailsActivity.this, userLat, userLng, lat, lon);
					else 
						showToast("没有位置信息");
				}
				
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		mapUtil.stop();
		// Clears the static handle only if it still points to this screen, so a newer instance is
		// not cleared.
		if (instance == this)
			instance = null;
		super.onDestroy();
	}
	
	/**隐藏电话*/
	private String maskPhoneNumber(String phoneNum) {
		// For a mobile number, characters 3 to 6 become '*', so 13800001111 becomes 138****1111.
		// Any other string comes back unchanged.
		char [] cs = phoneNum.toCharArray();
		if (CommonUtils.isMobileNO(phoneNum)) {
			for (int i = 3; i <7; i++) {
				cs[i] = '*';
			}
		}
		return String.valueOf(cs);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1000:
			// A cancelled or empty result leaves the current car on screen. On RESULT_OK, the
			// result intent must carry an int "id".
			if(resultCode == Activity.RESULT_OK){
				cId = data.getExtras().getInt("id");
				usedCar_enterUsedCar(100, cId);
			}
			break;
		default:
			break;
		}
		
	}
}
