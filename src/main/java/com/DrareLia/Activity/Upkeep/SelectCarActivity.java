/*
 * Shows the user's saved cars as a selectable list and lets them change which one is the preferred
 * car. On create it fetches the list with sign 100, builds one SelectCarMessage row per returned
 * record and highlights the record whose patientia is 1. A row or image tap records the index in
 * mPosition and the car id in no. Back then either just closes, or sends the update request with
 * sign UPDATELIKEPATINTIA, whose callback hands the chosen record back to the caller and closes.
 * Raw records in items and display rows in list must stay index-aligned, so onRestart clears both
 * before fetching again.
 */
package com.DrareLia.Activity.Upkeep;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Adapter.SelectListAdapter;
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

/**
 * Both requests report back through onScuess and onError, which pick a branch by the sign that was
 * passed with each request.
 */
public class SelectCarActivity extends BaseActivity implements AdapterView.OnItemClickListener,RequestCallBack<ResultItem>{



	@InjectView(R.id.listView)
	protected ListView mlistView;
	private SelectListAdapter mAdapter;
	
	/**
	 * Display rows handed to SelectListAdapter; row i is built from items.get(i), so the two lists
	 * share indexes.
	 */
	private List<SelectCarMessage> list =new ArrayList<>();

	private Context mContext;

	/**
	 * Raw server records behind the rows; their id and patientia fields drive selection, and a
	 * successful update returns one of them to the caller.
	 */
	private List<ResultItem> items =new ArrayList<>();


	/**
	 * Assigned the newest instance in onCreate and never cleared in this class.
	 */
	public static SelectCarActivity instance;

	/**已选中的车id*/
	private int no = -1;
	/**
	 * Index of the last tapped row in both items and list. Case UPDATELIKEPATINTIA uses it to pick the item
	 * returned to the caller.
	 */
	private int mPosition = 0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectcar);
		ButterKnife.inject(this);
		mContext = this;
		instance = this;
		initTitle("选择车辆");
		setHeaderRightBtTitle("添加车辆");
		// The right header button opens brand selection with action SelectCarActivity, which
		// starts the add-car chain.
		View v = findViewById(R.id.titleBt_right);
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction("SelectCarActivity");
				intent.putExtra("title", "选品牌");
				intent.setClass(mContext, SelectBrandActivity.class);
				startActivity(intent);

			}
		});

		// The user id from UserHelper must be numeric text, because Integer.valueOf throws
		// NumberFormatException otherwise.
		likeCar_likeCarName(100,Integer.valueOf(UserHelper.getUserInfo().getId()));
		initView();
		initAdapter();
	}

	@Override
	public void initTitle(String titles) {
		setHeaderTitle(titles);
		setHeaderLeftImage(R.drawable.back);
		LinearLayout v = (LinearLayout) findViewById(R.id.titleIv_left);
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// no stays -1 until the user taps a row, so without a tap back just closes without
				// a request, even if a patientia car was highlighted.
				if (-1 == no) {
					finish();
				} else {
					// Sign UPDATELIKEPATINTIA reaches the save branch, which finishes the activity whether or not
					// the save succeeds.
					likeCar_updateLikePatientia(MessageType.UPDATELIKEPATINTIA, no);
				}
			}
		});
	}

	private void initAdapter(){
		mAdapter = new SelectListAdapter(mContext, list);
		// Row 0 stays highlighted until a load result moves the highlight to the patientia car.
		mAdapter.setCurrentItem(0);//初始选中第一个
		mlistView.setAdapter(mAdapter);

		mAdapter.setImageClickListener(new SelectListAdapter.ImageClickListener() {
			// Same steps as onItemClick, so tapping the image and tapping the row select a car in
			// the same way.
			public void onImageClick(int position) {

				mAdapter.setCurrentItem(position);
				if (!items.isEmpty()){
					no = items.get(position).getIntValue("id");
				}

				mAdapter.notifyDataSetChanged();
				mPosition = position;

			}
		});
	}

	private void addData(String carName,String kilometre,String license_plate_number,String brandUrl){
		SelectCarMessage data = new SelectCarMessage();
		data.setCarName(carName);
		data.setKilometre(kilometre);
		data.setLicense_plate_number(license_plate_number);
		data.setBrandUrl(brandUrl);
		list.add(data);
	}
	


	private void initView() {
		mlistView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

		mAdapter.setCurrentItem(position);
		if (!items.isEmpty()){
			no = items.get(position).getIntValue("id");
		}
		mAdapter.notifyDataSetChanged();
		mPosition = position;

	}

	/**
	 * Sends likeCar.id to mark that car as preferred; the sign picks the UPDATELIKEPATINTIA branch
	 * in onScuess or onError, and whichever of them runs hides the dialog shown here.
	 */
	private void likeCar_updateLikePatientia(int sign,int id){
		showMyDialog();

		RequestParams pamars = new RequestParams();
		pamars.put("likeCar.id", id);
		String url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.likeCar_updateLikePatientia.getUrlPath();
		HttpHelper.likeCar_updateLikePatientia(mContext, url, pamars, this, sign);
	}

	/**
	 * 
	 * @param uid  用户id
	 */
	private void likeCar_likeCarName(int sign,int uid) {
		// Fetches every liked car of customer uid; with sign 100 the reply fills items and list.
		showMyDialog();

		RequestParams pamars = new RequestParams();
		pamars.put("customerId", uid);
		String url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.likeCar_likeCarName.getUrlPath();
		HttpHelper.likeCar_likeCarName(mContext, url, pamars, this, sign);
	}
	@Override
	public void onScuess(int sign, ResultItem result) {
		switch (sign) {
		case 100:
			//正确加载数据

			if (null != result && result.getIntValue("status") == 1){
				// Records are appended, relying on onRestart having cleared the earlier ones.
				items.addAll(result.getItems("data"));
			}else {
				showToast("还没有添加车辆");
				// Leaving the switch here still reaches hideDialog below.
				break;
			}
			//解析数据
			for (int i = 0; i < items.size(); i++) {
				// Each record needs a nested car item with name and image, plus kilometre and
				// licencePlate strings.
				addData(items.get(i).getItem("car").getString("name"),items.get(i).getString("kilometre"),items.get(i).getString("licencePlate"),items.get(i).getItem("car").getString("image"));
				// If several records carry patientia 1, the last one wins: flags [1, 0, 1] leave
				// the highlight on row 2.
				if (items.get(i).getIntValue("patientia") == 1){
					mAdapter.setCurrentItem(i);
				}
			}
			mAdapter.notifyDataSetChanged();

			break;
		case MessageType.UPDATELIKEPATINTIA:
			if (result.getIntValue("status") == 1){
				showToast("更换成功");
				if (!items.isEmpty()){
					// The extra goes on the intent that started this screen, and setResult hands
					// it back; on failure no result is set, so the caller gets the default
					// canceled result.
					Intent intent = getIntent();
					intent.putExtra("ResultItem", items.get(mPosition));
					this.setResult(RESULT_OK, intent);
				}
			}else {
				showToast("更换失败");
			}
			// Closes on both outcomes, which matches onError for this sign.
			finish();
			break;
		default:
			break;
		}
		hideDialog();
	}

	@Override
	public void onError(int sign, String e) {
		hideDialog();
		// A failed save still closes the screen, while a failed load keeps it open.
		if (sign == MessageType.UPDATELIKEPATINTIA) {
			showToast("更换失败");
			finish();
		} else {
			showToast("加载失败");
		}
	}

	@Override
	protected void onRestart() {
		// Clearing both lists before the fetch keeps items and list index-aligned and stops the
		// reload from appending duplicates.
		if (!items.isEmpty()){
			items.clear();
		}
		if (!list.isEmpty()){
			list.clear();
		}
		mAdapter.notifyDataSetChanged();
		likeCar_likeCarName(100,Integer.valueOf(UserHelper.getUserInfo().getId()));
		super.onRestart();
	}
}
