/*
 * Builds the personal page: a list of fourteen rows made from three parallel arrays (icons,
 * labels, target screens), plus a header image and a name line. Each row opens its target screen,
 * and the header and name open their editors, only when a user is logged in; otherwise login is
 * started for result. Results return to onActivityResult through the three request codes. On
 * creation with a saved login, the stored mobile and code are sent to the server again. onScuess
 * then saves the returned user and refreshes the name and avatar, or clears the stored user if the
 * server rejects it.
 */
package com.DrareLia.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.DrareLia.Activity.Mine.AddressActivity;
import com.DrareLia.Activity.Mine.ArticlesOrderActivity;
import com.DrareLia.Activity.Mine.CarCollectActivity;
import com.DrareLia.Activity.Mine.EditNameActivity;
import com.DrareLia.Activity.Mine.GroupOrderActivity;
import com.DrareLia.Activity.Mine.InsuranceEnquiryActivity;
import com.DrareLia.Activity.Mine.InviteActivity;
import com.DrareLia.Activity.Mine.LoginActivity;
import com.DrareLia.Activity.Mine.MaintainOrderActivity;
import com.DrareLia.Activity.Mine.MessageActivity;
import com.DrareLia.Activity.Mine.MineCarActivity;
import com.DrareLia.Activity.Mine.SelectImageActivity;
import com.DrareLia.Activity.Mine.SellCarActivity;
import com.DrareLia.Activity.Mine.ServiceActivity;
import com.DrareLia.Activity.Mine.SettingsActivity;
import com.DrareLia.Activity.Mine.StoreCollectActivity;
import com.DrareLia.Activity.Mine.WashingOrderActivity;
import com.DrareLia.ActivityManagers;
import com.DrareLia.Adapter.MineListAdapter;
import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.View.MyListView;
import com.DrareLia.View.RoundImageView;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.comm.util.imageUtil.LoadingImgUtil;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.MessageType;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

/*
 * 类名 					：MineActivity
 * 类描述				：个人页面
 */
public class MineActivity extends BaseActivity implements
AdapterView.OnItemClickListener,RequestCallBack<ResultItem> {

	/**
	 * @Fields listView : 列表控件
	 */
	@InjectView(R.id.mine_list)protected MyListView listView;
	@InjectView(R.id.name)protected TextView nameText;
	/**
	 * @Fields mAdapter : 适配器。
	 */
	private MineListAdapter	mAdapter;
	/**
	 * @Fields mContext : 上下文
	 */
	private Context	mContext;
	/**
	 * @Fields mIntent : 跳转
	 */
	private Intent	mIntent;
	
	/**
	 * Row icons. rId, name and clases are read by the same list position, so all three must keep
	 * fourteen entries in the same order, and a new row needs an entry in each.
	 */
	private int[] rId = {R.drawable.icon_font_cheliangguanli,
			R.drawable.icon_font_shoucang,
			R.drawable.icon_font_xuanzhuan,
			R.drawable.icon_font_tuangou,
			R.drawable.icon_font_xiaobaoyang,
			R.drawable.icon_font_baoxianfuwu,
			R.drawable.icon_font_jianxiu,
			R.drawable.icon_font_xiche_,
			R.drawable.icon_font_cheliangfenbu,
			R.drawable.icon_font_dizhiguanli,
			R.drawable.icon_font_xiaoxi,
			R.drawable.icon_font_yao,
			R.drawable.icon_font_bangzhu,
			R.drawable.icon_font_shezhi};
	private String[] name = {"我的爱车","门店收藏","车辆收藏","团购订单"
				,"保养订单","车险询价","汽车用品订单","洗车订单","我的卖车","地址管理","我的消息","邀请好友","客服帮助","设置"};
	/**
	 * onItemClick indexes this array by the clicked position, so it must have at least as many
	 * entries as the adapter has rows.
	 */
	private Class[] clases = {MineCarActivity.class,StoreCollectActivity.class,
			CarCollectActivity.class,GroupOrderActivity.class,
			MaintainOrderActivity.class,InsuranceEnquiryActivity.class,
			ArticlesOrderActivity.class,WashingOrderActivity.class,SellCarActivity.class,AddressActivity.class,MessageActivity.class,InviteActivity.class
			,ServiceActivity.class
			,SettingsActivity.class};
	/**
	 * Request codes for startActivityForResult, matched in onActivityResult.
	 */
	public static final int EDITNAME = 650;
	public static final int LOGIN= 651;
	public static final int SELECTIMAGE = 652;
	/**
	 * Found by hand in initView rather than injected; its click still comes through the injector's
	 * binding on the same id.
	 */
	public RoundImageView header;
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine);
		// Must follow setContentView, because the injector looks the views up in the inflated
		// layout.
		ButterKnife.inject(this);
		ActivityManagers.getInstance().addActivity(this);
		mContext = this;
		// initAdapter needs mContext set just above and listView already injected.
		initAdapter();
		initView();
		// The reply arrives in onScuess under MessageType.LOGIN, which either refreshes the header
		// or clears the stored login.
		if (UserHelper.getMUserInfo().isLogin())
		  customer_loginAPP(MessageType.LOGIN, UserHelper.getUserInfo().getMobile(), UserHelper.getUserInfo().getCode());
	}
	
	private void initAdapter(){
		mAdapter = new MineListAdapter(mContext, rId,name);
		listView.setAdapter(mAdapter);
	}
	
	private void initView(){
		header = (RoundImageView) findViewById(R.id.headerImage);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// A user who is not logged in goes to login instead, and the tapped row is not opened
		// after a successful login.
		if (UserHelper.getMUserInfo().isLogin()) {
			mIntent = new Intent();
			mIntent.setClass(mContext, clases[position]);
			startActivity(mIntent);
		}else {
			startActivityForResult(new Intent(mContext, LoginActivity.class), LOGIN);
		}
	}
	
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi") @OnClick({R.id.headerImage,R.id.edit_name})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.headerImage:
			if (UserHelper.getMUserInfo().isLogin()) {
				startActivityForResult(new Intent(mContext, SelectImageActivity.class), SELECTIMAGE);
			}else {
				startActivityForResult(new Intent(mContext, LoginActivity.class), LOGIN);
			}
			break;
		case R.id.edit_name:
			if (UserHelper.getMUserInfo().isLogin()) {
				startActivityForResult(new Intent(mContext, EditNameActivity.class), EDITNAME);
			}else {
				startActivityForResult(new Intent(mContext, LoginActivity.class), LOGIN);
			}
		default:
			break;
		}
	}
	
	/**
	 * Time of the last back press that showed the toast. It starts at 0, so the first press always
	 * shows the toast.
	 */
	private long mExitTime;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Example: a first press at time t shows the toast and stores t. A second press at t+1500
		// gives 1500, which is not over 2000, so the app exits. A second press at t+2500 shows the
		// toast again and stores the new time.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			// 两秒内连按两次返回键退出
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(this, "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				ActivityManagers.getInstance().exit();
			}
			// Back is always consumed here, so the default back handling never runs for this
			// activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
		case EDITNAME:
			if (resultCode == RESULT_OK) {
				// The edited nickname comes back in the "name" extra and is sent under what code
				// 101, which onScuess handles.
				customer_updateNickname(101, UserHelper.getUserInfo().getMobile(), intent.getExtras().getString("name"));
			}
			break;
		case LOGIN:
			if (resultCode == RESULT_OK) {
				// Reloads the avatar and name from UserHelper's stored user info.
				LoadingImgUtil.loadimgAnimateSmail(UserHelper.getUserInfo().getImage(), header);
				nameText.setText(UserHelper.getUserInfo().getUserName());
			}
			break;
		case SELECTIMAGE:
			if (resultCode == RESULT_OK) {
				LoadingImgUtil.loadimgAnimateSmail(UserHelper.getUserInfo().getImage(), header);
				nameText.setText(UserHelper.getUserInfo().getUserName());
			}
			break;
		default:
			break;
		}
	}
	/**
	 * 
	 * 方 法 名 		：customer_updateNickname.
	 * 方法描述	：修改昵称.
	 * @param what
	 * 			what
	 * @param phone
	 * 			手机号码
	 * @param nickName
	 */
	private void customer_updateNickname(int what,String phone,String nickName){
		// Opens the loading dialog, which onScuess or onError closes.
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		// The mobile number is sent as customer.name, the key the server uses to identify the
		// user.
		requestParams.put("customer.name", phone);
		requestParams.put("customer.nickname", nickName);
		String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.customer_updateNickname.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams,this, what);
	}
	
	/**
	 * 
	 * 方 法 名 		：customer_loginAPP.
	 * 方法描述	：customer_loginAPP
	 */
	 private void customer_loginAPP(int what,String phone,String code){
		 showMyDialog();
		 RequestParams requestParams = new RequestParams();
		 requestParams.put("customer.name", phone);
		 // The stored code is sent in the password field.
		 requestParams.put("customer.password", code);
		 String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.customer_loginAPP.getUrlPath();
		 HttpHelper.CommunalRequest(mContext, _url, requestParams,this,what);
	}
	/**
	 * what is the code given to CommunalRequest: 101 is the nickname update and MessageType.LOGIN
	 * is the startup re-login. A status of 1 means success in both cases.
	 */
	@Override
	public void onScuess(int what, final ResultItem resultItem) {
		switch (what) {
		case 101:
			if (resultItem.getIntValue("status")==1) {
				BeanUtils.saveUserMessage(resultItem);
				nameText.setText(UserHelper.getUserInfo().getUserName());
				LoadingImgUtil.loadimgAnimateSmail(UserHelper.getUserInfo().getImage(), header);
			}else {
				showToast("修改昵称失败");
			}
			break;
		case MessageType.LOGIN:
			if (resultItem.getIntValue("status")==1) {
				BeanUtils.saveUserMessage(resultItem);
				nameText.setText(UserHelper.getUserInfo().getUserName());
				LoadingImgUtil.loadimgAnimateSmail(UserHelper.getUserInfo().getImage(), header);
			}else {
				showToast("登录过时，请重新登录");
				// On a rejected re-login, both the login and the registration user records are
				// cleared.
				UserHelper.clearUserInfo();
				UserHelper.clearRegistUserInfo();
			}
			break;
		default:
			break;
		}
		// The dialog is closed for every what code, including unknown ones.
		hideDialog();
	}
	@Override
	public void onError(int what, String error) {
		// Errors from both requests are shown the same way, with no per-request handling.
		showToast(error);
		hideDialog();
	}

}
