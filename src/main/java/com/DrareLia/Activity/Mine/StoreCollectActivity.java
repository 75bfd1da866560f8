/*
 * Lists the user's collected stores and lets them delete a selection. The title button toggles an
 * edit mode that shows per-row checkboxes and the bottom bar. Row boxes and the select-all box
 * both write each StoreItem's click flag, and delete gathers the collect ids of flagged items.
 * Server replies return through onScuess keyed by request code: 100 for the list query and 101 for
 * deletion, where a successful delete reloads with 100.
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
import com.DrareLia.Activity.Store.StoreDetailsActivity;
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

public class	StoreCollectActivity extends BaseActivity implements	RequestCallBack<ResultItem>, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener{

	@InjectView(R.id.refresh_list)
	protected ListView listView;

	@InjectView(R.id.bottom)
	protected RelativeLayout bottom;

	@InjectView(R.id.check)
	protected CheckBox allBox;

	/**
	 * The adapter holds this list by reference. onScuess for code 100 clears and refills it in
	 * place so the adapter sees the new rows.
	 */
	private List<StoreItem>	 items=new ArrayList<>();
	private CommonAdapter<StoreItem>	mAdapter;
	private Context	mContext;
	/**
	 * Edit-mode flag that convert reads to show or hide every row's checkbox; only the title
	 * button toggles it.
	 */
	private boolean isVisible=false;
	private String	ids	="";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_storecollect);
		ButterKnife.inject(this);
		initTitle("门店收藏");
		mContext=this;
		setHeaderRightBtTitle("编辑");
		initAdapter();
		initListener();
		storesCollect_queryIdStores(100);
	}

	private void initAdapter(){
		mAdapter=new CommonAdapter<StoreItem>(mContext, items, R.layout.item_store_collect_list) {
			@Override
			public void convert(CommonViewHolder holder, StoreItem t) {
				//设置checkBox
				holder.setVisible(R.id.check,isVisible);
				CheckBox	box =(CheckBox) holder.getView(R.id.check);
				// The listener is removed before setChecked because rows are recycled. Otherwise
				// the old listener would write this row's state into the item it was created for.
				box.setOnCheckedChangeListener(null);
				if (t.isClick()) {
					box.setChecked(true);
				}else{
					box.setChecked(false);
				}
				// Captures this row's position so the new listener updates the matching item.
				box.setOnCheckedChangeListener(new MyCheckedChangeListener(holder.getPosition()));
				//设置图片
				ImageView	imageView	=(ImageView) holder.getView(R.id.item_iv_cosmetology_picutre);
				LoadingImgUtil.loadingImage(t.getResultItem().getString("image"),imageView);

				holder.setText(R.id.item_tv_cosmetology_addrs, t.getResultItem().getString("address"));
				holder.setText(R.id.item_tv_cosmetology_name, t.getResultItem().getString("garageName"));

				//设置星级
				float rating = 0;
				String grade = t.getResultItem().getString("grade");
				if (!TextUtils.isEmpty(grade)) {
					rating = Float.valueOf(grade);
				}
				holder.setText(R.id.item_tv_cosmetology_point, grade+"分");
				holder.setRating(R.id.item_rb_cosmetology_point, rating);

				holder.setText(R.id.item_tv_store_orderNum, "成交:"+t.getResultItem().getString("orderNum")+"单");
			}
		};
		listView.setAdapter(mAdapter);
	}

	private void initListener(){
		allBox.setOnCheckedChangeListener(this);
		listView.setOnItemClickListener(this);
	}

	class	MyCheckedChangeListener implements CompoundButton.OnCheckedChangeListener{
		int	position=0;


		public MyCheckedChangeListener(int position) {
			super();
			this.position = position;
		}


		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Recomputes select-all, which stays true only if every item is flagged. For example,
			// with rows A and B flagged, checking C ticks allBox; unchecking B afterwards clears
			// it.
			items.get(position).setClick(isChecked);
			boolean check=true;
			for (int i = 0; i < items.size(); i++) {
				if (!items.get(i).isClick()) {
					check=false;
					break ;
				}
			}
			// update the select-all box without triggering its listener
			allBox.setOnCheckedChangeListener(null);
			// Without the detach above, clearing allBox here would run the activity's
			// onCheckedChanged. That would unflag every item, not just the one the user unchecked.
			allBox.setChecked(check);
			allBox.setOnCheckedChangeListener(StoreCollectActivity.this);
			mAdapter.notifyDataSetChanged();
		}

	}

	@OnClick({R.id.delet,R.id.titleBt_right})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.delet:
				List<String>	list=new ArrayList<>();
				for (int i = 0; i < items.size(); i++) {
					if (items.get(i).isClick()) {
						list.add(items.get(i).getResultItem().getString("storesCollectId"));
					}
				}	
				// The selected collect ids are joined by BeanUtils.addComma_. An empty result
				// means no row was flagged, so only a toast is shown.
				ids = BeanUtils.addComma_(list);
				if (TextUtils.isEmpty(ids)) {
					showToast("请选择要删除的门店");
				}else{
					storesCollect_deleteStoresCollect(101,ids.trim());
				}
				break;
			case R.id.titleBt_right:
				// Leaving edit mode hides the boxes but keeps each item's flag, so re-entering
				// shows the earlier selection.
				if (!isVisible) {
					bottom.setVisibility(View.VISIBLE);
					setHeaderRightBtTitle("完成");
					isVisible=true;
				}else{
					bottom.setVisibility(View.GONE);
					setHeaderRightBtTitle("编辑");
					isVisible=false;
				}
				mAdapter.notifyDataSetChanged();
				break;
		}
	}

	private void storesCollect_queryIdStores(int what){
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		// The query is scoped to the logged-in customer's id from UserHelper.
		requestParams.put("customerId", UserHelper.getUserInfo().getId());
		String _url = "http://203.0.113.10:8888/bmw/"+HttpRequestType.storesCollect_queryIdStores.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}

	private void storesCollect_deleteStoresCollect(int what,String ids){
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("storesCollectIds", ids);
		String _url = "http://203.0.113.10:8888/bmw/"+ HttpRequestType.storesCollect_deleteStoresCollect.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
		System.out.println("requestParams"+requestParams);
	}

	@Override
	public void onScuess(int what, ResultItem resultItem) {
		switch (what) {
			case 100:
				// Items are cleared before any status check. A failed or empty reply therefore
				// shows an empty list with a toast, and a reload after deletion resets every flag
				// to false.
				if (!items.isEmpty()) {
					items.clear();
				}
				if (resultItem.getIntValue("status")==1&&
						resultItem.getItems("data")!=null) {
					for (int i = 0; i < resultItem.getItems("data").size(); i++) {
						StoreItem item =new StoreItem();
						item.setResultItem(resultItem.getItems("data").get(i));
						item.setClick(false);
						items.add(item);
					}	
					mAdapter.notifyDataSetChanged();

				}else{
					mAdapter.notifyDataSetChanged();
					showToast("没有收藏门店");
				}
				break;
			case 101:
				if (resultItem.getIntValue("status")==1) {
					showToast("删除成功");
					// A successful delete queries the list again rather than removing rows
					// locally, so the list matches the server.
					storesCollect_queryIdStores(100);
				}else{
					showToast("删除失败");
				}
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
	public void onCheckedChanged(CompoundButton buttonView, boolean ischeck) {
		// Select-all sets the same flag on every item; with no items, only the refresh happens.
		int size=items.size();
		if (ischeck) {
			for (int i = 0; i < size; i++) {
				items.get(i).setClick(true);
			}
		}else {
			for (int i = 0; i < size; i++) {
				items.get(i).setClick(false);
			}
		}
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (!items.isEmpty()) {
			Intent	intent=new Intent();
			// Passes the store's id field as the garageId extra to StoreDetailsActivity.
			intent.putExtra("garageId", items.get(position).getResultItem().getIntValue("id"));
			intent.setClass(mContext, StoreDetailsActivity.class);
			startActivity(intent);
		}
	}
}
