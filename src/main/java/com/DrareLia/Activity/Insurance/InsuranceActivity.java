/*
 * Shows a list of insurance firms under an image banner, both filled from two server requests
 * started in onCreate. Each request passes this activity as its callback along with its own what
 * code, and onScuess switches on that code. One branch appends firm rows to list and refreshes the
 * adapter; the other stores banner entries and starts the gallery. Tapping a row opens
 * CarMessageActivity with that row's item, and tapping a banner opens BannerWebActivity with a URL
 * built from the entry's id.
 */
package com.DrareLia.Activity.Insurance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Activity.Web.BannerWebActivity;
import com.DrareLia.ActivityManagers;
import com.DrareLia.Adapter.InsuranceAdapter;
import com.DrareLia.ResultItem;
import com.DrareLia.View.MyAdGallery;
import com.DrareLia.View.MyListView;
import com.DrareLia.comm.android.ScreenUtils;
import com.DrareLia.comm.java.BeanUtils;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.MessageType;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class InsuranceActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, RequestCallBack<ResultItem> {

    @InjectView(R.id.insurance_lv)
    protected MyListView mListView;
    @InjectView(R.id.gallery)
    protected MyAdGallery MyAdGallery;
    private InsuranceAdapter mAdapter;

    private List<ResultItem> list = new ArrayList<ResultItem>();

    private Context mContext;
    private List<ResultItem> mItemsBanner = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance);
        // Must follow setContentView so the annotated views exist; initAdapter and initView then
        // use mListView and MyAdGallery.
        ButterKnife.inject(this);
        ActivityManagers.getInstance().addActivity(this);
        mContext = this;
        initTitle("车险购买");
        initAdapter();
        initListViewListener();
        // The codes INSUTANCEFIRM_GETALL and IMAGE_GETIMAGEAPP are echoed back as "what" and route each reply in onScuess.
        insuranceFirm_getAll(MessageType.INSUTANCEFIRM_GETALL);
        image_getImageAPP(MessageType.IMAGE_GETIMAGEAPP);
        initView();
    }

    private void initView(){
        // Sizes the banner to the full screen width and half that height, for example 1080 by 540
        // pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(mContext), ScreenUtils.getScreenWidth(mContext)/2);
        findViewById(R.id.banner).setLayoutParams(params);
        MyAdGallery.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {
            @Override
            public void onItemClick(int curIndex) {
                Intent intent = new Intent();
                // curIndex indexes mItemsBanner, so banners follow the order in which entries were
                // appended in onScuess.
                intent.putExtra("url", "http://203.0.113.10:8888/bmw/"+"advertisement_getWebpageAPP?id="+mItemsBanner.get(curIndex).getIntValue("id"));
                intent.setClass(mContext, BannerWebActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initListViewListener() {
        mListView.setOnItemClickListener(this);
    }

    private void initAdapter() {
        mAdapter = new InsuranceAdapter(mContext, list);
        mListView.setAdapter(mAdapter);
        // Runs while list is still empty; the rows arrive later through onScuess.
        BeanUtils.setListViewHeight(mListView);
    }

    private void insuranceFirm_getAll(int what) {
        // Only the firm request shows the dialog, but hideDialog runs on every reply of either
        // request, success or error.
        showMyDialog();
        RequestParams requestParams = new RequestParams();
        String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.insuranceFirm_getAll.getUrlPath();
        HttpHelper.insuranceFirm_getAll(mContext, _url, requestParams, this, what);
    }

    private void image_getImageAPP(int what) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("name", "insurance");
        String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.image_getImageAPP.getUrlPath();
        HttpHelper.image_getImageAPP(mContext, _url, requestParams, this, what);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent();
        // position indexes list directly, the same list instance the adapter was built on in
        // initAdapter.
        intent.putExtra("item", list.get(position));
        intent.setClass(mContext, CarMessageActivity.class);
        startActivity(intent);
    }

    @Override
    public void onScuess(int what, ResultItem resultItem) {
        hideDialog();
        int status = resultItem.getIntValue("status");
        // A reply whose status is not 1 only closes the dialog; nothing is added or shown.
        if(status==1){
            switch (what){
                case MessageType.INSUTANCEFIRM_GETALL:
                    List<ResultItem> items = resultItem.getItems("data");
                    // Appends rather than replaces, so a second reply for this code would add its
                    // rows again after the first ones.
                    list.addAll(items);
                    mAdapter.notifyDataSetChanged();
                    break;
                case MessageType.IMAGE_GETIMAGEAPP:
                    mItemsBanner.addAll(resultItem.getItems("data"));
                    setBannerData(mItemsBanner);
                    break;
            }
        }
    }

    @Override
    public void onError(int what, String error) {
        // The server's error text is shown as-is before the dialog is closed.
        showToast(error);
        hideDialog();
    }

    private void setBannerData(List<ResultItem> resultItem){
        // An empty or null banner list leaves the gallery unstarted.
        if(resultItem!=null&&resultItem.size()>0){
            // This local array shadows the field of the same name and holds each entry's image
            // string in list order.
            String[] mItemsBanner = new String[resultItem.size()];
            for (int i=0;i<resultItem.size();i++){
                mItemsBanner[i]=resultItem.get(i).getString("image");
            }
            MyAdGallery.start(mContext,mItemsBanner,null,4000, (LinearLayout) findViewById(R.id.point),
                    R.drawable.iconfont_dian, R.drawable.iconfont_diandian, true);
        }
    }
}
