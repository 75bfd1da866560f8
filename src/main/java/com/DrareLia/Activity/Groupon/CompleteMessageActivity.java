/*
 * Collects a buyer's choices for a groupon application and posts them: car style, buying plan,
 * whether it is a new car or a replacement, and an optional discount amount. Each choice comes
 * from a child screen started for a result, and onActivityResult writes the returned text into the
 * matching label. btn_apply reads those labels back, maps the plan and replacement texts to 1, 0
 * or -1, and sends them with the groupon id and the current user's id. The success callback closes
 * the screen only when the server returns status 1.
 */
package com.DrareLia.Activity.Groupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.BeanUtils;
import com.DrareLia.ClickInterface.AlertDialogCancleListener;
import com.DrareLia.ResultItem;
import com.DrareLia.View.PopuWindow.MyBoomPupoWindow;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

/**
 * 完善信息界面
 */
public class CompleteMessageActivity extends BaseActivity implements
		RequestCallBack<ResultItem> {
	
	@InjectView(R.id.favorable_et)
	protected EditText editText;
	
	@InjectView(R.id.car)
	protected TextView car;
	
	@InjectView(R.id.btn_apply)
	protected Button btn;
	
	@InjectView(R.id.price)
	protected TextView price;
	
	@InjectView(R.id.replacement)
	protected TextView replacement;
	
	@InjectView(R.id.check)
	protected CheckBox check;
	
	@InjectView(R.id.person_num)
	protected TextView person;
	
	@InjectView(R.id.car_style)
	protected TextView style;
	
	@InjectView(R.id.buy_plan)
	protected TextView plan;

	/**
	 * Request codes checked in onActivityResult; CARSTYLE equals CarStyleActivity.CARSTYLERESULT,
	 * which check_car passes, so the style result lands in the CARSTYLE case.
	 */
	public static final int PLAN = 100;
	public static final int REPLACEMENT = 200;
	public static final int CARSTYLE=300;

	private String name;
	private String prices;
	private int sid;
	private String url = "";
	private Double favorable = 0.0;
	int nums = 0;
	private int id;
	AlertDialogCancleListener listener;
	MyBoomPupoWindow mPopu;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_completemessage);
		ButterKnife.inject(this);
		mContext=this;
		initTitle("完善信息");
		// The agreement box starts checked, so the apply check passes unless the user unticks it.
		check.setChecked(true);
		getIntentData();
		initView();
	}

	@OnClick({ R.id.check_car, R.id.plan, R.id.buy_new, R.id.deal,
			R.id.btn_apply })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.check_car:
			Intent intent=new Intent();
			// CarStyleActivity reads "title" for its heading and "id" as the series it loads, here
			// the carSid from the launch intent.
			intent.putExtra("title", name);
			intent.putExtra("id", sid);
			intent.setClass(mContext, CarStyleActivity.class);
			startActivityForResult(intent, CarStyleActivity.CARSTYLERESULT);
			break;

		case R.id.plan:
			startActivityForResult(new Intent(mContext, BuyPlanActivity.class),
					PLAN);
			break;
		case R.id.buy_new:
			startActivityForResult(new Intent(mContext,
					ReplacementActivity.class), REPLACEMENT);
			break;
		case R.id.deal:
			// The popup is built on the first tap and reused afterwards; the deal view must carry
			// a tag, whose text is passed as the popup's third argument.
			if (mPopu == null) {
				mPopu = new MyBoomPupoWindow(
						mContext,
						"http://203.0.113.10:8888/bmw/commonInfo_getWebpageAPP?name=protocol",
						findViewById(R.id.deal).getTag().toString());
			}
			mPopu.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			// Dims the window to half alpha while the popup shows; the dismiss listener below sets
			// it back to 1.
			BeanUtils.backgroundAlpha(0.5f, this);
			mPopu.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					BeanUtils.backgroundAlpha(1f, CompleteMessageActivity.this);
				}
			});
			break;
		case R.id.btn_apply:
			// 报名
			int mplan = -1;
			int buy = -1;
			// set only when car style, plan and replacement are all chosen
			boolean filled = false;

			if (editText.getText().toString() != null
					&& !editText.getText().toString().equals("")) {
				// Text that Double.valueOf cannot parse stops the submit with a toast. An empty
				// field keeps favorable from the previous submit, which is 0.0 the first time.
				try {
					favorable = Double.valueOf(editText.getText().toString());
				} catch (NumberFormatException e) {
					showToast("请输入正确的优惠金额");
					break;
				}
			}
			// The checks run style, then plan, then replacement, so only the first missing choice
			// gets a toast.
			if (!style.getText().toString().equals("")
					&& style.getText().toString() != null) {
				if (!plan.getText().toString().equals("")
						&& plan.getText().toString() != null) {
					if (!replacement.getText().toString().equals("")
							&& replacement.getText().toString() != null) {
						filled = true;
						// Worked example: the first plan label gives mplan 1 and the second gives
						// 0; likewise the first replacement label gives buy 1 and the second 0,
						// and any other text leaves -1.
						if (plan.getText().toString()
								.equals("一周内到店购车")) {
							mplan = 1;
						} else if (plan.getText().toString()
								.equals("三十天内到店购车")) {
							mplan = 0;
						}
						if (replacement.getText().toString()
								.equals("购买新车")) {
							buy = 1;
						} else if (replacement.getText().toString()
								.equals("置换")) {
							buy = 0;
						}

					} else {
						showToast("请选择购买新车还是置换");
					}
				} else {
					showToast("请选择购车计划");
				}
			} else {
				showToast("请选择车款");
			}

			boolean o;
			// The agreement toast can show on top of a missing-choice toast, since this check runs
			// even when filled is false.
			if (check.isChecked()) {
				o = true;
			} else {
				o = false;
				showToast("请阅读并确认《览车网协议》");
			}
			if (o && filled) {
				applyInfo_saveApplyInfo(101,
						mplan, buy, style.getText().toString(), favorable);
			}
			break;
		default:
			break;
		}
	}

	private void getIntentData()
	{
		Intent intent=getIntent();
		// carSid goes through toString and Integer.valueOf, so a numeric string works as well as
		// an int; "id" must be an Integer or the cast fails; a missing "num" reads as 0.
		sid=Integer.valueOf(intent.getExtras().get("carSid").toString());
		name=intent.getExtras().get("name").toString();
		prices=intent.getExtras().get("price").toString();
		url=intent.getExtras().get("url").toString();
		id=(Integer) intent.getExtras().get("id");
		nums=intent.getExtras().getInt("num");
	}
	
	private void initView() {
		car.setText(name);
		person.setText(nums+"");
		price.setText("厂商指导价: "+prices);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled child screen returns a result other than RESULT_OK, leaving every label as
		// it was.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REPLACEMENT:
				if (data.getExtras().get("text").toString() != null
						&& !data.getExtras().get("text").toString().equals("")) {
					replacement.setText(data.getExtras().get("text").toString());
				}
				break;
			case PLAN:
				if (data.getExtras().get("text").toString() != null
						&& !data.getExtras().get("text").toString().equals("")) {
					plan.setText(data.getExtras().get("text").toString());
				}
				break;
			case CARSTYLE:
				// An empty name, as CarStyleActivity returns on cancel, keeps the current style
				// text.
				if (!data.getExtras().getString("name").toString().equals("")
						&& data.getExtras().getString("name").toString() != null) {
					style.setText(data.getExtras().getString("name").toString());
				}
				break;
			default:
				break;
			}
		}
	}

	private void applyInfo_saveApplyInfo(int what, int plan, int buy,
			String carName, Double favorable) {
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("applyInfo.privilege", favorable);
		requestParams.put("applyInfo.carName", carName);
		requestParams.put("applyInfo.newCar", buy);
		requestParams.put("applyInfo.buyPlan", plan);
		requestParams.put("groupon.id", id);
		// UserHelper.getUserInfo() must return a user here, since its id is sent as customerId.
		requestParams.put("customerId", UserHelper.getUserInfo().getId());
		String _url = "http://203.0.113.10:8888/bmw/"
				+ HttpRequestType.applyInfo_saveApplyInfo.getUrlPath();
		HttpHelper.applyInfo_saveApplyInfo(mContext, _url, requestParams,
				this, what);
	}

	@Override
	public void onScuess(int what, ResultItem resultItem) {
		hideDialog();
		// Only status 1 closes the screen; any other status shows the server's "msg" and keeps the
		// form for another try.
		if (resultItem.getIntValue("status") == 1) {
			showToast("报名成功,团长将尽快与您联系");
			finish();
		} else {
			showToast(resultItem.getString("msg"));
		}
	}

	@Override
	public void onError(int what, String error) {
		showToast(error);
		hideDialog();
	}
}
