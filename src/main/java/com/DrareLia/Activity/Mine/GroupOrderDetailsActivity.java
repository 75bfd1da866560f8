/*
 * Shows one group-buy order's details and lets the user navigate to the garage or go on to rate
 * the order. onCreate reads the order id and finished flag from the launching Intent, fires two
 * requests told apart by what (100 for the order, 101 for a tips text), and starts location
 * tracking. setView stores the garage coordinates, image, name and price, which onClick later
 * hands to navigation or to GroupOrderEvaluateActivity. startLoc keeps restarting the location
 * lookup until it gets an address, and onDestroy stops it.
 */
package com.DrareLia.Activity.Mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Activity.Navigation.NaviUtil;
import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.comm.util.MapUtil;
import com.DrareLia.comm.util.imageUtil.LoadingImgUtil;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

public class GroupOrderDetailsActivity extends BaseActivity implements RequestCallBack<ResultItem>{

    @InjectView(R.id.image1)
    protected ImageView image;
    @InjectView(R.id.carName)
    protected TextView carName;
    @InjectView(R.id.groupTime)
    protected TextView groupTime;
    @InjectView(R.id.groupPrice)
    protected TextView groupPrice;
    @InjectView(R.id.buyTime)
    protected TextView buyTime;
    @InjectView(R.id.orderNum)
    protected TextView orderNum;
    @InjectView(R.id.price)
    protected TextView price;
    @InjectView(R.id.groupAddrs)
    protected TextView groupAddrs;
    @InjectView(R.id.time)
    protected TextView time;
    @InjectView(R.id.buyStyle)
    protected TextView buyStyle;
    @InjectView(R.id.phoneNum)
    protected TextView phoneNum;
    @InjectView(R.id.tips)
    protected TextView tips;
    @InjectView(R.id.button)
    protected  Button goE;
    private Context mContext;
    /**
     * Order id from the Intent's id extra; it is sent with the details request and passed on to
     * the evaluate screen.
     */
    private int id = 0;
    /**
     * Garage coordinates from the details response; 0.0 means not yet known and blocks navigation.
     */
    private double garageLongitude = 0.0;
    private double garageLatitude = 0.0;
    /**
     * The device's own position from the location callback; stays 0.0 until an address is found.
     */
    private double latitudes = 0.0;
    private double longitudes = 0.0;
    /**
     * imageUrl, name and orderPrice are filled by setView and forwarded as extras by the evaluate
     * button.
     */
    private String imageUrl = "";
    private String name = "";
    private String orderPrice  = "";
    private boolean isScuess = false;
    private MapUtil mapUtil;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_order_details);
        ButterKnife.inject(this);
        mContext = this;
        initTitle("订单详情");
        id = getIntent().getExtras().getInt("id");
        // Only orders flagged finished by the list screen show the evaluate button; the default
        // false hides it.
        isScuess = getIntent().getBooleanExtra("isFinish",false);
		if(isScuess){
			goE.setVisibility(View.VISIBLE);
		}else{
			goE.setVisibility(View.GONE);
		}
        // The two requests run independently; only the details request shows the dialog, and its
        // success path hides it.
        applyInfo_enterOrder(100, id);
        commonInfo_get(101);
        mapUtil = new MapUtil(mContext);
        mapUtil.initLocation1();
        startLoc();
    }

    private void setView(ResultItem resultItem){
        imageUrl = resultItem.getString("image");
        name = resultItem.getString("carName");
        orderPrice = resultItem.getString("price");
        garageLongitude = resultItem.getDoubleValue("longitude");
        garageLatitude = resultItem.getDoubleValue("latitude");
        LoadingImgUtil.loadingImage(resultItem.getString("image"),image);
        orderNum.setText("团购单号:"+resultItem.getString("orderNum"));
        carName.setText(resultItem.getString("carName"));
        groupPrice.setText(resultItem.getString("price"));
        String joinTime = resultItem.getString("joinTime");
        // Each date is converted with BeanUtils.toDate only when present; an empty or null value
        // is shown as is.
        if(!TextUtils.isEmpty(joinTime)){
            joinTime = BeanUtils.toDate(joinTime);
        }
        groupTime.setText(joinTime);
        groupAddrs.setText(resultItem.getString("address"));
        String buyCarTime = resultItem.getString("buyCarTime");
        if(!TextUtils.isEmpty(buyCarTime)){
            buyCarTime = BeanUtils.toDate(buyCarTime);
        }
        buyTime.setText(buyCarTime);
        buyStyle.setText(resultItem.getString("buyCarType"));
        phoneNum.setText(resultItem.getString("buyCarPhone"));
        String times = resultItem.getString("time");
        if(!TextUtils.isEmpty(times)){
            times  = BeanUtils.toDate(times);
        }
        time.setText(times);
        // Appends the currency unit to the privilege amount, e.g. 500 shows as "500 元".
        price.setText(resultItem.getString("privilege")+" 元");
    }

    private void applyInfo_enterOrder(int what,int id){
        showMyDialog();
        RequestParams requestParams = new RequestParams();
        requestParams.put("applyInfo.id",id);
        String _url = "http://203.0.113.10:8888/bmw/"+ HttpRequestType.applyInfo_enterOrder.getUrlPath();
        HttpHelper.CommunalRequest(mContext,_url,requestParams,this,what);
    }

    private void commonInfo_get(int what){
        RequestParams requestParams = new RequestParams();
        requestParams.put("name", "tips");
        String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.commonInfo_get.getUrlPath();
        HttpHelper.CommunalRequest(mContext,_url,requestParams,this,what);
    }

    @Override
    public void onScuess(int what, ResultItem resultItem) {
        // what identifies which request answered: 100 is the order details, 101 the tips text.
        switch (what){
            case 100:
                if(resultItem.getIntValue("status") == 1){
                    setView(resultItem.getItem("data"));
                }else{
                    showToast("没有订单详情");
                }
                // Hidden whatever the status, closing the dialog opened by applyInfo_enterOrder.
                hideDialog();
                break;
            // The tips request opens no dialog of its own, and a status other than 1 leaves the
            // tips view unchanged.
            case 101:
                if(resultItem.getIntValue("status") == 1){
                    tips.setText(resultItem.getItem("data").getString("value"));
                }
                break;
        }
    }

    @Override
    public void onError(int what, String error) {
        // Runs for either request, so a failed tips call also hides the dialog even if the details
        // call is still pending.
        showToast(error);
        hideDialog();
    }

    @Override
    protected void onDestroy() {
        // Stops location updates that startLoc may still have running.
        if (mapUtil != null) {
            mapUtil.stop();
        }
        super.onDestroy();
    }

    /**
     * 定位
     */
    private void startLoc() {
        mapUtil.start();
        mapUtil.getValues(new MapUtil.Values() {

            @Override
            public void getValue(String addr, double latitude, double longitude) {
                // Stops after every fix; when the address is empty, startLoc starts again and
                // registers a fresh callback, so retries continue until an address arrives.
                mapUtil.stop();
                if (!TextUtils.isEmpty(addr)) {
                    latitudes = latitude;
                    longitudes = longitude;
                }else{
                    startLoc();
                }
            }
        });
    }
    @OnClick({R.id.relative3,R.id.button})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.relative3:
                // Navigation needs all four coordinates to be non-zero, so it waits for both the
                // details response and a device fix.
                if(garageLatitude != 0.0 && garageLongitude !=0.0 && longitudes != 0.0 && latitudes != 0.0){
                    new NaviUtil(this, latitudes, longitudes, garageLatitude, garageLongitude);
                }else{
                    showToast("没有位置信息");
                }
                break;
            case R.id.button:
                // These extra keys match what GroupOrderEvaluateActivity reads back in
                // getIntentData.
                Intent i = new Intent();
                i.putExtra("image",imageUrl);
                i.putExtra("price",orderPrice);
                i.putExtra("id",id);
                i.putExtra("name",name);
                i.setClass(mContext,GroupOrderEvaluateActivity.class);
                startActivity(i);
                break;
        }

    }
}
