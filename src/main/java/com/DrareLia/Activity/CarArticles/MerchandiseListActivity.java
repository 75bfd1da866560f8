/*
 * Shows a two-column, pull-to-refresh grid of products for the type id passed in the intent, and
 * queries the server again whenever the user changes sort order or brand. Every query goes through
 * carProduct_getThreeFromPTN with a request code that onScuess and onError read back: 100 appends
 * the next page, 101 reloads from page one, and MessageType.MERCHANDISE reloads behind a dialog.
 * The fields currentPage, sort, productBrandId and priceToggleCount hold the query state between
 * calls. The header buttons, the brand popup callback and the pull gestures each change that state
 * before calling the same request method.
 */
package com.DrareLia.Activity.CarArticles;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Adapter.CommonAdapter;
import com.DrareLia.ResultItem;
import com.DrareLia.View.PopuWindow.MerchandisWindow;
import com.DrareLia.View.pulltorefresh.PullToRefreshBase;
import com.DrareLia.View.pulltorefresh.PullToRefreshGridView;
import com.DrareLia.comm.android.ScreenUtils;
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
 * 商品列表
 */
public class MerchandiseListActivity extends BaseActivity implements RequestCallBack<ResultItem>, PullToRefreshBase.OnRefreshListener2<GridView>, MerchandisWindow.onDismissListener, AdapterView.OnItemClickListener {

    /**
     * The adapter is built on this list, which is cleared and refilled in place rather than
     * replaced.
     */
    private List<ResultItem> items = new ArrayList<ResultItem>();
    private Context mContext;
    private CommonAdapter<ResultItem> mAdapter;

    /**
     * Overwritten from the intent in onCreate before the first request; -1 only remains until
     * then.
     */
    private int productTypeId = -1;

    /**
     * Page numbers start at 1; pull-up increments this before requesting, while pull-down and
     * MERCHANDISE queries set it back to 1.
     */
    private int currentPage = 1;

    @InjectView(R.id.myRefreshGridview)
    protected PullToRefreshGridView mGridView;

    private int garageId = -1;//车库Id
    private int productBrandId = -1;// 品牌id
    private int sort = 0;//排序（0：综合，1：销量，2、4：价格）

    @InjectViews({R.id.synthesize, R.id.sales, R.id.price, R.id.text})
    protected TextView[] mTitleTextViews;

    @InjectViews({R.id.priceUp, R.id.priceDown, R.id.up})
    protected ImageView[] mImageViews;

    private MerchandisWindow mMerchandisWindow;

    /**
     * Counts price clicks since the last reset; its parity picks sort 2 or 4, and setRecover sets
     * it back to 0.
     */
    int priceToggleCount = 0;

    /**
     * Label passed to the brand popup when the popup is created; onSelect stores the last chosen
     * brand name here.
     */
    String title = "不限";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchandise_list);
        // Injection must run before initAdapter and initView, which use mGridView and the view
        // arrays, and getIntentData must run before the first request so that request carries the
        // passed product type.
        ButterKnife.inject(this);
        mContext = this;
        getIntentData();
        initTitle("商品列表");
        initAdapter();
        initListener();
        initView();
        // The initial load uses code 101, so its result replaces the list and ends the refresh
        // indicator.
        carProduct_getThreeFromPTN(101, productTypeId, currentPage, garageId, productBrandId, sort);
    }

    private void initAdapter() {
        mAdapter = new CommonAdapter<ResultItem>(mContext, items, R.layout.item_merchandise_list) {

            @Override
            public void convert(CommonViewHolder holder, ResultItem t) {
                holder.setText(R.id.describe, t.getString("name"));
                holder.setText(R.id.price, "￥ " + t.getString("price"));
                holder.setText(R.id.num, "已有" + t.getString("num") + "人购买");
                ImageView image = (ImageView) holder.getView(R.id.image);
                android.view.ViewGroup.LayoutParams params = image.getLayoutParams();
                // Each image is a square of half the screen width minus 5 pixels; for example, a
                // 1080-pixel screen gives (1080 - 5) / 2 = 537 after integer division.
                params.width = (ScreenUtils.getScreenWidth(mContext) - 5) / 2;
                params.height = (ScreenUtils.getScreenWidth(mContext) - 5) / 2;
                image.setLayoutParams(params);
                LoadingImgUtil.loadingImage(t.getString("images"), image);
            }
        };
        mGridView.setAdapter(mAdapter);
        // BOTH enables pull-down and pull-up, which arrive in onPullDownToRefresh and
        // onPullUpToRefresh.
        mGridView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    private void initListener() {
        mGridView.setOnRefreshListener(this);
        mGridView.setOnItemClickListener(this);
    }

    @SuppressLint("ResourceAsColor")
    private void initView() {
        // Highlights the first header entry to match the starting sort value of 0.
        setTextColor(mTitleTextViews[0], R.color.index);
        setTextColor(mTitleTextViews[1], R.color.tcolor);
        setTextColor(mTitleTextViews[2], R.color.tcolor);
        setTextColor(mTitleTextViews[3], R.color.tcolor);
    }

    /**
     * 获取商品列表
     */
    private void carProduct_getThreeFromPTN(int what, int productTypeId, int currentPage, int garageId, int productBrandId, int sort) {
        // Only re-queries with code MERCHANDISE show the dialog. Codes 100 and 101 rely on the
        // pull-to-refresh indicator instead.
        if (what == MessageType.MERCHANDISE) {
            showMyDialog();
            // A new order or brand lists its goods from the first page again.
            this.currentPage = currentPage = 1;
        }
        // The response comes back through onScuess or onError, tagged with the same what code
        // passed here.
        RequestParams requestParams = new RequestParams();
        requestParams.put("query.productTypeId", productTypeId);
        requestParams.put("query.currentPage", currentPage);
        requestParams.put("query.productBrandId", productBrandId);
        requestParams.put("query.sort", sort);

        // The endpoint path comes from HttpRequestType and is appended to a fixed base URL.
        String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.carProduct_getThreeFromPTN.getUrlPath();
        HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
    }


    @Override
    public void onScuess(int what, ResultItem resultItem) {

        // Code 100 appends a page. Codes 101 and MERCHANDISE replace the list.
        switch (what) {
            case 100://上拉加载
                setData(resultItem);
                mGridView.onRefreshComplete();
                break;
            case 101://下拉刷新
                // The list is emptied before rows are added, so a pull-down never duplicates rows.
                if (!items.isEmpty()) {
                    items.clear();
                }
                setData(resultItem);
                mGridView.onRefreshComplete();
                break;
            case MessageType.MERCHANDISE://排序重新查询
                if (!items.isEmpty()) {
                    items.clear();
                }
                setData(resultItem);
                hideDialog();
                break;
            default:
                break;
        }
    }


    @Override
    public void onError(int what, String error) {
        showToast(error);
        hideDialog();
        // The dialog is hidden for every code, but only the two pull codes need the refresh
        // indicator stopped.
        if (what == 100 || what == 101) {
            // A failed pull-up rolls back the page it advanced: a failed request for page 3 leaves
            // currentPage at 2, so the next pull-up asks for page 3 again. The guard keeps the
            // page at 1 or more.
            if (what == 100 && currentPage > 1) {
                currentPage--;
            }
            mGridView.onRefreshComplete();
        }
    }


    private void setData(ResultItem resultItem) {
        // Rows are added only when status is 1, but the adapter is notified either way, so a
        // failed reload after a clear shows an empty grid.
        if (resultItem.getIntValue("status") == 1) {
            items.addAll(resultItem.getItems("data"));
        }
        mAdapter.notifyDataSetChanged();
    }

    @SuppressLint("ResourceAsColor")
    @OnClick({R.id.synthesize, R.id.sales, R.id.relative_price, R.id.relative_text})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.synthesize://综合查询
                sort = 0;
                setTextColor(mTitleTextViews[0], R.color.index);
                setTextColor(mTitleTextViews[1], R.color.tcolor);
                setTextColor(mTitleTextViews[2], R.color.tcolor);
                setTextColor(mTitleTextViews[3], R.color.tcolor);
                // Leaving price sort resets both price arrows and the toggle count, so the next
                // price click starts again at sort 2.
                setRecover(mImageViews);
                carProduct_getThreeFromPTN(MessageType.MERCHANDISE, productTypeId, currentPage, garageId, productBrandId, sort);
                break;
            case R.id.sales://销量
                sort = 1;
                setTextColor(mTitleTextViews[0], R.color.tcolor);
                setTextColor(mTitleTextViews[1], R.color.index);
                setTextColor(mTitleTextViews[2], R.color.tcolor);
                setTextColor(mTitleTextViews[3], R.color.tcolor);
                setRecover(mImageViews);
                carProduct_getThreeFromPTN(MessageType.MERCHANDISE, productTypeId, currentPage, garageId, productBrandId, sort);
                break;
            case R.id.relative_price://价格
                priceToggleCount++;
                setTextColor(mTitleTextViews[0], R.color.tcolor);
                setTextColor(mTitleTextViews[1], R.color.tcolor);
                setTextColor(mTitleTextViews[2], R.color.index);
                setTextColor(mTitleTextViews[3], R.color.tcolor);
                // Odd counts select sort 2 and even counts select sort 4. After a reset, the first
                // click makes the count 1 and sort 2, the second makes it 2 and sort 4, and each
                // branch sets arrows 0 and 1 to a different image pair.
                if (priceToggleCount % 2 == 1) {
                    setImageViewbackground(mImageViews[0], R.drawable.icon_font_xiangshang);
                    setImageViewbackground(mImageViews[1], R.drawable.icon_font_xiasanjiaoxing);
                    sort = 2;
                } else {
                    setImageViewbackground(mImageViews[0], R.drawable.icon_font_shangsanjiaoxing);
                    setImageViewbackground(mImageViews[1], R.drawable.icon_font_xiangxia);
                    sort = 4;
                }
                carProduct_getThreeFromPTN(MessageType.MERCHANDISE, productTypeId, currentPage, garageId, productBrandId, sort);
                break;
            // Opening the brand filter sends no query; the request waits for onSelect. The
            // highlight moves here and the price arrows reset, while sort keeps its value.
            case R.id.relative_text:// 不限
                setTextColor(mTitleTextViews[0], R.color.tcolor);
                setTextColor(mTitleTextViews[1], R.color.tcolor);
                setTextColor(mTitleTextViews[2], R.color.tcolor);
                setTextColor(mTitleTextViews[3], R.color.index);

                setImageViewbackground(mImageViews[2], R.drawable.icon_font_shangsanjiaoxing);
                setRecover(mImageViews);
                // The popup is created lazily and reused until onSelect discards it, so the next
                // one is built with the latest title.
                if (mMerchandisWindow == null) {
                    mMerchandisWindow = new MerchandisWindow(mContext, title);
                }
                mMerchandisWindow.showAsDropDown(v);
                mMerchandisWindow.setAnimationStyle(R.style.todarken);
                mMerchandisWindow.setOnDismissListener(this);
                break;
            default:
                break;
        }
    }


    /**
     * 获取传递值
     */
    private void getIntentData() {
        Intent intent = getIntent();
        // Bundle.getInt returns 0 when the extras hold no "id" entry.
        productTypeId = intent.getExtras().getInt("id");
    }

    /**
     * 设置textview字体颜色
     */
    private void setTextColor(TextView t, int color_id) {
        t.setTextColor(mContext.getResources().getColor(color_id));
    }

    @SuppressLint("NewApi")
    private void setImageViewbackground(ImageView t, int bg_id) {
        t.setBackground(mContext.getResources().getDrawable(bg_id));
    }

    private void setRecover(ImageView[] t) {
        // Restarts the price parity count and sets arrows 0 and 1 to a fixed pair of images; the
        // filter arrow at index 2 is left alone.
        priceToggleCount = 0;
        setImageViewbackground(t[0], R.drawable.icon_font_shangsanjiaoxing);
        setImageViewbackground(t[1], R.drawable.icon_font_xiasanjiaoxing);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
        // Pull-down restarts paging at page 1 and replaces the list.
        currentPage = 1;
        carProduct_getThreeFromPTN(101, productTypeId, currentPage, garageId, productBrandId, sort);

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
        // The page advances before the request is sent; onError undoes the step if the request
        // fails.
        currentPage++;
        carProduct_getThreeFromPTN(100, productTypeId, currentPage, garageId, productBrandId, sort);
    }

    @Override
    public void onSelect(int id, String name) {
        title = name;
        // A brand change re-queries with code MERCHANDISE, replacing the current list.
        productBrandId = id;
        // The fourth header entry now shows the chosen brand name instead of the initial label.
        mTitleTextViews[3].setText(name);
        carProduct_getThreeFromPTN(MessageType.MERCHANDISE, productTypeId, currentPage, garageId, productBrandId, sort);

        // Dropping the popup here means the next filter click builds a new one carrying this
        // title.
        if (mMerchandisWindow != null) {
            mMerchandisWindow.dismiss();
            mMerchandisWindow = null;
        }
        // Index 2 switches to the xiasanjiaoxing image, which the next relative_text click swaps
        // back to shangsanjiaoxing.
        setImageViewbackground(mImageViews[2], R.drawable.icon_font_xiasanjiaoxing);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Position indexes items directly, and the item's id is passed under the same "id" key
        // that this activity reads from its own intent.
        intent.putExtra("id", items.get(position).getIntValue("id"));
        intent.setClass(mContext, MerchandiseDetailsActivity.class);
        startActivity(intent);

    }
}
