/*
 * Shows the signed-in customer's sell-car listings in a list and lets the user delete or edit one,
 * or open its details. onCreate binds the views, builds the adapter over the shared items list,
 * then sends the list request with code 100. The reply arrives in onScuess, which refills items
 * and notifies the adapter. Row buttons carry their row position, and a confirmed delete sends
 * request 101, whose success starts a fresh list request. Returning with RESULT_OK from the
 * details screen (code 1000) or the edit screen (code 2000) also reloads the list.
 */
package com.DrareLia.Activity.Mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Adapter.CommonAdapter;
import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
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
 * 我的卖车
 */
public class SellCarActivity extends BaseActivity implements RequestCallBack<ResultItem>, AdapterView.OnItemClickListener {
	/**
	 * Not private so the generated injector in this package can assign it directly; it becomes
	 * null after the injector's reset.
	 */
	@InjectView(R.id.sellCarListView)
	protected ListView mListView;
	private Context mContext;
	/**
	 * Shared with mAdapter; onScuess replaces the contents in place rather than the reference, so
	 * the adapter keeps reading the same list.
	 */
	private List<ResultItem> items = new ArrayList<ResultItem>();
	private CommonAdapter<ResultItem> mAdapter;
	/**
	 * Created on the first delete click and reused for later ones.
	 */
	private OrderDeleteWindow mOrderDeleteWindow;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sell_car);
		// Must follow setContentView so the views exist, and must precede initAdapter and
		// initListener, which both use mListView.
		ButterKnife.inject(this);
		mContext = this;
		initTitle("我的卖车");
		initAdapter();
		initListener();
		// Code 100 is the value onScuess treats as the list reply.
		usedCar_selectSort(100);
	}
	/**
	 * @param what
	 * @Description: 卖车订单列表
	 */
	private void usedCar_selectSort(int what) {
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		// Limits the list to the id of the user held by UserHelper.
		requestParams.put("query.customerId", UserHelper.getUserInfo().getId());
		String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.usedCar_selectSort.getUrlPath();
		// what is handed back to onScuess or onError, so each reply can be matched to its request.
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}
	/**
	 * @param what
	 * @param adId
	 * @Description: 删除卖车
	 */
	private void usedCar_deleteUsedCarAPP(int what, int adId) {
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		// adId is the row's "id" field, sent as usedCar.id.
		requestParams.put("usedCar.id", adId);
		String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.usedCar_deleteUsedCarAPP.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}
	@Override
	public void onScuess(int what, ResultItem resultItem) {
		// Code 100 is the list reply and code 101 is the delete reply; any other code only hides
		// the dialog.
		switch (what) {
		case 100:
			// Any status other than 1 leaves the old rows on screen.
			if (resultItem.getIntValue("status") == 1) {
				if (!items.isEmpty()) {
					items.clear();
				}
				// The list was already cleared, so a status 1 reply with null data shows an empty
				// list; for example, 3 old rows and no data leave 0 rows.
				if (resultItem.getItems("data") != null) {
					items.addAll(resultItem.getItems("data"));
				}
				mAdapter.notifyDataSetChanged();
			}
			break;
		case 101:
			if (resultItem.getIntValue("status") == 1) {
				usedCar_selectSort(100);
			} else {
				showToast("删除失败");
			}
			break;
		default:
			break;
		}
		// Runs for every code, so the loading dialog closes whatever the reply was.
		hideDialog();
	}
	@Override
	public void onError(int what, String error) {
		showToast(error);
		hideDialog();
	}
	private void initAdapter() {
		// convert fills one row from one ResultItem each time the list binds a row.
		mAdapter = new CommonAdapter<ResultItem>(mContext, items, R.layout.item_sell_car_list) {
			@Override
			@SuppressLint("NewApi")
			public void convert(CommonViewHolder holder, ResultItem item) {
				Button button1 = holder.getView(R.id.sellCar_button1);
				Button button2 = holder.getView(R.id.sellCar_button2);
				Button button_status = holder.getView(R.id.sellCar_status);
				ImageView imageView = holder.getView(R.id.item_iv_collection_picutre);
				LoadingImgUtil.loadingImage(item.getString("image"), imageView);
				holder.setText(R.id.item_tv_collection_name, item.getString("bigName"));
				String timeString = item.getString("upTime");
				if (!TextUtils.isEmpty(timeString)) {
					// A non-empty upTime is formatted by BeanUtils.toDate; an empty one is shown
					// as it is.
					timeString = BeanUtils.toDate(timeString);
				}
				holder.setText(R.id.item_tv_collection_time, timeString);
				holder.setText(R.id.item_tv_collection_, item.getString("smallName"));
				holder.setText(R.id.item_tv_collection_mileage, item.getString("kmYear"));
				// Appends the 万 unit to the price string, so "12.5" is shown as "12.5万".
				holder.setText(R.id.item_tv_collection_price, new StringBuilder(String.valueOf(item.getString("price"))).append("万").toString());
				// State 0 is a draft (continue-filling text, gray badge); 1 is under review; 2 is
				// rejected (red badge); 3 is approved (green badge); any other value leaves both
				// texts unchanged.
				switch (item.getIntValue("state")) {
				case 0:
					button2.setText("继续填完");
					button_status.setText("未填完");
					button_status.setBackground(mContext.getResources().getDrawable(R.drawable.radiu_botton_gray));
					break;
				case 1:
					button2.setText("修改");
					button_status.setText("审核中");
					button_status.setBackground(mContext.getResources().getDrawable(R.drawable.radiu_linear_index));
					break;

				case 2:
					button2.setText("修改");
					button_status.setText("未通过");
					button_status.setBackground(mContext.getResources().getDrawable(R.drawable.radiu_button_red));
					break;
				case 3:
					button2.setText("修改");
					button_status.setText("通过");
					button_status.setBackground(mContext.getResources().getDrawable(R.drawable.radiu_button_green));
					break;
				default:
					break;
				}
				// New listeners are set on each bind with the holder's current position, so a
				// click indexes the row it was bound to; one listener class serves both buttons
				// and tells them apart by view id.
				button1.setOnClickListener(new MyButtonClickListener(holder.getPosition()));
				button2.setOnClickListener(new MyButtonClickListener(holder.getPosition()));
			}
		};
		mListView.setAdapter(mAdapter);
	}
	private void initListener() {
		mListView.setOnItemClickListener(this);
	}
	/**
	 * Holds the row index into items that the clicked button belongs to.
	 */
	class MyButtonClickListener implements View.OnClickListener {
		int position;

		public MyButtonClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.sellCar_button1://删除订单
				if (mOrderDeleteWindow == null) {
					mOrderDeleteWindow = new OrderDeleteWindow(mContext, "确认删除此条记录?");
				}
				mOrderDeleteWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
				// Dims the activity to half alpha while the popup is open; the dismiss listener
				// below sets it back to 1.
				BeanUtils.backgroundAlpha(0.5f, (Activity) mContext);
				// The listener is replaced on each click, so a confirmation deletes the row of the
				// most recent click.
				mOrderDeleteWindow.setChecked(new OrderDeleteWindow.CheckedListenner() {
					@Override
					public void checked(boolean check) {
						if (check) {
							// Code 101 routes the reply to the delete branch of onScuess.
							usedCar_deleteUsedCarAPP(101, items.get(position).getIntValue("id"));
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
			case R.id.sellCar_button2://编辑订单
				Intent intent = new Intent();
				intent.putExtra("id", items.get(position).getIntValue("id"));
				intent.setClass(mContext, EditSellCarActivity.class);
				// Code 2000 lets onActivityResult reload the list when the edit screen returns
				// RESULT_OK.
				startActivityForResult(intent, 2000);
				break;
			default:
				break;
			}
		}
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		Intent intent = new Intent();
		intent.putExtra("id", items.get(position).getIntValue("id"));
		intent.setClass(mContext, SellCarDetailsActivity.class);
		startActivityForResult(intent, 1000);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes reload only on RESULT_OK; SellCarDetailsActivity sets RESULT_OK after a
		// successful delete.
		switch (requestCode) {
		case 1000:
			if (resultCode == RESULT_OK) {
				usedCar_selectSort(100);
			}
			break;
		case 2000:
			if (resultCode == RESULT_OK) {
				usedCar_selectSort(100);
			}
			break;
		default:
			break;
		}
	}
}
