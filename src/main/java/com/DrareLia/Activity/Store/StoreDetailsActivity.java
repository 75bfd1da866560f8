/*
 * Shows the details of one store. On create it reads the store id from the intent and starts
 * location updates, and once a fix with a non-empty address arrives it sends a single detail
 * request (what 100) with the store id and the device coordinates. The response goes through
 * onScuess into setView, which fills the header, rating, address, comment preview and service
 * list, and keeps the phone numbers, store coordinates, distance, grade and image that later
 * clicks need. Favoriting (what 101) requires login and otherwise runs through LoginActivity and
 * onActivityResult. Taps on the service list open screens chosen by service name.
 */
package com.DrareLia.Activity.Store;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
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
import com.DrareLia.Activity.CarArticles.MerchandiseStoreDetailsActivity;
import com.DrareLia.Activity.Cosmetology.CosemetologyDetailsActivity;
import com.DrareLia.Activity.IndexActivity;
import com.DrareLia.Activity.Maintain.MaintainDetailsActivity;
import com.DrareLia.Activity.Mine.LoginActivity;
import com.DrareLia.Activity.Navigation.NaviUtil;
import com.DrareLia.Activity.Upkeep.WriteCarMessageActivity;
import com.DrareLia.Adapter.StoreDetailsListAdapter;
import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.View.MyListView;
import com.DrareLia.View.PopuWindow.StoreDetailsCallWindow;
import com.DrareLia.View.RoundImageView;
import com.DrareLia.comm.android.ScreenUtils;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.comm.util.MapUtil;
import com.DrareLia.comm.util.imageUtil.LoadingImgUtil;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

//门店详情界面

public class StoreDetailsActivity extends BaseActivity implements RequestCallBack<ResultItem>,StoreDetailsCallWindow.CallListener, AdapterView.OnItemClickListener{
	
	/**
	 * setView writes these by index: 0 store name, 1 grade text, 2 order count.
	 */
	@InjectViews({R.id.storeName,R.id.item_tv_cosmetology_point,R.id.orderNum})
	protected TextView[] 	indexTextViews;
	
	/**
	 * Index 0 is the address, 1 the opening hours and 2 the distance in km.
	 */
	@InjectViews({R.id.addrs,R.id.time,R.id.distance})
	protected TextView[] mTextViews;
	
	@InjectView(R.id.servers)
	protected MyListView				mListView;
	@InjectView(R.id.TextView)
	protected TextView								mTextView;
	@InjectView(R.id.item_rb_cosmetology_point)
	protected	RatingBar                           mRatingBar;
	@InjectView(R.id.rating)
	protected RatingBar								rating;
	@InjectView(R.id.name)
	protected	TextView								customerName;
	@InjectView(R.id.content)
	protected	TextView								content;
	@InjectView(R.id.colletionlinear)
	protected	LinearLayout								colletionlinear;
	@InjectView(R.id.rImage)
	protected	RoundImageView								headerImage;
	@InjectView(R.id.num)
	protected	TextView								num;
	@InjectView(R.id.banner)
	protected	ImageView								banner;
	@InjectView(R.id.colletionText)
	protected	TextView								colletionText;
	@InjectView(R.id.all)
	protected	TextView								all;
	@InjectView(R.id.colletionImage)
	protected	ImageView								colletionImage; 
	// 定位返回的经纬度
	private double 									longitudes = 0;
	/**
	 * Zero means no fix yet; navigation is skipped while either value is 0, and the repair screen
	 * receives them as they stand.
	 */
	private double 									latitudes = 0;
	
	@InjectView(R.id.index)
	protected	ImageView								index; 

	private StoreDetailsListAdapter mAdapter;

	private Context mContext;

	/**
	 * servers and backgroundId are parallel lists: entry i of each is a service's name and its
	 * icon. onItemClick indexes servers by the list position.
	 */
	private List<String> 					servers = new ArrayList<String>();
	private List<Integer> 					backgroundId = new ArrayList<Integer>();
	
	/**
	 * Created on the first tap of the call button and reused afterwards, so it holds the phone
	 * numbers passed in at that moment.
	 */
	private 	StoreDetailsCallWindow			callWindow; 
	private 	String		phoneNum = "" ;
	private 	String callNum = "" ;
	
	public static int garageId ;
	
	/**
	 * Set before the first detail request is sent, so later location callbacks do not send request
	 * 100 again.
	 */
	private boolean hasEnteredGarage = false ; 
	
	private 	List<ResultItem> list = new ArrayList<ResultItem>();
	
	/**
	 * Store coordinates taken from the detail response; they stay 0 until it arrives, which keeps
	 * navigation disabled.
	 */
	private  double garageLongitude = 0, garageLatitude = 0 ;
	
	/**
	 * distance, imageUrl and point are captured in setView and forwarded to the cleaning details
	 * screen.
	 */
	private double distance = 0;
	private String imageUrl = "";
	private float point = 0;

	private MapUtil mapUtil;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.activity_store_details);
		ButterKnife.inject(this);
		mContext = this;
		// getIntentData must run before startLoc because the location callback sends garageId;
		// inject must run before initLisetnet so that mListView is already bound.
		IndexActivity.isIndex =false;
		getIntentData();
		mapUtil = new MapUtil(mContext);
		mapUtil.initLocation1();
		startLoc();
		initLisetnet();
	}

	@SuppressLint("NewApi") 
	@OnClick({R.id.back,R.id.call,R.id.rl_loc,R.id.layout3,R.id.colletionlinear})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
			
		case R.id.call: // 打电话
			if (callWindow == null) {
				callWindow = new StoreDetailsCallWindow(mContext, phoneNum,callNum);
			}
			// The window opens at the bottom, and the activity is dimmed to 0.5 until onDismiss
			// restores full opacity.
			callWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			callWindow.setAnimationStyle(R.style.todarken);
			BeanUtils.backgroundAlpha(0.5f , this);
			callWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					BeanUtils.backgroundAlpha(1f, StoreDetailsActivity.this);
				}
			});
			callWindow.setCallListener(this);
			break;
			
		case R.id.rl_loc: // 导航功能
			// All four coordinates must be non-zero; a coordinate of exactly 0 is treated as not
			// yet known.
			if (latitudes != 0 && longitudes != 0 && garageLatitude != 0 && garageLongitude !=0) {
				NaviUtil util = new NaviUtil(this, latitudes, longitudes, garageLatitude, garageLongitude);
			}
			break;
		case R.id.layout3: // 跳到评论详情界面
			Intent intent = new Intent();
			intent.putExtra("id", garageId);
			intent.setClass(mContext, StoreAppraiseDetailsActivity.class);
			startActivity(intent);
			break;
		case R.id.colletionlinear: // 收藏
			
			// 判断一下是否是登陆的状态
			boolean isLogin = UserHelper.getMUserInfo().isLogin();
			// When the user is not logged in, the login screen is opened with request code 3, and
			// onActivityResult finishes the favorite on RESULT_OK.
			if(isLogin){ // 是登陆状态
				storesCollect_addStoresCollect(101, garageId);
			}else{
				startActivityForResult(new Intent(mContext, LoginActivity.class), 3);
			}
			
			break;

		default:
			break;
		}
	}

	private void initAdapter() {
		mAdapter = new StoreDetailsListAdapter(mContext, servers,backgroundId);
		mListView.setAdapter(mAdapter);
	}

	private void initLisetnet() {
		mListView.setOnItemClickListener(this);
	}
	
	/**
	 * what is the code that onScuess switches on. The flag is set before sending, so a failed
	 * request is not retried by later location callbacks. The progress dialog is hidden in
	 * onScuess or onError.
	 */
	private void garage_enterGarage(int what ,double longitude , double latitude , int garageId ){
		hasEnteredGarage = true;
		showMyDialog(); 
		RequestParams requestParams = new RequestParams();
		requestParams.put("garageId",  garageId);
		requestParams.put("longitude",  longitude);
		requestParams.put("latitude", latitude);
		requestParams.put("customerId", UserHelper.getUserInfo().getId());
		
		// The request URL is a fixed server base followed by the path defined for this request
		// type.
		String _url = "http://203.0.113.10:8888/bmw/" +  HttpRequestType.garage_enterGarage.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}
	
	/**
	 * 添加门店收藏
	 * @param what
	 */
	private void storesCollect_addStoresCollect(int what , int garangId){
		// The server decides whether this adds or removes the favorite; onScuess reads status 1 as
		// added and 2 as removed and updates the icon to match.
		showMyDialog();
		RequestParams requestParams = new RequestParams(); 
		requestParams.put("garage.id", garangId);
		requestParams.put("customer.id", UserHelper.getUserInfo().getId());
		String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.storesCollect_addStoresCollect.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onScuess(int what, ResultItem resultItem) {
		// what 100 is the detail response and 101 the favorite response; any other code only hides
		// the dialog.
		switch (what) {
		case 100: // 详情返回的信息
			int status = resultItem.getIntValue("status");
			if (status == 1) {
				setView(resultItem.getItem("data"));
			}else {
				showToast("没有门店相关信息");
			}
			break;
			
		case 101:
			
			int status1 = resultItem.getIntValue("status"); // 1表示收藏成功  2表示取消成功
			// Any status other than 1 or 2 leaves the icon and text color as they were.
			if (status1 == 1) {
				showToast("收藏成功");
				setImageBackground(colletionImage, R.drawable.md_shoucang2);
				setTextColor(colletionText, R.color.index);
			}

			if(status1 == 2){
				showToast("取消成功");
				setImageBackground(colletionImage, R.drawable.md_shoucang1);
				setTextColor(colletionText, R.color.white);
			}
			
			break;
		default:
			break;
		}
		
		// Placed after the switch so that every branch dismisses the dialog.
		hideDialog();
	}

	@Override
	public void onError(int what, String error) {
		hideDialog();
		showToast(error);
	}
	
	@SuppressLint("ResourceAsColor")
	private void setView(ResultItem resultItem)
	{
		
		int like = resultItem.getIntValue("like");
		
		// Only like == 1 switches to the favorited look; any other value keeps the layout's
		// default icon.
		if (like == 1) {
			setImageBackground(colletionImage, R.drawable.md_shoucang2);
			setTextColor(colletionText, R.color.index);
		}
				
		garageLongitude = resultItem.getDoubleValue("longitude");
		garageLatitude = resultItem.getDoubleValue("latitude");
		
		mTextView.setText(resultItem.getString("dicsountMessage"));
		indexTextViews[0].setText(resultItem.getString("garageName"));
		point = resultItem.getFloatValue("grade");
		// The float grade is printed as is, for example 4.5 becomes "4.5分".
		indexTextViews[1].setText(resultItem.getFloatValue("grade") + "分");
		indexTextViews[2].setText(resultItem.getString("orderNum") + "单");
		mRatingBar.setRating(resultItem.getFloatValue("grade"));
		
		mTextViews[0].setText(resultItem.getString("address"));
		mTextViews[1].setText("营业时间:" + resultItem.getString("time"));
		mTextViews[2].setText(resultItem.getDoubleValue("distance") +"km");
		distance = resultItem.getDoubleValue("distance");
		
		// Cleared so that list holds only the services from this response.
		if(!list.isEmpty()){
			list.clear();
		}
		
		list.addAll(resultItem.getItems("allService"));
		// Each service whose name matches one of the five known names adds a name and an icon in
		// step. Unknown names are skipped, so a position in servers can differ from the same
		// position in list.
		for (ResultItem resultItem2 : list) {
			String name = resultItem2.getString("name");
			switch (name) {
			case "二手车交易":
				servers.add("二手车交易");
				backgroundId.add(R.drawable.md_autoesc);
				break;
			case "汽车保养":
				servers.add("汽车保养");
				backgroundId.add(R.drawable.md_baoyang);
				break;
			case "汽车清洗":
				servers.add("汽车清洗");
				backgroundId.add(R.drawable.md_qingxi);
				break;
			case "汽车用品":
				servers.add("汽车用品");
				backgroundId.add(R.drawable.md_shangpin);
				break;
			case "汽车维修":
				servers.add("汽车维修");
				backgroundId.add(R.drawable.ms_weixiu);
				break;

			default:
				break;
			}
		}
		
		phoneNum = resultItem.getString("fatherPhone");
		
		// The adapter is built only after servers and backgroundId are filled.
		initAdapter();
		
		ViewGroup.LayoutParams params = banner.getLayoutParams();
		params.width = ScreenUtils.getScreenWidth(mContext);
		// Integer division runs first, which keeps a 4:3 shape: a width of 1080 gives 1080/4*3 =
		// 810.
		params.height = ScreenUtils.getScreenWidth(mContext)/4*3;
		banner.setLayoutParams(params);
		
		ViewGroup.LayoutParams params1 = index.getLayoutParams();
		params1.width = ScreenUtils.getScreenWidth(mContext);
		// A width of 1080 gives a height of 360.
		params1.height = ScreenUtils.getScreenWidth(mContext)/3;
		index.setLayoutParams(params1);
		imageUrl = resultItem.getString("garageImage");
		
		LoadingImgUtil.loadingImage(resultItem.getString("garageImage"), index);
		LoadingImgUtil.loadingImage(resultItem.getString("adImage"), banner);
		
		callNum = resultItem.getString("fatherPhone"); // 平台电话
		// call2 dials callNum (platform) and call1 dials phoneNum (store).
		phoneNum = resultItem.getString("garagePhone"); //门店电话
		
		ResultItem comment = resultItem.getItem("comment") ; 
		// When there is no comment object, the preview views keep their layout defaults.
		if (comment != null) {
			String url = comment.getString("headImage");
			LoadingImgUtil.loadimgAnimateSmail(url, headerImage);
			customerName.setText(comment.getString("customerName"));
			content.setText(comment.getString("content"));
		}
		
		rating.setRating(resultItem.getFloatValue("avgGrade"));
		// A commentNum of 12 gives "(12人评价)".
		num.setText("(" + resultItem.getIntValue("commentNum") + "人评价)");
		all.setText("查看全部" + resultItem.getIntValue("commentNum") + "条评价");
	}
	
	
	private void setTextColor(TextView tv , int rId){
		// rId must be a color resource id, which is resolved here into a color value.
		tv.setTextColor(mContext.getResources().getColor(rId));
	}
	
	
	
	@SuppressLint("NewApi") 
	private void setImageBackground(ImageView image , int rId){
		// Replaces the view's background drawable, not its image source. The NewApi suppression
		// covers setBackground.
		image.setBackground(mContext.getResources().getDrawable(rId));
	}
	
	private void getIntentData() {
		// 获取门店id
		Intent intent = getIntent();
		// The intent must carry extras; if the "garageId" key is missing, getInt returns 0.
		garageId = intent.getExtras().getInt("garageId");
	}

	@Override
	public void call1() { // 拨打门店电话
		if (!TextUtils.isEmpty(phoneNum)) {
			// ACTION_CALL places the call directly and needs the CALL_PHONE permission; an empty
			// or null number shows a toast instead.
			Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + phoneNum));
			startActivity(intent);
		}else {
			showToast("暂无门店联系方式");
		}
	}

	@Override
	public void call2() { // 拨打平台电话
		if (!TextUtils.isEmpty(callNum)) {
			Intent intent =new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + callNum));
			startActivity(intent);
		}else {
			showToast("暂无平台联系方式");
		}
	}

	// 点击服务列表的侦听器
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The position indexes servers, the same list the adapter was built from.
		String serverName = servers.get(position);
		
		switch (serverName) {
		case "汽车保养":
			startActivity(new Intent(mContext, WriteCarMessageActivity.class));
			break;
			
		case "二手车交易":
			startActivity(new Intent(mContext, StoreOldCarActivity.class));
			break;
			
		case "汽车清洗":
			Intent intent1 = new Intent();
			intent1.putExtra("id", garageId);
			// The distance is passed as a String while point is passed as a float.
			intent1.putExtra("distance", String.valueOf(distance));
			intent1.putExtra("imageUrl", imageUrl);
			intent1.putExtra("point", point);
			intent1.setClass(mContext, CosemetologyDetailsActivity.class);
			startActivity(intent1);
			break;

		case "汽车维修":
			Intent intent = new Intent();
			intent.putExtra("longitude", longitudes);
			intent.putExtra("latitude", latitudes);
			intent.putExtra("startName", "");
			intent.putExtra("id", garageId);
			intent.setClass(mContext, MaintainDetailsActivity.class);
			startActivity(intent);
			break;
			
		case "汽车用品":
			startActivity(new Intent(mContext, MerchandiseStoreDetailsActivity.class));
			break;

		default:
			break;
		}
		
		
	}
	
	private void startLoc() {
		mapUtil.start();
		// Updates stop after the first callback. An empty address counts as no fix and restarts
		// location through startLoc, which registers a new callback. Each fix stores the
		// coordinates, but the detail request is sent only once.
		mapUtil.getValues(new MapUtil.Values() {
			@Override
			public void getValue(String addr, double latitude, double longitude) {
				mapUtil.stop();
				if (!TextUtils.isEmpty(addr)) {
					latitudes = latitude;
					longitudes = longitude;
					if (!hasEnteredGarage) { // 没进过门店时进行请求
						garage_enterGarage(100, longitudes, latitudes, garageId);
					}
				}else {
					startLoc();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request code 3 is the login started from the favorite button.
		case 3:
			
			if (resultCode == RESULT_OK) {
				// 收藏操作，不用再判断一下登陆状态
				storesCollect_addStoresCollect(101, garageId);
			}
			
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// garageId is shared, so it is taken again from this screen's own intent.
		getIntentData();
	}

	@Override
	protected void onDestroy() {
		// Location updates are stopped before the activity is torn down, so their callback cannot
		// run against a destroyed screen.
		mapUtil.stop();
		super.onDestroy();
	}
	
}
