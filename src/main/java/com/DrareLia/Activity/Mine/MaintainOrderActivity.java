/*
 * Shows the signed-in customer's maintenance orders in a list filtered by one of five tabs, and
 * lets buttons on each row start a server action on that order. onCreate binds the views,
 * highlights the first tab and requests orders with state -1; each tab click recolors the tabs,
 * stores a new state and requests again. Every request goes through HttpHelper with this activity
 * as callback and a what code, and onScuess switches on that code to refill the list, show a toast
 * and reload, or open the payment screen. Confirmation popups are created lazily and reused.
 * Returning from the details or evaluation screen with RESULT_OK reloads using the current state.
 */
package com.DrareLia.Activity.Mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Activity.PayStyleActivity;
import com.DrareLia.Adapter.MaintainOrderListAdapter;
import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.View.PopuWindow.MainTainOrderWindow;
import com.DrareLia.View.PopuWindow.OrderDeleteWindow;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.MessageType;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class MaintainOrderActivity extends BaseActivity implements RequestCallBack<ResultItem> {

    /**
     * Tab labels and their paired background views, indexed 0 to 4 in the order of linear1 to
     * linear5; onClick relies on index i being the pair for tab i.
     */
    @InjectViews({R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5})
    protected TextView[] mTextViews;

    @InjectViews({R.id.view1, R.id.view2, R.id.view3, R.id.view4, R.id.view5})
    protected View[] mViews;

    @InjectView(R.id.maintainOrderListView)
    protected ListView mListView;

    //取消订单
    private MainTainOrderWindow mMainTainOrderWindow2;
    //删除订单
    private OrderDeleteWindow mOrderDeleteWindow;
    //确认完成服务
    private MainTainOrderWindow mMainTainOrderWindow;
    /**
     * Same object as this, set in onCreate; it is cast back to Activity when dimming the window
     * behind popups.
     */
    private Context mContext;
    //数据源
    private List<ResultItem> items = new ArrayList<>();
    //适配器
    private MaintainOrderListAdapter mAdapter;
    /**
     * Request codes for startActivityForResult; onActivityResult uses them to decide which
     * returning screens may trigger a reload.
     */
    public static final int ORDERDETAILS = 230;
    public static final int EVALUATE = 240;
    /**
     * orderId and mState are filled from the tapped row just before the details screen opens;
     * mState is also sent along as an extra.
     */
    private int orderId = -1;
    private int mState;
    /**
     * Filter currently sent as query.state: -1 for the first tab, then 0 to 3 for tabs two to
     * five. Every reload after an action reuses it, so the list stays on the selected tab.
     */
    private int state = -1;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_order);
        // Must run after setContentView, because the bindings look up views in the inflated
        // layout; until it runs, mTextViews, mViews and mListView are null.
        ButterKnife.inject(this);
        mContext = this;
        // Start with the first tab highlighted to match the initial state of -1.
        setItemBackground(mTextViews[0],mViews[0],R.color.index,R.color.index);
        // what 100 tells onScuess to treat the response as a full list refresh.
        maintainOrder_getAllOrderAPP(100,state);
        initTitle("保养订单");
        initAdapter();
        initListener();
    }

    /**
     * Every branch follows one pattern: the tapped tab gets color index for both its text and its
     * background view, the other four get ordertext text on an item background, then state is set
     * and the list is reloaded. For example, tapping linear3 highlights index 2 and requests with
     * state 1.
     */
    @OnClick({R.id.linear1,R.id.linear2, R.id.linear3,R.id.linear4, R.id.linear5}) public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear1:
                setItemBackground(mTextViews[0], mViews[0],R.color.index,R.color.index);
                setItemBackground(mTextViews[1],mViews[1],R.color.ordertext,R.color.item);
                setItemBackground(mTextViews[2],mViews[2],R.color.ordertext,R.color.item);
                setItemBackground(mTextViews[3],mViews[3],R.color.ordertext,R.color.item);
                setItemBackground(mTextViews[4],mViews[4],R.color.ordertext,R.color.item);
                state = -1;
                maintainOrder_getAllOrderAPP(100,state);
                break;
            case R.id.linear2:
                setItemBackground(mTextViews[1], mViews[1],R.color.index,R.color.index);
                setItemBackground(mTextViews[0],mViews[0],R.color.ordertext,R.color.item);
                setItemBackground(mTextViews[2],mViews[2],R.color.ordertext,R.color.item);
                setItemBackground(mTextViews[3],mViews[3],R.color.ordertext,R.color.item);
                setItemBackground(mTextViews[4],mViews[4],R.color.ordertext,R.color.item);
                state = 0;
                maintainOrder_getAllOrderAPP(100, state);
                break;
            case R.id.linear3:
                setItemBackground(mTextViews[2], mViews[2],R.color.index,R.color.index);
                setItemBackground(mTextViews[0],mViews[0],R.color.ordertext,R.color.item);
                setItemBackground(mTextViews[3],mViews[3],R.color.ordertext,R.color.item);
                setItemBackground(mTextViews[1],mViews[1],R.color.ordertext,R.color.item);
                setItemBackground(mTextViews[4],mViews[4],R.color.ordertext,R.color.item);
                state= 1;
                maintainOrder_getAllOrderAPP(100,state);
                break;
            case R.id.linear4:
                setItemBackground(mTextViews[3], mViews[3],R.color.index,R.color.index);
                setItemBackground(mTextViews[0],mViews[0],R.color.ordertext,R.color.item);
                setItemBackground(mTextViews[1],mViews[1],R.color.ordertext,R.color.item);
                setItemBackground(mTextViews[2],mViews[2],R.color.ordertext,R.color.item);
                setItemBackground(mTextViews[4],mViews[4],R.color.ordertext,R.color.item);
                state = 2;
                maintainOrder_getAllOrderAPP(100, state);
                break;
            case R.id.linear5:
                setItemBackground(mTextViews[4], mViews[4],R.color.index,R.color.index);
                setItemBackground(mTextViews[0],mViews[0],R.color.ordertext,R.color.item);
                setItemBackground(mTextViews[1], mViews[1],R.color.ordertext,R.color.item);
                setItemBackground(mTextViews[2], mViews[2],R.color.ordertext,R.color.item);
                setItemBackground(mTextViews[3], mViews[3],R.color.ordertext,R.color.item);
                state = 3;
                maintainOrder_getAllOrderAPP(100, state);
                break;

        }
    }

    /**
     * 设置颜色
     */
   private void setItemBackground(TextView view1,View view2,int cId1,int cId2){
       // The ints passed in are color resource ids, not colors; getColor resolves each to an ARGB
       // value through the context's resources.
       view1.setTextColor(mContext.getResources().getColor(cId1));
       view2.setBackgroundColor(mContext.getResources().getColor(cId2));
   }

    /**
     * 获取订单
     */
    private void maintainOrder_getAllOrderAPP(int what,int state) {
        // Every request method opens the loading dialog first; onScuess and onError each hide it
        // when a response or error arrives.
        showMyDialog();
        RequestParams requestParams = new RequestParams();
        // Orders are filtered by the current user's id and the tab state; getUserInfo() is
        // dereferenced directly, so this screen expects a logged-in user.
        requestParams.put("query.customerId", UserHelper.getUserInfo().getId());
        requestParams.put("query.state", state);
        // The endpoint path comes from the request type enum and is appended to a fixed base
        // address.
        String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.maintainOrder_getAllOrderAPP.getUrlPath();
        // onScuess and onError receive a what value and switch on it to route the response, so the
        // what passed here decides which branch handles the response.
        HttpHelper.CommunalRequest(mContext, _url, requestParams, MaintainOrderActivity.this, what);
    }

    /**
     * 删除订单
     */
   private void maintainOrder_deleteOrderAPP(int what,int id){
       // Callers pass what 101, which onScuess answers on status 1 with a toast and a reload of
       // the current tab; any other status only closes the dialog.
       showMyDialog();
       RequestParams requestParams = new RequestParams();
       requestParams.put("maintainOrder.id",id);
       String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.maintainOrder_deleteOrderAPP.getUrlPath();
       HttpHelper.CommunalRequest(mContext, _url, requestParams, MaintainOrderActivity.this, what);

   }

    /**
     * 确认完成
     */
  private void maintainOrder_confirmComplete(int what,int id){
      // Sent with MessageType.CONFIRMCOMPLETE; the order is identified only by maintainOrder.id.
      showMyDialog();
      RequestParams requestParams = new RequestParams();
      requestParams.put("maintainOrder.id",id);
      String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.maintainOrder_confirmComple.getUrlPath();
      HttpHelper.CommunalRequest(mContext, _url, requestParams, MaintainOrderActivity.this, what);
  }

    /**
     * 取消订单
     */
   private void maintainOrder_canselOrder(int what,int id){
       // Sent with MessageType.CANORDER; onScuess toasts success or failure and reloads the list
       // on success.
       showMyDialog();
       RequestParams requestParams = new RequestParams();
       requestParams.put("maintainOrder.id",id);
       String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.maintainOrder_canselOrder.getUrlPath();
       HttpHelper.CommunalRequest(mContext, _url, requestParams, MaintainOrderActivity.this, what);
   }

    /**
     * 去支付
     */
  private void maintainOrder_goToPay(int what,int id){
      // Sent with MessageType.GETORDERNUM. That branch of onScuess reads orderNum and payPrice
      // from the response and opens PayStyleActivity, so nothing changes in the list here.
      showMyDialog();
      RequestParams requestParams = new RequestParams();
      requestParams.put("maintainOrder.id",id);
      String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.maintainOrder_goToPay.getUrlPath();
      HttpHelper.CommunalRequest(mContext, _url, requestParams, MaintainOrderActivity.this, what);
  }

    /**
     * Responses are told apart by the what code given when the request was sent, and status 1 in
     * the body marks success in every branch. hideDialog runs after the switch, so even an
     * unmatched code closes the loading dialog.
     */
    @Override public void onScuess(int what, ResultItem resultItem) {
        switch (what){
            case 100:
                if (resultItem.getIntValue("status") == 1) {
                    // Clearing before addAll replaces the previous tab's orders instead of
                    // appending to them. On any other status the list is emptied, so orders from
                    // the previously selected tab do not stay on screen.
                    if (!items.isEmpty()){
                        items.clear();
                    }
                    items.addAll(resultItem.getItems("data"));
                    // The adapter holds this same list, so notifying it is enough to redraw the
                    // rows.
                    mAdapter.notifyDataSetChanged();
                }else {
                    items.clear();
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case 101:
                if (resultItem.getIntValue("status") ==1){
                    showToast("删除成功");
                    // Reload with the current tab's state so the deleted order drops out while the
                    // same tab stays selected.
                    maintainOrder_getAllOrderAPP(100,state);
                }
                break;
            case MessageType.CONFIRMCOMPLETE:
                if (resultItem.getIntValue("status")==1){
                    showToast("确认成功");
                    maintainOrder_getAllOrderAPP(100,state);
                }else {
                    showToast("确认失败");
                }
                break;
            case MessageType.CANORDER:
                if (resultItem.getIntValue("status")==1){
                    showToast("取消成功");
                    maintainOrder_getAllOrderAPP(100,state);
                }else {
                    showToast("取消订单失败");
                }
                break;
            case MessageType.GETORDERNUM:
                if (resultItem.getIntValue("status")==1){
                    // The data object supplies the order number and the price as strings; body and
                    // subject are fixed labels for the payment screen.
                    ResultItem r = resultItem.getItem("data");
                    Intent intent = new Intent();
                    intent.putExtra("orderNum",r.getString("orderNum"));
                    intent.putExtra("body","保养订单");
                    intent.putExtra("subject","保养订单");
                    intent.putExtra("price",r.getString("payPrice"));
                    intent.setClass(mContext,PayStyleActivity.class);
                    startActivity(intent);
                }else {
                    showToast("获取订单号失败");
                }
                break;
        }
        hideDialog();

    }

    /**
     * A failed request shows the message and hides the dialog whatever its code; the list and
     * popups are left as they were.
     */
    @Override public void onError(int what, String error) {
        showToast(error);
        hideDialog();
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // The adapter receives the items list itself, so later changes to items reach the list
        // view after notifyDataSetChanged.
        mAdapter = new MaintainOrderListAdapter(mContext, items);
        mListView.setAdapter(mAdapter);
    }


    /**
     * 初始化监听
     */
    private void initListener() {

        // The adapter reports a button tap with the order id, row position and a state value.
        // onClick1 maps that state to an action: 0 fetches payment data, 1 asks to cancel, 2 asks
        // to confirm completion, 3 opens evaluation, and 4 and 6 ask to delete. Any other state
        // does nothing.
        mAdapter.setOnClickListener(new MaintainOrderListAdapter.mOnClickListener() {
            @Override public void onClick1(View v,final int id, final int position,final int state) {
                switch (state) {
                    case 0:
                        maintainOrder_goToPay(MessageType.GETORDERNUM,id);
                        break;
                    case 1:
                        // The popup is built once and reused, so its texts are fixed at creation;
                        // a new listener is passed on each show so it carries the id of the row
                        // just tapped.
                        if (mMainTainOrderWindow2==null) {
                            mMainTainOrderWindow2 = new MainTainOrderWindow(mContext,"确定取消订单 ?","取消订单以后钱会在3个工作日内退还到您的付款帐户当中");
                        }
                        mMainTainOrderWindow2.showAtLocation(v, Gravity.CENTER, 0, 0);
                        // The window behind is dimmed to half opacity while the popup shows; the
                        // dismiss listener set below restores full opacity.
                        BeanUtils.backgroundAlpha(0.5f, (Activity) mContext);
                        mMainTainOrderWindow2.setChecked(new MainTainOrderWindow.CheckedListenner1() {
                            @Override
                            public void checked(boolean isChecked) {
                                if (isChecked){
                                    maintainOrder_canselOrder(MessageType.CANORDER,id);
                                }else {
                                    showToast("取消");
                                }
                            }
                        });
                        mMainTainOrderWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override public void onDismiss() {
                                BeanUtils.backgroundAlpha(1f, (Activity) mContext);
                            }
                        });
                        break;
                    case 2:
                        // Same lazy pattern as the cancel popup, but a separate instance, so the
                        // two keep their own texts.
                        if (mMainTainOrderWindow==null) {
                            mMainTainOrderWindow = new MainTainOrderWindow(mContext, "确定已经完成保养服务 ?", "完成服务后请及时去对保养服务进行评价");
                        }
                        mMainTainOrderWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                        BeanUtils.backgroundAlpha(0.5f, (Activity) mContext);
                        mMainTainOrderWindow.setChecked(new MainTainOrderWindow.CheckedListenner1() {
                            @Override public void checked(boolean isChecked) {
                                if (isChecked){
                                    maintainOrder_confirmComplete(MessageType.CONFIRMCOMPLETE,id);
                                }else {
                                    showToast("取消");
                                }
                            }
                        });
                        mMainTainOrderWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override public void onDismiss() {
                                BeanUtils.backgroundAlpha(1f, (Activity) mContext);
                            }
                        });
                        break;
                    case 3:
                        Intent intent = new Intent();
                        // position indexes items directly, so it must match the adapter's current
                        // contents.
                        intent.putExtra("id",items.get(position).getIntValue("id"));
                        intent.putExtra("resultItem", items.get(position));
                        intent.setClass(mContext,MaintainOrderEvaluateActivity.class);
                        // Opened with EVALUATE so that a RESULT_OK return reloads the current tab.
                        startActivityForResult(intent,EVALUATE);
                        break;
                    case 4:
                        // Cases 4 and 6 and onClick2 share one delete popup, and each sends what
                        // 101 once the user confirms.
                        if (mOrderDeleteWindow==null) {
                            mOrderDeleteWindow= new OrderDeleteWindow(mContext,"确认删除订单?");
                        }
                        mOrderDeleteWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                        BeanUtils.backgroundAlpha(0.5f, (Activity) mContext);
                        mOrderDeleteWindow.setChecked(new OrderDeleteWindow.CheckedListenner() {
                            @Override public void checked(boolean isChecked) {
                               if (isChecked){
                                   maintainOrder_deleteOrderAPP(101,id);
                               }else {
                                   showToast("取消");
                               }
                            }
                        });
                        mOrderDeleteWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override public void onDismiss() {
                                BeanUtils.backgroundAlpha(1f, (Activity) mContext);
                            }
                        });
                        break;

                    case 6:
                        if (mOrderDeleteWindow==null) {
                            mOrderDeleteWindow= new OrderDeleteWindow(mContext,"确认删除订单?");
                        }
                        mOrderDeleteWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                        BeanUtils.backgroundAlpha(0.5f, (Activity) mContext);
                        mOrderDeleteWindow.setChecked(new OrderDeleteWindow.CheckedListenner() {
                            @Override public void checked(boolean isChecked) {
                                if (isChecked){
                                    maintainOrder_deleteOrderAPP(101,id);
                                }else {
                                    showToast("取消");
                                }
                            }
                        });
                        mOrderDeleteWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override public void onDismiss() {
                                BeanUtils.backgroundAlpha(1f, (Activity) mContext);
                            }
                        });
                        break;
                }
            }

            // onClick2 acts only for state 0, offering the same delete confirmation; other states
            // are ignored.
            @Override public void onClick2(View v,final int id, int position,int state) {
                if (state == 0)

                {
                    if (mOrderDeleteWindow==null) {
                        mOrderDeleteWindow= new OrderDeleteWindow(mContext,"确认删除订单?");
                    }
                    mOrderDeleteWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                    BeanUtils.backgroundAlpha(0.5f, (Activity) mContext);
                    mOrderDeleteWindow.setChecked(new OrderDeleteWindow.CheckedListenner() {
                        @Override public void checked(boolean isChecked) {
                            if (isChecked){
                                maintainOrder_deleteOrderAPP(101,id);
                            }else {
                                showToast("取消");
                            }
                        }
                    });
                    mOrderDeleteWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override public void onDismiss() {
                            BeanUtils.backgroundAlpha(1f, (Activity) mContext);
                        }
                    });

                }

            }
        });

        // Tapping a row opens its details with the id, the state and the whole row item.
        // ORDERDETAILS lets onActivityResult reload when the details screen returns RESULT_OK.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                orderId = items.get(position).getIntValue("id");
                mState = items.get(position).getIntValue("state");
                Intent i = new Intent();
                i.putExtra("id", items.get(position).getIntValue("id"));
                i.putExtra("state",mState);
                i.putExtra("resultItem", items.get(position));
                i.setClass(mContext, MaintainOrderDetailsActivity.class);
                startActivityForResult(i, ORDERDETAILS);
            }
        });

    }

    /**
     * Both request codes reload with the current state only on RESULT_OK; other result codes leave
     * the list unchanged.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case ORDERDETAILS:
                if (resultCode == RESULT_OK) {
                    //刷新数据
                    maintainOrder_getAllOrderAPP(100,state);
                }
                break;
            case EVALUATE:
                if (resultCode == RESULT_OK) {
                    //刷新数据
                    maintainOrder_getAllOrderAPP(100,state);
                }
        }
    }
}
