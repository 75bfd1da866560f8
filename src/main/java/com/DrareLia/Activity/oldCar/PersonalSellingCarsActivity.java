/*
 * Runs a form where a private seller enters a used car, verifies a phone number by SMS code, and
 * then publishes the listing or saves it as a draft. Brand, city and four dates come back from
 * child activities through onActivityResult, keyed by request code. Photos live in the shared
 * Bimp.tempSelectBitmap list that the horizontal strip's adapter shows. Every click goes to
 * OnClick, which starts the pickers, requests the code with a 60-second countdown driven by
 * mHandle, and builds the upload through isSend and usedCar_upUsedCar. Server replies come back by
 * request code in onScuess or onError.
 */
package com.DrareLia.Activity.oldCar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Activity.Upkeep.SelectBrandActivity;
import com.DrareLia.Activity.Upkeep._TimerActivity;
import com.DrareLia.Adapter.OldCarGridAdapter;
import com.DrareLia.BeanUtils;
import com.DrareLia.ClickInterface.ImageCallBack;
import com.DrareLia.ResultItem;
import com.DrareLia.View.CustomizeEditText;
import com.DrareLia.View.HorizontalListView;
import com.DrareLia.View.PopuWindow.OldCarTakeImageWindow;
import com.DrareLia.View.PopuWindow.OrderDeleteWindow;
import com.DrareLia.comm.android.FileUtils;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.entity.Bimp;
import com.DrareLia.entity.ImageItem;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.MessageType;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The activity is the RequestCallBack for its own requests, so the what code passed to HttpHelper
 * decides which branch of onScuess handles the reply.
 */
public class PersonalSellingCarsActivity extends BaseActivity 
		implements RequestCallBack<ResultItem>  {

	/**
	 * Sent as usedCar.state. It is set to 0 just before a draft save and to 1 just before
	 * publishing.
	 */
	private int state = 0 ;
	private OldCarGridAdapter mAdapter  ; 
	
	@InjectViews({R.id.vin,R.id.mileage,R.id.carColor,
				  R.id.times,R.id.price,R.id.loc,
				  R.id.name,R.id.phoneNum,R.id.something,R.id.code})
	protected CustomizeEditText mCustomizeEditTexts[] ; 
	@InjectView(R.id.horizontal)
	protected HorizontalListView mListView ;
	@InjectViews({R.id.relative_carBrand,R.id.relative_city,R.id.relative_upLicenceTime,
				  R.id.relative_stateInspectionTime,R.id.relative_insuranceTime,R.id.relative_charterTime,R.id.relative_code})
	protected RelativeLayout[] mRelatives;
	@InjectViews({R.id.carBard,R.id.city,R.id.upLicenceTime,
			   R.id.stateInspectionTime,R.id.insuranceTime,
			   R.id.charterTime})
	protected TextView mRelativeTexts[] ; 
	@InjectView(R.id.isChecked)
	protected CheckBox isChecked ; 
	@InjectView(R.id.header)
	protected RelativeLayout header ; 
	private OldCarTakeImageWindow selectImageWindow ; 
	private Context mContext ; 
	private String imagePath ; 
	/**
	 * Request codes share one onActivityResult switch and are all distinct: 1 camera, 2 to 5 the
	 * date pickers, 1000 album, 3001 brand, 3002 city.
	 */
	private static final int TAKE_PICTURE = 1;
	@SuppressLint("HandlerLeak")
    private Handler mHandle = new Handler(){
    	@Override
    	public void handleMessage(android.os.Message msg) {
    		switch(msg.what){
    		case 1:
    			if(!isStop){
    			reduceTime();
    			updateClock();
    			}
    			mHandle.sendEmptyMessageDelayed(1, 1000);
    			break;
    		}
    	}
    };
	/**
	 * A value of -1 means not chosen yet. isSend rejects the form while either is still -1, and
	 * onActivityResult fills them from the picker's id extra.
	 */
	private int brandId = -1; 
	private int cityId = -1 ;  
	/**
	 * Replaced before each save or publish by an array sized to the photos currently selected.
	 */
	private File[] images = new File[5] ; 
	
	@InjectView(R.id.getcode)
	protected Button getCode ; 
	@InjectView(R.id.validation)
	protected Button validation ; 
	/**
	 * Set only when the typed code matches the one the server returned. Publishing requires it;
	 * saving a draft does not.
	 */
	private boolean isValidation = false ; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personalsellingcars);
		// Injection must run before initAdapter and initListener, which use mListView. mContext is
		// also assigned before them because both pass it on.
		ButterKnife.inject(this);
		initTitles();
		mContext = this ; 
		initAdapter();
		initListener();
	}
	
	private void initTitles(){
		setHeaderLeftTextTitle("取消");
		setHeaderRightBtTitle("发布");
		setHeaderTitle("个人卖车") ; 
	}
	
	/**
	 * Posts the phone number to the code endpoint under the fixed base address. The what value
	 * comes back to onScuess, where GETCODE stores the returned code.
	 */
	private void usedCar_sendMSM(int what,String phoneNum){
		showMyDialog(); 
		RequestParams requestParams = new RequestParams() ; 
		requestParams.put("usedCar.phone", phoneNum);
		
		String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.usedCar_sendMSM.getUrlPath() ; 
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}
	
	/**
	 * Sends all form fields, the customer id from UserHelper and the photo files as one request.
	 * The city id and brand id go in as city.id and car.id.
	 */
	private void usedCar_upUsedCar(int what,int id,int carId,String name,String mileage,
								   String vin,String carColour,String transferNumber,
								   String upLicenceTime,String stateInspectionTime,String insuranceTime,
								   String charterTime,String phone,String price,int transferFee,
								   String postscript,String detailedAddress,File[] images,int state){
		showMyDialog(); 
		RequestParams requestParams = new RequestParams() ; 
		requestParams.put("usedCar.state", state);
		requestParams.put("city.id", id);
		requestParams.put("customer.id", UserHelper.getUserInfo().getId());
		requestParams.put("usedCar.name", name);
		requestParams.put("car.id", carId);
		requestParams.put("usedCar.mileage", mileage);
		requestParams.put("usedCar.vin", vin);
		requestParams.put("usedCar.carColour", carColour);
		requestParams.put("usedCar.transferNumber", transferNumber);
		requestParams.put("usedCar.upLicenceTime", upLicenceTime);
		requestParams.put("usedCar.stateInspectionTime", stateInspectionTime);
		requestParams.put("usedCar.insuranceTime", insuranceTime);
		requestParams.put("usedCar.charterTime", charterTime);
		requestParams.put("usedCar.phone", phone);
		requestParams.put("usedCar.price", price);
		requestParams.put("usedCar.transferFee", transferFee);
		requestParams.put("usedCar.postscript", postscript);
		requestParams.put("usedCar.detailedAddress", detailedAddress);
		// If any photo file cannot be opened, the dialog is closed and nothing is sent, so the
		// user can pick the photos again.
		try {
			requestParams.put("images", images);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			hideDialog();
			showToast("图片不存在，请重新选择");
			return;
		}
		
		String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.usedCar_upUsedCar.getUrlPath() ; 
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}
	
	@Override
	public void onScuess(int what, ResultItem resultItem) {
		switch(what){
		case MessageType.GETCODE:
			if(resultItem.getIntValue("status") == 1)
				code = resultItem.getString("data");
			break ; 
		case MessageType.SAVE:
			if(resultItem.getIntValue("status") == 1){
				showToast("保存成功");
				hideDialog();
				finish();
			}else{
				showToast("保存失败");
			}
			break ; 
		// 101 is the request code that the right title button uses for publishing.
		case 101:
			if(resultItem.getIntValue("status") == 1){
				showToast("发布成功");
				hideDialog();
				finish();
			}else{
				showToast("发布失败");
			}
			break ; 
			
		}
		hideDialog();
	}

	@Override
	public void onError(int what, String error) {
		hideDialog();
		showToast(error);
	}
	private int transferFee ; // 是否包过户 
	private OrderDeleteWindow mOrderDeleteWindow ; 
	/**
	 * One handler serves all bound clicks and tells them apart by id; the ids listed here match
	 * those wired in the injector.
	 */
	@SuppressLint("NewApi") @OnClick({R.id.getcode,R.id.validation,
					 R.id.titleTv_left,R.id.titleBt_right,R.id.relative_carBrand,
					 R.id.relative_city,R.id.relative_upLicenceTime,R.id.relative_stateInspectionTime,
					 R.id.relative_insuranceTime,R.id.relative_charterTime})
	public void OnClick(View v){
		Intent intent ; 
		switch(v.getId()){
		case R.id.relative_carBrand:
			intent = new Intent() ;
			intent.setAction("PersonalSellingCarsActivity") ; 
			intent.putExtra("title", "发布卖车") ; 
			intent.setClass(mContext, SelectBrandActivity.class);
			// The brand result returns under 3001 with name and id extras, which onActivityResult
			// reads.
			startActivityForResult(intent, 3001);
			break ; 
		case R.id.relative_city:
			intent = new Intent(mContext ,SelectProvinceActivity.class); 
			startActivityForResult(intent,3002);
			break ; 
		case R.id.relative_upLicenceTime:
			// Each date row opens the timer screen with its own request code, so onActivityResult
			// knows which of mRelativeTexts[2] to [5] to fill.
			startTimer(TIMER1,"上牌日期");
			break ; 
		case R.id.relative_stateInspectionTime:
			startTimer(TIMER2,"车检到期日");
			break ; 
		case R.id.relative_insuranceTime:
			startTimer(TIMER3,"保险到期日");
			break ; 
		case R.id.relative_charterTime:
			startTimer(TIMER4,"车船税到期日");
			break ; 
		case R.id.getcode: // 获取验证码 
			// Index 7 is the phone field in the injected order.
			String phoneNum = mCustomizeEditTexts[7].getText().toString() ;
			if(!TextUtils.isEmpty(phoneNum)){
				// Shows the code row (mRelatives[6]) so the user can type the code; it is hidden
				// again once verification succeeds.
				if(mRelatives[6].getVisibility() == View.GONE)
					mRelatives[6].setVisibility(View.VISIBLE) ;
				// Example: timeDsec starts at 60 and each tick lowers it, so the button reads (59)
				// after one second and is re-enabled when the count reaches 0 after sixty ticks.
				// Old ticks are removed first so that a second tap does not start two chains
				// counting down twice as fast.
				timeDsec = 60 ;
				getCode.setEnabled(false);
				mHandle.removeMessages(1);  
				isStop = false ;
				startTime();
				
				if(!TextUtils.isEmpty(phoneNum))
					usedCar_sendMSM(MessageType.GETCODE,phoneNum);
				else
					showToast("请输入验证码");
				
			}else
				showToast("请输入正确的手机号码");
			break ; 
		case R.id.validation: // 验证
			// Index 9 is the code field.
			String inputCode = mCustomizeEditTexts[9].getText().toString() ; 
			if(!TextUtils.isEmpty(inputCode) && !TextUtils.isEmpty(code)){ // 运营端返回的code为空时，不进行验证 
				// On a match, the code row is hidden, the request button is disabled and
				// relabelled as verified, the code field stops taking focus, and isValidation is
				// set.
				if(inputCode.equals(code)){
					if(mRelatives[6].getVisibility() == View.VISIBLE)
						mRelatives[6].setVisibility(View.GONE) ;
					getCode.setEnabled(false);
					getCode.setText("已通过验证");
					getCode.setTextColor(mContext.getResources().getColor(R.color.cs));
					getCode.setBackground(mContext.getResources().getDrawable(R.drawable.nobg_edit));
					mCustomizeEditTexts[9].setFocusable(false);
					isValidation = true ; 
				}
			}
			// After success, isStop freezes the countdown so updateClock no longer touches the
			// relabelled button. In both cases the tick chain is restarted from scratch.
			if(isValidation) isStop = true;
			mHandle.removeMessages(1);  
			startTime();
			break ; 
		case R.id.titleTv_left:
			// The dialog is created once and reused, and each click sets a fresh answer listener
			// on it.
			if(mOrderDeleteWindow == null)
				mOrderDeleteWindow = new OrderDeleteWindow(mContext,"保存?");
			mOrderDeleteWindow.showAtLocation(v, Gravity.CENTER,0,0);
			// Dims the screen behind the dialog; the dismiss listener below restores full alpha.
			BeanUtils.backgroundAlpha(0.5f,(Activity)mContext); 
			mOrderDeleteWindow.setChecked(new OrderDeleteWindow.CheckedListenner() {
				@Override
				public void checked(boolean isChecked) {
					// A true answer sends a draft under the SAVE code, whose reply is handled in
					// onScuess. A false answer closes the screen without saving.
					if(isChecked){
						isSend() ; // reads the form into the fields; a draft may leave some empty
						images = new File[Bimp.tempSelectBitmap.size()] ;
						for(int i=0;i<images.length;i++)
							images[i] = new File(Bimp.tempSelectBitmap.get(i).getImagePath()) ;
						state = 0 ; 
						// Sent as usedCar.transferFee: 1 when the box is ticked, 0 otherwise.
						transferFee = PersonalSellingCarsActivity.this.isChecked.isChecked() ? 1 : 0 ;
						usedCar_upUsedCar(MessageType.SAVE,cityId,brandId,name,mileage,
								vin,carColour,transferNumber,upLicenceTime,
								stateInspectionTime,insuranceTime,charterTime,
								phone,price,transferFee,postscript,
								detailedAddress,images,state);
					}else
						finish();
				}
			});
			mOrderDeleteWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					BeanUtils.backgroundAlpha(1f,(Activity)mContext); 
				}
			});
			break ; 
		case R.id.titleBt_right:
			images = new File[Bimp.tempSelectBitmap.size()] ; // the photos now picked, as loopj's put(String, File[]) refuses an empty place
			for(int i=0;i<Bimp.tempSelectBitmap.size();i++){
				File file = new File(Bimp.tempSelectBitmap.get(i).getImagePath());
				images[i] = file ; 
			}
			
			if(isChecked.isChecked())
				transferFee = 1 ; 
			else
				transferFee = 0 ; 
			// Publishing needs a verified phone first and then a complete form. Only then is state
			// set to 1 and the request sent under 101.
			if(isValidation){
				if(!isSend()) // isSend has told what is missing; an incomplete form is not published
					break ; 
				state = 1 ; 
				
			    usedCar_upUsedCar(101,cityId,brandId,name,mileage,
								  vin,carColour,transferNumber,upLicenceTime,
								  stateInspectionTime,insuranceTime,charterTime,
								  phone,price,transferFee,postscript,
								  detailedAddress,images,state);
			}else
				showToast("请验证手机号码");
			break ; 
		}
	}
	
	/**
	 * code holds the server's SMS code. The other fields are filled from the form by isSend and
	 * passed to usedCar_upUsedCar.
	 */
	private String code = "" ; 
	private String name = "" ;
	private String mileage = "";
	private String vin = "" ; 
	private String carColour = "" ; 
	private String transferNumber = "" ; 
	private String upLicenceTime = "" ;
	private String stateInspectionTime = "" ; 
	private String insuranceTime = "" ; 
	private String charterTime = "";
	private String phone = "";
	private String price = "";
	private String postscript = "";
	private String detailedAddress = "" ; 
	
	/**
	 * Returns true when str has text, the reverse of TextUtils.isEmpty; isSend uses it as a
	 * has-value test.
	 */
	private boolean isEmpty(String str){
		return !TextUtils.isEmpty(str);
	}

	/**
	 * Copies the form into the fields first, then checks required values in a fixed order and
	 * returns false at the first empty one, with its message. vin, phone and postscript are read
	 * but not required. The brand, city and photo checks do not return early, so each one that
	 * fails shows its own message and result ends false.
	 */
	private boolean isSend(){
		boolean result ; 
		name = mCustomizeEditTexts[6].getText().toString() ; 
		mileage = mCustomizeEditTexts[1].getText().toString() ;
		vin = mCustomizeEditTexts[0].getText().toString() ;
		carColour = mCustomizeEditTexts[2].getText().toString() ; 
		transferNumber = mCustomizeEditTexts[3].getText().toString() ;
		phone = mCustomizeEditTexts[7].getText().toString() ; 
		price = mCustomizeEditTexts[4].getText().toString() ; 
		postscript = mCustomizeEditTexts[8].getText().toString() ;
		detailedAddress = mCustomizeEditTexts[5].getText().toString() ;
		// Indices 2 to 5 hold the four picked dates. Indices 0 and 1 show brand and city names,
		// which are tracked by id instead.
		upLicenceTime = mRelativeTexts[2].getText().toString() ; 
		stateInspectionTime = mRelativeTexts[3].getText().toString() ; 
		insuranceTime = mRelativeTexts[4].getText().toString() ; 
		charterTime = mRelativeTexts[5].getText().toString() ;
		
		result = isEmpty(mileage) ;
		if(!result){showToast("请填写里程"); return result;}
		
		result = isEmpty(carColour) ; 
		if(!result){showToast("请填写车辆颜色"); return result;}
		
		result = isEmpty(transferNumber) ; 
		if(!result){showToast("请填写过户次数"); return result;}
		
		result = isEmpty(upLicenceTime) ; 
		if(!result){showToast("请选择上牌日期"); return result;}
		
		result = isEmpty(stateInspectionTime) ; 
		if(!result){showToast("请选择车检到期日"); return result;}
		
		result = isEmpty(insuranceTime) ; 
		if(!result){showToast("请选择保险到期日"); return result;}
		
		result = isEmpty(charterTime) ; 
		if(!result){showToast("请选择车船税到期日"); return result;}
		
		result = isEmpty(price) ; 
		if(!result){showToast("请填写预售价格"); return result;}
		
		result = isEmpty(detailedAddress) ; 
		if(!result){showToast("请填写看车地址"); return result;}
		
		result = isEmpty(name) ; 
		if(!result){showToast("请填写联系人姓名"); return result;}
		
		if(brandId == -1){
			result = false ; 
			showToast("请选择车辆信息");
		}
		if(cityId == -1){
			result = false ; 
			showToast("请选择地区");
		}
		if(images.length == 0){
			result = false ; 
			showToast("请上传图片");
		}
		return result;
	}
	
	private int timeDsec ;
	private static final int TIMER1 = 2 , TIMER2 = 3 , TIMER3 = 4 , TIMER4 = 5 ;
	private boolean isStop ; 
	public void reduceTime(){
		-- timeDsec ;
	}
	private void startTime(){
		mHandle.sendEmptyMessageDelayed(1,1000);
	}
	@SuppressLint("NewApi") 
	private void updateClock(){
		// At 0 the button returns to its enabled look and isStop halts further decrements.
		// Otherwise the button shows the seconds left, for example (42).
		if(timeDsec == 0){
			getCode.setEnabled(true);
			getCode.setText(R.string.getcode);
			getCode.setBackground(mContext.getResources().getDrawable(R.drawable.login_bt_radiu));
			isStop = true;
		}else{
			getCode.setBackground(mContext.getResources().getDrawable(R.drawable.radiu_botton_gray));
			getCode.setText("("+timeDsec+")"+"重新获取");
		}
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				mAdapter.notifyDataSetChanged();
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	
	/**
	 * The adapter is built on Bimp.tempSelectBitmap, the same list that the camera result and
	 * photo removal edit.
	 */
	private void initAdapter(){
		mAdapter = new OldCarGridAdapter(mContext,Bimp.tempSelectBitmap);
		mListView.setAdapter(mAdapter);
	}
	private void initListener(){
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				mAdapter.setCurrentItem(position);
				mAdapter.notifyDataSetChanged();
			}
		});
		// A tap through the photo callback removes that photo from the shared list. A long press
		// opens the take-or-pick window anchored at the bottom of header.
		mAdapter.setImageCallBack(new ImageCallBack() {
			@Override
			public void onClick(int position) {
				Bimp.tempSelectBitmap.remove(position) ; 
				mAdapter.notifyDataSetChanged();
			}
			@Override
			public void longClick(final int position) {
				if(selectImageWindow == null)
					selectImageWindow = new OldCarTakeImageWindow(mContext);
				BeanUtils.backgroundAlpha(0.5f,(Activity)mContext);
				selectImageWindow.showAtLocation(header, Gravity.BOTTOM, 0, 0);
				selectImageWindow.setOnClickListener(new OldCarTakeImageWindow.ClickListener() {
					@Override
					public void take() {
						takeCamera();
                    }
					@Override
					public void select() {
						startActivityForResult(new Intent(mContext,AlbumActivity.class),1000);
                    }
                });
				selectImageWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						BeanUtils.backgroundAlpha(1f,(Activity)mContext);
					}
				});
			}
		});
	}
	
	/**
	 * A background thread raises Bimp.max one step at a time until it reaches the list size,
	 * posting message 1 for each step and once more at the end; the refresh itself runs through
	 * handler. Example: with max 2 and 4 photos it posts three messages, after max becomes 3,
	 * after it becomes 4, then the final one.
	 */
	public void loading() {
		new Thread(new Runnable() {
			public void run() {
				while (true) {
					if (Bimp.max >= Bimp.tempSelectBitmap.size()) {
						Message message = new Message();
						message.what = 1;
						handler.sendMessage(message);
						break;
					} else {
						Bimp.max += 1;
						Message message = new Message();
						message.what = 1;
						handler.sendMessage(message);
                    }
                }
            }
        }).start();
    }

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case TAKE_PICTURE: // 手机相机
				if(selectImageWindow != null)
					selectImageWindow.dismiss();  
				// The count is checked before the new photo is added, so a fifth photo is allowed
				// and a sixth is refused. Example: with 5 already selected, the new shot is
				// dropped with a message.
				if(Bimp.tempSelectBitmap.size() >= 5)
					showToast("最多只能选择5张");
				else{
					// 将拍摄的照片保存到本地缓存后加入已选图片
					if(resultCode == Activity.RESULT_OK){
						// The current time in milliseconds names the cached file. The bitmap is
						// the camera's data extra, which ACTION_IMAGE_CAPTURE returns as a small
						// thumbnail when no output location is given.
						String fileName = String.valueOf(System.currentTimeMillis());
						Bitmap bm = (Bitmap) data.getExtras().get("data");
						imagePath = FileUtils.saveBitmap(FileUtils.getImageCachePath(),bm, fileName);
						if(imagePath == null){ showToast("图片保存失败"); break; }
						ImageItem takePhoto = new ImageItem();
						takePhoto.setBitmap(bm);
						takePhoto.setImagePath(imagePath);
						Bimp.tempSelectBitmap.add(takePhoto);
						loading();
					}
				}
				break;
			case 1000:
				if(selectImageWindow != null)
					selectImageWindow.dismiss();  
				if(resultCode == Activity.RESULT_OK){
					loading();
				}
				break ; 
			case TIMER1:
				setText(resultCode,data,mRelativeTexts[2]);
				break;
			case TIMER2:
				setText(resultCode,data,mRelativeTexts[3]);
				break;
			case TIMER3:
				setText(resultCode,data,mRelativeTexts[4]);
				break;
			case TIMER4:
				setText(resultCode,data,mRelativeTexts[5]);
				break;
			case 3002: // 选择城市
				// Brand and city show only the name on screen; the id extra is the value that gets
				// sent.
				if(resultCode == Activity.RESULT_OK){
					String name = data.getExtras().getString("name");
					mRelativeTexts[1].setText(name);
					cityId = data.getExtras().getInt("id");
	    		}
				break;
			case 3001: // 选择品牌
				if(resultCode == Activity.RESULT_OK){
					String name = data.getExtras().getString("name");
					mRelativeTexts[0].setText(name);
					brandId = data.getExtras().getInt("id");
	    		}
				break;
		}
	}
	
	/**
	 * Copies the picked date from the time extra into tv. A cancelled picker leaves the old text.
	 */
	private void setText(int resultCode,Intent intent,TextView tv){
		if(resultCode == Activity.RESULT_OK){
			String time = intent.getExtras().getString("time");
			tv.setText(time);
		}
	}
	
	/**
	 * The title extra labels the timer screen, and requestCode routes the result back to the right
	 * date field.
	 */
	private void startTimer(int requestCode,String title){
		Intent intent = new Intent() ;
		intent.putExtra("title",title);
		intent.setClass(mContext, _TimerActivity.class);
		startActivityForResult(intent,requestCode);
	}
	
	@Override
	protected void onDestroy() {
		// Clears the static photo list so a later instance starts empty, and removes pending
		// countdown ticks so none run after the views are gone.
		if(!Bimp.tempSelectBitmap.isEmpty())
			Bimp.tempSelectBitmap.clear();
		mHandle.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * 拍照
	 */
	public void takeCamera() {// 拍照方法
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 启动系统相机
		startActivityForResult(openCameraIntent, TAKE_PICTURE);
	}
	
}
