/*
 * Shows one store's details and its goods in a grid, with a sort bar, a brand filter and paging as
 * the list scrolls to its bottom. onCreate picks the garage id and starts location, and the first
 * location fix with an address sends request 100, whose reply fills the header through setView and
 * seeds items. Sort taps or a brand pick send request MERCHANDISE, which replaces items from page
 * 1, and onBottom sends request 2, which appends the next page; every reply lands in onScuess or
 * onError under the same code. The sort bar exists twice, and every change is applied to both
 * copies so they agree.
 */
package com.DrareLia.Activity.CarArticles;

import android.annotation.SuppressLint;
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
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Activity.IndexActivity;
import com.DrareLia.Activity.Store.StoreDetailsActivity;
import com.DrareLia.Adapter.CommonAdapter;
import com.DrareLia.ResultItem;
import com.DrareLia.View.MyGridView;
import com.DrareLia.View.MyScrollView;
import com.DrareLia.View.PopuWindow.MerchandisWindow;
import com.DrareLia.comm.android.ScreenUtils;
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
 * 商品商店详情
 */
public class MerchandiseStoreDetailsActivity extends BaseActivity implements
		RequestCallBack<ResultItem>, View.OnClickListener, MyScrollView.OnScrollListener,
		MerchandisWindow.onDismissListener, AdapterView.OnItemClickListener, MyScrollView.OnBorderListener {

	/**
	 * Marker view: onScroll compares its top edge on screen with the status bar to decide whether
	 * top is shown.
	 */
	@InjectView(R.id.linear)
	protected LinearLayout linear;
	/**
	 * Bar that onScroll shows once linear has scrolled above the status bar and hides otherwise.
	 */
	@InjectView(R.id.top)
	protected LinearLayout top;
	private Context mContext;

	@InjectView(R.id.index)
	protected ImageView index;
	@InjectView(R.id.item_rb_cosmetology_point)
	protected RatingBar mRating;

	@InjectView(R.id.mScrollView)
	protected MyScrollView mScrollView;

	@InjectView(R.id.call)
	protected LinearLayout callLinearLayout;

	@InjectView(R.id.MyGridView)
	protected MyGridView mGridView;

	@InjectViews({ R.id.synthesize_, R.id.sales_, R.id.price_, R.id.text_ })
	protected TextView[] mTitleTextViews_;

	@InjectViews({ R.id.storeName, R.id.item_tv_cosmetology_point,
			R.id.orderNum })
	protected TextView[] mIndexTexts;

	/**
	 * Tabs in order: combined, sales, price, brand; index 3 also shows the chosen brand name.
	 */
	@InjectViews({ R.id.synthesize, R.id.sales, R.id.price, R.id.text })
	protected TextView[] mTitleTextViews;

	@InjectViews({ R.id.time, R.id.addrs, R.id.distance })
	protected TextView[] mStoreMessageTexts;

	@InjectViews({ R.id.priceUp, R.id.priceDown, R.id.up })
	protected ImageView[] mImageViews;
	@InjectViews({ R.id.priceUp_, R.id.priceDown_, R.id.up_ })
	protected ImageView[] mImageViews_;

	/**
	 * Brand picker, built on first open with the current title and dropped in onSelect so the next
	 * open rebuilds it with the new title.
	 */
	private MerchandisWindow mMerchandisWindow;

	/**
	 * Adapter over items itself, so items must only be cleared or added to, never replaced, for
	 * notifyDataSetChanged to show the change.
	 */
	private CommonAdapter<ResultItem> mAdapter;

	/**
	 * Garage id for the store request, taken from the intent extra or from
	 * StoreDetailsActivity.garageId depending on IndexActivity.isIndex.
	 */
	private int id = 0;

	/**
	 * Set when request 100 is sent so a later location fix does not send it again.
	 */
	boolean garageRequested = false;

	private MapUtil mapUtil;

	private List<ResultItem> items = new ArrayList<ResultItem>();

	/**
	 * Counts price taps: odd means ascending (sort 2), even means descending (sort 4). setRecover
	 * resets it when another tab is chosen.
	 */
	int priceSortClicks = 0;

	/**
	 * Brand label handed to a new MerchandisWindow; onSelect replaces it with the picked name.
	 */
	String title = "不限";
	
	/**
	 * Garage id as returned by the store reply. List requests send this rather than id, and it
	 * stays 0 until setView runs.
	 */
	private int garageId = 0;
	/**
	 * Passed along to the list method but not put into the request.
	 */
	private int productTypeId = -1;//商品类型Id
	/**
	 * Page of the last list request: MERCHANDISE resets it to 1, onBottom advances it and onError
	 * rolls it back.
	 */
	private int currentPage = 1;
	private int productBrandId = -1;//品牌Id
	private int sort = 0;//（0：综合排序 | 1：销量 | 2：升序 | 4：降序）
	
	String phoneNum="";

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must come before inject, and inject before initView, which reads the
		// bound fields.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchandise_store);
		ButterKnife.inject(this);
		mContext = this;
		mapUtil = new MapUtil(mContext);
		mapUtil.initLocation1();

		if(IndexActivity.isIndex){
			getIntentData();
		}else{
			id = StoreDetailsActivity.garageId;
		}
		
		initView();
		// Runs after id is chosen, because the location callback sends that id.
		startLoc();
		initAdapter();
	}

	/**
	 * 商品备件接口
	 */
	private void carProduct_enterGarageFromProduct(int what, double long1,
			double lat1, int id) {
		// Marked before sending, so the guard in startLoc's callback holds even while this reply
		// is pending.
		garageRequested = true;
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		// Coordinates go as long1 and lat1, and startLoc passes longitude first to match.
		requestParams.put("query.garageId", id);
		requestParams.put("long1", long1);
		requestParams.put("lat1", lat1);
		String _url = "http://203.0.113.10:8888/bmw/"
				+ HttpRequestType.carProduct_enterGarageFromProduct
						.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}
	
	
	/**
	 * 商品修备列表
	 * @param productTypeId
	 * @param currentPage
	 * @param garageId
	 * @param productBrandId
	 * @param sort
	 */
	private void carProduct_getThreeFromPTN(int what,int productTypeId, int currentPage, int garageId, int productBrandId,int sort) {
		// Only the sort and filter request (what MERCHANDISE) opens the dialog here. The paging request
		// (what 2) gets its dialog from onBottom.
		if(what==MessageType.MERCHANDISE){
			showMyDialog();
			// A new order or brand lists its goods from the first page again.
			this.currentPage = currentPage = 1;
		}
		// Four query fields are sent: page, garageId, brand and sort.
		RequestParams requestParams = new RequestParams();
		requestParams.put("query.currentPage", currentPage);
		requestParams.put("query.garageId", garageId);
		requestParams.put("query.productBrandId", productBrandId);
		requestParams.put("query.sort", sort);
		String _url = "http://203.0.113.10:8888/bmw/"
				+ HttpRequestType.carProduct_getThreeFromPTN
						.getUrlPath();
		// The reply comes back through onScuess or onError with the same what code.
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	
	}

	/**
	 * 获取意图传递过来的值
	 */
	private void getIntentData() {
		// Bundle.getInt gives 0 when garageId is absent.
		id = getIntent().getExtras().getInt("garageId");
	}

	@Override
	public void onScuess(int what, ResultItem resultItem) {
		// Request codes: 100 is store details plus the first goods, MERCHANDISE replaces the list after a
		// sort or filter change, and 2 appends the next page.
		switch (what) {
		case 100:
			// Status 1 means success for all three codes; any other status leaves items as they
			// were, and the dialog still closes below.
			if (resultItem.getIntValue("status") == 1) {
				if (resultItem.getItem("data") != null) {
					setView(resultItem.getItem("data"));
					// Goods are appended after setView has filled the header and garageId.
					items.addAll(resultItem.getItem("data").getItems("goods"));
					mAdapter.notifyDataSetChanged();
				}
			}
			break;	
		case MessageType.MERCHANDISE:
			if (resultItem.getIntValue("status") == 1) {
				// A MERCHANDISE result always replaces the previous goods, so an empty result shows an
				// empty list.
				if(!items.isEmpty()){
					items.clear();
				}
				if (!resultItem.getItems("data").isEmpty()) {
					items.addAll(resultItem.getItems("data"));
				}
				mAdapter.notifyDataSetChanged();
			}
			break;
			
		case 2:
			if (resultItem.getIntValue("status") == 1) {
				if (!resultItem.getItems("data").isEmpty()) {
					// An empty page leaves items alone and currentPage stays advanced, so after an
					// empty page 3 the next bottom edge asks for page 4.
					items.addAll(resultItem.getItems("data"));
					mAdapter.notifyDataSetChanged();
				}
			}
			break;
			
		}
		// Runs for every code and status, so the dialog opened before the request closes once a
		// reply arrives.
		hideDialog();
	}

	@Override
	public void onError(int what, String error) {
		// Failures of any request code only show the message. Nothing in items is changed.
		// A failed page request rolls the page counter back so that page is requested again.
		if (what == 2) {
			currentPage--;
		}
		showToast(error);
		hideDialog();
	}

	private void initAdapter() {
		mAdapter = new CommonAdapter<ResultItem>(mContext, items,
				R.layout.item_merchandise_list) {
			@Override
			public void convert(CommonViewHolder holder, ResultItem t) {
				// Each cell shows the name, the price after a ￥ sign, and the num field inside
				// 已有…人购买.
				holder.setText(R.id.describe, t.getString("name"));
				holder.setText(R.id.price, "￥ " + t.getString("price"));
				holder.setText(R.id.num, "已有" + t.getString("num") + "人购买");
				ImageView image = holder.getView(R.id.image);
				ViewGroup.LayoutParams params = image.getLayoutParams();
				// The image is a square of half the screen width less 5 px, using integer
				// division: a 1080 px screen gives (1080 − 5) / 2 = 537 by 537.
				params.width = (ScreenUtils.getScreenWidth(mContext) - 5) / 2;
				params.height = (ScreenUtils.getScreenWidth(mContext) - 5) / 2;
				image.setLayoutParams(params);
				LoadingImgUtil.loadingImage(t.getString("images"),
						image);
			}
		};
		mGridView.setAdapter(mAdapter);
	}

	@SuppressLint("ResourceAsColor")
	private void initView() {
		LinearLayout back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(this);

		// Back and call rows go to onClick; the sort tabs are bound by @OnClick to mOnClick
		// instead.
		callLinearLayout.setOnClickListener(this);

		mScrollView.setOnScrollListener(this);
		// The scroll listener drives the top bar, and the border listener's onBottom drives
		// paging.
		mScrollView.setOnBorderListener(this);

		// Tab 0 starts highlighted in both bars to match the initial sort of 0.
		setTextColor(mTitleTextViews[0], R.color.index);
		setTextColor(mTitleTextViews[1], R.color.tcolor);
		setTextColor(mTitleTextViews[2], R.color.tcolor);
		setTextColor(mTitleTextViews[3], R.color.tcolor);

		setTextColor(mTitleTextViews_[0], R.color.index);
		setTextColor(mTitleTextViews_[1], R.color.tcolor);
		setTextColor(mTitleTextViews_[2], R.color.tcolor);
		setTextColor(mTitleTextViews_[3], R.color.tcolor);

		mGridView.setOnItemClickListener(this);
	}

	@SuppressLint("NewApi")
	private void setImageViewbackground(ImageView iv, int bId) {
		iv.setBackground(mContext.getResources().getDrawable(bId));
	}

	private void setRecover(ImageView[] iv) {
		// Clearing the counter makes the next price tap odd, so the price tab starts at ascending:
		// combined, then price, gives priceSortClicks 1 and sort 2.
		priceSortClicks = 0;
		// Only arrows 0 and 1 are reset; arrow 2 belongs to the brand tab.
		setImageViewbackground(iv[0], R.drawable.icon_font_shangsanjiaoxing);
		setImageViewbackground(iv[1], R.drawable.icon_font_xiasanjiaoxing);
	}

	private void setTextColor(TextView tv, int bId) {
		tv.setTextColor(mContext.getResources().getColor(bId));
	}

	private void setView(ResultItem resultItem){
		// A NullPointerException anywhere stops the remaining steps, so later fields, including
		// garageId and phoneNum, keep their previous values.
		try {
			LoadingImgUtil.loadingImage(resultItem.getString("garageImage"), index);
			mIndexTexts[0].setText(resultItem.getString("garageName"));
			mIndexTexts[1].setText(new StringBuilder(String.valueOf(resultItem.getString("garageGrade"))).append("分").toString());
			mIndexTexts[2].setText(new StringBuilder(String.valueOf(resultItem.getString("orderNum"))).append("单").toString());
			// The rating bar only gets a value when garageGrade is non-empty.
			if (!TextUtils.isEmpty(resultItem.getString("garageGrade")))
				mRating.setRating(Float.valueOf(resultItem.getString("garageGrade")));
			mStoreMessageTexts[0].setText("营业时间:"+resultItem.getString("garageTime"));
			mStoreMessageTexts[1].setText(resultItem.getString("garageAddress"));
			mStoreMessageTexts[2].setText(new StringBuilder(String.valueOf(resultItem.getString("distance"))).append("km").toString());
			garageId = resultItem.getIntValue("garageId");
			phoneNum = resultItem.getString("garagephone");
		} catch (NullPointerException e) {
		}
		
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		
		case R.id.call:
			// phoneNum stays empty until setView reads garagephone, so a tap before the store
			// reply only shows the toast.
			if(!TextUtils.isEmpty(phoneNum)){
				Intent intent = new Intent(
						Intent.ACTION_CALL,
						Uri.parse("tel:" + phoneNum));// Intent.ACTION_CALL为直接拨打电话
				startActivity(intent);
			}else{
				showToast("暂无联系方式");
			}
			
			break;
		}
	}

	@SuppressLint("ResourceAsColor")
	@OnClick({ R.id.synthesize, R.id.sales, R.id.relative_price,
			R.id.relative_text, R.id.synthesize_, R.id.sales_,
			R.id.relative_price_, R.id.relative_text_ })
	public void mOnClick(View v) {
		// Each tab has a twin with a trailing underscore that is handled the same way. Sort tabs
		// set sort and send MERCHANDISE; the brand tab opens the picker and sends no request.
		switch (v.getId()) {
		case R.id.synthesize:
			sort = 0;

			setTextColor(mTitleTextViews[0], R.color.index);
			setTextColor(mTitleTextViews[1], R.color.tcolor);
			setTextColor(mTitleTextViews[2], R.color.tcolor);
			setTextColor(mTitleTextViews[3], R.color.tcolor);
			setRecover(mImageViews);

			setTextColor(mTitleTextViews_[0], R.color.index);
			setTextColor(mTitleTextViews_[1], R.color.tcolor);
			setTextColor(mTitleTextViews_[2], R.color.tcolor);
			setTextColor(mTitleTextViews_[3], R.color.tcolor);
			setRecover(mImageViews_);
			carProduct_getThreeFromPTN(MessageType.MERCHANDISE,productTypeId, currentPage, garageId, productBrandId, sort);
			break;

		case R.id.sales:
			sort = 1;
			setTextColor(mTitleTextViews[0], R.color.tcolor);
			setTextColor(mTitleTextViews[1], R.color.index);
			setTextColor(mTitleTextViews[2], R.color.tcolor);
			setTextColor(mTitleTextViews[3], R.color.tcolor);
			setRecover(mImageViews);

			setTextColor(mTitleTextViews_[0], R.color.tcolor);
			setTextColor(mTitleTextViews_[1], R.color.index);
			setTextColor(mTitleTextViews_[2], R.color.tcolor);
			setTextColor(mTitleTextViews_[3], R.color.tcolor);
			setRecover(mImageViews_);
			carProduct_getThreeFromPTN(MessageType.MERCHANDISE,productTypeId, currentPage, garageId, productBrandId, sort);
			break;

		case R.id.relative_price:
			// The counter is shared by both price tabs, so taps on either twin alternate the
			// order: the first tap gives sort 2 with the up arrow lit, the second gives sort 4
			// with the down arrow lit.
			priceSortClicks++;
			setTextColor(mTitleTextViews[0], R.color.tcolor);
			setTextColor(mTitleTextViews[1], R.color.tcolor);
			setTextColor(mTitleTextViews[2], R.color.index);
			setTextColor(mTitleTextViews[3], R.color.tcolor);

			setTextColor(mTitleTextViews_[0], R.color.tcolor);
			setTextColor(mTitleTextViews_[1], R.color.tcolor);
			setTextColor(mTitleTextViews_[2], R.color.index);
			setTextColor(mTitleTextViews_[3], R.color.tcolor);

			if (priceSortClicks % 2 == 1) {
				setImageViewbackground(mImageViews[0],
						R.drawable.icon_font_xiangshang);
				setImageViewbackground(mImageViews[1],
						R.drawable.icon_font_xiasanjiaoxing);

				setImageViewbackground(mImageViews_[0],
						R.drawable.icon_font_xiangshang);
				setImageViewbackground(mImageViews_[1],
						R.drawable.icon_font_xiasanjiaoxing);
				sort = 2;
			} else {
				setImageViewbackground(mImageViews[0],
						R.drawable.icon_font_shangsanjiaoxing);
				setImageViewbackground(mImageViews[1],
						R.drawable.icon_font_xiangxia);

				setImageViewbackground(mImageViews_[0],
						R.drawable.icon_font_shangsanjiaoxing);
				setImageViewbackground(mImageViews_[1],
						R.drawable.icon_font_xiangxia);
				sort = 4;
			}
			carProduct_getThreeFromPTN(MessageType.MERCHANDISE,productTypeId, currentPage, garageId, productBrandId, sort);
			break;

		case R.id.relative_text:
			setTextColor(mTitleTextViews[0], R.color.tcolor);
			setTextColor(mTitleTextViews[1], R.color.tcolor);
			setTextColor(mTitleTextViews[2], R.color.tcolor);
			setTextColor(mTitleTextViews[3], R.color.index);
			// Arrow 2 turns up while the picker is open; onSelect turns it back down.
			setImageViewbackground(mImageViews[2],
					R.drawable.icon_font_shangsanjiaoxing);
			// Leaving for the brand tab clears the price counter and arrows, but sort keeps its
			// last value for the next brand request.
			setRecover(mImageViews);

			setTextColor(mTitleTextViews_[0], R.color.tcolor);
			setTextColor(mTitleTextViews_[1], R.color.tcolor);
			setTextColor(mTitleTextViews_[2], R.color.tcolor);
			setTextColor(mTitleTextViews_[3], R.color.index);
			setImageViewbackground(mImageViews_[2],
					R.drawable.icon_font_shangsanjiaoxing);
			setRecover(mImageViews_);

			// Built once and reused until onSelect drops it.
			if (mMerchandisWindow == null)
				mMerchandisWindow = new MerchandisWindow(mContext,title);
			mMerchandisWindow.showAsDropDown(v);
			mMerchandisWindow.setAnimationStyle(R.style.todarken);
			mMerchandisWindow.setOnDismissListener(this);
			break;

		case R.id.synthesize_:
			sort = 0;
			setTextColor(mTitleTextViews[0], R.color.index);
			setTextColor(mTitleTextViews[1], R.color.tcolor);
			setTextColor(mTitleTextViews[2], R.color.tcolor);
			setTextColor(mTitleTextViews[3], R.color.tcolor);
			setRecover(mImageViews);

			setTextColor(mTitleTextViews_[0], R.color.index);
			setTextColor(mTitleTextViews_[1], R.color.tcolor);
			setTextColor(mTitleTextViews_[2], R.color.tcolor);
			setTextColor(mTitleTextViews_[3], R.color.tcolor);
			setRecover(mImageViews_);
			carProduct_getThreeFromPTN(MessageType.MERCHANDISE,productTypeId, currentPage, garageId, productBrandId, sort);
			break;

		case R.id.sales_:
			sort = 1;
			setTextColor(mTitleTextViews[0], R.color.tcolor);
			setTextColor(mTitleTextViews[1], R.color.index);
			setTextColor(mTitleTextViews[2], R.color.tcolor);
			setTextColor(mTitleTextViews[3], R.color.tcolor);
			setRecover(mImageViews);

			setTextColor(mTitleTextViews_[0], R.color.tcolor);
			setTextColor(mTitleTextViews_[1], R.color.index);
			setTextColor(mTitleTextViews_[2], R.color.tcolor);
			setTextColor(mTitleTextViews_[3], R.color.tcolor);
			setRecover(mImageViews_);
			carProduct_getThreeFromPTN(MessageType.MERCHANDISE,productTypeId, currentPage, garageId, productBrandId, sort);
			break;

		case R.id.relative_price_:
			priceSortClicks++;
			setTextColor(mTitleTextViews[0], R.color.tcolor);
			setTextColor(mTitleTextViews[1], R.color.tcolor);
			setTextColor(mTitleTextViews[2], R.color.index);
			setTextColor(mTitleTextViews[3], R.color.tcolor);

			setTextColor(mTitleTextViews_[0], R.color.tcolor);
			setTextColor(mTitleTextViews_[1], R.color.tcolor);
			setTextColor(mTitleTextViews_[2], R.color.index);
			setTextColor(mTitleTextViews_[3], R.color.tcolor);
			if (priceSortClicks % 2 == 1) {
				setImageViewbackground(mImageViews[0],
						R.drawable.icon_font_xiangshang);
				setImageViewbackground(mImageViews[1],
						R.drawable.icon_font_xiasanjiaoxing);

				setImageViewbackground(mImageViews_[0],
						R.drawable.icon_font_xiangshang);
				setImageViewbackground(mImageViews_[1],
						R.drawable.icon_font_xiasanjiaoxing);
				sort = 2;
			} else {
				setImageViewbackground(mImageViews[0],
						R.drawable.icon_font_shangsanjiaoxing);
				setImageViewbackground(mImageViews[1],
						R.drawable.icon_font_xiangxia);

				setImageViewbackground(mImageViews_[0],
						R.drawable.icon_font_shangsanjiaoxing);
				setImageViewbackground(mImageViews_[1],
						R.drawable.icon_font_xiangxia);
				sort = 4;
			}
			carProduct_getThreeFromPTN(MessageType.MERCHANDISE,productTypeId, currentPage, garageId, productBrandId, sort);
			break;

		case R.id.relative_text_:
			setTextColor(mTitleTextViews[0], R.color.tcolor);
			setTextColor(mTitleTextViews[1], R.color.tcolor);
			setTextColor(mTitleTextViews[2], R.color.tcolor);
			setTextColor(mTitleTextViews[3], R.color.index);
			setImageViewbackground(mImageViews[2],
					R.drawable.icon_font_shangsanjiaoxing);
			setRecover(mImageViews);

			setTextColor(mTitleTextViews_[0], R.color.tcolor);
			setTextColor(mTitleTextViews_[1], R.color.tcolor);
			setTextColor(mTitleTextViews_[2], R.color.tcolor);
			setTextColor(mTitleTextViews_[3], R.color.index);
			setImageViewbackground(mImageViews_[2],
					R.drawable.icon_font_shangsanjiaoxing);
			setRecover(mImageViews_);

			if (mMerchandisWindow == null)
				mMerchandisWindow = new MerchandisWindow(mContext,title);
			mMerchandisWindow.showAsDropDown(v);
			mMerchandisWindow.setAnimationStyle(R.style.todarken);
			mMerchandisWindow.setOnDismissListener(this);
			break;
		}
	}

	// 获取定位
	private void startLoc() {
		// Each fix stops updates. An empty address restarts location and registers a new callback,
		// which repeats until an address arrives.
		mapUtil.start();
		mapUtil.getValues(new MapUtil.Values() {
			@Override
			public void getValue(String addr, double latitude, double longitude) {
				mapUtil.stop();
				if (!TextUtils.isEmpty(addr)) {
					// Only the first fix with an address sends request 100.
					if (!garageRequested) {
						carProduct_enterGarageFromProduct(100, longitude,
								latitude, id);
					}
				} else {
					startLoc();
				}
			}
		});
	}

	@Override
	public void onScroll(int l, int t, int oldl, int oldt) {
		
		int[] location = new int[2];
		linear.getLocationOnScreen(location);
		// location[1] is linear's top edge on screen; when it is less than the status bar height,
		// linear has scrolled past and top is shown.
		if(location[1] < ScreenUtils.getStatusBarHeight(mContext)){
			top.setVisibility(View.VISIBLE);
		}else{
			top.setVisibility(View.GONE);
		}

	}

	@Override
	public void onSelect(int id,String str) {
		// Stores the brand as the new title and filter and labels tab 3 of both bars, then reloads
		// from page 1 with the current sort.
		title = str;
		productBrandId = id;
		mTitleTextViews[3].setText(str);
		mTitleTextViews_[3].setText(str);
		carProduct_getThreeFromPTN(MessageType.MERCHANDISE,productTypeId, currentPage, garageId, productBrandId, sort);
		if (mMerchandisWindow != null) {
			mMerchandisWindow.dismiss();
			// Nulled so the next brand tap builds a window showing the new title.
			mMerchandisWindow = null;
		}
		setImageViewbackground(mImageViews[2],
				R.drawable.icon_font_xiasanjiaoxing);

		setImageViewbackground(mImageViews_[2],
				R.drawable.icon_font_xiasanjiaoxing);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The previously opened details screen, held in a static field, is finished first, and
		// this screen closes once the new one starts.
		if (MerchandiseDetailsActivity.instance != null) {
			if (!MerchandiseDetailsActivity.instance.isFinishing())
				MerchandiseDetailsActivity.instance.finish();
		}
		Intent intent = new Intent();
		// position indexes items directly because the adapter wraps that same list.
		intent.putExtra("id", items.get(position).getIntValue("id"));
		intent.setClass(mContext, MerchandiseDetailsActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onBottom() {
		showMyDialog();
		// The page counter advances before each bottom-edge request and is rolled back on error.
		currentPage++;
		carProduct_getThreeFromPTN(2,productTypeId, currentPage, garageId, productBrandId, sort);
		
	}

	@Override
	public void onTop() {
		
	}

	@Override
	protected void onDestroy() {
		// Stops location so the restart loop in startLoc ends with the screen.
		mapUtil.stop();
		super.onDestroy();
	}

}
