/*
 * Collects purchase time, mileage and plate number for the car model passed in under "data", then
 * posts them as a liked car for the current user. onCreate reads the item, keeps its id and shows
 * its image and name. The time row opens TimerActivity for a result that fills times, the plate
 * button opens a popup whose pick sets the plate prefix, and bt validates and sends. On status 1
 * it closes the three selection screens and then itself.
 */
package com.DrareLia.Activity.Mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Activity.Upkeep.SelectBrandActivity;
import com.DrareLia.Activity.Upkeep.SelectCarSeries;
import com.DrareLia.Activity.Upkeep.SelectCarStyle;
import com.DrareLia.Activity.Upkeep.TimerActivity;
import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.View.CustomizeEditText;
import com.DrareLia.View.PopuWindow.LicencePlateWindow;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.comm.util.imageUtil.LoadingImgUtil;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

public class SaveMineCarActivity  extends BaseActivity implements RequestCallBack<ResultItem>{
	@InjectView(R.id.licencePlate_et) protected CustomizeEditText licencePlate_et;
	@InjectView(R.id.iv) protected ImageView iv;
	@InjectView(R.id.tv) protected TextView brands;
	@InjectView(R.id.tv1) protected TextView times;
	@InjectView(R.id.licencePlate_bt) protected Button licencePlate_bt;
	@InjectView(R.id.et) protected CustomizeEditText et;
	@InjectView(R.id.time) protected RelativeLayout time;
	
	private Context mContext;
	/**
	 * Set from the item's "id" in getIntentData and sent as car.id.
	 */
	private int carId = 0;
	private ResultItem item;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_save_mine_car);
		ButterKnife.inject(this);
		mContext = this;
		
		// Must run before setView, which reads item.
		getIntentData();
		initTitle("填写爱车信息");
		
		setView();
	}
	
	private void setView(){
		LoadingImgUtil.loadingImage(item.getString("image"), iv);
		brands.setText(item.getString("name"));
	}
	
	private void getIntentData(){
		item = (ResultItem) getIntent().getExtras().get("data");
		carId = item.getIntValue("id");
	}
	
	/**
	 * Posts to the likeCar_addLikeCar path; the customer id is read from UserHelper at call time.
	 */
	private void likeCar_updateLikePatientia(int what,int carId, String likeTime, String kilometre, String licencePlate){
		showMyDialog();
		RequestParams _params = new RequestParams();
		_params.put("car.id", carId);
		_params.put("likeCar.likeTime", likeTime);
		_params.put("likeCar.kilometre", kilometre);
		_params.put("likeCar.licencePlate", licencePlate);
		_params.put("customer.id", UserHelper.getUserInfo().getId());
		String _url = "http://203.0.113.10:8888/bmw/"+HttpRequestType.likeCar_addLikeCar.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, _params, this, what);
	}
	
	@Override
	public void onScuess(int what, ResultItem resultItem) {
		hideDialog();
		// Any other status only hides the dialog, with no toast. On success the brand, series and
		// style screens are closed through their static instance fields, so each must be set when
		// this runs.
		if (resultItem.getIntValue("status") == 1) {
			showToast("保存成功");
			SelectBrandActivity.instance.finish();
			SelectCarSeries.instance.finish();
			SelectCarStyle.instance.finish();
			finish();
		}
	}
	
	@Override
	public void onError(int what, String msg) {
		hideDialog();
		// The error message is shown as received.
		showToast(msg);
	}
	
	private LicencePlateWindow window;
	private String likeTime,kilometre,licencePlate;
	/**
	 * Used both when starting TimerActivity and to recognise its reply in onActivityResult.
	 */
	public static final int TIMER = 100;
	@OnClick({R.id.time, R.id.licencePlate_bt, R.id.bt})
    public void OnClick(View v) {  
      switch (v.getId()) {  
      case R.id.time:  
    	  Intent intent =new Intent();
  		intent.putExtra("title", "购车时间");
		intent.setClass(SaveMineCarActivity.this, TimerActivity.class);
  	   startActivityForResult(intent, TIMER);
          break;  
      case R.id.licencePlate_bt:
    	  // The popup is built once and reused, but both listeners are set again on each open,
    	  // replacing the earlier ones.
    	  if(window==null){
    		  window=new LicencePlateWindow(mContext);
    	  }
    	  // The window is dimmed to 0.5 while the popup shows; the dismiss listener restores it to
    	  // 1.
    	  BeanUtils.backgroundAlpha(0.5f,this);
    	  window.setAnimationStyle(R.style.todarken);
    	  window.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    	  window.setOnClickListener(new LicencePlateWindow.OnClickListener() {
			
			@Override
			public void onClick(String str) {
				licencePlate_bt.setText(str);
			}
		});
    	  window.setOnDismissListener(new PopupWindow.OnDismissListener() {
  			
  			@Override
  			public void onDismiss() {
  				BeanUtils.backgroundAlpha(1f, SaveMineCarActivity.this);
  			}
  		});
		break;
      case R.id.bt:
    	  likeTime = times.getText().toString();
    	  // Checks run time, then mileage, then plate, and the first empty one gets a toast.
    	  if (TextUtils.isEmpty(likeTime)) {
			showToast("请选择购车时间");
		}else {
			kilometre = et.getText().toString();
			if (TextUtils.isEmpty(kilometre)) {
				showToast("请填写行驶里程");
			}else {
				// The plate is the prefix button text followed by the typed rest, so prefix "A"
				// and "12345" give "A12345".
				licencePlate = licencePlate_bt.getText().toString()+licencePlate_et.getText().toString();
				if (TextUtils.isEmpty(licencePlate)) {
					showToast("请填写车牌号");
				}else {
					// 100 is passed as what, but onScuess ignores it.
					likeCar_updateLikePatientia(100, carId, likeTime, kilometre, licencePlate);
				}
			}
		}
          break;  
      }  
    }  
	
	@Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
    	super.onActivityResult(requestCode, resultCode, data);  
    	switch (requestCode) {  
        case TIMER:  
      	  	// Only RESULT_OK with a non-empty "time" extra updates times; a cancelled pick leaves
      	  	// the previous text.
      	  	if(resultCode==RESULT_OK){  
    	  		if(!data.getExtras().getString("time").equals("")&&data.getExtras().getString("time")!=null){
    	  			times.setText(data.getExtras().getString("time").toString());
    	  		}
      	  	}  
            break;  
            
    	}  
    }  
}
