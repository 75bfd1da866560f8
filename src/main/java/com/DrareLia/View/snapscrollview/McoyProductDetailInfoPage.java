/*
 * Fills a product detail page from one ResultItem and lets it take part in a snap page layout. The
 * constructor inflates the page layout, looks up the scroll view by the given id and runs initUI.
 * initUI binds the views, sizes the banner, registers this page as click listener and copies the
 * item's fields into the views. Clicks open review or store screens or change a purchase count
 * held in a static field shared by every instance.
 */
package com.DrareLia.View.snapscrollview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.DrareLia.Activity.CarArticles.MerchandiseStoreDetailsActivity;
import com.DrareLia.Activity.Groupon.AppraiseDetailsActivity;
import com.DrareLia.ResultItem;
import com.DrareLia.View.MyAdGallery;
import com.DrareLia.View.RoundImageView;
import com.DrareLia.comm.android.ScreenUtils;
import com.DrareLia.comm.util.imageUtil.LoadingImgUtil;
import com.DrareLia.drarelia.R;

import java.util.ArrayList;
import java.util.List;

public class McoyProductDetailInfoPage implements McoySnapPageLayout.McoySnapPage,View.OnClickListener{

	private View rootView = null;
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Scroll view found by the id passed to the constructor; isAtBottom measures it and its first
	 * child.
	 */
	private McoyScrollView mcoyScrollView = null;
	private ResultItem mResultItem;
	private TextView merchandiseName;
	private TextView storeName;

	private TextView orderNum;

	private TextView price;
	private TextView evaluateName;
	private TextView evaluateContent;
	private RatingBar item_rb_point;
	private TextView storePoint;
	private TextView evaluateNum;
	private TextView toStore;
	private TextView send;
	private TextView allevaluate;
	private RoundImageView headerImage;
	private ImageView image;
	private List<ResultItem> mResultListBanner = new ArrayList<ResultItem>();
	private MyAdGallery MyAdGallery;
	private RatingBar rating;
	private RelativeLayout layout;
	/**
	 * Purchase count shown in buyNum. It is static, so a new page starts from whatever value the
	 * last instance left. The reduce button stops it at 0, and the add button has no upper limit.
	 */
	public  static int mNum = 1;
	ImageButton add;
	ImageButton reduce;
	private TextView buyNum;
	private TextView TextViews;
	/**
	 * Both are set from the item's discountAll entry when it is present; being static, they keep
	 * earlier values when a later item lacks that entry.
	 */
	public static double orderPrice;
	public static double privilege;
	
	/**
	 * Garage id copied from the item in initUI; it stays 0 when the item is null and is sent as
	 * the id extra on a store click.
	 */
	private int id;


	public McoyProductDetailInfoPage(Context context,int groupId,int rId,ResultItem item)
	{
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		rootView = mInflater.inflate(groupId, null);
		mcoyScrollView = (McoyScrollView)rootView.findViewById(rId);
		mResultItem = item;
		initUI();
	}
	@SuppressLint("ClickableViewAccessibility")
	private void initUI() {
		TextViews = (TextView) findViewById(R.id.TextViews);
		headerImage = (RoundImageView)findViewById(R.id.rImage);
		price = (TextView) findViewById(R.id.id_tv_price);
		send = (TextView) findViewById(R.id.id_tv_send);
		orderNum = (TextView) findViewById(R.id.id_tv_num);
		buyNum = (TextView) findViewById(R.id.id_tv_merchandise_num);
		storeName = (TextView) findViewById(R.id.id_tv_storeName);
		merchandiseName = (TextView) findViewById(R.id.id_tv_merchandise);
		evaluateNum = (TextView) findViewById(R.id.num);
		storePoint = (TextView) findViewById(R.id.merchandise_point);
		evaluateName = (TextView) findViewById(R.id.name);
		evaluateContent = (TextView) findViewById(R.id.content);
	    image = (ImageView) findViewById(R.id.image);
	    item_rb_point = (RatingBar) findViewById(R.id.item_rb_point);
	    rating = (RatingBar) findViewById(R.id.rating);
		toStore = (TextView) findViewById(R.id.toStore);
	    MyAdGallery = (MyAdGallery) findViewById(R.id.gallery);
	    add = (ImageButton) findViewById(R.id.add);
	    reduce = (ImageButton) findViewById(R.id.reduce);
	    allevaluate = (TextView) findViewById(R.id.allevaluate);
	   layout =(RelativeLayout) findViewById(R.id.layout3);

		// Banner is screen-wide with a 4:3 ratio. The integer division runs first, so a width of
		// 1081 gives 1081/4 = 270, times 3 = 810.
		ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(mContext),ScreenUtils.getScreenWidth(mContext)/4*3);
		findViewById(R.id.banner).setLayoutParams(params);

		toStore.setOnClickListener(this);
		add.setOnClickListener(this);
		layout.setOnClickListener(this);
		reduce.setOnClickListener(this);
		buyNum.setText(mNum+"");
		if(mResultItem !=null){

			send.setText(mResultItem.getString("send"));
			id = mResultItem.getIntValue("garageId");
			if(mResultItem.getItem("comment")!=null){
				evaluateName.setText(mResultItem.getItem("comment").getString("customerName"));

				evaluateContent.setText(mResultItem.getItem("comment").getString("content"));

				LoadingImgUtil.loadimgAnimateSmail(mResultItem.getItem("comment").getString("headImage"),headerImage);//顾客头像
			}
			// The score text is set even when avgGrade is empty. Only the rating bar is guarded,
			// because parsing is skipped when the value is empty.
			storePoint.setText(mResultItem.getString("avgGrade")+"分");
			if(!TextUtils.isEmpty(mResultItem.getString("avgGrade")))
				rating.setRating(Float.valueOf(mResultItem.getString("avgGrade")));
			evaluateNum.setText("("+mResultItem.getString("commentNum")+"人评价)");
			allevaluate.setText("查看全部"+mResultItem.getString("commentNum")+"条评价");
			price.setText("￥"+mResultItem.getString("price"));//价格底部
			orderNum.setText(mResultItem.getString("num")+"人购买");

			storeName.setText(mResultItem.getString("garageName"));
			merchandiseName.setText(mResultItem.getString("name"));//商品名
			LoadingImgUtil.loadingImage(mResultItem.getString("garageImage"),image);

			String str = "";
			str = mResultItem.getString("garageGrade");
			// An empty or missing garageGrade sets the bar to 0 instead of parsing it.
			if(!TextUtils.isEmpty(str)){
				item_rb_point.setRating(Float.valueOf(mResultItem.getString("garageGrade")));//评分
			}else{
				item_rb_point.setRating(0);
			}
			if(mResultItem.getItem("discountAll") !=null){
				orderPrice = mResultItem.getItem("discountAll").getDoubleValue("orderPrice");
				privilege = mResultItem.getItem("discountAll").getDoubleValue("privilege");
			}


			// Images are appended to the banner list, so setBannerData gets an empty list when the
			// item has none.
			if(mResultItem.getItems("images")!=null)
			mResultListBanner.addAll(mResultItem.getItems("images"));
			setBannerData(mResultListBanner);
		}
	}

	/**
	 * Searches only within this page's inflated root view.
	 */
	private View findViewById(int rId) {
		return rootView.findViewById(rId);
	}
	
	@Override
	public View getRootView() {
		return rootView;
	}

	@Override
	public boolean isAtTop() {
		// 检测Top
		return true;
	}

	@Override
	public boolean isAtBottom() {
		// 检测底部
		int scrollY = mcoyScrollView.getScrollY();
		int height = mcoyScrollView.getHeight();
		int scrollViewMeasuredHeight = mcoyScrollView.getChildAt(0).getMeasuredHeight();
		// At bottom once the visible bottom edge reaches the content height. Content 2000, view
		// 800 and scrollY 1200 give 2000 >= 2000, true; scrollY 1100 gives 1900, false.
		if ((scrollY + height) >= scrollViewMeasuredHeight) {

			return true;
		}

		return false;
	}

	/**
	 * Turns each item into a string through String.valueOf, which calls its toString. It then
	 * starts the gallery with those strings, the value 2000, the R.id.point container and two dot
	 * drawables. With no items the gallery is not started.
	 */
	private void setBannerData(List<ResultItem> items) {
		String[] mItemsBanner = new String[items.size()];
		for (int i = 0; i < items.size(); i++) {
			mItemsBanner[i] = String.valueOf(items.get(i));
		}
		if(mItemsBanner.length>0)
		MyAdGallery.start(mContext, mItemsBanner, null, 2000,
				(LinearLayout) findViewById(R.id.point),
				R.drawable.icon_font_xiaoheiyuan,
				R.drawable.icon_font_xiaohuiyuan, false);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout3:
			// Passes the item's id and the whole item to the review details screen.
			Intent intent2 = new Intent();
			intent2.setAction("MerchandiseDetailsActivity");
			intent2.putExtra("id", mResultItem.getIntValue("id"));
			intent2.putExtra("data", mResultItem);
			intent2.setClass(mContext, AppraiseDetailsActivity.class);
			mContext.startActivity(intent2);
			break;
		case R.id.toStore:
			Intent intent = new Intent();
			// Sends the item's garageId under its own key and, from the cached id field, again
			// under id.
			intent.putExtra("garageId", mResultItem.getIntValue("garageId"));
			intent.putExtra("id", id);
			intent.setClass(mContext, MerchandiseStoreDetailsActivity.class);
			mContext.startActivity(intent);
			break;
		case R.id.reduce:
			// This check keeps the count from going below 0.
			if(mNum!=0){
				mNum =mNum -1;
				buyNum.setText(mNum+"");
			}
			
			break;
		case R.id.add:
			mNum = mNum+1;
			buyNum.setText(mNum+"");
			
			break;

		default:
			break;
		}
	}
}
