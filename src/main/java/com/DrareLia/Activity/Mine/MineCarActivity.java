/*
 * Shows the user's cars and lets them pick the default one, delete one, or open the add-car flow.
 * The list is loaded with request code 100 on create and again on every restart. items keeps the
 * server rows and list keeps the display models built from them, both filled in one loop so a
 * position indexes both. Tapping a car image records its id in no; back then either just closes or
 * sends an update and returns the chosen row. A long press reveals a row's delete button, whose
 * request (code 101) reloads the list on success.
 */
package com.DrareLia.Activity.Mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Activity.Upkeep.SelectBrandActivity;
import com.DrareLia.Adapter.SelectListAdapter;
import com.DrareLia.Adapter.SelectListAdapter.ButtonClickListener;
import com.DrareLia.Adapter.SelectListAdapter.ImageClickListener;
import com.DrareLia.ResultItem;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.entity.SelectCarMessage;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.MessageType;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class MineCarActivity extends BaseActivity implements OnItemClickListener, RequestCallBack<ResultItem>,
OnItemLongClickListener,ImageClickListener,ButtonClickListener {

	/**
	 * Static handle to the running screen; onDestroy clears it only while it still points at this
	 * instance, so a newer instance's handle survives an older one's destroy.
	 */
	public static MineCarActivity instance = null;
	private List<SelectCarMessage> list = new ArrayList<SelectCarMessage>();
	private List<ResultItem> items = new ArrayList<ResultItem>();
	private SelectListAdapter mAdapter;
	@InjectView(R.id.listView) protected ListView mlistView;
	private Context mContext;
	/**
	 * Id of the car picked through its image, or -1 when none has been picked since creation or
	 * the last delete.
	 */
	private int no = -1;
	/**
	 * Index into items of the picked car, used for the returned result.
	 */
	private int mPosition = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectcar);
		ButterKnife.inject(this);
		mContext = this;
		instance = this;
		initTitle("我的" + mContext.getResources().getString(R.string.app_name));
		setHeaderRightBtTitle("添加爱车");	//添加爱车按钮
		View view = findViewById(R.id.titleBt_right);
		view.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// The action string tells SelectBrandActivity it was opened from this screen.
				intent.setAction("MineCarActivity");
				intent.setClass(mContext, SelectBrandActivity.class);
				startActivity(intent);
			}
		});
		likeCar_likeCarName(100,Integer.valueOf(UserHelper.getUserInfo().getId()));
		initView();
		initAdapter();
		
	}
	
	@Override
	public void initTitle(String title) {
		setHeaderTitle(title);
		setHeaderLeftImage(R.drawable.back);
		LinearLayout view = (LinearLayout) findViewById(R.id.titleIv_left);
		view.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With no pick, back just closes; otherwise closing waits for the update response,
				// which finishes in both outcomes.
				if(-1 == no)
					finish();
				else
					likeCar_updateLikePatientia(MessageType.UPDATELIKEPATINTIA,no);
			}
		});
	}
	
	private void initAdapter(){
		mAdapter = new SelectListAdapter(mContext, list);
		// Highlights the first row until a load response marks the car whose patientia flag is 1.
		mAdapter.setCurrentItem(0);
		mlistView.setAdapter(mAdapter);
		mAdapter.setImageClickListener(this);
		mAdapter.setButtonClickListener(this);
	}
	
	private void addData(String carName, String kilometre, String license_plate_number,
			String brandUrl) {
		SelectCarMessage cm = new SelectCarMessage();
		cm.setCarName(carName);
		cm.setKilometre(kilometre);
		cm.setLicense_plate_number(license_plate_number);
		cm.setBrandUrl(brandUrl);
		list.add(cm);
	}

	private void initView() {
		mlistView.setOnItemClickListener(this);
		mlistView.setOnItemLongClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LinearLayout lin = (LinearLayout) view.findViewById(R.id.imageClick);
		// A tap on a row whose imageClick layout is hidden resets the adapter's button state with
		// -1, the same value used after each reload.
		if(lin.getVisibility() == View.GONE){
			mAdapter.setButtonVisibility(-1);
			mAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 修改养车枕边人
	 * @param what
	 * @param id
	 */
	private void likeCar_updateLikePatientia(int what,int id) {
		showMyDialog();
		RequestParams params = new RequestParams();
		params.put("likeCar.id", id);		//爱车id
		String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.likeCar_updateLikePatientia.getUrlPath();
		HttpHelper.likeCar_updateLikePatientia(mContext, _url,params, this, what);
	}

	
	/**
	 * 获取爱车列表
	 * @param what
	 * @param id
	 */
	private void likeCar_likeCarName(int what, int id) {
		showMyDialog();
		RequestParams params = new RequestParams();
		params.put("customerId", id);		//用户id
		String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.likeCar_likeCarName.getUrlPath();
		HttpHelper.likeCar_likeCarName(mContext, _url,params, this, what);
	}
	
	private void likeCar_removeLikeCar(int what, int id){
		showMyDialog();
		RequestParams params = new RequestParams();
		params.put("likeCar.id", id);		//爱车id
		String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.likeCar_removeLikeCar.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, params, this, what);
	}

	
	@Override
	public void onScuess(int what, ResultItem t) {
		switch (what) {
		case 100:
			if(t.getIntValue("status") == 1){
				if(null != t){
					// Both lists are cleared and refilled together so their indices stay aligned.
					items.clear();
					list.clear();
					items.addAll(t.getItems("data"));
					for(int i = 0;i < items.size();i++){
						addData(items.get(i).getItem("car").getString("name")  ////品牌
								, items.get(i).getString("kilometre")   //公里数
								, items.get(i).getString("licencePlate")  //车牌
								, items.get(i).getItem("car").getString("image")); //url
						// The row flagged patientia 1 becomes the current item; with two flagged
						// rows the later one wins, and with none the previous current item is
						// kept.
						if(items.get(i).getIntValue("patientia") == 1){
							mAdapter.setCurrentItem(i);
						}
					}
				mAdapter.setButtonVisibility(-1);
				mAdapter.notifyDataSetChanged();
				}
				
			}
			break;
		case MessageType.UPDATELIKEPATINTIA:
			if(t.getIntValue("status") == 1){
				showToast("更换成功");
				// Returns the row at mPosition under "ResultItem" with RESULT_OK; for example,
				// after picking position 2, items.get(2) goes back to the caller.
				if(!items.isEmpty()){
				Intent intent = getIntent();
				intent.putExtra("ResultItem", items.get(mPosition));
				setResult(RESULT_OK, intent);
				}
			}else {
				showToast("更换失败");
			}
			// Runs on failure too, so the screen closes either way after the update attempt.
			finish();
			break;
		case 101:
			if(t.getIntValue("status") == 1){
				showToast("删除成功");
				// The deleted row may have been the picked one, so the pick is dropped before
				// reloading.
				no = -1;
				mPosition = 0;
				likeCar_likeCarName(100,Integer.valueOf(UserHelper.getUserInfo().getId()));
			}else {
				showToast("删除失败");
			}
			break;
		}
		hideDialog();
	}


	@Override
	public void onError(int what, String message) {
		showToast(message);
		hideDialog();
	}

	
	@Override
	protected void onDestroy() {
		if(instance == this)
			instance = null;
		super.onDestroy();
	}
	
	@Override
	protected void onRestart() {
		// Both lists are emptied and the adapter notified before reloading, so cars added or
		// removed in other screens appear once the response arrives.
		if(!items.isEmpty())
			items.clear();
		if(!list.isEmpty())
			list.clear();
		mAdapter.notifyDataSetChanged();
		likeCar_likeCarName(100,Integer.valueOf(UserHelper.getUserInfo().getId()));
		super.onRestart();
	}
	
	@Override
	public void onImageClick(int position) {
		mAdapter.setCurrentItem(position);
		if(!items.isEmpty())
			no = items.get(position).getIntValue("id");
		mAdapter.notifyDataSetChanged();
		mPosition = position;
	}

	@Override
	public void onButtonClick(int position) {
		// The id is read from items, which shares its indexing with the adapter's list.
		likeCar_removeLikeCar(101, items.get(position).getIntValue("id"));
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		mAdapter.setButtonVisibility(position);
		mAdapter.notifyDataSetChanged();
		// Returning true consumes the long press, so onItemClick does not also fire for it.
		return true;
	}

}
