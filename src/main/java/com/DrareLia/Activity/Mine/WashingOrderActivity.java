/*
 * Lists the current user's car wash and beauty bookings under a row of five filter tabs, and lets
 * the user pay, cancel, confirm, review or delete each booking. onCreate highlights the first tab
 * and requests orders with state -1. Each tab click recolors the tabs, stores its filter in state
 * and requests the list again. Every request goes through HttpHelper.CommunalRequest with this
 * activity as the callback, and the what code it is given picks the branch in onScuess. Each
 * request shows a dialog that onScuess or onError hides. The items list is shared by the row
 * adapter, the item click listeners and the button listeners, all of which index into it by
 * position, and after a successful change the list is fetched again with the current filter.
 */
package com.DrareLia.Activity.Mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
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
import com.DrareLia.comm.preferences.UserHelper;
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
 * @ClassName:WashingOrderActivity
 * @Description:洗车美容预约单
 * 
 */
public class WashingOrderActivity extends BaseActivity implements RequestCallBack<ResultItem> {

    /**
     * Bound by the generated view injector in onCreate and filled by mAdapter.
     */
    @InjectView(R.id.maintainOrderListView)
    protected ListView mListView;

    /**
     * Reads items directly, so items is changed in place and notifyDataSetChanged is called after
     * each change.
     */
    private CommonAdapter<ResultItem> mAdapter;
    /**
     * Reassigned every time a row is bound, so it only holds the nested adapter of the most
     * recently bound row.
     */
    private CommonAdapter<String> mAdapter1;
    /**
     * The same list instance is handed to mAdapter. It is only cleared and refilled, never
     * replaced, so the adapter keeps seeing it.
     */
    private List<ResultItem> items = new ArrayList<ResultItem>();
    private Context mContext;

    /**
     * Index i is the label of tab i, in the same order as linear1 to linear5.
     */
    @InjectViews({ R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4,R.id.tv5 })
    protected TextView[] mTextViews;
    @InjectViews({ R.id.view1, R.id.view2, R.id.view3, R.id.view4,R.id.view5 })
    protected View[] mViews;
    /**
     * Set from the tapped order just before its details screen opens.
     */
    private int mState;
    /**
     * Lazily created and then reused for every row: this window confirms completion, and
     * mMainTainOrderWindow2 confirms cancellation.
     */
    private MainTainOrderWindow mMainTainOrderWindow;
    private MainTainOrderWindow mMainTainOrderWindow2;
    private OrderDeleteWindow mOrderDeleteWindow;
    /**
     * Request code for the details screen; onActivityResult reloads the list when that screen
     * returns RESULT_OK.
     */
    public static final int ORDERDETAILS=230;//跳转到订单详细
    public static final int EVALUATE = 240;
    /**
     * Stays -1 until an action. Each action then overwrites it with the id of the order it acts
     * on.
     */
    private int orderId=-1;
    /**
     * The list filter: -1 for the first tab, 0 to 3 for the other four tabs. It is sent as
     * query.state and reused by every reload.
     */
    private int state=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.inject must run after setContentView so the tab arrays exist. mContext must
        // be set before setItemBackground, which reads resources through it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maintain_order);
        ButterKnife.inject(this);
        mContext = this;
        // Only tab 0 is recolored here; the other tabs keep the colors from the layout until a tab
        // is clicked.
        setItemBackground(mTextViews[0], mViews[0], R.color.index, R.color.index);
        washBeautyOrder_getAllOrder(100, state);
        initTitle("洗车美容");
        initAdapter();
        initListener();
    }



    /**
     * Each case gives the clicked tab the index color for its label and underline, and gives the
     * other four the ordertext label color and item underline color. Tabs map to state as follows:
     * linear1 gives -1, linear2 gives 0, linear3 gives 1, linear4 gives 2 and linear5 gives 3. For
     * example, tapping linear3 sets state to 1 and requests orders with query.state=1.
     */
    @OnClick({ R.id.linear1, R.id.linear2, R.id.linear3, R.id.linear4, R.id.linear5 })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear1:
                setItemBackground(mTextViews[0], mViews[0], R.color.index, R.color.index);
                setItemBackground(mTextViews[1], mViews[1], R.color.ordertext, R.color.item);
                setItemBackground(mTextViews[2], mViews[2], R.color.ordertext, R.color.item);
                setItemBackground(mTextViews[3], mViews[3], R.color.ordertext, R.color.item);
                setItemBackground(mTextViews[4], mViews[4], R.color.ordertext, R.color.item);
                state=-1;
                washBeautyOrder_getAllOrder(100,state);
                break;
            case R.id.linear2:
                setItemBackground(mTextViews[1], mViews[1], R.color.index, R.color.index);
                setItemBackground(mTextViews[0], mViews[0], R.color.ordertext, R.color.item);
                setItemBackground(mTextViews[2], mViews[2], R.color.ordertext, R.color.item);
                setItemBackground(mTextViews[3], mViews[3], R.color.ordertext, R.color.item);
                setItemBackground(mTextViews[4], mViews[4], R.color.ordertext, R.color.item);
                state=0;
                washBeautyOrder_getAllOrder(100,state);
                break;
            case R.id.linear3:
                setItemBackground(mTextViews[2], mViews[2], R.color.index, R.color.index);
                setItemBackground(mTextViews[0], mViews[0], R.color.ordertext, R.color.item);
                setItemBackground(mTextViews[3], mViews[3], R.color.ordertext, R.color.item);
                setItemBackground(mTextViews[1], mViews[1], R.color.ordertext, R.color.item);
                setItemBackground(mTextViews[4], mViews[4], R.color.ordertext, R.color.item);
                state=1;
                washBeautyOrder_getAllOrder(100,state);
                break;
            case R.id.linear4:
                setItemBackground(mTextViews[3], mViews[3], R.color.index, R.color.index);
                setItemBackground(mTextViews[0], mViews[0], R.color.ordertext, R.color.item);
                setItemBackground(mTextViews[1], mViews[1], R.color.ordertext, R.color.item);
                setItemBackground(mTextViews[2], mViews[2], R.color.ordertext, R.color.item);
                setItemBackground(mTextViews[4], mViews[4], R.color.ordertext, R.color.item);
                state=2;
                washBeautyOrder_getAllOrder(100,state);
                break;
            case R.id.linear5:
                setItemBackground(mTextViews[4], mViews[4], R.color.index, R.color.index);
                setItemBackground(mTextViews[0], mViews[0], R.color.ordertext, R.color.item);
                setItemBackground(mTextViews[1], mViews[1], R.color.ordertext, R.color.item);
                setItemBackground(mTextViews[2], mViews[2], R.color.ordertext, R.color.item);
                setItemBackground(mTextViews[3], mViews[3], R.color.ordertext, R.color.item);
                state=3;
                washBeautyOrder_getAllOrder(100,state);
                break;
            default:
                break;
        }
    }

    /**
     * Sets the label's text color from cId1 and the underline's background from cId2, both
     * resolved as color resources.
     */
    private void setItemBackground(TextView view1, View view2, int cId1, int cId2) {
        view1.setTextColor(mContext.getResources().getColor(cId1));
        view2.setBackgroundColor(mContext.getResources().getColor(cId2));
    }

    /**
     * @param what
     *            标识 判断
     * @Description:获取全部预约单
     */
    private void washBeautyOrder_getAllOrder(int what,int state) {
        // The dialog opened by every request method is closed in onScuess or onError.
        showMyDialog();
        RequestParams requestParams = new RequestParams();
        // Reads the id from the stored user info, so a logged-in user is expected here.
        requestParams.put("query.customerId", UserHelper.getUserInfo().getId());
        requestParams.put("query.state", state);
        String _url = "http://203.0.113.10:8888/bmw/"
                + HttpRequestType.washBeautyOrder_getAllOrder.getUrlPath();
        // The what value is passed back to onScuess unchanged; 100 marks a list load.
        HttpHelper.CommunalRequest(mContext, _url, requestParams, this,
                what);
    }

    /**
     * @param what
     *            标识 判断
     * @Description:删除订单
     */
    private void washBeautyOrder_deleteOrderAPP(int what,int id) {
        // The only shown caller passes what 101, which onScuess treats as a deletion.
        showMyDialog();
        RequestParams requestParams = new RequestParams();
        requestParams.put("washBeautyOrder.id", id);
        String _url = "http://203.0.113.10:8888/bmw/"
                + HttpRequestType.washBeautyOrder_deleteOrderAPP.getUrlPath();
        HttpHelper.CommunalRequest(mContext, _url, requestParams, this,
                what);
    }

    /**
     * @param what
     *            标识 判断
     * @Description:确认完成订单
     */
    private void washBeautyOrder_confirmComplete(int what,int id) {
        // Called with MessageType.CONFIRMCOMPLETE, which onScuess answers with a reload.
        showMyDialog();
        RequestParams requestParams = new RequestParams();
        requestParams.put("washBeautyOrder.id", id);
        String _url = "http://203.0.113.10:8888/bmw/"
                + HttpRequestType.washBeautyOrder_confirmComplete.getUrlPath();
        HttpHelper.CommunalRequest(mContext, _url, requestParams, this,
                what);
    }

    /**
     * @param what
     *            标识 判断
     * @Description:取消订单
     */
    private void washBeautyOrder_canselOrder(int what,int id) {
        // Called with MessageType.CANORDER, which onScuess answers with a reload.
        showMyDialog();
        RequestParams requestParams = new RequestParams();
        requestParams.put("washBeautyOrder.id", id);
        String _url = "http://203.0.113.10:8888/bmw/"
                + HttpRequestType.washBeautyOrder_canselOrder.getUrlPath();
        HttpHelper.CommunalRequest(mContext, _url, requestParams, this,
                what);
    }

    /**
     * @param what
     *            标识 判断
     * @Description:获取订单号去支付
     */
    private void washBeautyOrder_goToPay(int what,int id) {
        // Called with MessageType.GETORDERNUM. The reply's data object supplies the orderNum and
        // payPrice used to open the payment screen.
        showMyDialog();
        RequestParams requestParams = new RequestParams();
        requestParams.put("washBeautyOrder.id", id);
        String _url = "http://203.0.113.10:8888/bmw/"
                + HttpRequestType.washBeautyOrder_goToPay.getUrlPath();
        HttpHelper.CommunalRequest(mContext, _url, requestParams, this,
                what);
    }

    /**
     * Dispatches on the what code, treating status 1 as success. hideDialog runs after the switch
     * for every code, including codes that match no case.
     */
    @Override
    public void onScuess(int what, ResultItem resultItem) {
        switch (what){
            case 100://获取全部预约单
                if (resultItem.getIntValue("status") == 1) {
                    // Clearing and then adding into the same instance keeps the list the adapter
                    // holds in step with the reply.
                    if (!items.isEmpty()) {
                        items.clear();
                    }
                    items.addAll(resultItem.getItems("data"));
                    mAdapter.notifyDataSetChanged();
                }else{
                    // Any other status empties the list, so orders from the previous filter do not
                    // stay on screen.
                    items.clear();
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case MessageType.CONFIRMCOMPLETE://确认完成
                if (resultItem.getIntValue("status") == 1) {
                    // Reloads with the current filter so the confirmed order moves to its new tab.
                    washBeautyOrder_getAllOrder(100,state);
                }else{
                    showToast("确认失败");
                }
                break;
            case MessageType.CANORDER://取消订单
                if (resultItem.getIntValue("status") == 1) {
                    washBeautyOrder_getAllOrder(100,state);
                }else{
                    showToast("取消订单失败");
                }
                break;
            case MessageType.GETORDERNUM://获取订单取去支付
                if (resultItem.getIntValue("status") == 1) {
                    // orderNum and payPrice are passed as strings to PayStyleActivity, along with
                    // a fixed body and subject text.
                    ResultItem r=resultItem.getItem("data");
                    Intent intent=new Intent();
                    intent.putExtra("orderNum",r.getString("orderNum"));
                    intent.putExtra("body","洗车美容订单");
                    intent.putExtra("subject","洗车美容订单");
                    intent.putExtra("price",r.getString("payPrice"));
                    intent.setClass(mContext,PayStyleActivity.class);
                    startActivity(intent);
                }else{
                    showToast("获取订单号失败");
                }
                break;
            case 101://删除预约单
                // For a status other than 1, no toast is shown; only the dialog is hidden.
                if (resultItem.getIntValue("status") == 1){
                    showToast("删除成功");
                    washBeautyOrder_getAllOrder(100,state);
                }
                break;

        }
        hideDialog();
    }

    /**
     * Shows the error text and hides the dialog; the list keeps whatever it last showed.
     */
    @Override
    public void onError(int what, String error) {
        showToast(error);
        hideDialog();
    }

    /**
     * convert runs for each visible row and fills the store name, status text, action buttons,
     * order price and nested item list from that row's ResultItem.
     */
    private void initAdapter() {
        mAdapter = new CommonAdapter<ResultItem>(mContext, items, R.layout.item_washing_order_list) {
            @Override
            public void convert(CommonViewHolder holder, ResultItem t) {
                Button button1 = (Button) holder.getView(R.id.washing_button1);
                Button button2 = (Button) holder.getView(R.id.washing_button2);
                holder.setText(R.id.storeName, t.getString("garageName"));// 门店名称
                // Row views are recycled, so each case sets both buttons explicitly. State 0 shows
                // pay and delete, 1 shows cancel, 2 shows confirm, 3 shows review, and 4 to 6 show
                // no buttons. Any other state leaves the status text and buttons as they were last
                // bound.
                switch (t.getIntValue("state")) {
                    case 0:
                        if (button1.getVisibility() == View.GONE) {
                            button1.setVisibility(View.VISIBLE);
                        }
                        if (button2.getVisibility()==View.GONE){
                            button2.setVisibility(View.VISIBLE);
                        }
                        holder.setText(R.id.orderState, "待支付");
                        button1.setText("去付款");
                        button2.setText("删除");
                        break;
                    case 1:
                        holder.setText(R.id.orderState, "待服务");
                        if (button2.getVisibility() !=View.GONE){
                            button2.setVisibility(View.GONE);
                        }
                        if (button1.getVisibility() == View.GONE) {
                            button1.setVisibility(View.VISIBLE);
                        }
                        button1.setText("取消订单");
                        break;
                    case 2:
                        if (button1.getVisibility() == View.GONE) {
                            button1.setVisibility(View.VISIBLE);
                        }
                        holder.setText(R.id.orderState, "服务中");
                        if (button2.getVisibility() != View.GONE) {
                            button2.setVisibility(View.GONE);
                        }
                        button1.setText("确认完成");
                        break;
                    case 3:
                        if (button1.getVisibility()!=View.VISIBLE){
                            button1.setVisibility(View.VISIBLE);
                        }
                        if (button2.getVisibility()!=View.GONE){
                            button2.setVisibility(View.GONE);
                        }
                        holder.setText(R.id.orderState, "待评价");
                        button1.setText("去评价");
                        break;
                    case 4:
                        holder.setText(R.id.orderState, "完成");
                        if (button1.getVisibility()!=View.GONE){
                            button1.setVisibility(View.GONE);
                        }
                        if (button2.getVisibility()!=View.GONE){
                            button2.setVisibility(View.GONE);
                        }
                        break;
                    case 5:
                        holder.setText(R.id.orderState,"退款中");
                        if (button1.getVisibility()!=View.GONE){
                            button1.setVisibility(View.GONE);
                        }
                        if (button2.getVisibility()!=View.GONE){
                            button2.setVisibility(View.GONE);
                        }
                        break;
                    case 6:
                        holder.setText(R.id.orderState,"退款完成");
                        if (button1.getVisibility()!=View.GONE){
                            button1.setVisibility(View.GONE);
                        }
                        if (button2.getVisibility()!=View.GONE){
                            button2.setVisibility(View.GONE);
                        }
                        break;
                }
                // New listeners are made on each bind. They hold this row's item and position, and
                // the position is used later to look the order up in items.
                button1.setOnClickListener(new MyOnClickListener(t, holder.getPosition()));
                button2.setOnClickListener(new MyOnClickListener(t, holder.getPosition()));
                MyListView listView = (MyListView) holder.getView(R.id.itemsList);// 项目列表
                // Each content entry is turned into a string with String.valueOf, which uses the
                // entry's toString, to feed the nested list.
                List<ResultItem> list = t.getItems("content");
                List<String> str = new ArrayList<String>();
                // If there is no content list, the price and nested list are left as a recycled
                // row last had them.
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        str.add(String.valueOf(list.get(i)));
                    }
                    // The price is only written when the order has at least one content entry.
                    if (!str.isEmpty()) {
                        holder.setText(R.id.price, "￥" + t.getString("price"));
                    }
                    WashingOrderActivity.this.initItemAdapter(listView, str,holder.getPosition());
                }
            }
        };
        mListView.setAdapter(mAdapter);
    }

    /**
     * p is the outer row position. A tap on any nested entry opens the details of outer order p,
     * the same as initListener's handler does for the whole row.
     */
    private void initItemAdapter(MyListView listView, List<String> list,int p) {
        mAdapter1 = null;
        mAdapter1 = new CommonAdapter<String>(mContext, list, R.layout.item_washing_order_item) {
            @Override
            public void convert(CommonViewHolder holder, String t) {
                holder.setText(R.id.washingOrderItem, t);
            }
        };
        listView.setAdapter(mAdapter1);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The order is read from items when the tap happens, using the position captured
                // at bind time.
                orderId = items.get(p).getIntValue("id");
                mState = items.get(p).getIntValue("state");
                Intent intent = new Intent();
                intent.putExtra("id", orderId);
                intent.putExtra("state", mState);
                // Putting a ResultItem into the Intent needs it to be Serializable or Parcelable,
                // so the details screen receives a copy of the order data.
                intent.putExtra("resultItem", items.get(p));
                intent.setClass(mContext, WashingOrderDetailsActivity.class);
                // Started for a result so a RESULT_OK return reloads the list.
                startActivityForResult(intent, ORDERDETAILS);
            }
        });
    }

    /**
     * 进入订单详细
     */
    private void initListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes items directly, because the adapter was built over the same
                // list.
                orderId = items.get(position).getIntValue("id");
                mState = items.get(position).getIntValue("state");
                Intent intent = new Intent();
                intent.putExtra("id", orderId);
                intent.putExtra("state", mState);
                intent.putExtra("resultItem", items.get(position));
                intent.setClass(mContext, WashingOrderDetailsActivity.class);
                startActivityForResult(intent, ORDERDETAILS);
            }
        });
    }

    /**
     * Only ORDERDETAILS with RESULT_OK triggers a reload with the current filter; every other
     * request code and result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ORDERDETAILS://重新获取订单列表
                if (resultCode == RESULT_OK) {
                    washBeautyOrder_getAllOrder(100,state);
                }
                break;
        }
    }

    /**
     * @ClassName: MyOnClickListener
     * @Description: 我的按钮点击事件
     * 
     */
    class MyOnClickListener implements View.OnClickListener {

        /**
         * Holds the bound row's order and position. This state is the order's own state, read when
         * the listener is built, and is separate from the activity's filter field of the same
         * name.
         */
        ResultItem resultItem;
        int state=-1;
        int p;
        public MyOnClickListener(ResultItem resultItem,int p) {
            this.resultItem = resultItem;
            this.state=this.resultItem.getIntValue("state");
            this.p=p;
        }

        /**
         * Button 1's action depends on the order state. State 0 requests a payment number, 1 opens
         * a cancel confirmation, 2 opens a completion confirmation and 3 opens the review screen;
         * other states do nothing. Button 2 always opens a delete confirmation.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.washing_button1:
                    switch (state){
                        case 1://取消订单
                            // The window is shared by all rows. Its checked callback is set again
                            // on each click so that it captures this row's position p.
                            if (mMainTainOrderWindow2 == null) {
                                mMainTainOrderWindow2 = new MainTainOrderWindow(mContext, "确定取消订单 ?", "取消订单以后钱会在3个工作日内退还到您的付款帐户当中");
                            }
                            mMainTainOrderWindow2.showAtLocation(v, Gravity.CENTER, 0, 0);
                            // Dims the activity to alpha 0.5 while the window is shown; the
                            // dismiss listener sets it back to 1.
                            BeanUtils.backgroundAlpha(0.5f, (Activity) mContext);// 使背景变暗
                            mMainTainOrderWindow2.setChecked(new MainTainOrderWindow.CheckedListenner1() {
                                @Override
                                public void checked(boolean isChecked) {
                                    if (isChecked) {
                                        // The order id is read from items only once the user
                                        // confirms, using the row position captured at bind time.
                                        orderId=items.get(p).getIntValue("id");
                                      washBeautyOrder_canselOrder(MessageType.CANORDER,orderId);
                                    }
                                }
                            });
                            mMainTainOrderWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    BeanUtils.backgroundAlpha(1f, (Activity) mContext);// 还原背景亮度
                                }
                            });
                            break;
                        case 2://确认完成
                            if (mMainTainOrderWindow == null) {
                                mMainTainOrderWindow = new MainTainOrderWindow(mContext, "确定已经完成洗车美容服务 ?", "确定完成后请及时进行评价");
                            }
                            mMainTainOrderWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                            BeanUtils.backgroundAlpha(0.5f, (Activity) mContext);// 使背景变暗
                            mMainTainOrderWindow.setChecked(new MainTainOrderWindow.CheckedListenner1() {
                                @Override
                                public void checked(boolean isChecked) {
                                    if (isChecked) {
                                        orderId=items.get(p).getIntValue("id");
                                        washBeautyOrder_confirmComplete(MessageType.CONFIRMCOMPLETE,orderId);
                                    }
                                }
                            });
                            mMainTainOrderWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    BeanUtils.backgroundAlpha(1f, (Activity) mContext);// 还原背景亮度
                                }
                            });
                            break;
                        case 3://评价
                            // Opened with a plain startActivity, so returning from the review
                            // screen does not reload the list.
                            orderId = items.get(p).getIntValue("id");
                            Intent intent = new Intent();
                            intent.putExtra("id", orderId);
                            intent.setClass(mContext, WashingOrderEvaluateActivity.class);
                            startActivity(intent);
                            break;
                        case 0://去付款
                            // Payment first asks the server for an order number; PayStyleActivity
                            // is opened from onScuess when the reply arrives.
                            orderId = items.get(p).getIntValue("id");
                            washBeautyOrder_goToPay(MessageType.GETORDERNUM, orderId);
                            break;
                    }
                    break;
                case R.id.washing_button2:
                    // Created once and reused. Its callback is set again on every click, so a
                    // confirmed deletion uses the id of the row that was tapped.
                    if (mOrderDeleteWindow == null) {
                        mOrderDeleteWindow = new OrderDeleteWindow(mContext, "确认删除订单?");
                    }
                    mOrderDeleteWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                    BeanUtils.backgroundAlpha(0.5f, (Activity) mContext);// 使背景变暗
                    mOrderDeleteWindow.setChecked(new OrderDeleteWindow.CheckedListenner() {
                        @Override
                        public void checked(boolean isChecked) {
                            if (isChecked) {
                                orderId=items.get(p).getIntValue("id");
                                // What code 101 is the deletion branch in onScuess, which shows a
                                // toast and reloads the list on success.
                                washBeautyOrder_deleteOrderAPP(101,orderId);
                            }
                        }
                    });
                    mOrderDeleteWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            BeanUtils.backgroundAlpha(1f, (Activity) mContext);// 还原背景亮度
                        }
                    });
                    break;
            }
        }
    }

}
