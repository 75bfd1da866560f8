/*
 * Lets the user edit an existing private used-car listing and save it as a draft or publish it. On
 * creation it loads the car named by the "id" extra through goToEdit, and onScuess(100) passes the
 * record to setView, which fills the form and downloads each photo through MyTask into the shared
 * Bimp.tempSelectBitmap list that the adapter shows. Brand, city and date pickers report back
 * through onActivityResult by request code. A phone-code check (getcode, then validation) with a
 * one-second Handler countdown must pass before publishing, and both submit paths read the form
 * through isSend and post it with usedCar_upUsedCar.
 */
package com.DrareLia.Activity.Mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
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
import com.DrareLia.Activity.oldCar.AlbumActivity;
import com.DrareLia.Activity.oldCar.SelectProvinceActivity;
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
import java.util.List;

/**
 * 编辑个人卖车
 */
public class EditSellCarActivity extends BaseActivity implements
		RequestCallBack<ResultItem> {

	/**
	 * 地区
	 */
	private int cityId = -1;
	/**
	 * 看车地址
	 */
	private String detailedAddress = "";
	/**
	 * 联系人姓名
	 */
	private String name = "";
	/**
	 * 联系人号码
	 */
	private String phone = "";
	/**
	 * 手机验证码
	 */
	private String code = "";
	/**
	 * 行驶里程
	 */
	private String mileage = "";
	/**
	 * 车架号
	 */
	private String vin = "";
	/**
	 * 预售价格
	 */
	private String price = "";
	/**
	 * 车辆颜色
	 */
	private String carColour = "";
	/**
	 * 过户次数
	 */
	private String transferNumber = "";
	/**
	 * 上牌日期
	 */
	private String upLicenceTime = "";
	/**
	 * 车检到期日
	 */
	private String stateInspectionTime = "";
	/**
	 * 保险到期日
	 */
	private String insuranceTime = "";
	/**
	 * 车船税到期日
	 */
	private String charterTime = "";
	/**
	 * 他说
	 */
	private String postscript = "";
	/**
	 * 车型id
	 */
	private int brandId = -1;
	/**
	 * 上传图片
	 */
	private File[] images = new File[5];
	/**
	 * 是否发布
	 */
	private int state = 0;
	/**
	 * 是否允许过户
	 */
	private int transferFee;
	/**
	 * 是否通过手机验证
	 */
	private boolean isValidation = false;
	/**
	 * 车辆信息
	 */
	@InjectViews({ R.id.carBard, R.id.city, R.id.upLicenceTime,
			R.id.stateInspectionTime, R.id.insuranceTime, R.id.charterTime })
	protected TextView[] mRelativeTexts;
	
	/**
	 * Only index 6, relative_code (the code-entry row), is read here: it is shown when a code is
	 * requested and hidden after a match.
	 */
	@InjectViews({R.id.relative_carBrand,R.id.relative_city,R.id.relative_upLicenceTime,
		R.id.relative_stateInspectionTime,R.id.relative_insuranceTime,R.id.relative_charterTime,
		R.id.relative_code
	})
	protected 	RelativeLayout[] mRelatives;

	/**
	 * Positions used below: [0] vin, [1] mileage, [2] colour, [3] transfer count, [4] price, [5]
	 * address, [6] contact name, [7] phone, [8] postscript, [9] entered code; setView and isSend
	 * both rely on this order.
	 */
	@InjectViews({ R.id.vin, R.id.mileage, R.id.carColor,
			R.id.times, R.id.price, R.id.loc, R.id.name, R.id.phoneNum,
			R.id.something, R.id.code })
	protected CustomizeEditText[] mCustomizeEditTexts;
	/**
	 * 图片显示
	 */
	@InjectView(R.id.horizontal)
	protected HorizontalListView mListView;

	/**
	 * 选择图片
	 */
	private OldCarTakeImageWindow selectImageWindow;
	/**
	 * 取消发布弹窗
	 */
	private OrderDeleteWindow mOrderDeleteWindow;
	/**
	 * 获取验证码
	 */
	@InjectView(R.id.getcode)
	protected Button getCode;
	/**
	 * 通过验证
	 */
	@InjectView(R.id.validation)
	protected Button validation;
	/**
	 * Anchor for the photo popup, which is shown at the bottom of this view.
	 */
	@InjectView(R.id.header)
	protected RelativeLayout header;
	/**
	 * 是否可以过户
	 */
	@InjectView(R.id.isChecked)
	protected CheckBox isChecked;

	/**
	 * Request code for the camera intent; onActivityResult also switches on 2 to 5, 1000, 3001 and
	 * 3002, so each value must stay distinct.
	 */
	private static final int TAKE_PICTURE = 1;

	/**
	 * Adapter over the static Bimp.tempSelectBitmap list; any code that adds or removes items must
	 * call notifyDataSetChanged on it.
	 */
	private OldCarGridAdapter mAdapter;

	private Context mContext;

	/**
	 * Path of the last camera photo saved to the image cache.
	 */
	private String imagePath;
	
	/**
	 * Request codes for the four date pickers; onActivityResult maps TIMER1 to TIMER4 onto
	 * mRelativeTexts[2] to [5].
	 */
	private static final int TIMER1 = 2;
	private static final int TIMER2 = 3;
	private static final int TIMER3 = 4;
	private static final int TIMER4 = 5;

	/**
	 * Seconds left in the code countdown; it is set to 60 on each getcode click and shown on the
	 * button.
	 */
	private int timeDsec;

	/**
	 * Called once per tick from mHandle, before updateClock redraws the button.
	 */
	public void reduceTime() {
		timeDsec--;
	}
	
	/**
	 * Queues message 1 on mHandle one second ahead; the handler then requeues it each second, so
	 * callers remove pending 1 messages first to keep a single chain.
	 */
	private void startTime(){
		mHandle.sendEmptyMessageDelayed(1, 1000);	
	}
	
	@SuppressLint("NewApi")
	private void updateClock() {
		// At 0 the button is re-enabled and isStop is set, which stops further decrements.
		// Example: 60 becomes 59 on the first tick and reaches 0 after 60 ticks.
		if (timeDsec == 0) {
			getCode.setEnabled(true);
			getCode.setText(R.string.getcode);
			getCode.setBackground(mContext.getResources().getDrawable(R.drawable.login_bt_radiu));
			isStop = true;
		} else {
			getCode.setBackground(mContext.getResources().getDrawable(R.drawable.radiu_botton_gray));
			getCode.setText("(" + timeDsec + ")重新获取");
		}
	}
	
	/**
	 * While true, ticks keep arriving but neither the count nor the button changes.
	 */
	private boolean isStop;
	/**
	 * 验证码倒计时
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only what 1 is handled. The next tick is queued whether or not the count is stopped,
			// so the chain runs until removeMessages(1), which happens before each restart and in
			// onDestroy.
			switch (msg.what) {
			case 1:
				if (!isStop) {
					reduceTime();
					updateClock();
				}

				mHandle.sendEmptyMessageDelayed(1, 1000);
				break;
			default:
				break;
			}
		}
	};
	/**
	 * 车辆Id
	 */
	private int carId = 0;

	/**
	 * Order matters: setContentView must come before ButterKnife.inject so the ids exist, and
	 * mContext must be set before initAdapter and goToEdit use it. The car id must arrive as the
	 * int extra "id".
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personalsellingcars);
		ButterKnife.inject(this);
		initTitles();
		mContext = this;
		carId = getIntent().getExtras().getInt("id");
		initAdapter();
		initListener();
		// what 100 routes the reply to setView in onScuess.
		goToEdit(100, carId);
	}

	private void initTitles() {
		setHeaderLeftTextTitle("取消");
		setHeaderRightBtTitle("发布");
		setHeaderTitle("个人卖车");
	}

	/**
	 * 获取验证码
	 */
	private void usedCar_sendMSM(int what, String phoneNum) {
		// Sends the phone number to the SMS endpoint; the reply, under MessageType.GETCODE, stores
		// the server's code, which validation compares with the user's input.
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("usedCar.phone", phoneNum);
		String _url = "http://203.0.113.10:8888/bmw/"
				+ HttpRequestType.usedCar_sendMSM.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}

	/**
	 * 获取待编辑的车辆信息
	 */
	private void goToEdit(int what, int carId) {
		// Loads the car by its id together with the signed-in customer's id, so
		// UserHelper.getUserInfo() must return a user here.
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("usedCar.id", carId);
		requestParams.put("customer.id", UserHelper.getUserInfo().getId());
		String _url = "http://203.0.113.10:8888/bmw/"
				+ HttpRequestType.usedCar_goToEdit.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}

	/**
	 * 发布卖车
	 */
	private void usedCar_upUsedCar(int what, int cityId, int brandId,
			String name, String mileage, String vin, String carColour,
			String transferNumber, String upLicenceTime,
			String stateInspectionTime, String insuranceTime,
			String charterTime, String phone, String price, int transferFee,
			String postscript, String detailedAddress, File[] images,
			int state, int carId) {
		// Builds one request carrying every field. state 1 publishes and 0 saves a draft, and what
		// (101 or MessageType.SAVE) picks the reply branch in onScuess.
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("usedCar.state", state);// 是否发布
		requestParams.put("city.id", cityId);// 地区
		requestParams.put("customer.id", UserHelper.getUserInfo().getId());// 人ID
		requestParams.put("usedCar.name", name); // 联系人
		requestParams.put("car.id", brandId); // 车型ID

		requestParams.put("usedCar.mileage", mileage); // 行驶公里数
		requestParams.put("usedCar.vin", vin); // 车架号
		requestParams.put("usedCar.carColour", carColour); // 车辆颜色
		requestParams.put("usedCar.transferNumber", transferNumber); // 过户次数
		requestParams.put("usedCar.upLicenceTime", upLicenceTime); // 上牌日期
		requestParams.put("usedCar.stateInspectionTime", stateInspectionTime); // 验车日期
		requestParams.put("usedCar.insuranceTime", insuranceTime); // 保险到期
		requestParams.put("usedCar.charterTime", charterTime); // 车船税到期
		requestParams.put("usedCar.phone", phone);// 联系方式
		requestParams.put("usedCar.price", price); // 预售价格

		requestParams.put("usedCar.transferFee", transferFee); // 是否允许过户
		requestParams.put("usedCar.postscript", postscript);// 他说
		requestParams.put("usedCar.detailedAddress", detailedAddress); // 看车地址
		requestParams.put("usedCar.id", carId); // 车辆ID
		// The File[] overload declares FileNotFoundException for an image file it cannot open; in
		// that case the request is abandoned with a toast and the dialog is closed.
		try {
			requestParams.put("images", images);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			hideDialog();
			showToast("图片不存在，请重新选择");
			return;
		}
		String _url = "http://203.0.113.10:8888/bmw/"
				+ HttpRequestType.usedCar_upUsedCar.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}

	@Override
	public void onScuess(int what, ResultItem resultItem) {
		// Every branch reaches the final hideDialog, so the progress dialog closes even when
		// status is not 1, which each reply uses to signal success.
		switch (what) {
		case MessageType.GETCODE:
			// A failed code request leaves code unchanged, so a code received earlier still
			// validates.
			if (resultItem.getIntValue("status") == 1) {
				code = resultItem.getString("data");
			} 
			break;
		case 100:
			if (resultItem.getIntValue("status") == 1) {
				// "data" holds the car record that setView spreads over the form.
				setView(resultItem.getItem("data"));
			} else {
				showToast(resultItem.getString("msg"));
			}
			break;
		case 101:
			if (resultItem.getIntValue("status") == 1) {
				showToast("发布成功");
				hideDialog();
				// RESULT_OK tells the calling screen that the listing changed.
				setResult(RESULT_OK);
				finish();
			} else {
				showToast("发布失败");
				
			}
			break;
		case MessageType.SAVE:
			if (resultItem.getIntValue("status") == 1) {
				showToast("保存成功");
				hideDialog();
				setResult(RESULT_OK);
				finish();
			} else {
				showToast("保存失败");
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

	int[] im;

	/**
	 * Fills the form from the server record and sets brandId and cityId, so isSend's -1 checks
	 * pass until a picker changes them.
	 */
	private void setView(ResultItem item) {
		brandId = item.getIntValue("carId");
		cityId = item.getIntValue("cityId");
		// Index 0 shows the car name while brandId keeps carId; index 1 shows the city name while
		// cityId keeps its id.
		mRelativeTexts[0].setText(item.getString("name"));
		mRelativeTexts[1].setText(item.getString("city"));
		String  upLicenceTime = item.getString("upLicenceTime");
		// Each date string is passed through BeanUtils.toDate only when non-empty, and an empty
		// one is shown as it came.
		if(!TextUtils.isEmpty(upLicenceTime)){
			upLicenceTime = BeanUtils.toDate(upLicenceTime);
		}
		mRelativeTexts[2].setText(upLicenceTime );
		String stateInspectionTime = item.getString("stateInspectionTime");
		if(!TextUtils.isEmpty(stateInspectionTime)){
			stateInspectionTime = BeanUtils.toDate(stateInspectionTime);
		}
		mRelativeTexts[3].setText(stateInspectionTime );
		String insuranceTime = item.getString("insuranceTime");
		if(!TextUtils.isEmpty(insuranceTime)){
			insuranceTime = BeanUtils.toDate(insuranceTime);
		}
		mRelativeTexts[4].setText(insuranceTime);
		String charterTime=item.getString("charterTime");
		if(!TextUtils.isEmpty(charterTime)){
			charterTime = BeanUtils.toDate(charterTime);
		}
		mRelativeTexts[5].setText(charterTime );
		
		mCustomizeEditTexts[0].setText(item.getString("vin"));
		mCustomizeEditTexts[1].setText(item.getString("mileage"));
		mCustomizeEditTexts[2].setText(item.getString("carColour"));
		// The transfer count comes from transferFeeNum, while the checkbox below reads
		// transferFee.
		mCustomizeEditTexts[3].setText(item.getString("transferFeeNum"));
		mCustomizeEditTexts[4].setText(item.getString("price"));
		mCustomizeEditTexts[5].setText(item.getString("detailsAddress"));
		mCustomizeEditTexts[6].setText(item.getString("detailsName"));
		mCustomizeEditTexts[7].setText(item.getString("phone"));
		mCustomizeEditTexts[8].setText(item.getString("detailsSpeak"));

		// Each image URL starts its own MyTask; photos are appended to the shared list as
		// downloads finish. The code field [9] is left blank.
		List<ResultItem> list = item.getItems("images");
		for (int i = 0; i < list.size(); i++) {
			new MyTask().execute(list.get(i).getString("image"));
		}
		// Only 1 checks the box; any other value leaves it unchecked.
		if (item.getIntValue("transferFee") == 1) {
			isChecked.setChecked(true);
		} else {
			isChecked.setChecked(false);
		}

	}

	@SuppressLint("NewApi")
	@OnClick({ R.id.relative_carBrand, R.id.relative_city,
			R.id.relative_upLicenceTime, R.id.relative_stateInspectionTime,
			R.id.relative_insuranceTime, R.id.relative_charterTime,
			R.id.getcode, R.id.validation, R.id.titleTv_left,
			R.id.titleBt_right })
	public void OnClick(View v) {
		// Holds the phone number for the getcode branch, the only branch that reads it.
		String phoneNumber = "";
		switch (v.getId()) {
		case R.id.relative_carBrand:
			// Brand picker; it answers under request code 3001 with "name" and "id" extras, and
			// the action and title are passed to it.
			Intent intent = new Intent();
			intent.setAction("PersonalSellingCarsActivity");
			intent.putExtra("title", "发布卖车");
			intent.setClass(mContext, SelectBrandActivity.class);
			startActivityForResult(intent, 3001);
			break;
		case R.id.relative_city:// 城市
			startActivityForResult(new Intent(mContext,
					SelectProvinceActivity.class), 3002);

			break;
		case R.id.relative_upLicenceTime:// 上牌日期
			startTimer(TIMER1, "上牌日期");
			break;
		case R.id.relative_stateInspectionTime:// 车检到期日
			startTimer(TIMER2, "车检到期日");
			break;
		case R.id.relative_insuranceTime: // 保险到期日
			startTimer(TIMER3, "保险到期日");
			break;
		case R.id.relative_charterTime:// 车船税到期日
			startTimer(TIMER4, "车船税到期日");
			break;
		case R.id.getcode:
			if (mRelatives[6].getVisibility()==View.GONE) {
				mRelatives[6].setVisibility(View.VISIBLE);
			}
			// Restarts the 60-second countdown: pending ticks are removed first so only one chain
			// runs, and isStop is cleared so the count moves again.
			timeDsec = 60;
			getCode.setEnabled(false);
			mHandle.removeMessages(1);
			isStop=false;
			startTime();
			// The phone number is edit text [7]; the request is sent only when it is non-empty,
			// although the countdown has already started.
			phoneNumber = mCustomizeEditTexts[7].getText().toString();
			if (!TextUtils.isEmpty(phoneNumber)) {
				usedCar_sendMSM(MessageType.GETCODE, phoneNumber);
			} else {
				showToast("请输入验证码");
			}
			break;
		case R.id.validation:
			// Both the entered code and the received code must be non-empty and equal. On a match
			// the code row is hidden, the button shows a passed state and the code field stops
			// taking focus.
			String inputCode = mCustomizeEditTexts[9].getText().toString();
			if (!TextUtils.isEmpty(inputCode) && !TextUtils.isEmpty(code)) {
				if (inputCode.equals(code)) {
					if (mRelatives[6].getVisibility()==View.VISIBLE) {
						mRelatives[6].setVisibility(View.GONE);
					}
					getCode.setEnabled(false);
					getCode.setText("已通过验证");
					getCode.setTextColor(mContext.getResources().getColor(R.color.cs));
					getCode.setBackground(mContext.getResources().getDrawable(R.drawable.nobg_edit));
					mCustomizeEditTexts[9].setFocusable(false);
					isValidation=true;
				}
			}
			// After a match the countdown is frozen; either way a fresh tick chain replaces the
			// old one.
			if (isValidation) {
				isStop=true; 
			}
			mHandle.removeMessages(1);
			startTime();
			break;
		case R.id.titleTv_left:
			// The confirm popup is created once and reused. Choosing yes saves a draft and
			// choosing no closes the screen without saving.
			if (mOrderDeleteWindow == null) {
				mOrderDeleteWindow = new OrderDeleteWindow(mContext,
						"保存?");
			}
			mOrderDeleteWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
			// Dims the window while the popup is open; the dismiss listener below restores full
			// opacity.
			BeanUtils.backgroundAlpha(0.5f, (Activity) mContext);
			mOrderDeleteWindow
					.setChecked(new OrderDeleteWindow.CheckedListenner() {

						@Override
						public void checked(boolean is) {
							if (is) {
								isSend(); // reads the form into the fields; a draft may leave some empty
								images = new File[Bimp.tempSelectBitmap.size()]; // loopj's put(String, File[]) refuses an empty place
								for (int i = 0; i < Bimp.tempSelectBitmap
										.size(); i++) {
									File file = new File(
											Bimp.tempSelectBitmap.get(i)
													.getImagePath());
									images[i] = file;
								}
								transferFee = isChecked.isChecked() ? 1 : 0;
								// state 0 marks a draft, and the reply comes back under
								// MessageType.SAVE.
								state = 0;
								usedCar_upUsedCar(MessageType.SAVE, cityId, brandId, name,
										mileage, vin, carColour,
										transferNumber, upLicenceTime,
										stateInspectionTime, insuranceTime,
										charterTime, phone, price,
										transferFee, postscript,
										detailedAddress, images, state,
										carId);
							} else {
								finish();
							}
						}
					});
			mOrderDeleteWindow
					.setOnDismissListener(new PopupWindow.OnDismissListener() {

						@Override
						public void onDismiss() {
							BeanUtils.backgroundAlpha(1f,
									(Activity) mContext);
						}
					});
			break;
		case R.id.titleBt_right:
			images = new File[Bimp.tempSelectBitmap.size()]; // the photos now shown, as put(String, File[]) refuses an empty place
			for (int i = 0; i < Bimp.tempSelectBitmap.size(); i++) {
				File file = new File(Bimp.tempSelectBitmap.get(i)
						.getImagePath());
				images[i] = file;
			}
			if (isChecked.isChecked()) {
				transferFee = 1;
			} else {
				transferFee = 0;
			}
			// Publishing requires that the phone check passed during this screen's life; otherwise
			// only a toast is shown.
			if (isValidation) {
				if (!isSend()) { // isSend has told what is missing; an incomplete form is not published
					break;
				}
				// state 1 publishes, and the reply is handled under what 101.
				state = 1;
				usedCar_upUsedCar(101, cityId, brandId, name, mileage, vin,
						carColour, transferNumber, upLicenceTime,
						stateInspectionTime, insuranceTime, charterTime,
						phone, price, transferFee, postscript,
						detailedAddress, images, state, carId);
			}else {
				showToast("请验证手机号码");
			}
			break;
		default:
			break;
		}
	}

	private void initAdapter() {
		// The adapter shows the static Bimp.tempSelectBitmap list, so photos added by MyTask, the
		// camera or the album appear here once notifyDataSetChanged runs.
		mAdapter = new OldCarGridAdapter(mContext, Bimp.tempSelectBitmap);
		mListView.setAdapter(mAdapter);
	}

	private void initListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Tapping an item only marks it as the current one in the adapter.
				mAdapter.setCurrentItem(position);
				mAdapter.notifyDataSetChanged();
			}

		});
		mAdapter.setImageCallBack(new ImageCallBack() {

			@Override
			public void onClick(int position) {
				// Removing by position shifts every later photo down by one place.
				Bimp.tempSelectBitmap.remove(position);
				mAdapter.notifyDataSetChanged();
			}

			@Override
			public void longClick(int position) {
				// A long press opens the take-or-select popup; the camera answers under
				// TAKE_PICTURE and the album under 1000.
				if (selectImageWindow == null) {
					selectImageWindow = new OldCarTakeImageWindow(mContext);
				}
				BeanUtils.backgroundAlpha(0.5f, (Activity) mContext);
				selectImageWindow.showAtLocation(header, Gravity.BOTTOM, 0, 0);
				selectImageWindow
						.setOnClickListener(new OldCarTakeImageWindow.ClickListener() {

							@Override
							public void take() {
								takeCamera();
							}

							@Override
							public void select() {
								startActivityForResult(new Intent(mContext,
										AlbumActivity.class),1000);
							}
						});
				selectImageWindow
						.setOnDismissListener(new PopupWindow.OnDismissListener() {

							@Override
							public void onDismiss() {
								BeanUtils.backgroundAlpha(1f,
										(Activity) mContext);
							}
						});
			}

		});

	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				mAdapter.notifyDataSetChanged();
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Raises Bimp.max by one per step on a background thread until it reaches the list size,
	 * posting a refresh each step and once more at the end. Example: max 2 with 4 photos posts
	 * refreshes at 3, at 4 and a final one, three in all.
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
		// Dispatches on the request codes set by the start calls in this class.
		switch (requestCode) {
		case TAKE_PICTURE:
			if (selectImageWindow != null) {
				selectImageWindow.dismiss();
			}
			// Limit of five photos: at five the new picture is dropped before it is saved.
			if (Bimp.tempSelectBitmap.size() >= 5) {
				showToast("最多只能选择5张");
				break;
			}
			if (resultCode == RESULT_OK) {
				// The current time in milliseconds names the cached file, so each capture gets its
				// own file.
				String fileName = String.valueOf(System.currentTimeMillis());
				// Without an output Uri the camera returns its picture as a bitmap in the "data"
				// extra.
				Bitmap bm = (Bitmap) data.getExtras().get("data");
				imagePath = FileUtils.saveBitmap(
						FileUtils.getImageCachePath(), bm,
						fileName);
				if (imagePath == null) {
					showToast("图片保存失败");
					break;
				}

				ImageItem takePhoto = new ImageItem();
				takePhoto.setBitmap(bm);
				takePhoto.setImagePath(imagePath);
				// The saved photo joins the shared list, and loading then refreshes the grid.
				Bimp.tempSelectBitmap.add(takePhoto);
				loading();
			}
			break;
		case TIMER1:     //上牌日期
			setText(resultCode, data, mRelativeTexts[2]);
			break;
		case TIMER2:   //车检日期
			setText(resultCode, data, mRelativeTexts[3]);
			break;
		case TIMER3:   //保险到期
			setText(resultCode, data, mRelativeTexts[4]);
			break;
		case TIMER4:   //车船税到期
			setText(resultCode, data, mRelativeTexts[5]);
			break;
			
		// Nothing is added here; on RESULT_OK the grid is only refreshed through loading.
		case 1000:
			if (selectImageWindow != null) {
				selectImageWindow.dismiss();
			}
			if (resultCode == RESULT_OK) {
				loading();
			}
			break;
		// The brand and city results show the returned name and replace brandId or cityId with the
		// returned id.
		case 3001:
			if (resultCode == RESULT_OK) {
				String name = data.getExtras().getString("name");
				mRelativeTexts[0].setText(name);
				brandId = data.getExtras().getInt("id");
			}
			break;
		case 3002:
			if (resultCode == RESULT_OK) {
				String name = data.getExtras().getString("name");
				mRelativeTexts[1].setText(name);
				cityId = data.getExtras().getInt("id");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Shared by the four date results; a cancelled picker leaves the text unchanged.
	 */
	private void setText(int resultCode, Intent intent, TextView tv) {
		if (resultCode == RESULT_OK) {
			String time = intent.getExtras().getString("time");
			tv.setText(time);
		}
	}

	/**
	 * The title extra labels the date picker, whose result comes back under requestCode.
	 */
	private void startTimer(int requestCode, String title) {
		Intent intent = new Intent();
		intent.putExtra("title", title);
		intent.setClass(mContext, _TimerActivity.class);
		startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown chain and empties the shared static photo list, so the next screen
		// using Bimp starts with no photos.
		mHandle.removeMessages(1);
		if (!Bimp.tempSelectBitmap.isEmpty()) {
			Bimp.tempSelectBitmap.clear();
		}
		super.onDestroy();
	}

	/**
	 * 调用系统相机拍照
	 */
	public void takeCamera() {
		// The result arrives in onActivityResult under TAKE_PICTURE.
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(openCameraIntent, TAKE_PICTURE);
	}

	/**
	 * 确认是否正确填写信息
	 */
	private boolean isSend() {
		// Copies every form field into the matching member fields first, then checks the required
		// ones in a fixed order and toasts only the first one missing among mileage, colour,
		// transfer count, the four dates, price, address and name. VIN, phone and postscript are
		// read but not required.
		boolean ok = true;
		name = mCustomizeEditTexts[6].getText().toString();
		mileage = mCustomizeEditTexts[1].getText().toString();
		vin = mCustomizeEditTexts[0].getText().toString();
		carColour = mCustomizeEditTexts[2].getText().toString();
		transferNumber = mCustomizeEditTexts[3].getText().toString();
		phone = mCustomizeEditTexts[7].getText().toString();
		price = mCustomizeEditTexts[4].getText().toString();
		postscript = mCustomizeEditTexts[8].getText().toString();
		detailedAddress = mCustomizeEditTexts[5].getText().toString();
		upLicenceTime = mRelativeTexts[2].getText().toString();
		stateInspectionTime = mRelativeTexts[3].getText().toString();
		insuranceTime = mRelativeTexts[4].getText().toString();
		charterTime = mRelativeTexts[5].getText().toString();

		// isEmpty here returns true for text that has characters, so ok true means the field is
		// filled.
		ok = isEmpty(mileage);
		if (!ok) {
			showToast("请填写里程");
		} else {
			ok = isEmpty(carColour);
			if (!ok) {
				showToast("请填写车辆颜色");
			} else {
				ok = isEmpty(transferNumber);
				if (!ok) {
					showToast("请填写过户次数");
				} else {
					ok = isEmpty(upLicenceTime);
					if (!ok) {
						showToast("请选择上牌日期");
					} else {
						ok = isEmpty(stateInspectionTime);
						if (!ok) {
							showToast("请选择车检到期日");
						} else {
							ok = isEmpty(insuranceTime);
							if (!ok) {
								showToast("请选择保险到期日");

							} else {
								// A missing charter date returns false at once and skips the
								// remaining checks.
								if (!isEmpty(charterTime)) {
									showToast("请选择车船税到期日");
									return false;
								}

								ok = isEmpty(price);
								if (!ok) {
									showToast("请填写预售价格");
								} else {

									ok = isEmpty(detailedAddress);
									if (!ok) {
										showToast("请填写看车地址");
									} else {
										ok = isEmpty(name);
										if (!ok) {
											showToast("请填写联系人姓名");
										} else {
											// Brand, city and images are checked together, so more
											// than one toast can appear; -1 is the unset value for
											// both ids.
											if (brandId == -1) {
												ok = false;
												showToast("请选择车辆信息");
											}
											if (cityId == -1) {
												ok = false;
												showToast("请选择地区");
											}
											// images must be filled before this call; the publish
											// path builds it from Bimp.tempSelectBitmap.
											if (images.length == 0) {
												ok = false;
												showToast("请上传图片");
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return ok;
	}

	/**
	 * 判断字符串是否不为空
	 */
	private boolean isEmpty(String str) {
		// True when str is non-null and has at least one character.
		return !TextUtils.isEmpty(str);
	}

	/**
	 * 下载网络图片并加入已选图片
	 */
	class MyTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// Downloads the URL off the main thread through BeanUtils.DownFile and returns the
			// local path, or null if the download threw.
			String filePath = null;
			try {
				filePath = BeanUtils.DownFile(params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return filePath;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A null path or unreadable file gives a null bitmap, and that image is skipped.
			Bitmap bm = BitmapFactory.decodeFile(result);
			if (bm != null) {
				ImageItem takePhoto = new ImageItem();
				takePhoto.setBitmap(bm);
				takePhoto.setImagePath(result);
				Bimp.tempSelectBitmap.add(takePhoto);
				mAdapter.notifyDataSetChanged();
			}
		}
	}


}
