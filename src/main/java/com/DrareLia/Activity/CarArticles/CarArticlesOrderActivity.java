/*
 * Shows a cart order for confirmation and submits it. onCreate takes a CarOrderEntity from the
 * intent, walks its stores and ticked lines into parallel lists and totals, shows the totals, and
 * asks the server for the default delivery address. Adapter callbacks record each store row's
 * delivery type and note by row position. Tapping the right view joins the item lists and the
 * store lists into comma-separated strings of colon-joined triples. The order is sent only when
 * every store has a delivery type and an address id is known. Replies come back through onScuess
 * by request code: 100 fills the address header, and MessageType.GETORDERNUM opens
 * PayStyleActivity.
 */
package com.DrareLia.Activity.CarArticles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Activity.PayStyleActivity;
import com.DrareLia.Adapter.CarOrderListAdapter;
import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.View.MyListView;
import com.DrareLia.View.PopuWindow.SendTypeWindow;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.entity.CarOrderEntity;
import com.DrareLia.entity.MerchandiseCartChildType;
import com.DrareLia.entity.MerchandiseCartGroupType;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.MessageType;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class CarArticlesOrderActivity extends BaseActivity implements RequestCallBack<ResultItem>,
		CarOrderListAdapter.SendTypeClickListener,
		CarOrderListAdapter.CustomizeEditTextListener {

	/**
	 * 页面列表
	 */
	@InjectView(R.id.listView)
	protected MyListView listView;
	/**
	 * 头部三个view
	 */
	@InjectViews({ R.id.name, R.id.phone, R.id.addrs })
	protected TextView[] mTopTextViews;
	/**
	 * 底部两个view
	 */
	@InjectViews({ R.id.id_merchandise_num, R.id.id_merchandise_price })
	protected TextView[] mBottomTextViews;
	private Context mContext;
	private CarOrderListAdapter mAdapter;
	private List<MerchandiseCartGroupType> items;
	private SendTypeWindow mWindow;
	/**
	 * Payment choices shown by the pay-type popup, filled in onCreate.
	 */
	private List<String> lists = new ArrayList<String>();
	private CarOrderEntity mCarOrderEntity;
	private int num = 0;
	private double prices = 0;
	/**
	 * -1 means no address yet; it is set by the default-address reply or by the address picker.
	 */
	private int addrsId = -1;
	/**
	 * list1, list2 and list3 hold cart item id, product id and quantity for each ticked line,
	 * appended together so index i is one line.
	 */
	List<String> list1 = new ArrayList<>();
	List<String> list2 = new ArrayList<>();
	List<String> list3 = new ArrayList<>();
	/**
	 * list4 holds unique store ids, list5 each store row's note and list6 each store row's
	 * delivery type, the last two indexed by row position.
	 */
	List<String> list4 = new ArrayList<>();
	List<String> list5 = new ArrayList<>();
	List<String> list6 = new ArrayList<>();
	int mposition1 = -1;
	int position2 = -1;
	/**
	 * Static handle to the live instance, set in onCreate and cleared in onDestroy.
	 */
	public static CarArticlesOrderActivity instence;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_articles_order);
		ButterKnife.inject(this);
		instence = this;
		initTitle("确认订单");
		mContext = this;
		// Requires a CarOrderEntity under the "data" extra; without extras getExtras() returns
		// null and this throws.
		mCarOrderEntity = (CarOrderEntity) getIntent().getExtras().get("data");
		items = mCarOrderEntity.getItems();
		// Must run before setBottomViews, which shows the num and prices totals accumulated here.
		collectSelectedGoods();
		initAdapter();
		// Request code 100 matches the branch in onScuess that fills the header.
		carProduct_getDefaultAddress(100,UserHelper.getUserInfo().getId());
		lists.add("在线支付");
		lists.add("货到付款");
		setBottomViews(num, prices);
	}
	String goodsAndNumAndItemId;
	String garageIdMessageAndPost;
	/***
	 * 收集选中的商品信息，并统计总件数和总价
	 */
	private void collectSelectedGoods() {
		for (int i = 0; i < items.size(); i++) {
			List<MerchandiseCartChildType> childTypes =items.get(i).getcResultItems();
			for (int j = 0; j < childTypes.size(); j++) {
				if (childTypes.get(j).isClick()) {
					// One store id per row of the order list, which shows only stores with a ticked line.
					if (!list4.contains(items.get(i).getgResultItem().getString("garageId")))
						list4.add(items.get(i).getgResultItem().getString("garageId"));
					list1.add(childTypes.get(j).getcResultItem().getString("shoppingCartItemId"));	
					list2.add(childTypes.get(j).getcResultItem().getString("productId"));
					list3.add(String.valueOf(childTypes.get(j).getMerchandiseNum()));
					int quantity = childTypes.get(j).getMerchandiseNum();
					double unitPrice = childTypes.get(j).getMerchandisePrice();
					num+=quantity;
					// Example: a ticked line of 2 at 15.5 adds 2 to num and 31.0 to prices.
					prices+=quantity*unitPrice;
				}
			}

		}
		
		
	}
	
	private void initAdapter() {
		List<String> list = new ArrayList<String>();
		list.add("快递");
		list.add("预约到店安装");
		mAdapter = new CarOrderListAdapter(mContext, items, list);
		listView.setAdapter(mAdapter);
		mAdapter.setSendTypeClickListener(this);
		mAdapter.setCustomizeEditTextListener(this);
	}
	
	/**
	 * 获取默认的用户收货地址
	 * @param customerId	客户id
	 */
	private void carProduct_getDefaultAddress(int what,String customerId) {
		// The progress dialog opened here is closed in onScuess or onError.
		showMyDialog();
		RequestParams params = new RequestParams();
		params.put("customerId",customerId);
		String url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.carProduct_getDefaultAddress.getUrlPath();
		HttpHelper.CommunalRequest(mContext, url, params,this, what);
	}
	/**
	 * 订单
	 * @param goodsAndNumAndItemId 商品id:数量:购物车项id，多个用,区分
	 */
	private void carProduct_goToPay(int what ,String goodsAndNumAndItemId,String garageIdMessageAndPost,int customerAddressId) {
		showMyDialog();
		RequestParams params = new RequestParams();
		params.put("customerId", UserHelper.getUserInfo().getId());
		params.put("goodsAndNumAndItemId", goodsAndNumAndItemId);
		params.put("customerAddressId", customerAddressId);
		params.put("garageIdMessageAndPost", garageIdMessageAndPost);
		String url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.carProduct_goToPay.getUrlPath();
		HttpHelper.CommunalRequest(mContext, url, params,this, what);
	}

	private void setView(ResultItem resultItem) {
		try {
			addrsId = resultItem.getIntValue("customerAddressId");
			mTopTextViews[0].setText(resultItem.getString("customerName"));
			mTopTextViews[1].setText(resultItem.getString("customerPhone"));
			mTopTextViews[2].setText(resultItem.getString("customerAddress"));
		} catch (NullPointerException e) {
			showToast("没有默认地址信息");
		}
	}

	@OnClick({ R.id.right, R.id.payType, R.id.relative_addrs })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relative_addrs:
			Intent intent = new Intent(mContext, SelectAddrsActivity.class);
			startActivityForResult(intent, 3000);
			break;
		case R.id.right:
			// Example: products p1, p2 with quantities 2, 1 and cart items c1, c2 give
			// "p1:2:c1,p2:1:c2".
			goodsAndNumAndItemId =uitl(list2, list3,list1);
			
			// Needs a type for at least as many rows as there are stores, with no " " padding left
			// by sendTypeClick. Labels are turned into codes in place: 快递 becomes "0" and 预约到店安装
			// becomes "1". Entries already converted fall to default, so a second tap keeps them.
			if (list6.size() >= list4.size() && !list6.isEmpty() && !list6.contains(" ")) {
				
				for (int i = 0; i < list6.size(); i++) {
					switch (list6.get(i)) {
					case "快递":
						list6.set(i, "0");
						break;
					case "预约到店安装":
						list6.set(i, "1");
						break;
					default:
						break;
					}
				}
			}else {
				showToast("请选择配送方式");
				return;
			}

			// Each store becomes garageId:note:typeCode; a store with no note gets " ", for
			// example "g1: :0".
			garageIdMessageAndPost = uitl(list4, list5,list6);
			if (addrsId != -1) {
				carProduct_goToPay(MessageType.GETORDERNUM,
						goodsAndNumAndItemId, garageIdMessageAndPost, addrsId);
			}else {
				showToast("请选择收货地址");
			}
			
			break;
		case R.id.payType:
			// Built once and reused on later taps.
			if (mWindow == null) {
				mWindow = new SendTypeWindow(mContext, lists, "支付方式", 1);
			}
			mWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
			// Dims the page while the popup shows; the dismiss listener below restores full alpha.
			BeanUtils.backgroundAlpha(0.5f, (Activity) mContext);
			mWindow.setConfirmListener(new SendTypeWindow.ConfirmListener() {

				@Override
				public void confirm(String sendId) {
					// Dismissing triggers the OnDismissListener, which undims the page.
					mWindow.dismiss();

				}
			});
			mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {

					BeanUtils.backgroundAlpha(1f, (Activity) mContext);
				}
			});
			break;
		default:
			break;
		}
	}
	/**
	 * 请求成功的回调：获取默认地址及生成订单
	 */
	@Override
	public void onScuess(int what, ResultItem item) {
		switch (what) {
		//订单确认生成成功
		case MessageType.GETORDERNUM:
			// Status 1 is success; the order number and the price fields from data are passed on
			// to the payment screen.
			if (item.getIntValue("status")==1) {
				ResultItem data = item.getItem("data");
				Intent intent = new Intent();
				intent.putExtra("orderNum", data.getString("orderNum")).putExtra("body", "汽车用品").putExtra("subject", "汽车用品")
				.putExtra("price", data.getString("payPrice")).putExtra("merchandisePrice", data.getString("totalPrice")).putExtra("sendType", data.getString("postage")).setClass(mContext, PayStyleActivity.class);
				startActivity(intent);
				// Finishing removes this page from the back stack once payment begins.
				this.finish();
			}else {
				showToast("获取订单号失败");
			}
			break;
		case 100:
			if (item.getIntValue("status") == 1) {
				if (item.getItem("data")!=null) {
					setView(item.getItem("data"));
				}
			}
			break;

		default:
			break;
		}
		// Runs for every request code, so the dialog closes whatever the reply.
		hideDialog();
		
	}

	@Override
	public void onError(int what, String message) {
		showToast(message);
		hideDialog();
	}

	@Override
	protected void onDestroy() {
		// Only cleared if it still points here, so a newer instance that replaced it is kept.
		if (instence == this) {
			instence = null;
		}
		super.onDestroy();
	}

	/**
	 * 设置底部的显示颜色及数据
	 * 
	 * @param num
	 * @param price
	 */
	private void setBottomViews(int num, double price) {
		// Example: num 12 gives "共12件,", whose span runs from index 1 to length-2 = 3, covering
		// "12"; the price span runs from ￥ to the end.
		String s_num = "共" + num + "件,";
		String s_price = "总计共付款￥" + price;

		int index = s_num.indexOf("共");
		int index2 = s_price.indexOf("￥");
		mBottomTextViews[0].setText(BeanUtils.bgcolorSpan(s_num,
				mContext.getResources().getColor(R.color.white), mContext
						.getResources().getColor(R.color.red1), index + 1,
				s_num.length() - 2));
		mBottomTextViews[1].setText(BeanUtils.bgcolorSpan(s_price,
				mContext.getResources().getColor(R.color.white), mContext
						.getResources().getColor(R.color.red1), index2,
				s_price.length()));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 3000 is the request code used when opening SelectAddrsActivity.
		case 3000:
			if (resultCode == RESULT_OK) {
				// The picker returns keys id, name, phone and address, unlike the
				// customerAddressId and customer* keys in the default-address reply.
				ResultItem resultItem = (ResultItem) data.getExtras().get(
						"data");
				addrsId = resultItem.getIntValue("id");
				mTopTextViews[0].setText(resultItem.getString("name"));
				mTopTextViews[1].setText(resultItem.getString("phone"));
				mTopTextViews[2].setText(resultItem.getString("address"));
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void sendTypeClick(int position, String sendType) {
		// Kept at the row's place, so each store gets its own choice whatever the order of taps.
		while (list6.size() <= position) {
			list6.add(" ");
		}
		list6.set(position, sendType);
		mposition1 = position;
	}

	@Override
	public void mEditText(int position, String mytext) {
		// Pads with " " like sendTypeClick, so a note lands at its row even if earlier rows have
		// none.
		while (list5.size() <= position) {
			list5.add(" ");
		}
		list5.set(position, mytext);
		position2 = position;
	
	}
	 /**
     * 重新封装数据，按下标拼接三个列表
     * @param list1 第一项
     * @param list2 第二项
     * @param list3 第三项
     * @return
     */

    private String uitl(List<String> list1,List<String> list2,List<String> list3){
        // Runs over list1's length; a shorter list2 or list3 supplies " " for the missing entries.
        // The substring drops the final comma.
        StringBuilder builder = new StringBuilder();
        // 项1:项2:项3,项1:项2:项3
        for (int i = 0; i < list1.size(); i++) {
        	String key =" ";
        	String value1 =" ";
        	String value2 =" ";
        	if (i < list1.size()) {
        		key=list1.get(i);
			}
        	if (i < list2.size()) {
        		value1=list2.get(i);
			}
        	if (i < list3.size()) {
        		value2=list3.get(i);
			}
                builder.append(key + ":" + value1+ ":" + value2+",");
        }
        return builder.substring(0,
                builder.length() - 1);
    }
}
