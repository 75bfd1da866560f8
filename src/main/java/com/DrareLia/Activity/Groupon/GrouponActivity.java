/*
 * Shows a grid of car brands, a list of car series and an image banner, each filled from a server
 * reply. onCreate binds the views and creates both adapters over empty lists. It then wires the
 * click handlers and sends three requests, all of which report back to this activity through
 * RequestCallBack. onScuess tells the replies apart by request code, appends the returned data
 * items to the matching list and refreshes the grid, list or banner. Grid and list clicks read
 * from those same lists to build intents for further screens.
 */
package com.DrareLia.Activity.Groupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Activity.IndexActivity;
import com.DrareLia.Activity.Web.BannerWebActivity;
import com.DrareLia.ActivityManagers;
import com.DrareLia.Adapter.GrouponGridAdapter;
import com.DrareLia.Adapter.GrouponListAdapter;
import com.DrareLia.ResultItem;
import com.DrareLia.View.MyAdGallery;
import com.DrareLia.View.MyGridView;
import com.DrareLia.View.MyListView;
import com.DrareLia.comm.android.ScreenUtils;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.MessageType;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class GrouponActivity extends BaseActivity implements RequestCallBack<ResultItem> {
    public static final String TAG = "GrouponActivity";
    @InjectView(R.id.scrollview)
    protected ScrollView scrollview;
    @InjectView(R.id.groupon_gv)
    protected MyGridView gridView;
    @InjectView(R.id.linear_groupon)
    protected LinearLayout linear;
    @InjectView(R.id.gallery)
    protected MyAdGallery MyAdGallery;
    @InjectView(R.id.groupon_lv)
    protected MyListView listView;
    private Context mContext;
    /**
     * Backs the grid adapter; onScuess appends the brand reply here and grid clicks index into it
     * by position.
     */
    private List<ResultItem> CarBrand = new ArrayList<>();
    private List<ResultItem> CarS = new ArrayList<>();
    private List<ResultItem> mItemsBanners = new ArrayList<>();
    private GrouponGridAdapter mGAdapter;
    private GrouponListAdapter mLAdapter;
    private Intent mIntent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupon);
        // Must run before the init calls below, because gridView, listView and MyAdGallery stay
        // null until injection.
        ButterKnife.inject(this);
        ActivityManagers.getInstance().addActivity(this);
        mContext = this;

        initTitle("新车团购");
        // The adapters are created before any request is sent, so mGAdapter and mLAdapter are
        // already set when onScuess calls notifyDataSetChanged on them.
        initGridAdapter();
        initListAdapter();
        initView();

        carBrand_getCarBrand(MessageType.CARBRAND_GETCARBRAND);
        carSeries_getCarS(MessageType.CARSERIES_GETCARS);
        // The banner request uses the literal code 100, which onScuess matches in its first case.
        image_getImageAPP(100);
    }

    private void initView() {
        scrollview.scrollTo(0,0);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last grid item opens the full brand list
                if(position == CarBrand.size()-1){
                    Intent intent = new Intent();
                    intent.setAction("GrouponActivity");
                    intent.setClass(mContext, CarBrandActivity1.class);
                    startActivity(intent);
                }else{
                    try {
                        mIntent = new Intent();
                        mIntent.setAction("GrouponActivity");
                        // Reading the item's fields is wrapped in try, so a missing item or field
                        // shows a toast instead of crashing the click.
                        mIntent.putExtra("title", CarBrand.get(position).getString("name"));
                        mIntent.putExtra("cId", CarBrand.get(position).getIntValue("id"));
                        mIntent.setClass(mContext, CarmodelActivity.class);
                        startActivity(mIntent);
                    }catch (Exception e){
                        showToast("没有数据");
                    }
                }
            }
        });

        // Sizes the banner to full screen width and half that height, for example 1080 wide gives
        // 540 tall.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ScreenUtils.getScreenWidth(mContext),
                ScreenUtils.getScreenWidth(mContext)/2);
        findViewById(R.id.banner).setLayoutParams(params);

        MyAdGallery.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {
            @Override
            public void onItemClick(int curIndex) {
                // Before the banner reply arrives the list is empty, and clicks are ignored.
                if(mItemsBanners.size()>0){
                    Intent intent = new Intent();
                    intent.putExtra("url", "http://203.0.113.10:8888/bmw/advertisement_getWebpageAPP?id="+mItemsBanners.get(curIndex).getIntValue("id"));
                    intent.setClass(mContext, BannerWebActivity.class);
                    startActivity(intent);
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Intent intent = new Intent();
                    // Passes the series id and its hot value to the details screen; an
                    // out-of-range position or a bad field lands in the catch and shows a toast.
                    intent.putExtra("carSid", CarS.get(position).getIntValue("id"));
                    intent.putExtra("hot", CarS.get(position).getIntValue("hot"));
                    intent.setClass(mContext, GrouponDetailsActivity.class);
                    startActivity(intent);
                }catch (Exception e){
                    showToast("没有团购详情");
                }

            }
        });
    }

    private void initGridAdapter() {
        // The grid adapter is given the CarBrand list itself, which onScuess later fills before
        // calling notifyDataSetChanged.
        mGAdapter = new GrouponGridAdapter(mContext,CarBrand);
        gridView.setAdapter(mGAdapter);
    }

    private void initListAdapter() {
        mLAdapter = new GrouponListAdapter(mContext,CarS);
        listView.setAdapter(mLAdapter);
    }

    private void setBannerData(List<ResultItem> mItemsBanners) {
        // With no banner items the gallery is never started.
        if (!mItemsBanners.isEmpty()) {
            String[] mItemsBanner = new String[mItemsBanners.size()];
            for (int i = 0; i < mItemsBanners.size(); i++) {
                // Collects one image value per banner item, in list order, so gallery index i
                // matches mItemsBanners index i in the click handler.
                mItemsBanner[i] = mItemsBanners.get(i).getString("image");
            }

            MyAdGallery.start(
                    mContext,
                    mItemsBanner,
                    null,
                    4000,
                    (LinearLayout) findViewById(R.id.point),
                    R.drawable.iconfont_dian,
                    R.drawable.iconfont_diandian,
                    true
            );
        }
    }

    private void carBrand_getCarBrand(int what) {
        // Only this request opens the progress dialog; hideDialog runs at the end of every
        // callback.
        showMyDialog();
        RequestParams requestParams = new RequestParams();
        // The request URL is a fixed base joined to the path that HttpRequestType gives for this
        // call.
        String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.carBrand_getCarBrand.getUrlPath();
        HttpHelper.carBrand_getCarBrand(mContext, _url, requestParams, this, what);
    }

    private void image_getImageAPP(int what) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("name", "groupon");
        String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.image_getImageAPP.getUrlPath();
        HttpHelper.image_getImageAPP(mContext, _url, requestParams, this, what);
    }
    private void carSeries_getCarS(int what) {
        RequestParams requestParams = new RequestParams();
        // Series are filtered by the city name held in IndexActivity's static CITYNAME.
        requestParams.put("cityName", IndexActivity.CITYNAME);
        String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.carSeries_getCarS.getUrlPath();
        HttpHelper.carSeries_getCarS(mContext, _url, requestParams, this, what);
    }
    @Override
    public void onScuess(int what, ResultItem resultItem) {
        // A reply whose status is not 1 changes no list, but the dialog is still hidden below.
        if(resultItem.getIntValue("status") == 1){
            switch (what){
                case 100:
                    // addAll appends rather than replaces, so a second reply for the same code
                    // would add its items after the first ones.
                    mItemsBanners.addAll(resultItem.getItems("data"));
                    setBannerData (mItemsBanners);

                    break;
                case MessageType.CARBRAND_GETCARBRAND:
                    CarBrand.addAll(resultItem.getItems("data"));
                    mGAdapter.notifyDataSetChanged();
                    break;
                case MessageType.CARSERIES_GETCARS:
                    CarS.addAll(resultItem.getItems("data"));
                    mLAdapter.notifyDataSetChanged();
                    break;
            }
        }
        hideDialog();
    }

    @Override
    public void onError(int what, String error) {
        // Any failure shows the error text as a toast and closes the dialog, whichever request
        // failed.
        showToast(error);
        hideDialog();
    }
}
