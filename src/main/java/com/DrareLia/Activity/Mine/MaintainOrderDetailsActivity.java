/*
 * Shows one maintenance order and offers the actions that its state allows. onCreate binds the
 * views and reads the order id, state and item from the intent, which sets the buttons from the
 * passed state. It then builds the list adapter and requests the details. onScuess dispatches each
 * reply by its what code, and a details reply refreshes the fields, the item list and the state.
 * Button clicks branch on the current state to a confirm popup, a server call or the evaluate
 * screen, and a successful delete, cancel or confirm sets RESULT_OK and finishes.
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
 * 保养订单详情
 */
public class MaintainOrderDetailsActivity extends BaseActivity implements RequestCallBack<ResultItem>{
    @InjectView(R.id.maintainItems)
    protected MyListView mListView;

    /**
     * The adapter is built over the items list itself, so setView refills that same list instance
     * rather than replacing it.
     */
    private CommonAdapter<ResultItem> mAdapter;
    private List<ResultItem> items = new ArrayList<ResultItem>();
    /**
     * Read from the "id" extra and sent as maintainOrder.id in every request.
     */
    private int orderId;
    /**
     * Set first from the intent and then overwritten by each details reply; onClicks reads it, so
     * clicks follow the last known state.
     */
    private int state; //订单状态:0-待支付 1-待服务 2-服务中 3-待评价 4-交易完成 5-退款中 6-退款成功
    /**
     * Indexes match setView: 0 to 6 hold the car and order data, 7 the state label, 8 the price, 9
     * the time, and 10 and 11 the customer.
     */
    @InjectViews({R.id.carName,R.id.carNumber,R.id.mileage,R.id.maintaintime,R.id.storeName,R.id.stroeAddrs,
            R.id.orderNumber,R.id.orderState,R.id.orderPrice,R.id.orderTime,R.id.personName,R.id.phone})
   protected TextView [] mTextViews;
    private Context mContext;
    /**
     * Filled from garagePhone by setView and read when the call row is clicked.
     */
    private String phoneNum = "";
    @InjectView(R.id.callRelative)
    protected RelativeLayout relativeLayout;

    /**
     * Index 0 is the left button, which only state 0 uses, for delete; index 1 carries the main
     * action of each state.
     */
    @InjectViews({R.id.id_maintain_button1,R.id.id_maintain_button2})
    protected Button [] mButtons;

    /**
     * The popups are created on first use and reused on later clicks.
     */
    private OrderDeleteWindow mOrderDeleteWindow;
    /**
     * mMainTainOrderWindow2 asks to cancel the order (state 1), and mMainTainOrderWindow asks to
     * confirm that service is complete (state 2).
     */
    private MainTainOrderWindow mMainTainOrderWindow,mMainTainOrderWindow2;
    /**
     * Comes from the caller's intent and is only forwarded to the evaluate screen; details replies
     * do not replace it.
     */
    private ResultItem mResultItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_order_details);
        // Binding must come before getIntentData, because getIntentData calls initView, which
        // writes to mButtons; mContext is likewise set before that call because initView reads
        // colors through it.
        ButterKnife.inject(this);
        mContext = this;
        getIntentData();

        initTitle("订单详情");

        // The adapter must exist before the details request, because setView calls
        // notifyDataSetChanged on it.
        initAdapter();

        // Code 100 routes the reply in onScuess to setView.
        maintainOrder_enterOrderAPP(100,orderId);
    }

    private void initAdapter(){
        mAdapter = new CommonAdapter<ResultItem>(mContext,items,R.layout.item_maintain_order_details) {
            @Override
            public void convert(CommonViewHolder holder, ResultItem t) {
                // Each row shows the item's "name" and "type" strings.
                holder.setText(R.id.name,t.getString("name"));
                holder.setText(R.id.type,t.getString("type"));
            }
        };

        mListView.setAdapter(mAdapter);
    }

    /**
     * A true flag hides the button; otherwise the button gets the text and the text color. No
     * branch sets a button visible again, so a button hidden by an earlier state stays hidden.
     */
    private void initView(String text1,String text2,boolean gone1,boolean gone2){
        if(gone1){
            mButtons[0].setVisibility(View.GONE);
        }else{
            mButtons[0].setText(text1);
            mButtons[0].setTextColor(mContext.getResources().getColor(R.color.text));
        }

        if(gone2){
            mButtons[1].setVisibility(View.GONE);
        }else{
            mButtons[1].setText(text2);
            mButtons[1].setTextColor(mContext.getResources().getColor(R.color.text));
        }
    }

    @OnClick({R.id.id_maintain_button1,R.id.id_maintain_button2,R.id.callRelative})
    public void onClicks(View v) {
        // Dialing is handled by the listener that setView installs on the call row, so the
        // injected route to this method is ignored.
        if (v.getId() == R.id.callRelative) return;
        // State 5 has no case, so clicks do nothing there; both buttons are hidden in that state
        // anyway.
        switch (state) {
            case 0:
                // In state 0, button 1 deletes the order and button 2 starts payment.
                if (v.getId() == R.id.id_maintain_button1) {

                    if (mOrderDeleteWindow == null)
                        mOrderDeleteWindow = new OrderDeleteWindow(mContext,"确认删除订单?");
                    mOrderDeleteWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                    // Dims the window to half alpha while the popup shows; the dismiss listener
                    // restores full alpha.
                    BeanUtils.backgroundAlpha(0.5f,(Activity)mContext);
                    // The listener is set again on every click, replacing the previous one;
                    // confirming sends the delete request with code 101.
                    mOrderDeleteWindow.setChecked(new OrderDeleteWindow.CheckedListenner(){

                        @Override
                        public void checked(boolean isChecked) {
                            if(isChecked){
                                maintainOrder_deleteOrderAPP(101,orderId);
                            }else{
                                showToast("取消");
                            }
                        }
                    });
                    mOrderDeleteWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            BeanUtils.backgroundAlpha(1f,(Activity)mContext);
                        }
                    });
                }else{
                    // Payment first fetches an order number; the GETORDERNUM reply opens the pay
                    // screen.
                    maintainOrder_goToPay(MessageType.GETORDERNUM,orderId);
                }
                break;
            case 1:
                if (mMainTainOrderWindow2 == null) {
                    mMainTainOrderWindow2 = new MainTainOrderWindow(mContext, "确定取消订单 ?", "取消订单以后钱会在3个工作日内退还到您的付款帐户当中");
                }
                mMainTainOrderWindow2.showAtLocation(v, Gravity.CENTER, 0, 0);
                BeanUtils.backgroundAlpha(0.5f, (Activity) mContext);
                mMainTainOrderWindow2.setChecked(new MainTainOrderWindow.CheckedListenner1() {

                    @Override
                    public void checked(boolean isChecked) {
                        if (isChecked) {
                            // The reply arrives in onScuess under CANORDER.
                            maintainOrder_canselOrder(MessageType.CANORDER,orderId);
                        } else {
                            showToast("取消");
                        }
                    }
                });

                mMainTainOrderWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        BeanUtils.backgroundAlpha(1f, (Activity) mContext);
                    }
                });
                break;
            case 2:
                if (mMainTainOrderWindow == null) {
                    mMainTainOrderWindow = new MainTainOrderWindow(mContext, "确定已经完成保养服务 ?", "完成服务后请及时去对保养服务进行评价");
                }
                mMainTainOrderWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                BeanUtils.backgroundAlpha(0.5f, (Activity) mContext);
                mMainTainOrderWindow.setChecked(new MainTainOrderWindow.CheckedListenner1() {

                    @Override
                    public void checked(boolean isChecked) {
                        if (isChecked) {
                            // The reply arrives in onScuess under CONFIRMCOMPLETE.
                            maintainOrder_confirmComplete(MessageType.CONFIRMCOMPLETE,orderId);
                        } else {
                            showToast("取消");
                        }
                    }
                });

                mMainTainOrderWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        BeanUtils.backgroundAlpha(1f, (Activity) mContext);
                    }
                });
                break;
            case 3:

                // Opens evaluation with request code 1000; onActivityResult reloads the details
                // when that screen returns RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra("id",orderId);
                intent.putExtra("resultItem",mResultItem);
                intent.setClass(mContext,MaintainOrderEvaluateActivity.class);
                startActivityForResult(intent,1000);

                break;
            case 4:
            // States 4 and 6 use the same delete flow as button 1 in state 0, reply code 101.
            case 6:
                if (mOrderDeleteWindow == null)
                    mOrderDeleteWindow = new OrderDeleteWindow(mContext,"确认删除订单?");
                mOrderDeleteWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                BeanUtils.backgroundAlpha(0.5f,(Activity)mContext);
                mOrderDeleteWindow.setChecked(new OrderDeleteWindow.CheckedListenner(){

                    @Override
                    public void checked(boolean isChecked) {
                        if(isChecked){
                            maintainOrder_deleteOrderAPP(101,orderId);
                        }else{
                            showToast("取消");
                        }
                    }
                });
                mOrderDeleteWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        BeanUtils.backgroundAlpha(1f,(Activity)mContext);
                    }
                });
                break;
        }
    }

    private void getIntentData(){
        Intent intent = getIntent();
        // getExtras is expected to be non-null; a missing "id" or "state" key gives 0, so a
        // missing state shows the state-0 buttons.
        orderId = intent.getExtras().getInt("id");
        state = intent.getExtras().getInt("state");
        mResultItem = (ResultItem)intent.getExtras().get("resultItem");

        // Sets the buttons from the passed state before the details arrive; this is the same
        // mapping that setView applies later.
        switch (state){
            case 0:
                initView("删除订单","去支付",false,false);
                break;
            case 1:
                initView("","取消订单",true,false);
                break;
            case 2:
                initView("","确认完成",true,false);
                break;
            case 3:
                initView("","去评价",true,false);
                break;
            case 4:
                initView("","删除订单",true,false);
                break;
            case 5:
                initView("","",true,true);
                break;
            case 6:
                initView("","删除订单",true,false);
                break;
        }
    }

    /**
     * 保养订单列表获取详情接口
     */
    private void maintainOrder_enterOrderAPP(int what,int orderId){
        // Each request method shows the progress dialog; the matching branch in onScuess, or
        // onError, hides it.
        showMyDialog();
        RequestParams requestParams = new RequestParams();
        requestParams.put("maintainOrder.id",orderId);
        String _url = "http://203.0.113.10:8888/bmw/"+HttpRequestType.maintainOrder_enterOrderAPP.getUrlPath();

        // The reply comes back to this activity's onScuess or onError, tagged with what.
        HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
    }

    /**
     * 保养订单删除接口
     */
    private void maintainOrder_deleteOrderAPP(int what,int orderId){
        showMyDialog();
        RequestParams requestParams = new RequestParams();
        requestParams.put("maintainOrder.id",orderId);
        String _url = "http://203.0.113.10:8888/bmw/"+HttpRequestType.maintainOrder_deleteOrderAPP.getUrlPath();

        // A reply with status 1 finishes the screen with RESULT_OK.
        HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
    }

    /**
     * 保养订单确认完成接口
     */
    private void maintainOrder_confirmComplete(int what,int orderId){
        showMyDialog();
        RequestParams requestParams = new RequestParams();
        requestParams.put("maintainOrder.id",orderId);
        String _url = "http://203.0.113.10:8888/bmw/"+HttpRequestType.maintainOrder_confirmComple.getUrlPath();

        HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
    }

    /**
     * 保养订单取消订单接口
     */
    private void maintainOrder_canselOrder(int what,int orderId){
        showMyDialog();
        RequestParams requestParams = new RequestParams();
        requestParams.put("maintainOrder.id",orderId);
        String _url = "http://203.0.113.10:8888/bmw/"+HttpRequestType.maintainOrder_canselOrder.getUrlPath();

        HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
    }
    /**
     * 保养去支付
     */
    private void maintainOrder_goToPay(int what,int orderId){
        showMyDialog();
        RequestParams requestParams = new RequestParams();
        requestParams.put("maintainOrder.id",orderId);
        String _url = "http://203.0.113.10:8888/bmw/"+HttpRequestType.maintainOrder_goToPay.getUrlPath();

        // The reply is handled under GETORDERNUM, which reads the order number and price.
        HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
    }



    @Override
    public void onScuess(int what, ResultItem resultItem) {
        // A status of 1 marks success in every branch; any other value shows a failure toast.
        switch (what){
            case 100:
                if(resultItem.getIntValue("status")==1) {
                   setView(resultItem.getItem("data"));

                }else{
                    showToast("获取订单详情失败");
                }
                hideDialog();
                break;
            case 101:
                if(resultItem.getIntValue("status")==1) {
                    hideDialog();
                    showToast("删除成功");
                    // RESULT_OK tells the caller that the order changed before this screen closes.
                    setResult(RESULT_OK);
                    finish();
                }else{
                    hideDialog();
                    showToast("删除失败");
                }
                break;
            case MessageType.CONFIRMCOMPLETE:
                if(resultItem.getIntValue("status")==1) {
                    hideDialog();
                    showToast("确认成功");
                    setResult(RESULT_OK);
                    finish();
                }else{
                    hideDialog();
                    showToast("确认失败");
                }
                break;
            case MessageType.CANORDER:
                if(resultItem.getIntValue("status")==1) {
                    hideDialog();
                    showToast("取消成功");
                    setResult(RESULT_OK);
                    finish();
                }else{
                    hideDialog();
                    showToast("取消失败");
                }
                break;
            case MessageType.GETORDERNUM:
                // The dialog is hidden before the status check. This screen stays open under the
                // pay screen, so its state only changes after a later details reload.
                hideDialog();
                if(resultItem.getIntValue("status")==1) {
                    ResultItem r = resultItem.getItem("data");
                    Intent intent = new Intent();
                    // The pay screen receives "orderNum" and "payPrice" from the reply's data,
                    // plus a fixed body and subject.
                    intent.putExtra("orderNum", r.getString("orderNum"));
                    intent.putExtra("body", "保养订单");
                    intent.putExtra("subject", "保养订单");
                    intent.putExtra("price", r.getString("payPrice"));
                    intent.setClass(mContext, PayStyleActivity.class);
                    startActivity(intent);
                }else{
                    showToast("获取订单号失败");
                }
                break;
        }
    }

    @Override
    public void onError(int what, String error) {
        // Any failed request hides the dialog and shows the error text, with no retry.
        hideDialog();
        showToast(error);
    }

    private void setView(ResultItem resultItem){
        items.clear();
        // Clearing first means a reply with no items empties the list instead of keeping old rows.
        items.addAll(resultItem.getItems("maintainOrderItem"));
        mAdapter.notifyDataSetChanged();

        mTextViews[0].setText(resultItem.getString("car"));
        mTextViews[1].setText(resultItem.getString("carNumber"));
        mTextViews[2].setText(resultItem.getString("mileage"));
        mTextViews[3].setText(resultItem.getString("maintainTime"));
        mTextViews[4].setText(resultItem.getString("garageName"));
        mTextViews[5].setText(resultItem.getString("garageAddress"));
        mTextViews[6].setText(resultItem.getString("num"));

        // The state from the server replaces the intent's value, so later clicks and the buttons
        // follow it; for example, a value of 3 shows "去评价" and sends the next click to evaluation.
        state = resultItem.getIntValue("state");
        switch (state){
            case 0:
                mTextViews[7].setText("待支付");
                initView("删除订单","去支付",false,false);
                break;
            case 1:
                mTextViews[7].setText("待服务");
                initView("","取消订单",true,false);
                break;
            case 2:
                mTextViews[7].setText("服务中");
                initView("","确认完成",true,false);
                break;
            case 3:
                mTextViews[7].setText("待评价");
                initView("","去评价",true,false);
                break;
            case 4:
                mTextViews[7].setText("交易完成");
                initView("","删除订单",true,false);
                break;
            case 5:
                mTextViews[7].setText("退款中");
                initView("","",true,true);
                break;
            case 6:
                mTextViews[7].setText("退款成功");
                initView("","删除订单",true,false);
                break;
        }

        // The price is shown with a yuan sign prefix, and the raw time string is formatted by
        // BeanUtils.toDate.
        mTextViews[8].setText("￥" + resultItem.getString("price"));
        mTextViews[9].setText(BeanUtils.toDate(resultItem.getString("time")));
        mTextViews[10].setText(resultItem.getString("customerName"));
        mTextViews[11].setText(resultItem.getString("customerPhone"));
        phoneNum = resultItem.getString("garagePhone");
        // With no garage phone, the row keeps the injected listener, which onClicks ignores, so
        // tapping it does nothing.
        if (!TextUtils.isEmpty(phoneNum)) {
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_CALL places the call directly rather than opening the dialer with the
                    // number.
                    Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phoneNum));
                    startActivity(intent);
                }
            });
        } else {
            showToast("暂无4S店联系方式");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1000:
                // After evaluation returns RESULT_OK, the details are fetched again with code 100,
                // which updates the state label and the buttons.
                if(resultCode==RESULT_OK){
                    maintainOrder_enterOrderAPP(100,orderId);
                }
                break;
        }
    }
}
