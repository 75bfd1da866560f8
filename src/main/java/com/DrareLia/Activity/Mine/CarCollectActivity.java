/*
 * Lists the user's saved used cars, with an edit mode that shows a checkbox on each row and a
 * bottom bar. Loaded rows are wrapped in StoreItem objects whose click flag holds the selection.
 * The row checkboxes, the select-all box and the delete action all read or write that flag.
 * Deletion collects the selected rows' likeUsedCarId values and list positions, sends the ids as
 * request 101, and removes those positions locally only after the server reports status 1. Tapping
 * a row opens the car's detail screen by its usedCarId.
 */
package com.DrareLia.Activity.Mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Activity.oldCar.OldCarDetailsActivity;
import com.DrareLia.Adapter.CommonAdapter;
import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.comm.util.imageUtil.LoadingImgUtil;
import com.DrareLia.entity.CommonViewHolder;
import com.DrareLia.entity.StoreItem;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏车辆
 */
public class CarCollectActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,RequestCallBack<ResultItem>,AdapterView.OnItemClickListener{

	@InjectView(R.id.listView)
	protected ListView mListView;
	@InjectView(R.id.bottom)
	protected RelativeLayout bottom;
	@InjectView(R.id.check)
	protected CheckBox allBox;
	
	private Context mContext;
	private List<StoreItem> items = new ArrayList<StoreItem>();
	private CommonAdapter<StoreItem> mAdapter;
	/**
	 * True while in edit mode; the adapter reads it to show or hide every row checkbox, so each
	 * change needs a notifyDataSetChanged.
	 */
	private boolean isVisible=false;
	/**
	 * Filled together by the delete click, so ids.get(k) and positions.get(k) describe the same
	 * row, with positions in ascending order.
	 */
	private List<String> ids=new ArrayList<String>();
	private List<Integer> positions=new ArrayList<Integer>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collection_car);
		ButterKnife.inject(this);
		mContext=this;
		initTitle();
		initAdapter();
		initListener();
		likeUsedCar_likeUsedCarByCustomer(100);
	}
	private void initTitle(){
		 initTitle(getString(R.string.collection_vehicle));
		 setHeaderRightBtTitle(R.string.editor);
	}
	private void initListener() {
		allBox.setOnCheckedChangeListener(this);
		mListView.setOnItemClickListener(this);
	}

	private void initAdapter() {
		mAdapter = new CommonAdapter<StoreItem>(mContext, items, R.layout.item_car_collect_list) {
			
			@Override
			public void convert(CommonViewHolder holder, final StoreItem storeItem) {
				ResultItem item = storeItem.getResultItem();
				((CheckBox) holder.getView(R.id.check)).setOnCheckedChangeListener(null);
				holder.setChecked(R.id.check, storeItem.isClick());
				holder.setVisible(R.id.check, isVisible);
				CheckBox box = holder.getView(R.id.check);
				box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChoose) {
						storeItem.setClick(isChoose);
						// Recomputes select-all from scratch: it is true only when every row is
						// selected, so 3 of 3 checked gives true and 2 of 3 gives false.
						boolean  allChoose=true;
						for (int i = 0; i < items.size(); i++) {
							if (!items.get(i).isClick()) {
								allChoose=false;
								break;
							}
						}
						// The select-all listener is removed while its state is synced. Otherwise
						// unchecking one row would set allBox to false, and onCheckedChanged would
						// then clear every row.
						allBox.setOnCheckedChangeListener(null);
						allBox.setChecked(allChoose);
						allBox.setOnCheckedChangeListener(CarCollectActivity.this);
						mAdapter.notifyDataSetChanged();
					}
				});
			
				ImageView image = holder.getView(R.id.item_iv_collection_picutre);
				LoadingImgUtil.loadingImage(item.getString("image"), image);
				holder.setText(R.id.item_tv_collection_name, item.getString("bigName"));
				holder.setText(R.id.item_tv_collection_, item.getString("smallName"));
				holder.setText(R.id.item_tv_collection_mileage, item.getString("kmYear"));
				holder.setText(R.id.item_tv_collection_price, item.getString("price"));
				holder.setText(R.id.statu, item.getString("resouce"));
				// upTime goes through BeanUtils.toDate only when non-empty; an empty value is
				// shown as is.
				String time=item.getString("upTime");
				if (!TextUtils.isEmpty(time)) {
					time=BeanUtils.toDate(time);
				}
				holder.setText(R.id.item_tv_collection_time, time);
			}
		};
		mListView.setAdapter(mAdapter);
	}
	@OnClick({R.id.titleBt_right,R.id.delet})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.titleBt_right:
			// Entering edit mode shows the bottom bar and relabels the button; the adapter refresh
			// below then shows or hides the row checkboxes.
			if (!isVisible) {
				bottom.setVisibility(View.VISIBLE);
				isVisible=true;
				setHeaderRightBtTitle("完成");
			}else{
				bottom.setVisibility(View.GONE);
				isVisible=false;
				setHeaderRightBtTitle("编辑");
			}
			mAdapter.notifyDataSetChanged();
			break;
		case R.id.delet:
			// drop selections left over from an earlier failed delete
			ids.clear();
			positions.clear();
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).isClick()) {
					// The id is read as an int and made a string; BeanUtils.addComma_ then joins
					// the list into the likeUsedCarIds parameter.
					ids.add(items.get(i).getResultItem().getIntValue("likeUsedCarId")+"");
					positions.add(i);
				}
			}
			String ids_ = BeanUtils.addComma_(ids);
			likeUsedCar_likeUsedCarDelete(101, ids_);
			break;

		default:
			break;
		}
	}
	//收藏的二手车
	private void likeUsedCar_likeUsedCarByCustomer(int what){
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("customerId", UserHelper.getUserInfo().getId());
		String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.likeUsedCar_likeUsedCarByCustomer.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}
	//删除收藏的二手车
	private void likeUsedCar_likeUsedCarDelete(int what,String ids){
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("likeUsedCarIds",ids);
		String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.likeUsedCar_likeUsedCarDelete.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Select-all writes the same flag into every row, and the refresh re-binds each row
			// checkbox from that flag.
			for (int i = 0; i < items.size(); i++) {
				items.get(i).setClick(isChecked);
			}
		mAdapter.notifyDataSetChanged();
	
	}
	@Override
	public void onScuess(int what, ResultItem resultItem) {
		switch (what) {
		//收藏的二手车
		case 100:
			// A success status with no data list gets the same toast as a failed status; new rows
			// start unselected.
			if (resultItem.getIntValue("status")==1&&resultItem.getItems("data")!=null) {
				for (int i = 0; i < resultItem.getItems("data").size(); i++) {
					StoreItem item=new StoreItem();
					item.setResultItem(resultItem.getItems("data").get(i));
					item.setClick(false);
					items.add(item);
				}
				mAdapter.notifyDataSetChanged();
			}else{
				showToast("没有收藏二手车");
			}
			break;
		case 101:
			if (resultItem.getIntValue("status")==1) {
				showToast("删除成功");
				// Removal runs from the highest position down so earlier indices stay valid. With
				// positions [1,3], removing 3 then 1 hits the right rows, whereas removing 1 first
				// would shift the old row 3 to index 2.
				for (int i = positions.size()-1; i > -1; i--) {
					// po is unboxed to int, so List.remove(int) removes by index rather than by
					// value.
					int po=positions.get(i);
					items.remove(po);
				}
				ids.clear();
				mAdapter.notifyDataSetChanged();
				positions.clear();
				// If select-all was checked, clearing it runs onCheckedChanged with false, which
				// resets every remaining row's flag.
				allBox.setChecked(false);
			}else{
				showToast("删除失败");
			}
			break;

		default:
			break;
		}
		
		
		hideDialog();
		
	}
	@Override
	public void onError(int what, String error) {
		showToast(error);
		hideDialog();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent=new Intent();
		// The int usedCarId is passed as the "id" extra to OldCarDetailsActivity.
		intent.putExtra("id", items.get(position).getResultItem().getIntValue("usedCarId"));
		intent.setClass(mContext, OldCarDetailsActivity.class);
		startActivity(intent);
		
	}
	
}
