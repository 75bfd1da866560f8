/*
 * Lets the user pick insurance options for the car entered on the previous screen, then submits
 * the car and the selection together. addData builds two option groups, which are shown fully
 * expanded, and each Child keeps its own selected flag that taps toggle. Two separate rows toggle
 * isClick1 and isClick2. On submit, setData turns the flags into a fresh data object with 0 set on
 * each chosen option. insurance_saveUserCar posts that object with the userCar fields and the
 * customer id, and onScuess closes this screen and the car form when the status is 1.
 */
package com.DrareLia.Activity.Insurance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.ActivityManagers;
import com.DrareLia.Adapter.InsuranceExpandbleAdapter;
import com.DrareLia.ResultItem;
import com.DrareLia.comm.java.BeanUtils;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.entity.Child;
import com.DrareLia.entity.Father;
import com.DrareLia.entity.data;
import com.DrareLia.entity.userCar;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.MessageType;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class ChooseInsuranceActivity extends BaseActivity implements
		RequestCallBack<ResultItem> {
	@InjectView(R.id.linear3)
	protected LinearLayout linear2;
	@InjectView(R.id.chooseinsurance_tv)
	protected TextView mTV;
	@InjectView(R.id.linear2)
	protected LinearLayout linear1;
	@InjectView(R.id.iv_sali)
	protected ImageView sali;
	@InjectView(R.id.iv_trveltax)
	protected ImageView trveltax;
	@InjectView(R.id.chooseExLV)
	protected ExpandableListView mListView;
	private Context mContext;
	private ResultItem resultItem;
	private InsuranceExpandbleAdapter mAdapter;
	/**
	 * Groups shown by the adapter; the selection flags that setData reads live on the Child
	 * objects in these lists.
	 */
	private List<Father> Items = new ArrayList<Father>();
	/**
	 * Toggled by the view with id linear2 and mirrored by the sali image; setData maps it to
	 * jiaoQiangXian.
	 */
	private boolean isClick1 = false;
	/**
	 * Toggled by the view with id linear3 and mirrored by the trveltax image; setData maps it to
	 * cheChuanXian.
	 */
	private boolean isClick2 = false;
	private Father father1 = new Father();
	private Father father2 = new Father();
	private List<Child> childs1 = new ArrayList<Child>();
	private List<Child> childs2 = new ArrayList<Child>();
	private List<String> lists1 = new ArrayList<String>();
	private List<String> lists2 = new ArrayList<String>();
	data mdata = new data();
	private userCar userCar;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_insurance);
		ButterKnife.inject(this);
		ActivityManagers.getInstance().addActivity(this);
		mContext = this;
		initTitle("选择保险");
		getIntentData();
		ininView();
		addData();
		initAdapter();
	}

	private void ininView() {
		// resultItem must already be set, which is why onCreate runs getIntentData first.
		mTV.setText(resultItem.getString("name"));
		mListView.setGroupIndicator(null);/* 取消系统自带的 */
		mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// Returning true consumes group clicks, so groups stay expanded after initAdapter
				// opens them.
				return true;
			}
		});
		mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			@SuppressLint("NewApi")
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				ImageView iv = (ImageView) v.findViewById(R.id.insuranceName_iv);
				// The Child flag decides the toggle and is what setData later reads; the image is
				// only updated to match it.
				boolean click = Items.get(groupPosition).getList().get(childPosition).getClick();
				if (click == false) {
					iv.setBackground(mContext.getResources().getDrawable(R.drawable.zb_selected));
					Items.get(groupPosition).getList().get(childPosition).setClick(true);
				} else {
					iv.setBackground(mContext.getResources().getDrawable(R.drawable.zb_notselected));
					Items.get(groupPosition).getList().get(childPosition).setClick(false);
				}
				return false;
			}
		});
	}

	private void initAdapter() {
		mAdapter = new InsuranceExpandbleAdapter(mContext, Items);
		mListView.setAdapter(mAdapter);
		// Expands every group so all options are visible without tapping a header.
		for (int i = 0; i < mAdapter.getGroupCount(); i++)
			mListView.expandGroup(i);
		BeanUtils.setListViewHeightBasedOnChildren(mListView);
	}

	@SuppressLint("NewApi")
	@OnClick({ R.id.linear3, R.id.linear2, R.id.chooseinsurance_bt })
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.linear2:
			if (isClick1 == false) {
				sali.setBackground(getResources().getDrawable(R.drawable.zb_selected));
				isClick1 = true;
			} else {
				sali.setBackground(getResources().getDrawable(R.drawable.zb_notselected));
				isClick1 = false;
			}
			break;
		case R.id.linear3:
			if (isClick2 == false) {
				trveltax.setBackground(getResources().getDrawable(R.drawable.zb_selected));
				isClick2 = true;
			} else {
				trveltax.setBackground(getResources().getDrawable(R.drawable.zb_notselected));
				isClick2 = false;
			}
			break;
		case R.id.chooseinsurance_bt:
			// setData must run first because it rebuilds mdata from the current flags that the
			// request reads.
			setData(childs1, childs2, lists1, lists2);
			insurance_saveUserCar(MessageType.INSURANCEACTION_SAVEUSERCAR, mdata);
			break;

		default:
			break;
		}
	}

	private void addData() {
		father1.setName("商业险");
		lists1.add("第三方责任险");
		lists1.add("车辆损失险");
		lists1.add("司机座位险");
		lists1.add("乘客座位险");
		lists1.add("全车盗抢险");
		lists1.add("玻璃破碎险");
		lists1.add("自然险");
		lists1.add("划痕险");
		// Each label becomes one Child in the same order, so group one gets 8 children and group
		// two gets 3.
		for (int i = 0; i < lists1.size(); i++) {
			Child child = new Child();
			child.setName(lists1.get(i));
			childs1.add(child);
		}
		father2.setName("不计免赔");
		lists2.add("第三责任险");
		lists2.add("车辆损失险");
		lists2.add("司机座位责任险");
		for (int i = 0; i < lists2.size(); i++) {
			Child child = new Child();
			child.setName(lists2.get(i));
			childs2.add(child);
		}
		father1.setList(childs1);
		father2.setList(childs2);
		Items.add(father1);
		Items.add(father2);

	}

	private void getIntentData() {
		Intent intent = getIntent();
		// Both extras are required; the item supplies the name shown at the top and sent as
		// insurance.name.
		resultItem = (ResultItem) intent.getExtras().get("item");
		userCar = (userCar) intent.getExtras().get("userCar");
	}

	private void insurance_saveUserCar(int what, data mdata) {
		RequestParams params = new RequestParams();
		// Form values go out under the server's keys; for example, carModelNumber is sent as
		// userCar.carName and the owner's name as userCar.carUser.
		params.put("userCar.phone", userCar.getPhone());
		params.put("userCar.carNumber", userCar.getCarNumber());
		params.put("userCar.carName", userCar.getCarModelNumber());
		params.put("userCar.engineNumber", userCar.getEngineNumber());
		params.put("userCar.frameNumber", userCar.getFrameNumber());
		params.put("userCar.insuranceTime", userCar.getInsuranceTime());
		params.put("userCar.address", userCar.getAddress());
		params.put("userCar.carUser", userCar.getName());	
		
		params.put("insurance.name", mdata.getName());
		params.put("insurance.jiaoQiangXian", mdata.getJiaoQiangXian());
		params.put("insurance.cheChuanXian", mdata.getCheChuanXian());
		params.put("insurance.three", mdata.getThree());
		params.put("insurance.sunShiXian", mdata.getSunShiXian());
		params.put("insurance.zuoWeiXian", mdata.getZuoWeiXian());
		params.put("insurance.chengKeZuoWei", mdata.getChengKeZuoWei());
		params.put("insurance.daoQiangXian", mdata.getDaoQiangXian());
		params.put("insurance.poSuiXian", mdata.getPoSuiXian());
		params.put("insurance.ziRanXian", mdata.getZiRanXian());
		params.put("insurance.huaHenXian", mdata.getHuaHenXian());
		params.put("insurance.diSanZeRenXian", mdata.getDiSanZeRenXian());
		params.put("insurance.cheLiangSunshi", mdata.getCheLiangSunShi());
		params.put("insurance.zuoWeiZeRenXian", mdata.getZuoWeiZeRenXian());
		
		// goNext in CarMessageActivity opens this screen only for a logged-in user, so user info
		// is expected here.
		params.put("customer.id", Integer.valueOf(UserHelper.getUserInfo().getId()));
		
		System.out.println("requestParams = "+params);
		String url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.insurance_saveUserCar.getUrlPath();
		// This activity is passed as the callback, so the response arrives in onScuess or onError.
		HttpHelper.insurance_saveUserCar(mContext, url, params, this, what);
	}

	private void setData(List<Child> childs1, List<Child> childs2,
			List<String> lists1, List<String> lists2) {
		// A fresh object on each call, so options deselected since an earlier submit are not sent
		// again.
		mdata = new data();
		for (int i = 0; i < childs1.size(); i++) {
			Child child = childs1.get(i);
			boolean click = child.getClick();
			if(click){
				String name = child.getName();
				// 商业险 车辆损失险 is sunShiXian; setValues gives the name to the 不计免赔 one
				if (name.equals("车辆损失险")) mdata.setSunShiXian(0); else setValues(name, mdata);
			}
		}
		for (int i = 0; i < childs2.size(); i++) {
			Child child = childs2.get(i);
			boolean click = child.getClick();
			if(click){
				// 第三责任险 in this group differs from group one's 第三方责任险, so setValues maps them to
				// diSanZeRenXian and three respectively.
				String name = child.getName();
				setValues(name, mdata);
			}
		}
		// The two row flags are set to 0 like the list options; unselected options keep whatever
		// the new data object holds.
		if(isClick1){
			mdata.setJiaoQiangXian(0);
		}
		if(isClick2){
			mdata.setCheChuanXian(0);
		}
		mdata.setName(resultItem.getString("name"));
	}

	@Override
	public void onScuess(int what, ResultItem result) {
		// Only status 1 counts as success; any other value keeps this screen open and shows the
		// failure toast.
		if(result.getIntValue("status")==1){
			// Also closes the car form; Instance is null when that form has already been
			// destroyed.
			if (CarMessageActivity.Instance != null) {
				CarMessageActivity.Instance.finish();
			}
			finish();
			showToast("提交成功");
		}else{
			showToast("提交失败");
		}
		
		
	}

	@Override
	public void onError(int what, String errorMsg) {
		showToast(errorMsg);
		hideDialog();
	}
	
	/**
	 * Maps an option label to its field and sets it to 0; unknown labels reach default and change
	 * nothing, and a null name would throw in the String switch.
	 */
	private void setValues(String name,data mdata){
		switch (name) {
		case "玻璃破碎险":
			mdata.setPoSuiXian(0);
			break;
		case "第三方责任险":
			mdata.setThree(0);
			break;
		case "全车盗抢险":
			mdata.setDaoQiangXian(0);
			break;
		case "司机座位险":
			mdata.setZuoWeiXian(0);
			break;
		case "第三责任险":
			mdata.setDiSanZeRenXian(0);
			break;
		case "划痕险":
			mdata.setHuaHenXian(0);
			break;
		case "自然险":
			mdata.setZiRanXian(0);
			break;
		case "车辆损失险":
			mdata.setCheLiangSunShi(0);
			break;
		case "司机座位责任险":
			mdata.setZuoWeiZeRenXian(0);
			break;
		case "乘客座位险":
			mdata.setChengKeZuoWei(0);
			break;
		default:
			break;
		}
	}
}
