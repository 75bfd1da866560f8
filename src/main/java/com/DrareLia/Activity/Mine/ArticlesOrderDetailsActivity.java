/*
 * Shows a single car-product order and lets the user act on it. onCreate reads the order id, binds
 * the views, sets up the item list and requests the details. Every request goes through
 * HttpHelper.CommunalRequest with this activity as callback and a request code what, which
 * onScuess switches on. setView fills the texts and the list and stores the order state s, which
 * sets both buttons and decides what the action button does. Delete, cancel and confirm-receipt
 * first open a confirmation popup that dims the window; on success each sets RESULT_OK and
 * finishes.
 */
package com.DrareLia.Activity.Mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Activity.PayStyleActivity;
import com.DrareLia.Adapter.CommonAdapter;
import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.View.MyListView;
import com.DrareLia.View.PopuWindow.MainTainOrderWindow;
import com.DrareLia.View.PopuWindow.OrderDeleteWindow;
import com.DrareLia.comm.util.imageUtil.LoadingImgUtil;
import com.DrareLia.entity.CommonViewHolder;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.MessageType;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 汽车用品详情 
 *
 */
public class ArticlesOrderDetailsActivity extends BaseActivity implements RequestCallBack<ResultItem>{

	@InjectView(R.id.listView) protected MyListView mListView;

	@InjectView(R.id.postagePrice) protected TextView postagePriceText;
	@InjectView(R.id.phone) protected TextView phoneText;
	@InjectView(R.id.price) protected TextView priceText;
	@InjectView(R.id.textView) protected TextView textView;
	@InjectView(R.id.state) protected TextView stateText;
	@InjectView(R.id.addrs) protected TextView addrsText;
	@InjectView(R.id.sendStyle) protected TextView sendStyleText;
	@InjectView(R.id.orderNum) protected TextView orderNumText;
	@InjectView(R.id.manName) protected TextView manNameText;
	
	/**
	 * Order matters: buttons[0] is id_articles_button2, the delete button, and buttons[1] is
	 * id_articles_button1, whose label and action follow the order state s.
	 */
	@InjectViews({R.id.id_articles_button2,R.id.id_articles_button1})
	protected Button[] buttons;
	/**
	 * 活动实例
	 */
	public static ArticlesOrderDetailsActivity instence = null;
	/**
	 * 上下文
	 */
	private Context mContext;
	
	private CommonAdapter<ResultItem> mAdapter;
	
	/**
	 * Starts at -1, so the action button does nothing until setView stores the server state;
	 * setView and onClick both switch on the same codes 0 to 7.
	 */
	private int s = -1;//订单状态   0 待付款； 1 待发货； 2 待收货 ；3 待评价 ；4 申请退货； 5 退货中；6 交易成功； 7退货成功
	
	 /**
	  * The popups are created on first use and then reused; each click registers its check and
	  * dismiss listeners again.
	  */
	 private MainTainOrderWindow mMainTainOrderWindow; //确认窗口确认收货
	 private MainTainOrderWindow mMainTainOrderWindow2; //确认取消订单
	 private  OrderDeleteWindow mOrderDeleteWindow;  //删除订单
	
	/**
	 * Backing list handed to the adapter; setView appends to this same instance and then notifies
	 * the adapter.
	 */
	private List<ResultItem> items = new ArrayList<ResultItem>();
	
	/**
	 * Both start empty, so the call buttons show a toast instead of dialling until setView fills
	 * them.
	 */
	private String appNum = "";//平台联系方式
    private String storeNum = "";//4S店联系方式
    
    /**
     * Server id of the order; every request below sends it as productOrder.id.
     */
    private int productOrderId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_articles_order_details);
		initTitle("汽车用品订单");
		
		// The caller must pass an int extra named id; getExtras() returns null when the intent
		// carries no extras.
		productOrderId = getIntent().getExtras().getInt("id");
		
    	mContext = this;
		// onDestroy clears this static reference only while it still points at this instance, so a
		// newer instance keeps its own reference.
		instence = this;
		// Must run after setContentView and before initAdapter, because initAdapter uses
		// mListView.
		ButterKnife.inject(this);
		
		initAdapter();
		
		// Request code 100 routes the reply to the details branch of onScuess.
		carProduct_enterProderOrder(100,productOrderId);
	}
	
	@Override
	protected void onDestroy() {
		if (instence == this) {
			instence = null;
		}
		super.onDestroy();
	}
	
	
	/**
	 * Each row reads its values from the ResultItem by key. For example, price 99.5 and num 2 show
	 * as ￥99.5 and x 2, and the image URL under image is loaded into the row's ImageView.
	 */
	private void initAdapter(){
		mAdapter = new CommonAdapter<ResultItem>(mContext, items,R.layout.item_articles_order_list) {
			
			@Override
			public void convert(CommonViewHolder holder, ResultItem t) {
				holder.setText(R.id.articlesName, t.getString("name"));
				holder.setText(R.id.articlesPrice, "￥" +t.getString("price"));
				holder.setText(R.id.articlesNum, "x " +t.getString("num"));
				ImageView imageView = holder.getView(R.id.image);
				LoadingImgUtil.loadingImage(t.getString("image"), imageView);
				
			}
		};
		mListView.setAdapter(mAdapter);
	}
	
	/**
	 * (进入汽车用品订单详情)
	 */
	private void carProduct_enterProderOrder(int what,int orderId){
		// Opens the progress dialog that onScuess or onError hides. The other request methods
		// below follow the same pattern and differ only in the endpoint path and the code they are
		// called with.
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("productOrder.id", orderId);
		// The endpoint is the fixed base address joined with the path held by the HttpRequestType
		// constant.
		String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.carProduct_enterProderOrder.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}
	
	/**
	 * 删除汽车用品订单
	 */
	private void carProduct_deleteProductOrderFromAPP(int what,int orderId){
		// Called with code 101 after the delete popup is confirmed.
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("productOrder.id", orderId);
		String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.carProduct_deleteProductOrderFromAPP.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}
	
	/**
	 * (确认收货)
	 */
	private void carProduct_confirmGetProduct(int what,int orderId){
		// Called with MessageType.CONFIRMCOMPLETE from the confirm-receipt popup.
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("productOrder.id", orderId);
		String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.carProduct_confirmGetProduct.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}
	
	/**
	 * (取消订单)
	 */
	private void productOrder_canselOrder(int what,int orderId){
		// Called with MessageType.CANORDER from the cancel popup.
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("productOrder.id", orderId);
		String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.productOrder_canselOrder.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}
	
	/**
	 * 立即去支付
	 */
	private void carProduct_orderToPay(int what,int orderId){
		// Called with MessageType.GETORDERNUM in state 0; a status 1 reply carries the orderNum
		// and payPrice used to open PayStyleActivity.
		showMyDialog();
		RequestParams requestParams = new RequestParams();
		requestParams.put("productOrder.id", orderId);
		String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.carProduct_orderToPay.getUrlPath();
		HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
	}

	/**
	 * Dispatches on the request code given when the request was sent. In every branch, status 1
	 * means success and any other value gives a failure toast.
	 */
	@Override
	public void onScuess(int what, ResultItem resultItem) {
		switch (what) {
		case 100://进入汽车用品订单详情
			
			if (resultItem.getIntValue("status") == 1) {
				// Only the data item is passed on, and setView reads every order field from it.
				setView(resultItem.getItem("data"));
			}else{
				showToast("没有数据");
			}
			
			break;
		case 101://删除汽车用品订单
			if (resultItem.getIntValue("status") == 1) {
				showToast("删除成功");
				// RESULT_OK tells the calling screen that the order changed before this screen
				// closes.
				setResult(RESULT_OK);
				finish();
			}else {
				showToast("删除失败");
			}
			break;
		case MessageType.CONFIRMCOMPLETE://确认收货
			if (resultItem.getIntValue("status") == 1) {
				showToast("确认成功");
				setResult(RESULT_OK);
				finish();
			}else {
				showToast("确认失败");
			}
			break;
		case MessageType.CANORDER://取消订单
		// Cancel and pay share one status check and then split on what: cancel shows a toast and
		// finishes, while pay opens the payment screen.
		case MessageType.GETORDERNUM: // 立即去支付
			if (resultItem.getIntValue("status") == 1) {
				if (what == MessageType.CANORDER) {
					showToast("取消订单成功");
					setResult(RESULT_OK);
					finish();
				}else{
					// Passes the server's orderNum and payPrice, together with a fixed body and
					// subject, to PayStyleActivity; this screen stays open underneath.
					ResultItem r = resultItem.getItem("data");
					Intent intent = new Intent();
					intent.putExtra("orderNum", r.getString("orderNum"));
					intent.putExtra("body", "汽车用品订单");
					intent.putExtra("subject", "汽车用品订单");
					intent.putExtra("price",r.getString("payPrice"));
					intent.setClass(mContext, PayStyleActivity.class);
					startActivity(intent);
					
				}
			}else {
				if (what == MessageType.CANORDER) {
					showToast("取消订单失败");
				}else{
					showToast("获取订单号失败");
				}
			}
				
			break;

		default:
			break;
		}
		// Runs after the switch for every code, including unknown ones, so a successful reply
		// always dismisses the dialog.
		hideDialog();
	}
	
	/**
	 * Shared handler for the four ids; clicks arrive through the injector's debouncing listeners.
	 */
	@OnClick({R.id.id_articles_button2,R.id.id_articles_button1,R.id.callApp,R.id.callStore})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.callApp:// 平台电话
			// An empty number shows a toast instead of dialling; this happens before the details
			// load or when the server sent no number.
			if (!TextUtils.isEmpty(appNum)) {
				Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+appNum));
				startActivity(intent);
			}else {
				showToast("没有平台联系方式");
			}
			
			break;
		case R.id.callStore://4s电话
			if (!TextUtils.isEmpty(storeNum)) {
				Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+storeNum));
				startActivity(intent);
			}else {
				showToast("没有4S店联系方式");
			}
			break;
		case R.id.id_articles_button2:
			// setView hides buttons[0] for states 1 to 7, so this branch is reached only in state
			// 0 or in a state value it does not list.
			if (mOrderDeleteWindow == null) {
				  mOrderDeleteWindow = new OrderDeleteWindow(mContext,"确认删除订单?");
			}
	    	  mOrderDeleteWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
	    	  // Dims the window to 0.5 while the popup is shown; the dismiss listener below
	    	  // restores alpha 1.
	    	  BeanUtils.backgroundAlpha(0.5f, (Activity)mContext);
	    	  
	    	  // Only a positive choice sends the delete request, with code 101.
	    	  mOrderDeleteWindow.setChecked(new OrderDeleteWindow.CheckedListenner() {
				
				@Override
				public void checked(boolean isChecked) {
					if (isChecked) {
						carProduct_deleteProductOrderFromAPP(101, productOrderId);
					}
				}
			});
	    	  
           mOrderDeleteWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				
				@Override
				public void onDismiss() {
					BeanUtils.backgroundAlpha(1, (Activity)mContext);
				}
			});
           
			break;
		case R.id.id_articles_button1:
			// The action follows the stored state: 0 pays, 1 cancels, 2 confirms receipt and 3
			// opens the evaluation screen. The values -1 and 4 to 7 do nothing here.
			switch (s) {
			case 0://去付款
				carProduct_orderToPay(MessageType.GETORDERNUM, productOrderId);
				break;
			case 1://取消订单
				
				if (mMainTainOrderWindow2 == null) {
					mMainTainOrderWindow2 = new MainTainOrderWindow(mContext,"确定取消订单 ?","取消订单以后钱会在3个工作日内退还到您的付款帐户当中");
				}
				mMainTainOrderWindow2.showAtLocation(v, Gravity.CENTER, 0, 0);
				BeanUtils.backgroundAlpha(0.5f, (Activity)mContext);
				mMainTainOrderWindow2.setChecked(new MainTainOrderWindow.CheckedListenner1() {
					
					@Override
					public void checked(boolean isChecked) {
						if (isChecked) {
							productOrder_canselOrder(MessageType.CANORDER, productOrderId);
						}else {
							showToast("取消");
						}
						
					}
				});
				
				mMainTainOrderWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
					
					@Override
					public void onDismiss() {
						BeanUtils.backgroundAlpha(1, (Activity) mContext);
					}
				});
				
				break;
			case 2://确认收货
				
				if (mMainTainOrderWindow == null) {
					mMainTainOrderWindow = new MainTainOrderWindow(mContext,"是否确定已经收到商品 ?","确认收货后请及时进行评价");
				}
				mMainTainOrderWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
				BeanUtils.backgroundAlpha(0.5f, (Activity)mContext);
				mMainTainOrderWindow.setChecked(new MainTainOrderWindow.CheckedListenner1() {
					
					@Override
					public void checked(boolean isChecked) {
						if (isChecked) {
							carProduct_confirmGetProduct(MessageType.CONFIRMCOMPLETE, productOrderId);
						}else {
							showToast("取消");
						}
					}
				});
				mMainTainOrderWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
					
					@Override
					public void onDismiss() {
						BeanUtils.backgroundAlpha(1, (Activity) mContext);
					}
				});
				
				break;
			case 3://去评价
				Intent intent2 = new Intent();
				// The order id goes as a String here, unlike the int extra this activity reads for
				// itself.
				intent2.putExtra("id", String.valueOf(productOrderId));
				intent2.setClass(mContext, ArtilesOrderEvaluateActivity.class);
				startActivity(intent2);
				
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
	}

	/**
	 * For any failed request, whatever its code, hides the dialog and shows the error text.
	 */
	@Override
	public void onError(int what, String error) {
		hideDialog();
		showToast(error);
	}
	
	
	/**
	 * Fills the screen from the data item returned for request 100.
	 */
	private void setView(ResultItem r){
		
		appNum = r.getString("fatherPhone");
		storeNum = r.getString("garagePhone");
		// Rows are appended to items rather than replacing them, and then the adapter redraws;
		// when productOrderItem is missing, the list stays unchanged.
		if (r.getItems("productOrderItem") != null) {
			items.addAll(r.getItems("productOrderItem"));
			mAdapter.notifyDataSetChanged();
		}
		// Stored for onClick, which picks the action button's behaviour from this same value.
		s = r.getIntValue("state");
		// State 0 shows both delete and pay. States 1 to 3 hide delete and relabel the action
		// button, and states 4 to 7 hide both buttons. Any other value leaves the layout's default
		// texts and visibility.
		switch (s) {
		case 0:
			stateText.setText("待付款");
			buttons[1].setText("去付款");
			buttons[0].setText("删除");
			break;
		case 1:
			stateText.setText("待发货");
			buttons[1].setText("取消订单");
			buttons[0].setVisibility(View.GONE);
			break;
		case 2:
			stateText.setText("待收货");
			buttons[1].setText("确认收货");
			buttons[0].setVisibility(View.GONE);
			break;
		case 3:
			stateText.setText("待评价");
			buttons[1].setText("去评价");
			buttons[0].setVisibility(View.GONE);
			break;
		case 4:
			stateText.setText("申请退货");
			buttons[0].setVisibility(View.GONE);
			buttons[1].setVisibility(View.GONE);
			break;
		case 5:
			stateText.setText("退货中");
			buttons[0].setVisibility(View.GONE);
			buttons[1].setVisibility(View.GONE);
			break;
		case 6:
			stateText.setText("交易成功");
			buttons[0].setVisibility(View.GONE);
			buttons[1].setVisibility(View.GONE);
			break;
		case 7:
			stateText.setText("退货成功");
			buttons[0].setVisibility(View.GONE);
			buttons[1].setVisibility(View.GONE);
			break;

		default:
			break;
		}
		// The shown total adds postage to the goods total; for example, 10.0 + 99.5 displays as ￥
		// 109.5.
		double d1 = r.getDoubleValue("postageOrInstall");
		double d2 = r.getDoubleValue("totalPrice");
		double d = d1+d2;
		orderNumText.setText(r.getString("orderNum"));//订单编号
		manNameText.setText(r.getString("customerName"));//收件人
		phoneText.setText(r.getString("customerPhone"));//收件人电话
		addrsText.setText(r.getString("customerAddress"));//收件人地址
		sendStyleText.setText(r.getString("postType"));//发送方式
		postagePriceText.setText("￥ " +r.getString("postageOrInstall"));//运费
		priceText.setText("￥ " +d);//总金额
		// For example, this builds 共3件,总金额: ￥99.5. The span starts one character before the
		// totalPrice text, so it covers ￥99.5 through the end of the string and is given the white
		// and red_f colours.
		String str = "共"+r.getString("allNums")+"件,"+"总金额: "+"￥"+r.getString("totalPrice");
		textView.setText(BeanUtils.bgcolorSpan(str, mContext.getResources().getColor(R.color.white), mContext.getResources().getColor(R.color.red_f), str.length()-r.getString("totalPrice").length()-1, str.length()));//商品和总金额
	}

}
