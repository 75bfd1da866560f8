/*
 * Shows one sell-car listing and lets the user edit or delete it. onCreate reads the "id" extra
 * and requests the details with code 100, and setView fills the photo strip and both TextView
 * arrays from the reply. Edit opens EditSellCarActivity. Delete asks for confirmation in a popup
 * and sends request 101; on success it returns RESULT_OK and finishes, so the list screen reloads.
 */
package com.DrareLia.Activity.Mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Adapter.CommonAdapter;
import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.View.HorizontalListView;
import com.DrareLia.View.PopuWindow.OrderDeleteWindow;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.comm.util.imageUtil.LoadingImgUtil;
import com.DrareLia.entity.CommonViewHolder;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 卖车详情
 */
public class SellCarDetailsActivity extends BaseActivity implements RequestCallBack<ResultItem> {
	/**
	 * Horizontal strip of the car's photos, backed by mAdapter over items.
	 */
	@InjectView(R.id.horizontal)
	protected HorizontalListView mListView;
	//车辆基本信息
	@InjectViews({ R.id.carMessage,R.id.id_name, R.id.id_phoneNum })
	protected TextView[] mTextViews;
	/**
	 * The id order fixes the indexes setView writes: 0 price, 1 transfer fee, 2 city, 3 mileage, 4
	 * colour, 5 times, 6 address, 7 licence time, 8 to 10 three further dates.
	 */
	@InjectViews({ R.id.id_price, R.id.isContain, R.id.id_city, R.id.id_mileage, R.id.id_carColor,
			R.id.id_times,R.id.id_addrs, R.id.id_upLicencePlateTime, R.id.nianShen,
			R.id.jiaoQiang, R.id.cheChuan })
	protected TextView[] mTextViews1;
	private Context mContext;
	private CommonAdapter<ResultItem> mAdapter;
	private List<ResultItem> items = new ArrayList<ResultItem>();
	/**
	 * Taken from the intent and used by the details request, the delete request and the edit
	 * screen.
	 */
	private int carId;
	private OrderDeleteWindow mOrderDeleteWindow;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sell_car_details);
		ButterKnife.inject(this);
		mContext = this;
		initTitle("车辆详情");
		initAdapter();
		// Callers must put an int extra "id"; if the extras exist but lack it, getInt returns 0.
		carId = getIntent().getExtras().getInt("id");
		GotoEdit(100, carId);
	}
	private void initAdapter() {
		mAdapter = new CommonAdapter<ResultItem>(mContext, items, R.layout.item_add_photo_) {
			@Override
			public void convert(CommonViewHolder holder, ResultItem item) {
				ImageView imageView = holder.getView(R.id.car_photo);
				LoadingImgUtil.loadingImage(item.getString("image"), imageView);
			}
		};
		mListView.setAdapter(mAdapter);
	}
	@OnClick({ R.id.edit, R.id.delect })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.edit:
			Intent intent = new Intent();
			intent.putExtra("id", carId);
			intent.setClass(mContext, EditSellCarActivity.class);
			// Started without a result code, so coming back from editing does not refresh this
			// screen.
			startActivity(intent);
			break;
		case R.id.delect:
			if (mOrderDeleteWindow == null) {
				mOrderDeleteWindow = new OrderDeleteWindow(mContext, "确认删除此条记录?");
			}
			mOrderDeleteWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
			// Dims the activity while the popup is open; the dismiss listener sets the alpha back
			// to 1.
			BeanUtils.backgroundAlpha(0.5f, (Activity) mContext);
			mOrderDeleteWindow.setChecked(new OrderDeleteWindow.CheckedListenner() {
				@Override
				public void checked(boolean check) {
					if (check) {
						// Code 101 routes the reply to the delete branch of onScuess.
						usedCar_deleteUsedCarAPP(101, carId);
					}
				}
			});
			mOrderDeleteWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					BeanUtils.backgroundAlpha(1f, (Activity) mContext);
				}
			});
			break;
		default:
			break;
		}
	}
	/**
	 * @param what
	 * @param adId
	 * @Description: 删除订单
	 */
	private void usedCar_deleteUsedCarAPP(int what, int adId) {
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("usedCar.id", adId);
		String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.usedCar_deleteUsedCarAPP.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}
	/**
	 * @param what
	 * @param carId
	 * @Description: 卖车详情
	 */
	private void GotoEdit(int what, int carId) {
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("usedCar.id", carId);
		// Sends both the car id and the signed-in customer's id.
		requestParams.put("customer.id", UserHelper.getUserInfo().getId());
		String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.usedCar_goToEdit.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}
	@Override
	public void onScuess(int what, ResultItem resultItem) {
		switch (what) {
		case 100:
			if (resultItem.getIntValue("status") == 1) {
				setView(resultItem.getItem("data"));
			} else {
				// On failure, shows the server's msg text.
				showToast(resultItem.getString("msg"));
			}
			break;
		case 101:
			if (resultItem.getIntValue("status") == 1) {
				// RESULT_OK makes SellCarActivity reload its list under code 1000.
				setResult(RESULT_OK);
				hideDialog();
				finish();
			} else {
				showToast("删除失败");
			}
			break;
		default:
			break;
		}
		// Runs on every path, including after finish.
		hideDialog();
	}

	@Override
	public void onError(int what, String error) {
		showToast(error);
		hideDialog();
	}

	private void setView(ResultItem item) {
		if (item.getItems("images") != null) {
			// Appends the returned images to the photo strip.
			items.addAll(item.getItems("images"));
			mAdapter.notifyDataSetChanged();
		}
		mTextViews[0].setText(item.getString("name"));
		mTextViews[1].setText(item.getString("detailsName"));
		mTextViews[2].setText(item.getString("phone"));

		String priceString = item.getString("price");
		String priceText = new StringBuilder(String.valueOf(priceString)).append("万元").toString();
		// The span covers only the number, from 0 to priceString.length; for example, "12.5"
		// styles the first 4 characters of "12.5万元" and leaves the unit plain.
		mTextViews1[0].setText(BeanUtils.bgcolorSpan(priceText, mContext.getResources().getColor(R.color.white), mContext.getResources().getColor(R.color.juhuang), 0, priceString.length()));
		// A transferFee of 0 shows "not included"; any other value shows "included".
		if (item.getDoubleValue("transferFee") == 0) {
			mTextViews1[1].setText("不包含");
		} else {
			mTextViews1[1].setText("包含");
		}
		mTextViews1[2].setText(item.getString("city"));
		String mileString = item.getString("mileage");
		String mileText = new StringBuilder(String.valueOf(mileString)).append("万公里").toString();
		// Same styling as the price: only the number part of the mileage text gets the span.
		mTextViews1[3].setText(BeanUtils.bgcolorSpan(mileText, mContext.getResources().getColor(R.color.white), mContext.getResources().getColor(R.color.juhuang), 0, mileString.length()));
		mTextViews1[4].setText(item.getString("carColour"));

		mTextViews1[5].setText(item.getString("transferFeeNum"));
		mTextViews1[6].setText(item.getString("detailsAddress"));
		String timeString = item.getString("upLicenceTime");
		// Each date field is formatted by BeanUtils.toDate only when it is non-empty.
		if (!TextUtils.isEmpty(timeString)) {
			timeString = BeanUtils.toDate(timeString);
		}
		mTextViews1[7].setText(timeString);
		String nianshenString = item.getString("stateInspectionTime");
		if (!TextUtils.isEmpty(nianshenString)) {
			nianshenString = BeanUtils.toDate(nianshenString);
		}
		mTextViews1[8].setText(nianshenString);
		String jiaoqiangString = item.getString("insuranceTime");
		if (!TextUtils.isEmpty(jiaoqiangString)) {
			jiaoqiangString = BeanUtils.toDate(jiaoqiangString);
		}
		mTextViews1[9].setText(jiaoqiangString);
		String cheString = item.getString("charterTime");
		if (!TextUtils.isEmpty(cheString)) {
			cheString = BeanUtils.toDate(cheString);
		}
		mTextViews1[10].setText(cheString);
	}
}
