/*
 * Shows the current user's car-product orders, with five filter tabs, and lets the user pay for,
 * cancel, confirm receipt of, review or delete an order. Every server call goes through
 * HttpHelper.CommunalRequest with this activity as the callback and a request code. onScuess
 * switches on that code, and each successful change reloads the list for the tab held in state.
 * The outer adapter draws one row per entry in items and builds an inner adapter for that order's
 * product lines. A MyButtonClickListener on each row picks its action from the order's state.
 * Views must be injected before initAdapter runs, because the adapter is attached to mListView.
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
import android.widget.ImageView;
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
 * 汽车用品订单
 */

public class ArticlesOrderActivity extends BaseActivity implements RequestCallBack<ResultItem>,AdapterView.OnItemClickListener{


    @InjectView(R.id.articlesOrderListView)
    protected ListView mListView;
    @InjectViews({R.id.tv1,R.id.tv2,R.id.tv3,R.id.tv4,R.id.tv5})
    protected TextView[] mTextViews;
    @InjectViews({R.id.view1,R.id.view2,R.id.view3,R.id.view4,R.id.view5})
    protected View[] mViews;
    private CommonAdapter<ResultItem> mAdapter;
    private CommonAdapter<ResultItem> mAdapter1;
    private Context mContext;
    /**
     * Backing list shared by mAdapter, onItemClick and the row button listeners. It is emptied and
     * refilled in place, so the adapter keeps the same list reference.
     */
    private List<ResultItem> items=new ArrayList<>();
    /**
     * Serves both as the request code for the order-list call and as the request code for opening
     * the details screen. onScuess and onActivityResult are separate paths, so the two uses do not
     * collide.
     */
    public static final int DETAILS=100;
    private OrderDeleteWindow mOrderDeleteWindow;
    /**
     * Tab filter sent as productQuery.state: -1 for the all tab, 0 to 3 for the other tabs. It is
     * kept so that reloads after an action stay on the current tab.
     */
    private int state=-1;
    /**
     * The receipt-confirmation popup; mMainTainOrderWindow2 is the cancel popup. Each is created
     * once and reused.
     */
    private MainTainOrderWindow mMainTainOrderWindow;
    private MainTainOrderWindow mMainTainOrderWindow2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.inject, and inject must come before
        // initAdapter and initListener, which use mListView.
        setContentView(R.layout.activity_articles_order);
        ButterKnife.inject(this);
        mContext=this;
        initTitle("汽车用品订单");
        initAdapter();
        initListener();
        // The first load uses state -1, the all-orders filter.
        carProduct_getAllOrder(DETAILS,state);
    }

    private void initListener() {
        mListView.setOnItemClickListener(this);
    }

    /**
     参数：productQuery.customerId 用户id    productQuery.state
     */
    private void carProduct_getAllOrder(int what, int state) {
        showMyDialog();
        RequestParams requestParams=new RequestParams();
        requestParams.put("productQuery.state",state);
        requestParams.put("productQuery.customerId", UserHelper.getUserInfo().getId());
        // The request URL is a fixed base plus the path that HttpRequestType gives for this call.
        String _url= "http://203.0.113.10:8888/bmw/"+ HttpRequestType.carProduct_getAllOrder.getUrlPath();
        // what is passed through unchanged and comes back as the first argument of onScuess or
        // onError.
        HttpHelper.CommunalRequest(mContext,_url,requestParams,this,what);
    }

    /**
     参数：productOrder.id 订单id
     */
    private void carProduct_deleteProductOrderFromAPP(int what,String id) {
        showMyDialog();
        RequestParams requestParams=new RequestParams();
        requestParams.put("productOrder.id",id);
        String _url= "http://203.0.113.10:8888/bmw/"+ HttpRequestType.carProduct_deleteProductOrderFromAPP.getUrlPath();
        HttpHelper.CommunalRequest(mContext,_url,requestParams,this,what);
    }

    /**
     参数：productOrder.id 订单id

     //status==1时正常
     */
    private void productOrder_canselOrder(int what,String id) {
        showMyDialog();
        RequestParams requestParams=new RequestParams();
        requestParams.put("productOrder.id",id);
        String _url= "http://203.0.113.10:8888/bmw/"+ HttpRequestType.productOrder_canselOrder.getUrlPath();
        HttpHelper.CommunalRequest(mContext,_url,requestParams,this,what);
    }

    /**
     参数：productOrder.id 订单id

     // 1正常   状态为"2待收货"时使用
     */
    private void carProduct_confirmGetProduct(int what,String id) {
        showMyDialog();
        RequestParams requestParams=new RequestParams();
        requestParams.put("productOrder.id",id);
        String _url= "http://203.0.113.10:8888/bmw/"+ HttpRequestType.carProduct_confirmGetProduct.getUrlPath();
        HttpHelper.CommunalRequest(mContext,_url,requestParams,this,what);
    }

    @Override
    public void onScuess(int what, ResultItem resultItem) {

        // what is the code given to the request. 100 loads the list, 101 deletes, CONFIRMCOMPLETE
        // confirms receipt, CANORDER cancels and GETORDERNUM fetches payment data. Each successful change reloads the
        // current tab.
        switch (what) {
            case DETAILS:
                // The list is replaced only when status is 1 and data is present. Otherwise the
                // rows already shown are cleared and a toast appears.
                if(resultItem.getIntValue("status")==1&&resultItem.getItems("data")!=null){
                    if (!items.isEmpty()){
                        items.clear();
                    }
                    // If the server returns three orders, items ends with exactly those three, and
                    // notifyDataSetChanged redraws three rows.
                    items.addAll(resultItem.getItems("data"));
                    mAdapter.notifyDataSetChanged();
                }else{
                    // Clearing here stops a tab with no orders from still showing the rows of the
                    // tab before it.
                    items.clear();
                    mAdapter.notifyDataSetChanged();
                    showToast("没有订单");
                }
                break;
            case 101://删除订单
                if (resultItem.getIntValue("status") == 1) {
                    showToast("删除成功");
                    // Reloads with the current tab filter, so the deleted order disappears from
                    // the visible list.
                    carProduct_getAllOrder(DETAILS,state);
                }
                else {
                    showToast("删除失败");
                }
                break;
            case MessageType.CONFIRMCOMPLETE://确认收货
                if (resultItem.getIntValue("status") == 1) {
                    showToast("已确认");
                    carProduct_getAllOrder(DETAILS,state);
                }
                else {
                    showToast("确认失败");
                }
                break;
            case MessageType.CANORDER://取消订单
                if (resultItem.getIntValue("status") == 1) {
                    showToast("已取消");
                    carProduct_getAllOrder(DETAILS,state);
                }
                else {
                    showToast("取消失败");
                }
                break;
            case MessageType.GETORDERNUM://去支付
                if (resultItem.getIntValue("status") == 1) {

                    // orderNum and payPrice are read as strings from the data object and passed as
                    // extras to the payment screen.
                    ResultItem dataItem = resultItem.getItem("data");
                    Intent intent = new Intent();
                    intent.putExtra("orderNum",dataItem.getString("orderNum"));
                    intent.putExtra("body","汽车用品订单");
                    intent.putExtra("subject", "汽车用品订单");
                    intent.putExtra("price", dataItem.getString("payPrice"));
                    intent.setClass(mContext, PayStyleActivity.class);
                    startActivity(intent);
                }
                else {
                    showToast("获取订单号失败");
                }
                break;
        }
        // Runs after every request code, including codes no case matches, so the dialog never
        // stays open after a successful reply.
        hideDialog();
    }


    @Override
    public void onError(int what, String error) {
        // The error text from the HTTP layer is shown to the user as it is.
        hideDialog();
        showToast(error);
    }

    private void initAdapter() {
        // convert runs once per visible row. Each state branch sets both buttons' visibility
        // itself, so a row does not keep the buttons of the order it last showed.
        mAdapter=new CommonAdapter<ResultItem>(mContext,items,R.layout.item_articles_order) {
            @Override
            public void convert(CommonViewHolder holder, ResultItem item) {
                Button button1=holder.getView(R.id.articles_button1);
                Button button2=holder.getView(R.id.articles_button2);

                holder.setText(R.id.storeName,item.getString("garageName"));

                // Order state 0 shows pay and delete, 1 shows cancel, 2 shows confirm receipt and
                // 3 shows review; states 4 to 7 show only a label and no buttons. For any other
                // value no branch runs, and the label and buttons stay as they were in the row
                // view.
                switch (item.getIntValue("state")){
                    case 0://未支付
                        // setVisibility is called only when the visibility actually changes.
                        if (button1.getVisibility()==View.GONE){
                            button1.setVisibility(View.VISIBLE);
                        }
                        if (button2.getVisibility()==View.GONE){
                            button2.setVisibility(View.VISIBLE);
                        }
                        holder.setText(R.id.orderState,"待付款");
                        button1.setText("去付款");
                        button2.setText("删除");
                        break;
                    case 1://已支付
                        holder.setText(R.id.orderState,"待发货");
                        if (button2.getVisibility()!=View.GONE){
                            button2.setVisibility(View.GONE);
                        }
                        if (button1.getVisibility()==View.GONE){
                            button1.setVisibility(View.VISIBLE);
                        }
                        button1.setText("取消订单");
                        break;
                    case 2://已发货
                        if (button1.getVisibility()==View.GONE){
                            button1.setVisibility(View.VISIBLE);
                        }
                        holder.setText(R.id.orderState,"待收货");
                        if (button2.getVisibility()!=View.GONE){
                            button2.setVisibility(View.GONE);
                        }

                        button1.setText("确认收货");
                        break;
                    case 3://已收货
                        if (button1.getVisibility()!=View.VISIBLE){
                            button1.setVisibility(View.VISIBLE);

                        }
                        if (button2.getVisibility()!=View.GONE){
                            button2.setVisibility(View.GONE);
                        }
                        holder.setText(R.id.orderState,"待评价");
                        button1.setText("去评价");
                        break;
                    case 4:
                        holder.setText(R.id.orderState,"申请退货");
                        if (button1.getVisibility()!=View.GONE){
                            button1.setVisibility(View.GONE);
                        }
                        if (button2.getVisibility()!=View.GONE){
                            button2.setVisibility(View.GONE);
                        }
                        break;
                    case 5:
                        holder.setText(R.id.orderState,"退货中");
                        if (button1.getVisibility()!=View.GONE){
                            button1.setVisibility(View.GONE);
                        }
                        if (button2.getVisibility()!=View.GONE){
                            button2.setVisibility(View.GONE);
                        }
                        break;
                    case 6:
                        holder.setText(R.id.orderState,"交易成功");
                        if (button1.getVisibility()!=View.GONE){
                            button1.setVisibility(View.GONE);
                        }
                        if (button2.getVisibility()!=View.GONE){
                            button2.setVisibility(View.GONE);
                        }
                        break;
                    case 7:
                        holder.setText(R.id.orderState,"退货成功");
                        if (button1.getVisibility()!=View.GONE){
                            button1.setVisibility(View.GONE);
                        }
                        if (button2.getVisibility()!=View.GONE){
                            button2.setVisibility(View.GONE);
                        }
                        break;
                }

                // A new listener is created on every bind. It captures this row's item and its
                // adapter position, and reads the order state from the item at that moment.
                button1.setOnClickListener(new MyButtonClickListener(item,holder.getPosition()));
                button2.setOnClickListener(new MyButtonClickListener(item,holder.getPosition()));
                // With totalPrice "59.00" and allNums "2", text1 is "共2件,总金额:￥59.00". The span
                // starts at text1.length() - text2.length(), so it covers exactly "￥59.00" and
                // styles it with the white and red_f colors.
                String text2="￥"+item.getString("totalPrice");
                String text1="共"+item.getString("allNums")+"件,总金额:"+text2;

                TextView textView=holder.getView(R.id.textView);

                textView.setText(BeanUtils.bgcolorSpan(text1,mContext.getResources().getColor(R.color.white),
                        mContext.getResources().getColor(R.color.red_f),text1.length()-text2.length(),text1.length()));

                MyListView listView=holder.getView(R.id.itemList);

                // This local items is the order's productOrderItem list and hides the activity's
                // items field within this method.
                List<ResultItem> items=item.getItems("productOrderItem");

                // If an order has no productOrderItem list, no inner adapter is set for that row.
                if (items!=null){
                    initItemAdapter(listView,items,holder.getPosition());
                }
            }
        };

        mListView.setAdapter(mAdapter);


    }

    /**
     * Fills one order's nested list with its product lines. p is the order's position in the outer
     * list. mAdapter1 is overwritten on each call, so it only refers to the adapter most recently
     * built.
     */
    private void initItemAdapter(MyListView listView, List<ResultItem> items,int p) {
        mAdapter1=null;
        mAdapter1=new CommonAdapter<ResultItem>(mContext,items,R.layout.item_articles_order_list) {
            @Override
            public void convert(CommonViewHolder holder, ResultItem item) {
                holder.setText(R.id.articlesName,item.getString("name"));
                holder.setText(R.id.articlesPrice,"￥"+item.getString("price"));
                holder.setText(R.id.articlesNum,"x "+item.getString("num"));

                ImageView imageView=holder.getView(R.id.image);
                // Loads the product image from the URL string in the item's image field into the
                // row's ImageView.
                LoadingImgUtil.loadingImage(item.getString("image"),imageView);
            }
        };
        listView.setAdapter(mAdapter1);
        // Tapping any product line opens the same order details screen that a tap on the outer row
        // opens.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent();
                // p is the position of the order in the outer list, not in this item list
                intent.putExtra("id",ArticlesOrderActivity.this.items.get(p).getIntValue("productOrderId"));
                intent.setClass(mContext,ArticlesOrderDetailsActivity.class);
                // Started for a result with DETAILS, so that onActivityResult can reload the list
                // when the details screen returns RESULT_OK.
                startActivityForResult(intent,DETAILS);
            }
        });
    }

    /**
     * Highlights the tapped tab's text and indicator with the index color, resets the other four
     * to ordertext text and item background, stores the tab's filter and reloads. The tabs map
     * linear1 to -1, linear2 to 0, linear3 to 1, linear4 to 2 and linear5 to 3.
     */
    @OnClick({R.id.linear1,R.id.linear2,R.id.linear3,R.id.linear4,R.id.linear5})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.linear1://所有
                setItemBackground(mTextViews[0],mViews[0],R.color.index,R.color.index);
                setItemBackground(mTextViews[1],mViews[1],R.color.ordertext,R.color.item);
                setItemBackground(mTextViews[2],mViews[2],R.color.ordertext,R.color.item);
                setItemBackground(mTextViews[3],mViews[3],R.color.ordertext,R.color.item);
                setItemBackground(mTextViews[4],mViews[4],R.color.ordertext,R.color.item);

                state=-1;
                carProduct_getAllOrder(DETAILS,state);
                break;
            case R.id.linear2://待付款
                setItemBackground(mTextViews[1],mViews[1],R.color.index,R.color.index);
                setItemBackground(mTextViews[0],mViews[0],R.color.ordertext,R.color.item);
                setItemBackground(mTextViews[2],mViews[2],R.color.ordertext,R.color.item);
                setItemBackground(mTextViews[3],mViews[3],R.color.ordertext,R.color.item);
                setItemBackground(mTextViews[4],mViews[4],R.color.ordertext,R.color.item);

                state=0;carProduct_getAllOrder(DETAILS,state);
                break;
            case R.id.linear3://待发货
                setItemBackground(mTextViews[2],mViews[2],R.color.index,R.color.index);
                setItemBackground(mTextViews[0],mViews[0],R.color.ordertext,R.color.item);
                setItemBackground(mTextViews[3],mViews[3],R.color.ordertext,R.color.item);
                setItemBackground(mTextViews[1],mViews[1],R.color.ordertext,R.color.item);
                setItemBackground(mTextViews[4],mViews[4],R.color.ordertext,R.color.item);
                state=1;
                carProduct_getAllOrder(DETAILS,state);
                break;
            case R.id.linear4://待收货
                setItemBackground(mTextViews[3],mViews[3],R.color.index,R.color.index);
                setItemBackground(mTextViews[0],mViews[0],R.color.ordertext,R.color.item);
                setItemBackground(mTextViews[1],mViews[1],R.color.ordertext,R.color.item);
                setItemBackground(mTextViews[2],mViews[2],R.color.ordertext,R.color.item);
                setItemBackground(mTextViews[4],mViews[4],R.color.ordertext,R.color.item);
                state=2;
                carProduct_getAllOrder(DETAILS,state);
                break;
            case R.id.linear5://待评价
                setItemBackground(mTextViews[4],mViews[4],R.color.index,R.color.index);
                setItemBackground(mTextViews[0],mViews[0],R.color.ordertext,R.color.item);
                setItemBackground(mTextViews[1],mViews[1],R.color.ordertext,R.color.item);
                setItemBackground(mTextViews[2],mViews[2],R.color.ordertext,R.color.item);
                setItemBackground(mTextViews[3],mViews[3],R.color.ordertext,R.color.item);
                state=3;
                carProduct_getAllOrder(DETAILS,state);
                break;
        }
    }

    /**
     * cId1 is the text color and cId2 is the indicator's background color. Both are color resource
     * ids, resolved through the resources.
     */
    private void setItemBackground(TextView textView, View view,int cId1,int cId2) {
        textView.setTextColor(mContext.getResources().getColor(cId1));
        view.setBackgroundColor(mContext.getResources().getColor(cId2));
    }

    /**
     参数：productOrder.id 订单id

     状态为"0待付款"时使用
     */
    private void carProduct_orderToPay(int what,int id) {
        showMyDialog();
        RequestParams requestParams=new RequestParams();
        requestParams.put("productOrder.id",id);
        String _url= "http://203.0.113.10:8888/bmw/"+ HttpRequestType.carProduct_orderToPay.getUrlPath();
        HttpHelper.CommunalRequest(mContext,_url,requestParams,this,what);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent();
        // position indexes items directly, so the list rows must line up with items one to one.
        intent.putExtra("id",items.get(position).getIntValue("productOrderId"));
        intent.setClass(mContext,ArticlesOrderDetailsActivity.class);
        startActivityForResult(intent,DETAILS);
    }

    /**
     * Click handler for one row's two buttons. Its state field holds that row's order state, not
     * the activity's tab filter of the same name.
     */
    class MyButtonClickListener implements View.OnClickListener{

        ResultItem resultItem;
        int state;
        int p;

        public MyButtonClickListener(ResultItem item,int position) {
            resultItem=item;
            state=resultItem.getIntValue("state");
            p=position;
        }

        @Override
        public void onClick(View v) {
            // button1's action depends on the captured order state. button2 is always delete and
            // is visible only for state 0.
            switch (v.getId()){
                case R.id.articles_button1:
                    switch (state){
                        case 0://去付款
                            // Only requests the order number and price. PayStyleActivity is opened
                            // from onScuess with code GETORDERNUM.
                            carProduct_orderToPay(MessageType.GETORDERNUM,items.get(p).getIntValue("productOrderId"));
                            break;
                        case 1://取消订单
                            // The popup is built once with fixed texts and reused for every cancel
                            // tap.
                            if(mMainTainOrderWindow2==null){
                                mMainTainOrderWindow2=new MainTainOrderWindow(mContext,"确定取消订单 ?","取消订单以后钱会在3个工作日内退还到您的付款帐户当中");
                            }
                            mMainTainOrderWindow2.showAtLocation(v, Gravity.CENTER, 0, 0);
                            // Dims the window to alpha 0.5 while the popup is shown. The dismiss
                            // listener set below restores it to 1.
                            BeanUtils.backgroundAlpha(0.5f,(Activity)mContext);
                            // The confirm callback is replaced on every tap, so it always acts on
                            // the row that opened the popup.
                            mMainTainOrderWindow2.setChecked(new MainTainOrderWindow.CheckedListenner1(){
                                @Override
                                public void checked(boolean isChecked) {
                                    if (isChecked){
                                        productOrder_canselOrder(MessageType.CANORDER,items.get(p).getString("productOrderId"));//取消订单
                                    }
                                }
                            });
                            mMainTainOrderWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    BeanUtils.backgroundAlpha(1f,(Activity)mContext);
                                }
                            });
                            break;
                        case 2://确认收货
                            if(mMainTainOrderWindow==null){
                                mMainTainOrderWindow=new MainTainOrderWindow(mContext,"是否确定已经收到商品 ?","确认收货后请及时进行评价");
                            }
                            // Shown centered on the window, anchored to the tapped button.
                            mMainTainOrderWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                            BeanUtils.backgroundAlpha(0.5f,(Activity)mContext);
                            mMainTainOrderWindow.setChecked(new MainTainOrderWindow.CheckedListenner1(){
                                @Override
                                public void checked(boolean isChecked) {
                                    if (isChecked){
                                        carProduct_confirmGetProduct(MessageType.CONFIRMCOMPLETE,items.get(p).getString("productOrderId"));
                                    }
                                }
                            });
                            mMainTainOrderWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    BeanUtils.backgroundAlpha(1f,(Activity)mContext);
                                }
                            });
                            break;
                        // The review screen is started without asking for a result, so the list is
                        // not reloaded when the user comes back.
                        case 3://去评价
                            Intent intent2=new Intent();
                            intent2.putExtra("id",items.get(p).getString("productOrderId"));
                            intent2.setClass(mContext, ArtilesOrderEvaluateActivity.class);
                            startActivity(intent2);
                            break;
                    }
                    break;
                case R.id.articles_button2://删除订单
                    // The delete popup is created lazily and then shared by every row.
                    if (mOrderDeleteWindow == null) {
                        mOrderDeleteWindow = new OrderDeleteWindow(mContext, "确认删除订单?");
                    }
                    mOrderDeleteWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
                    BeanUtils.backgroundAlpha(0.5f, (Activity) mContext);
                    mOrderDeleteWindow.setChecked(new OrderDeleteWindow.CheckedListenner() {
                        @Override
                        public void checked(boolean isChecked) {
                            if (isChecked) {
                                // The literal 101 must match the case 101 in onScuess, which
                                // reports the result and reloads the list.
                                carProduct_deleteProductOrderFromAPP(101, items.get(p).getString("productOrderId"));
                            }
                        }
                    });
                    mOrderDeleteWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            BeanUtils.backgroundAlpha(1f, (Activity) mContext);
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Only a DETAILS request that returns RESULT_OK reloads the list with the current tab filter.
     * Any other result leaves the list as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case DETAILS:
                if (resultCode==Activity.RESULT_OK){
                    carProduct_getAllOrder(DETAILS,state);
                }
                break;
        }
    }
}
