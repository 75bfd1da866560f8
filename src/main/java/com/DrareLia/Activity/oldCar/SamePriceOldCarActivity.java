/*
 * Shows a paged list of used cars in a given price band and returns the tapped car's id to the
 * caller. One request method serves every load, and the what code tells onScuess how to treat the
 * reply: 101 for the first page and refreshes, 100 for further pages. Pull-to-refresh resets page
 * to 1 and clears items, while loading more increments page. Both success and error end the list's
 * refresh state and hide the dialog.
 */
package com.DrareLia.Activity.oldCar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Adapter.CommonAdapter;
import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.View.FreshCallBack;
import com.DrareLia.View.MRefreshListView;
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
 * 同价位车源
 * */
public class SamePriceOldCarActivity extends BaseActivity implements FreshCallBack, AdapterView.OnItemClickListener,
	RequestCallBack<ResultItem>{

	@InjectView(R.id.refresh_list)
	protected MRefreshListView mListView;
	private CommonAdapter<ResultItem> mAdapter;

	private List<ResultItem> items = new ArrayList<>();
	private String price = "";
	private Context mContext;
	/**
	 * Current page. It starts at 1 and is increased before each load-more request, so the first
	 * load-more asks for page 2.
	 */
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_same_old_car);
		ButterKnife.inject(this);

		price = getIntent().getExtras().getString("price");

		mContext = this;
		initTitle("同价位车源");
		initAdapter();
		initListener();

		usedCar_getMorePriceUsedCar(101, price, page);
	}
	//同等价位车源
	private void usedCar_getMorePriceUsedCar(int what, String price,int page){
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("query.selectPrice", price);
		requestParams.put("query.currentPage", page);
		String _url = "http://203.0.113.10:8888/bmw/"+HttpRequestType.usedCar_getMorePriceUsedCar.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}
	@Override
	public void onScuess(int what, ResultItem resultItem) {
		switch (what) {
		// Load-more reply: a failed or empty page shows a no-more-data toast, and page is not
		// decremented here.
		case 100:
			if(resultItem.getIntValue("status") == 1
					&& !resultItem.getItems("data").isEmpty()){
				items.addAll( resultItem.getItems("data") );
				mAdapter.notifyDataSetChanged();
			}else{
				showToast("没有更多数据");
			}
			break;
		// First-page reply: an empty result adds nothing and shows no toast.
		case 101:
			if(resultItem.getIntValue("status") == 1
					&& !resultItem.getItems("data").isEmpty()){
				items.addAll( resultItem.getItems("data") );
				mAdapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
		mListView.onRefreshComplete();
		hideDialog();
	}
	@Override
	public void onError(int what, String error) {
		mListView.onRefreshComplete();
		hideDialog();
		showToast(error);
	}


	private void initAdapter(){
		mAdapter = new CommonAdapter<ResultItem>(mContext, items, R.layout.item_old_car_list) {

			@Override
			public void convert(CommonViewHolder holder, ResultItem t) {
				holder.setText(R.id.item_tv_collection_name, t.getString("bigName"));
				holder.setText(R.id.item_tv_collection_, t.getString("smallName"));
				// upTime is formatted only when non-empty; an empty or null value is shown as is.
				String str = t.getString("upTime");
				if(!TextUtils.isEmpty(str)){
				    str= BeanUtils.toDate(str);
				}
				holder.setText(R.id.item_tv_collection_time, str);
				holder.setText(R.id.item_tv_collection_mileage, t.getString("kmYear"));
				// The price gets the 万 unit appended.
				holder.setText(R.id.item_tv_collection_price, t.getString("price")+"万");
				ImageView imageView = (ImageView) holder.getView(R.id.item_iv_collection_picutre);
				LoadingImgUtil.loadingImage(t.getString("image"), imageView);
			}
		};
		mListView.setAdapter(mAdapter);
	}
	private void initListener(){
		mListView.setCallBack(this);
		mListView.setOnItemClickListener(this);
	}

	@Override
	public void onRefresh() {
		page = 1;
		if(!items.isEmpty()){
			items.clear();
			mAdapter.notifyDataSetChanged();
		}
		usedCar_getMorePriceUsedCar(101,price, page);
	}
	@Override
	public boolean canLoadMore() {
		// Loading more is always allowed; the end of the data shows only when a page comes back
		// empty.
		return true;
	}
	@Override
	public void loadData() {
		page++;
		usedCar_getMorePriceUsedCar(100,price, page);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// Reuses the launching intent, so the result carries its extras plus id.
		Intent intent = getIntent();
		// The row position is one ahead of items, so row 1 reads items[0].
		intent.putExtra("id", items.get(position-1).getIntValue("id"));
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
}
