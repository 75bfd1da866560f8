/*
 * Shows a city picker as an expandable list: group 0 holds the current city and each later group
 * is one lettered entry of the item list, and the picked name goes back to the caller through
 * setResult. The groups and their parallel index strings come from a cached file on startup, or
 * from one server request whose result is then cached. A side letter bar jumps to a group and
 * shows the touched letter in a centred popup. The header's right button starts a location lookup
 * that writes the located city into the title.
 */
package com.DrareLia.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.DrareLia.Adapter.SelectCityAdapter;
import com.DrareLia.ResultItem;
import com.DrareLia.View.AssortView;
import com.DrareLia.comm.android.FileUtils;
import com.DrareLia.comm.android.ScreenUtils;
import com.DrareLia.comm.java.BeanUtils;
import com.DrareLia.comm.util.MapUtil;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectCityActivity extends BaseActivity implements
        RequestCallBack<ResultItem> {
    /**
     * Both views are filled by the generated injector during ButterKnife.inject in onCreate, so
     * they are null before that call.
     */
    @InjectView(R.id.assort)
    protected AssortView assort;

    @InjectView(R.id.cityList)
    protected ExpandableListView cityList;

    private SelectCityAdapter mAdapter;

    /**
     * Each entry is one letter group with an "index" string and a "list" of cities, and entry i is
     * shown as list group i + 1.
     */
    private List<ResultItem> items = new ArrayList<ResultItem>();

    /**
     * 城市分组索引
     */
    List<String> indexStrings = new ArrayList<String>();

    /**
     * 地图定位类
     */
    private MapUtil mapUtil;

    /**
     * 当前城市
     */
    private String currentCity;

    /**
     * Holds the cache file path from FileUtils.CreateFile, set when server data is saved.
     */
    public static String str;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectcity);
        ButterKnife.inject(this);
        mContext = this;

        // Cache first: a saved cityList file is read into items and its index strings are
        // collected in the same order, so indexStrings position i matches items entry i. Otherwise
        // request code 100 fetches the data, and onScuess fills the list later.
        if (FileUtils.checkFileExist_(mContext, "cityList")) {
            File mareaFile =  new File(getFilesDir(), "cityList");
            items.addAll((List<ResultItem>) BeanUtils.getSaveObject(mareaFile
                    .getPath().toString()));
            for (int i = 0; i < items.size(); i++) {
                indexStrings.add(items.get(i).getString("index"));
            }
        } else {
            maintainance_getCitySort(100);
        }

        // initView uses the injected views, so it must come after ButterKnife.inject. The adapter
        // wraps the same items list, so later additions only need notifyDataSetChanged.
        initView();
        initExpandAdapter();
    }

    /**
     * @Description: 初始化控件样式
     */
    private void initView() {
        setHeaderLeftImage(R.drawable.icon_font_guanbi);
        View view = findViewById(R.id.image);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setHeaderRightTitleLoc();
        View viewLoc = findViewById(R.id.titlelinear_right);
        viewLoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapUtil = new MapUtil(mContext);
                mapUtil.initLocation1();
                startLoc();
            }
        });

        cityList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning true consumes group clicks, so the groups expanded in
                // initExpandAdapter cannot be collapsed by tapping them.
                return true;
            }
        });

        cityList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Group 0 returns currentCity, which the adapter callback sets. Other groups map
                // to items at groupPosition - 1, so group 3, child 2 returns the name of the third
                // city in items[2].
                if (groupPosition != 0) {
                    Intent intent = new Intent();
                    intent.putExtra("city", items.get(groupPosition - 1).getItems("list").get(childPosition)
                            .getString("name"));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("city", currentCity);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                return false;
            }
        });

        cityList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // The letter bar is hidden while the first visible row is position 0 and shown
                // once the list scrolls past it.
                if (firstVisibleItem == 0) {
                    assort.setVisibility(View.GONE);
                } else {
                    assort.setVisibility(View.VISIBLE);
                }
            }
        });

        assort.setOnTouchAssortListener(new AssortView.OnTouchAssortListener() {
            // The popup and its inflated content view live inside the listener, so one text view
            // is reused across touches. popupWindow is null whenever no popup is showing.
            PopupWindow popupWindow;
            @SuppressLint("InflateParams")
            View layoutView = LayoutInflater.from(mContext).inflate(
                    R.layout.alert_dialog_menu_layout, null);
            TextView text = (TextView) layoutView.findViewById(R.id.content);

            @Override
            public void onTouchAssortListener(String str) {
                // 第0组为当前城市，索引分组从1开始
                int idx = indexStrings.indexOf(str);
                // A letter missing from indexStrings gives -1 and leaves the selection unchanged.
                if (idx != -1) {
                    cityList.setSelectedGroup(idx + 1);
                }

                if (popupWindow != null) {
                    text.setText(str);
                } else {
                    // The multiply happens before the cast: a metric of 2.75 gives 220 px.
                    popupWindow = new PopupWindow(layoutView,
                            (int) (ScreenUtils.getMetric(mContext) * 80),
                            (int) (ScreenUtils.getMetric(mContext) * 80), false);
                    popupWindow.showAtLocation(getWindow().getDecorView(),
                            Gravity.CENTER, 0, 0);
                }
                text.setText(str);
            }

            // Lifting the finger dismisses the popup and clears the reference, so the next touch
            // creates and shows a new one.
            @Override
            public void onTouchAssortUP() {
                if (popupWindow != null)
                    popupWindow.dismiss();
                popupWindow = null;
            }
        });

    }

    /**
     * @Description: 开启定位
     */
    private void startLoc() {
        // Each callback stops location and sets the title, even for an empty name. An empty name
        // then starts location again with a new callback, so the lookup repeats until a non-empty
        // city arrives.
        mapUtil.start();
        mapUtil.getCity(new MapUtil.City() {
            @Override
            public void getCity(String city) {
                setHeaderTitle("当前城市 - " + city);
                mapUtil.stop();
                if (TextUtils.isEmpty(city)) {
                    startLoc();
                }
            }
        });
    }

    /**
     * @Description: 列表初始化
     */
    private void initExpandAdapter() {
        mAdapter = new SelectCityAdapter(mContext, items);
        cityList.setAdapter(mAdapter);
        int groupCount = mAdapter.getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            cityList.expandGroup(i);
        }
        if (mAdapter != null) {
            // The adapter reports the current city name through this callback, which stores it for
            // group 0 clicks and writes it into the header title.
            mAdapter.getCityName(new SelectCityAdapter.CityName() {

                @Override
                public void getCityName(String cityName) {
                    currentCity = cityName;
                    setHeaderTitle("当前城市 - " + cityName);

                }
            });
        }
    }

    /**
     * @Description:获取城市列表
     * @param what
     */
    private void maintainance_getCitySort(int what) {
        // The dialog shown here is hidden in onError or at the end of onScuess. The what code is
        // passed along so the response can be matched to its request.
        showMyDialog();
        RequestParams requestParams = new RequestParams();
        String _url = "http://203.0.113.1:8888/bmw/"
                + HttpRequestType.maintainance_getCitySort.getUrlPath();
        HttpHelper.maintainance_getCitySort(mContext, _url, requestParams, this,
                what);
    }
    @Override
    public void onError(int what, String error) {
        hideDialog();
        showToast(error);
    }

    @Override
    public void onScuess(int what, ResultItem result) {
        // Only status 1 with request code 100 changes any state. Any other status or code just
        // hides the dialog.
        switch (result.getIntValue("status")) {// 业务代码
            case 1: {
                switch (what) {
                    case 100: {
                        // An empty data list leaves the items, the index strings and the cache
                        // file untouched.
                        if (!result.getItems("data").isEmpty()) {
                            items.addAll(result.getItems("data"));
                            mAdapter.notifyDataSetChanged();
                            int groupCount = mAdapter.getGroupCount();
                            for (int i = 0; i < groupCount; i++) {
                                cityList.expandGroup(i);
                            }
                            // Index strings are appended in items order, so a letter's position p
                            // maps to group p + 1 in the touch listener.
                            for (int i = 0; i < items.size(); i++) {
                                indexStrings
                                        .add(items.get(i).getString("index"));
                            }
                            // The raw data list is written asynchronously to the cityList file
                            // that onCreate checks, so later launches load from that file instead
                            // of requesting again.
                            str = FileUtils.CreateFile(mContext,
                                    "cityList");
                            BeanUtils.aysncSaveObject(result.getItems("data"),
                                    str);
                        }
                    }
                }
                break;
            }
        }
        hideDialog();
    }

}
