/*
 * Shows the group-buy offer for one car series, whose id arrives in the starting intent. onCreate
 * sends three requests: the groupon lookup and two shared-text lookups, guarantee (code 100) and
 * tips (code 101). Their responses come back through onScuess in any order, and each one fills its
 * own views and state. Only a successful groupon response sets hasData, and the purchase button
 * waits on that flag. If the user is not logged in, a login screen is started with request code
 * 1500, and onActivityResult then opens the same order screen that a logged-in click opens.
 */
package com.DrareLia.Activity.Groupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Activity.IndexActivity;
import com.DrareLia.Activity.Mine.LoginActivity;
import com.DrareLia.Activity.Web.GrouponWebActivity;
import com.DrareLia.ActivityManagers;
import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.View.PopuWindow.MyBoomPupoWindow;
import com.DrareLia.View.RoundImageView;
import com.DrareLia.comm.android.ScreenUtils;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.comm.util.imageUtil.LoadingImgUtil;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.MessageType;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

/**
 * Acts as its own request callback, so the what code passed with each request decides which branch
 * of onScuess handles the reply.
 */
public class GrouponDetailsActivity extends BaseActivity implements
		RequestCallBack<ResultItem> {
	@InjectView(R.id.ratingBar)
	protected RatingBar child;
	@InjectView(R.id.iv)
	protected ImageView iv;
	@InjectView(R.id.car_grade)
	protected TextView car_grade;
	@InjectView(R.id.noMessage)
	protected TextView noMessage;
	@InjectView(R.id.groupdetails_tv3)
	protected TextView time;
	/** 同行评价 */
	@InjectView(R.id.relative)
	protected RelativeLayout relative;
	@InjectView(R.id.tv2)
	/** 评论内容 */
	protected TextView content;
	@InjectView(R.id.groupdetails_tv6)
	/** 保证信息 */
	protected TextView guarantee;
	@InjectView(R.id.groupdetails_tv4)
	/** 人已报名 */
	protected TextView Hot;
	@InjectView(R.id.roundImageView1)
	protected RoundImageView roundImageView1;
	@InjectView(R.id.tv1)
	/** 人名 */
	protected TextView customerName;
	@InjectView(R.id.room_ratingbar_all_evaluate)
	/** 同行评价 评分 */
	protected RatingBar ratingbar1;
	@InjectView(R.id.sv)
	protected ScrollView sv;
	@InjectView(R.id.tv)
	/** 评分 */
	protected TextView father;
	@InjectView(R.id.num)
	/** 评价人数 */
	protected TextView fatherNum;
	@InjectView(R.id.r)
	protected RelativeLayout r;

	@InjectView(R.id.linear)
	protected LinearLayout linear;
	@InjectView(R.id.bar)
	protected RatingBar bar;
	@InjectView(R.id.groupdetails_tv8)
	protected TextView notice;
	/** 价格区间 */
	@InjectView(R.id.groupdetails_tv2)
	protected TextView prices;
	/** 车系 */
	@InjectView(R.id.car_series)
	protected TextView car_series;

	/**
	 * Replaced with a new popup on each parameters or article click, and shown anchored to linear.
	 */
	private MyBoomPupoWindow mPopu;
	private Context mContext;
	private String name;
	private String price;
	/**
	 * Becomes true only when the groupon lookup returns status 1 with a data item, and it gates
	 * the purchase button.
	 */
	private boolean hasData = false;
	/**
	 * Holds the groupon data. Its id is sent to the order screen. It differs from the next field
	 * only by the case of its name.
	 */
	private ResultItem Item = new ResultItem();
	/**
	 * Gathers the guarantee and tips data, and the protocol value sent to the order screen is read
	 * from it.
	 */
	private ResultItem item = new ResultItem();
	/**
	 * A copy of the groupon data that is passed whole to the appraisal details screen.
	 */
	private ResultItem result = new ResultItem();
	private int carSid;
	private int groupId;
	/**
	 * Sign-up count read from the series data, shown in Hot and sent to the order screen as num.
	 */
	int hot = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groupondetails);
		// Injection must come before initView, which reads sv and iv.
		ButterKnife.inject(this);
		ActivityManagers.getInstance().addActivity(this);
		mContext = this;
		initTitle("团购详情");
		// Reads carSid and starts the groupon request. The two commonInfo requests below go out
		// without waiting for it.
		getIntentData();
		initView();
		commonInfo_get(100, "guarantee");
		commonInfo_get(101, "tips");

	}

	/**
	 * Sizes the header image to the full screen width with a 4:3 ratio. The height is computed as
	 * width / 4 * 3 with integer division, so width 1080 gives 270 * 3 = 810, and width 1083 also
	 * gives 810.
	 */
	private void initView() {
		setHeaderRightBtTitle1("团购流程");
		// Moves the scroll view to the top.
		sv.smoothScrollTo(0, 0);
		ViewGroup.LayoutParams LayoutParams = iv.getLayoutParams();
		LayoutParams.width = ScreenUtils.getScreenWidth(mContext);
		LayoutParams.height = ScreenUtils.getScreenWidth(mContext) / 4 * 3;
		iv.setLayoutParams(LayoutParams);

	}

	/**
	 * Handles all five click targets wired by the injector and chooses the branch by view id.
	 */
	@OnClick({ R.id.groupdetails_bt, R.id.car_parameters, R.id.car_article,
			R.id.relative, R.id.titleBt_right1 })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.groupdetails_bt:// 立即抢购
			if (hasData) {
				try {
					// A logged-in user goes straight to the order screen. Anyone else goes to
					// login first, and the order screen is opened after login succeeds.
					if (UserHelper.getMUserInfo().isLogin()) {
						Intent intent = new Intent();
						intent.putExtra("carSid", carSid);
						intent.putExtra("id", Item.getIntValue("id"));
						intent.putExtra("name", name);
						intent.putExtra("price", price);
						intent.putExtra("url", item.getString("protocol"));
						intent.putExtra("num", hot);
						intent.setClass(mContext, CompleteMessageActivity.class);
						startActivity(intent);
					} else {
						Intent intent = new Intent(mContext, LoginActivity.class);
						// Request code 1500 is the one onActivityResult checks before opening the
						// order screen.
						startActivityForResult(intent, 1500);
					}
				} catch (Exception e) {
				}

			} else {
				showToast("没有数据");
			}

			break;
		case R.id.car_parameters:// 该图片的车型参数
			if (Item != null) {
				// The popup address is built from carSid. Its title comes from the clicked view's
				// tag, so that view must have a tag in the layout, or toString throws.
				mPopu = new MyBoomPupoWindow(mContext, "http://203.0.113.1:8888/bmw/carSeries_prameter?seriesId=" + carSid, view
						.getTag().toString());
				mPopu.show(linear);
			}
			break;
		case R.id.car_article:// 该车系的评测
			if (Item != null) {
				mPopu = new MyBoomPupoWindow(mContext, "http://203.0.113.1:8888/bmw/carSeries_evaluating?seriesId=" + carSid, view
						.getTag().toString());
				mPopu.show(linear);
			}
			break;
		case R.id.relative:
			// Opens the appraisal details with groupId and the full groupon data. The action is
			// set to this class's name.
			Intent intent2 = new Intent();
			intent2.setAction("GrouponDetailsActivity");
			intent2.putExtra("id", groupId);
			intent2.putExtra("data", result);
			intent2.setClass(mContext, AppraiseDetailsActivity.class);
			startActivity(intent2);
			break;
		case R.id.titleBt_right1:
			try {
				Intent intent = new Intent();
				// Opens a web page in GrouponWebActivity and shows a toast if starting it throws.
				intent.putExtra("url", "http://203.0.113.1:8888/bmw/commonInfo_getWebpageAPP?name=activiti");
				intent.putExtra("title", "团购流程");
				intent.setClass(mContext, GrouponWebActivity.class);
				startActivity(intent);
			} catch (Exception e) {
				showToast("暂时无法查看团购流程");
			}
			break;
		default:
			break;
		}

	}

	/**
	 * The extras must contain carSid. Converting it through toString and Integer.valueOf accepts
	 * either an int or a numeric string.
	 */
	private void getIntentData() {
		Intent intent = getIntent();
		carSid = Integer.valueOf(intent.getExtras().get("carSid").toString());
		car_getCar(MessageType.CAR_GETCAR, carSid);
	}

	/**
	 * Shows the loading dialog. The CAR_GETCAR branch of onScuess or onError hides it again.
	 */
	private void car_getCar(int what, int sid) {
		showMyDialog();
		RequestParams params = new RequestParams();
		params.put("carSeriesId", sid);
		// Sends the city name held in IndexActivity.CITYNAME together with the series id.
		params.put("cityName", IndexActivity.CITYNAME);
		String _url = "http://203.0.113.1:8888/bmw/" + HttpRequestType.groupon_getGrouponByCarSeriesId.getUrlPath();
		HttpHelper.groupon_getGrouponByCarSeriesId(mContext, _url, params, this, what);

	}

	/**
	 * Fetches one named shared text. No dialog is shown, so these requests do not block the
	 * screen.
	 */
	private void commonInfo_get(int what, String infoName) {
		RequestParams params = new RequestParams();
		params.put("name", infoName);
		String _url = "http://203.0.113.1:8888/bmw/" + HttpRequestType.commonInfo_get.getUrlPath();
		HttpHelper.commonInfo_get(mContext, _url, params, this, what);
	}

	/**
	 * Each branch copies the data item into a field before filling views, so later clicks can read
	 * it.
	 */
	@Override
	public void onScuess(int what, ResultItem resultItem) {
		switch (what) {
		case 100:
			if (resultItem.getItem("data") != null) {
				item.appendValues(resultItem.getItem("data"));
				setGuarantee(resultItem.getItem("data"));
			} else {
				showToast("没有团购保证信息");
			}
			break;
		case 101:
			if (resultItem.getItem("data") != null) {
				item.appendValues(resultItem.getItem("data"));
				setTips(resultItem.getItem("data"));
			} else {
				showToast("没有团友须知");
			}
			break;
		case MessageType.CAR_GETCAR:
			// Status 1 means the series has a groupon, so the scroll view is shown. Any other
			// status hides it and shows the noMessage view instead.
			if (resultItem.getIntValue("status") == 1) {
				sv.setVisibility(View.VISIBLE);
				noMessage.setVisibility(View.GONE);
				if (resultItem.getItem("data") != null) {
					Item.appendValues(resultItem.getItem("data"));
					setView(resultItem.getItem("data"));
					hasData = true;
				} else {
					showToast("没有车系数据");
				}
			} else {
				showToast("该车系暂时没有团购活动");
				sv.setVisibility(View.GONE);
				noMessage.setVisibility(View.VISIBLE);
			}
			// Runs for both status outcomes, because only this request opened the dialog.
			hideDialog();
			break;
		default:
			break;
		}

	}

	/**
	 * Called for a failure of any of the three requests. It shows the error text and hides the
	 * dialog.
	 */
	@Override
	public void onError(int what, String error) {
		showToast(error);
		hideDialog();
	}

	/**
	 * Fills the offer views from the groupon data. The whole body is one try block, so the first
	 * field that throws, for example a missing series item, leaves every later view unset, and the
	 * error is only logged.
	 */
	private void setView(ResultItem resultItem) {
		try {
			result.appendValues(resultItem);
			// groupId is sent to the appraisal screen. The price and name built below are sent to
			// the order screen.
			groupId = resultItem.getIntValue("id");
			// Example: minPrice 12.5 and maxPrice 20.0 give "12.5 - 20.0" followed by the unit
			// suffix.
			price = new StringBuilder(String.valueOf(resultItem.getDoubleValue("minPrice"))).append(" - ").append(resultItem.getDoubleValue("maxPrice"))
					.append("万").toString();
			prices.setText(price);
			name = resultItem.getItem("series").getString("name");
			car_series.setText(name);
			car_grade.setText(new StringBuilder(String.valueOf(resultItem.getString("avgGrade"))).append("分").toString());
			// The rating is set only for a non-empty grade, because Float.valueOf throws on an
			// empty string.
			if (!TextUtils.isEmpty(resultItem.getString("avgGrade"))) {
				bar.setRating(Float.valueOf(resultItem.getString("avgGrade")));
			}

			if (!TextUtils.isEmpty(resultItem.getString("time"))) {
				time.setText(BeanUtils.toDate(resultItem.getString("time")));
			}

			hot = resultItem.getItem("series").getIntValue("hot");
			Hot.setText(new StringBuilder(String.valueOf(hot)).append("人已报名").toString());
			LoadingImgUtil.loadingImage(resultItem.getItem("series").getString("image"), iv);

			if (!TextUtils.isEmpty(resultItem.getString("avgGrade"))) {
				ratingbar1.setRating(Float.valueOf(resultItem.getString("avgGrade")));
			}
			father.setText(new StringBuilder(String.valueOf(resultItem.getString("avgGrade"))).append("分").toString());
			fatherNum.setText(new StringBuilder(String.valueOf(resultItem.getString("commentNum"))).append("人评价").toString());
			// The local r hides the layout field r, so the field is reached through this.r. When
			// the data has no comment item, that section is hidden.
			ResultItem r = resultItem.getItem("comment");
			if (r == null) {
				this.r.setVisibility(View.GONE);
			} else {
				customerName.setText(r.getString("customerName"));
				LoadingImgUtil.loadimgAnimateSmail(r.getString("headImage"), roundImageView1);
				content.setText(r.getString("content"));
				// Float.valueOf throws if grade is missing or not numeric, and the catch below
				// ends setView at that point.
				child.setRating(Float.valueOf(r.getString("grade")));
			}
		} catch (Exception e) {
			Log.e("setView", e.toString());
		}
	}

	/**
	 * Shows the value entry of the guarantee data.
	 */
	private void setGuarantee(ResultItem resultItem) {
		guarantee.setText(resultItem.getString("value"));
	}

	/**
	 * Shows the value entry of the tips data.
	 */
	private void setTips(ResultItem resultItem) {
		notice.setText(resultItem.getString("value"));
	}

	/**
	 * Handles only the login result with code 1500. On RESULT_OK it builds the same order intent
	 * as the logged-in click path, so the user continues to the order after logging in.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1500:
			if (resultCode == RESULT_OK) {
				Intent intent = new Intent();
				intent.putExtra("carSid", carSid);
				intent.putExtra("id", Item.getIntValue("id"));
				intent.putExtra("name", name);
				intent.putExtra("price", price);
				intent.putExtra("url", item.getString("protocol"));
				intent.putExtra("num", hot);
				intent.setClass(mContext, CompleteMessageActivity.class);
				startActivity(intent);
			}
			break;
		default:

			break;
		}

	}
}
