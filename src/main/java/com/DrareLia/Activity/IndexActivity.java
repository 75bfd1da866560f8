/*
 * Sets up the home screen in a fixed order: view injection, location lookup, list adapter, then
 * the banner request and the first list page request. Both requests go through the same HttpHelper
 * call and answer through onScuess or onError on this activity, which append to bannerItems or
 * list and refresh the adapter. Paging state lives in currentPage, which the pull-to-refresh
 * callback resets or advances and onError rolls back. Clicks route by view id; targets that need a
 * login go through LoginActivity and resume in onActivityResult by request code. The located or
 * chosen city is kept in the static CITYNAME.
 */
package com.DrareLia.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.DrareLia.Activity.CarArticles.CarArticlesActivity;
import com.DrareLia.Activity.Cosmetology.CosmetologyActivity;
import com.DrareLia.Activity.Groupon.GrouponActivity;
import com.DrareLia.Activity.Insurance.InsuranceActivity;
import com.DrareLia.Activity.Maintain.MaintainActivity;
import com.DrareLia.Activity.Mine.LoginActivity;
import com.DrareLia.Activity.Mine.MineCarActivity;
import com.DrareLia.Activity.TrafficViolation.TrafficViolationActivity;
import com.DrareLia.Activity.Upkeep.WriteCarMessageActivity;
import com.DrareLia.Activity.Web.BannerWebActivity;
import com.DrareLia.Activity.oldCar.OldCarActivity;
import com.DrareLia.ActivityManagers;
import com.DrareLia.Adapter.ListViewAdapter;
import com.DrareLia.ResultItem;
import com.DrareLia.View.FreshCallBack;
import com.DrareLia.View.MRefreshScrollView;
import com.DrareLia.View.MyAdGallery;
import com.DrareLia.View.MyListView;
import com.DrareLia.comm.android.ScreenUtils;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.comm.util.MapUtil;
import com.DrareLia.comm.util.Util;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.MessageType;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen. It loads a banner list (request code LOADINGBANNER) and a paged advertisement list (request
 * code 101), tracks the current city, and handles double-back to exit. Both requests report to
 * this activity, so onScuess and onError tell them apart by the what code.
 */
public class IndexActivity extends BaseActivity implements RequestCallBack<ResultItem>, AdapterView.OnItemClickListener {
    @InjectView(R.id.ib_right)
    protected TextView ib_right;

    @InjectView(R.id.myRefreshScrollview)
    protected MRefreshScrollView myRefreshScrollview;

    @InjectView(R.id.gallery)
    protected MyAdGallery MyAdGallery;
    // 搜索框
    @InjectView(R.id.editText1)
    protected EditText mET;
    @InjectView(R.id.ib_left)
    protected TextView ib_left;
    @InjectView(R.id.index_lv)
    protected MyListView mListView;

    private ListViewAdapter mListViewAdapter;
    private Context mContext;
    private List<ResultItem> bannerItems = new ArrayList<ResultItem>();
    /**
     * Backs mListViewAdapter. Page results are appended here and a refresh clears it, so it holds
     * every page loaded since the last refresh.
     */
    private List<ResultItem> list = new ArrayList<ResultItem>();
    /**
     * Page number sent as query.currentPage. It starts at 1, grows by one on each load-more, and
     * drops back by one when a page request past page 1 fails.
     */
    private int currentPage = 1;
    private MapUtil mapUtil;
    /**
     * Static, so every instance shares it; onRestart sets it to true again, and nothing in this
     * class sets it to false.
     */
    public static boolean isIndex = true;
    /**
     * Static current city; the location callback and the city picker result both overwrite it.
     */
    public static String CITYNAME = "成都市";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        // Must run after setContentView and before initView or initAdapter, which use the injected
        // fields.
        ButterKnife.inject(this);

        // Registered with ActivityManagers, the same manager whose exit() the second back press
        // calls.
        ActivityManagers.getInstance().addActivity(this);

        mContext = this;

        mapUtil = new MapUtil(mContext);
        mapUtil.initLocation1();
        // Location starts after injection, so its callback can already write to ib_left.
        startLoc();

        initView();
        initAdapter();
        // The banner request does not show the loading dialog while the list request does; both
        // replies end in hideDialog.
        image_getImageAPP(MessageType.LOADINGBANNER);

        advertisement_getByNameAPP(101, currentPage);

    }

    private void initView() {
        // Banner height is half the screen width; for example, a 1080-pixel-wide screen gives 1080
        // by 540.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(mContext),
                ScreenUtils.getScreenWidth(mContext) / 2);
        findViewById(R.id.banner).setLayoutParams(params);

        MyAdGallery.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {

            @Override
            public void onItemClick(int curIndex) {
                // Ignores clicks before banner data arrives. curIndex is used directly as an index
                // into bannerItems.
                if (bannerItems.size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("url", "http://203.0.113.10:8888/bmw/" + "advertisement_getWebpageAPP?id="
                            + bannerItems.get(curIndex).getIntValue("id"));
                    intent.setClass(mContext, BannerWebActivity.class);
                    startActivity(intent);
                }

            }
        });

        // Sends list row clicks to onItemClick below.
        mListView.setOnItemClickListener(this);
    }

    private void image_getImageAPP(int what) {

        RequestParams requestParams = new RequestParams();
        requestParams.put("name", "head");
        String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.image_getImageAPP.getUrlPath();
        HttpHelper.image_getImageAPP(mContext, _url, requestParams, this, what);
    }

    private void advertisement_getByNameAPP(int what, int currentPage) {
        // Shown for every page request, including refresh and load-more; onScuess or onError hides
        // it.
        showMyDialog();
        RequestParams requestParams = new RequestParams();
        requestParams.put("name", "foot");
        // The currentPage parameter shadows the field, so callers pass the page explicitly.
        requestParams.put("query.currentPage", currentPage);
        String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.advertisement_getByNameAPP.getUrlPath();
        // Uses the same helper as the banner request; only the what code lets onScuess tell the
        // two responses apart.
        HttpHelper.image_getImageAPP(mContext, _url, requestParams, this, what);
    }

    @OnClick({R.id.index_iv1, R.id.index_iv2, R.id.index_iv3, R.id.index_iv4, R.id.index_iv5, R.id.index_iv6,
            R.id.index_iv7, R.id.index_iv8, R.id.editText1, R.id.ib_right, R.id.ib_left})
    public void onClick(View view) {
        // The @OnClick list and the injector both send all eleven widgets here. An id without a
        // case falls to default and does nothing.
        switch (view.getId()) {
        case R.id.index_iv1:
            // 团购
            startActivity(new Intent(mContext, GrouponActivity.class));
            break;
        case R.id.index_iv2:
            // 填写车辆信息
            if ((UserHelper.getMUserInfo().isLogin())) {
                startActivity(new Intent(mContext, WriteCarMessageActivity.class));
            } else {
                startActivityForResult(new Intent(mContext, LoginActivity.class), 1000);
            }
            break;
        case R.id.index_iv3:
            // 保养
            startActivity(new Intent(mContext, MaintainActivity.class));
            break;
        case R.id.index_iv4:
            // 保险
            startActivity(new Intent(mContext, InsuranceActivity.class));
            break;
        case R.id.index_iv5:
            // 二手车
            startActivity(new Intent(mContext, OldCarActivity.class));
            break;
        case R.id.index_iv6:
            startActivity(new Intent(mContext, CarArticlesActivity.class));
            break;
        case R.id.index_iv7:
            // 美容
            startActivity(new Intent(mContext, CosmetologyActivity.class));
            break;
        case R.id.index_iv8:
            // 违章查询
            startActivity(new Intent(mContext, TrafficViolationActivity.class));
            break;
        case R.id.editText1:
            Util.hiddenInput(this);
            startActivity(new Intent(mContext, StoreSearchActivity.class));
            break;
        case R.id.ib_right:
            if (UserHelper.getMUserInfo().isLogin()) {
                startActivity(new Intent(mContext, MineCarActivity.class));
            } else {
                // 6000 is the login request code that onActivityResult maps to MineCarActivity.
                startActivityForResult(new Intent(mContext, LoginActivity.class), 6000);
            }
            break;
        case R.id.ib_left:
            // The picked city comes back under request code 8000 in the city extra.
            startActivityForResult(new Intent(mContext, SelectCityActivity.class), 8000);
            break;
        default:
            break;
        }
    }

    private void setBannerData(List<ResultItem> listResultItems) {
        // An empty list leaves the gallery unstarted. Otherwise image strings are copied in order;
        // for example, three items give a three-element array whose indexes match bannerItems,
        // which the banner click handler relies on.
        if (!listResultItems.isEmpty()) {
            String[] mItemsBanner = new String[listResultItems.size()];
            for (int i = 0; i < listResultItems.size(); i++) {
                mItemsBanner[i] = listResultItems.get(i).getString("image");
            }
            MyAdGallery.start(mContext, mItemsBanner, null, 4000, (LinearLayout) findViewById(R.id.point),
                    R.drawable.iconfont_dian, R.drawable.iconfont_diandian, true);
        }
    }

    private void initAdapter() {
        mListViewAdapter = new ListViewAdapter(mContext, list);
        mListView.setAdapter(mListViewAdapter);

        myRefreshScrollview.setCallBack(new FreshCallBack() {

            @Override
            public void onRefresh() {
                // Refresh returns to page 1 and empties list before requesting. The adapter shows
                // nothing until the reply arrives, and page one is not appended twice.
                currentPage = 1;
                if (!list.isEmpty())
                    list.clear();
                mListViewAdapter.notifyDataSetChanged();
                advertisement_getByNameAPP(101, currentPage);
            }

            @Override
            public void loadData() {
                // The page advances before the request is sent; onError undoes this if the request
                // fails.
                currentPage++;
                advertisement_getByNameAPP(101, currentPage);
            }

            @Override
            public boolean canLoadMore() {
                // Always allows load-more; an empty page simply adds nothing in onScuess.
                return true;
            }

        });
    }

    @Override
    public void onScuess(int what, ResultItem responseContent) {
        // Any status other than 1 skips both branches, but the refresh view and dialog are still
        // released below.
        if (responseContent.getIntValue("status") == 1) {
            switch (what) {
            case 101:

                // A null or empty data list leaves list and the adapter untouched.
                if (responseContent.getItems("data") != null && !responseContent.getItems("data").isEmpty()) {
                    list.addAll(responseContent.getItems("data"));
                    mListViewAdapter.notifyDataSetChanged();
                }
                break;
            case MessageType.LOADINGBANNER:

                // Banner items are appended, not replaced. Only onCreate requests code LOADINGBANNER, so
                // this runs once per activity.
                bannerItems.addAll(responseContent.getItems("data"));
                setBannerData(bannerItems);
                break;
            }
        }
        // Runs after every reply handled by onScuess, whatever its status or what code, so the
        // pull indicator and dialog are released each time.
        myRefreshScrollview.onRefreshComplete();
        hideDialog();
    }

    @Override
    public void onError(int what, String msg) {
        showToast(msg);
        // A failed page after the first rolls currentPage back. For example, loadData moves 2 to
        // 3, the call fails, and the next load-more asks for 3 again; a failed page 1 stays at 1.
        if (what == 101 && currentPage > 1)
            currentPage--;
        myRefreshScrollview.onRefreshComplete();
        hideDialog();
    }

    /**
     * Time of the last back press that showed the exit toast. It is 0 at start, so the first press
     * always takes the toast branch.
     */
    private long mExitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Two back presses within 2000 ms exit through ActivityManagers; a slower second press
            // shows the toast again and restarts the window. Returning true keeps the default back
            // handling from finishing the activity.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                ActivityManagers.getInstance().exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes list directly, matching the adapter built over the same list.
        Intent intent = new Intent();
        intent.putExtra("url",
                "http://203.0.113.10:8888/bmw/" + "advertisement_getWebpageAPP?id=" + list.get(position).getIntValue("id"));
        intent.setClass(mContext, BannerWebActivity.class);
        startActivity(intent);
    }

    private void startLoc() {
        mapUtil.start();
        mapUtil.getCity(new MapUtil.City() {

            @Override
            public void getCity(String str) {
                // Location stops on each answer; an empty city starts it again, repeating until a
                // non-empty name arrives.
                mapUtil.stop();
                if (!TextUtils.isEmpty(str)) {
                    ib_left.setText(str);
                    CITYNAME = str;
                } else {
                    startLoc();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each code pairs with a startActivityForResult call in onClick. Results other than
        // RESULT_OK, such as a cancelled login, do nothing.
        switch (requestCode) {
        case 1000:
            if (resultCode == RESULT_OK) {
                startActivity(new Intent(mContext, WriteCarMessageActivity.class));
            }
            break;
        case 6000:
            if (resultCode == RESULT_OK) {
                startActivity(new Intent(mContext, MineCarActivity.class));
            }
            break;

        case 8000:
            if (resultCode == RESULT_OK) {
                // Reads the city extra from the returned intent and updates both the label and the
                // shared CITYNAME.
                String city = data.getExtras().getString("city");
                ib_left.setText(city);
                CITYNAME = city;
            }
            break;
        default:
            break;
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen sets the static flag back to true.
        isIndex = true;
    }
}
