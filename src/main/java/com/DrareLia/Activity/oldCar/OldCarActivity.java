/*
 * Shows a paged used-car list that can be filtered and sorted. onCreate injects the views, builds
 * the adapter over items, sets the list callbacks, then requests the province list and the first
 * page. Three top tabs (location, brand, sort) and six middle filter labels open popup windows.
 * Each choice stores one filter field, resets currentPage to 1 and queries again with the OLDCAR
 * what code. Pull-to-refresh and load-more reuse the same filter fields. Every response comes back
 * through onScuess or onError, chosen by its what code. Tapping a car opens its details when the
 * user is logged in; otherwise the tap goes through LoginActivity and resumes on RESULT_OK.
 */
package com.DrareLia.Activity.oldCar;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Activity.Mine.LoginActivity;
import com.DrareLia.Adapter.CommonAdapter;
import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.View.FreshCallBack;
import com.DrareLia.View.MRefreshListView;
import com.DrareLia.View.PopuWindow.BrandPopuWindow;
import com.DrareLia.View.PopuWindow.ChooseOneWindow;
import com.DrareLia.View.PopuWindow.OldCarLocWindow;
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
 * 二手车
 */
public class OldCarActivity extends BaseActivity implements RequestCallBack<ResultItem>, AdapterView.OnItemClickListener {
    /**
     * 省份弹窗
     */
    private OldCarLocWindow LocPupoWindow;
    /**
     * 省 数据
     */
    private List<ResultItem> provinces = new ArrayList<ResultItem>();
    /**
     * Set to this in onCreate before any popup, request or adapter uses it.
     */
    private Context mContext;
    /**
     * 品牌弹窗
     */
    private BrandPopuWindow BrandPopuWindow;
    @InjectView(R.id.refresh_list)
    protected MRefreshListView mListView;
    /**
     * Index i of this array pairs with checkeds[i + 1] and with s = i + 1 in showChooseOneWindow;
     * for example, id_text3 is index 2 and s 3.
     */
    @InjectViews({R.id.id_text1, R.id.id_text2, R.id.id_text3, R.id.id_text4, R.id.id_text5, R.id.id_text6})
    protected TextView[] middleTextViews;
    @InjectViews({R.id.id_text_1, R.id.id_text_2, R.id.id_text_3})
    protected TextView[] topTextViews;
    @InjectViews({R.id.id_image_1, R.id.id_image_2, R.id.id_image_3})
    protected ImageView[] topIamegViews;
    /**
     * checked1 counts taps on the location tab and checked2 counts taps on the brand tab. An odd
     * count opens the popup and an even count closes it.
     */
    private int checked1 = 0;
    private int checked2 = 0;
    private int checked3 = 0;
    private int checked4 = 0;
    private int checked5 = 0;
    private int checked6 = 0;
    private int checked7 = 0;
    private int checked8 = 0;
    private int checked9 = 0;
    /**
     * Toggle counters. Index 0 is the sort tab and indexes 1 to 6 are id_text1 to id_text6. The
     * array holds copies of the int values, all 0, so writing to it never changes checked3 to
     * checked9.
     */
    private int checkeds[] = {checked3, checked4, checked5, checked6, checked7, checked8, checked9};
    /**
     * One label list shared by every ChooseOneWindow. Each setXxx label method clears and refills
     * it before a window is shown with it.
     */
    private List<String> list = new ArrayList<String>();
    /**
     * Created once in onCreate and reused by all six middle filters, whereas mChooseOneWindow1 is
     * rebuilt on each open of the sort tab.
     */
    private ChooseOneWindow mChooseOneWindow;//筛选条件
    private ChooseOneWindow mChooseOneWindow1;//排序方式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_car);
        // Must follow setContentView so the ids resolve, and must come before initSort and
        // initAdapter, which read the injected arrays and the list view.
        ButterKnife.inject(this);
        mContext = this;
        initTitle("二手车");
        initSort();
        // Created here because the id_text cases in onClick call mChooseOneWindow without a null
        // check.
        mChooseOneWindow = new ChooseOneWindow(mContext, list);
        initAdapter();
        initListener();
        // The what code routes the answer in onScuess: PROVINCE_GETPROVINCES fills provinces, OLDCAR replaces the car
        // list, 100 appends the next page.
        province_getProvinces(MessageType.PROVINCE_GETPROVINCES);
        // First load with every filter at its initial -1 and currentPage at 1.
        usedCar_selectSort(MessageType.OLDCAR, cityId, carSeriesId, sort, price, mileage, carAge, displacement, country, source, currentPage);
    }

    //排列方式
    private void initSort() {
        // Starting labels. They are replaced when a city is chosen in chooseLoc, a brand in
        // chooseBrand, or a sort in showChooseOneWindow.
        topTextViews[0].setText("全部地区");
        topTextViews[1].setText("品牌选择");
        topTextViews[2].setText("默认排序");
    }

    @OnClick({R.id.id_text1, R.id.id_text2, R.id.id_text3, R.id.id_text4, R.id.id_text5, R.id.id_text6, R.id.ly_no1, R.id.ly_no2, R.id.ly_no3, R.id.send})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_no1:
                // The counter rises before the check. On the first tap checked1 is 1, so the popup
                // opens; on the second tap it is 2, so the popup closes and the counter goes back
                // to 0.
                checked1++;
                // Only one popup should be open, so the brand window is closed and its counter
                // reset before the location window is handled.
                if (BrandPopuWindow != null) {
                    BrandPopuWindow.dismiss();
                    setImageBg(topIamegViews, -1);
                    checked2 = 0;
                }
                if (mChooseOneWindow != null) {
                    mChooseOneWindow.dismiss();
                }
                if (mChooseOneWindow1 != null) {
                    mChooseOneWindow1.dismiss();
                }
                // Clears every sort and filter counter, so the next tap on any of them opens a
                // window instead of closing one.
                for (int i = 0; i < checkeds.length; i++) {
                    checkeds[i] = 0;
                }
                setTextColor(middleTextViews, -1);
                // Points the location arrow as if opening. The branch below sets all arrows back
                // with -1 when this tap is a closing tap.
                setImageBg(topIamegViews, 0);
                // The window is created only in chooseLoc, so it is null on the first tap and the
                // tap always opens it.
                if (LocPupoWindow != null && checked1 % 2 == 0) {
                    LocPupoWindow.dismiss();
                    setImageBg(topIamegViews, -1);
                    checked1 = 0;
                    break;
                }
                chooseLoc(v);
                break;
            case R.id.ly_no2:
                // Same toggle as the location tab, using checked2, arrow index 1 and the brand
                // window.
                checked2++;
                if (LocPupoWindow != null) {
                    LocPupoWindow.dismiss();
                    setImageBg(topIamegViews, -1);
                    checked1 = 0;
                }
                if (mChooseOneWindow != null) {
                    mChooseOneWindow.dismiss();
                }
                if (mChooseOneWindow1 != null) {
                    mChooseOneWindow1.dismiss();
                }
                for (int i = 0; i < checkeds.length; i++) {
                    checkeds[i] = 0;
                }
                setTextColor(middleTextViews, -1);
                setImageBg(topIamegViews, 1);
                if (BrandPopuWindow != null && checked2 % 2 == 0) {
                    BrandPopuWindow.dismiss();
                    setImageBg(topIamegViews, -1);
                    checked2 = 0;
                    break;
                }
                chooseBrand(v);
                break;
            case R.id.ly_no3:
                // Sort tab toggle, counted in checkeds[0].
                checkeds[0]++;
                if (LocPupoWindow != null) {
                    LocPupoWindow.dismiss();
                    setImageBg(topIamegViews, -1);
                    checked1 = 0;
                }
                if (BrandPopuWindow != null) {
                    BrandPopuWindow.dismiss();
                    setImageBg(topIamegViews, -1);
                    checked2 = 0;
                }
                if (mChooseOneWindow != null) {
                    mChooseOneWindow.dismiss();
                }
                //重置
                for (int i = 0; i < checkeds.length - 1; i++) {
                    checkeds[i + 1] = 0;
                }
                // Loads the six sort labels into list before the new window below is built from
                // it.
                setSortString();
                setTextColor(middleTextViews, -1);
                setImageBg(topIamegViews, 2);
                // Closes only when the count is even and a sort window exists; otherwise execution
                // falls through and a new window opens.
                if (checkeds[0] % 2 == 0) {
                    if (mChooseOneWindow1 != null) {
                        mChooseOneWindow1.dismiss();
                        checkeds[0] = 0;
                        break;
                    }
                }
                // A new window on every opening tap; the field now points to the latest one.
                mChooseOneWindow1 = new ChooseOneWindow(mContext, list);
                showChooseOneWindow(v, mChooseOneWindow1, true, 0);
                break;
            case R.id.id_text1:
                // Each middle filter follows one pattern: count the tap, load its labels into
                // list, highlight its text, clear the other filter counters, then close on an even
                // count or refresh and open the shared window on an odd one.
                checkeds[1]++;
                // 价格
                setPriceString();
                setTextColor(middleTextViews, 0);
                setImageBg(topIamegViews, -1);
                // setZero(1) clears checkeds[2] to checkeds[6]. The sort counter checkeds[0] is
                // left as it is.
                setZero(1);
                if (checkeds[1] % 2 == 0) {
                    mChooseOneWindow.dismiss();
                    checkeds[1] = 0;
                    break;
                }
                // Pushes the price labels just written to list into the shared window before it is
                // shown.
                mChooseOneWindow.changeData(list);
                showChooseOneWindow(v, mChooseOneWindow, false, 1);
                break;
            case R.id.id_text2:
                // Mileage filter, stored in mileage by showChooseOneWindow with s 2.
                checkeds[2]++;
                // 行驶里程
                setZero(2);
                setMileageString();
                setTextColor(middleTextViews, 1);
                if (checkeds[2] % 2 == 0) {
                    mChooseOneWindow.dismiss();
                    checkeds[2] = 0;
                    break;
                }
                mChooseOneWindow.changeData(list);
                showChooseOneWindow(v, mChooseOneWindow, false, 2);
                break;
            case R.id.id_text3:
                // Car age filter, s 3.
                checkeds[3]++;
                // 车辆车龄
                setZero(3);
                setCarAge();
                setTextColor(middleTextViews, 2);
                setImageBg(topIamegViews, -1);
                if (checkeds[3] % 2 == 0) {
                    mChooseOneWindow.dismiss();
                    checkeds[3] = 0;
                    break;
                }
                mChooseOneWindow.changeData(list);
                showChooseOneWindow(v, mChooseOneWindow, false, 3);
                break;
            case R.id.id_text4:
                // Car source filter, s 4. It has five labels where the others have six.
                checkeds[4]++;
                // 车源
                setZero(4);
                setSource();
                setTextColor(middleTextViews, 3);
                setImageBg(topIamegViews, -1);
                if (checkeds[4] % 2 == 0) {
                    mChooseOneWindow.dismiss();
                    checkeds[4] = 0;
                    break;
                }
                mChooseOneWindow.changeData(list);
                showChooseOneWindow(v, mChooseOneWindow, false, 4);
                break;
            case R.id.id_text5:
                // Displacement filter, s 5.
                checkeds[5]++;
                // 排量
                setZero(5);
                setDisplacement();
                setTextColor(middleTextViews, 4);
                setImageBg(topIamegViews, -1);
                if (checkeds[5] % 2 == 0) {
                    mChooseOneWindow.dismiss();
                    checkeds[5] = 0;
                    break;
                }
                mChooseOneWindow.changeData(list);
                showChooseOneWindow(v, mChooseOneWindow, false, 5);
                break;
            case R.id.id_text6:
                // Country filter, s 6.
                checkeds[6]++;
                // 国别
                setZero(6);
                setCountries();
                setTextColor(middleTextViews, 5);
                setImageBg(topIamegViews, -1);
                if (checkeds[6] % 2 == 0) {
                    mChooseOneWindow.dismiss();
                    checkeds[6] = 0;
                    break;
                }
                mChooseOneWindow.changeData(list);
                showChooseOneWindow(v, mChooseOneWindow, false, 6);
                break;
            case R.id.send:
                // Opens the selling screen only for a logged-in user. Otherwise it opens
                // LoginActivity without a request code, so nothing resumes after login.
                if (UserHelper.getMUserInfo().isLogin()) {
                    startActivity(new Intent(mContext, PersonalSellingCarsActivity.class));
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
                break;

        }
    }

    //适配器
    private CommonAdapter<ResultItem> mAdapter;

    private void initAdapter() {
        // The adapter shares the items list that onScuess clears and fills. Each row reads the
        // keys bigName, smallName, upTime, kmYear, price and image from its ResultItem.
        mAdapter = new CommonAdapter<ResultItem>(mContext, items, R.layout.item_old_car_list) {

            @Override
            public void convert(CommonViewHolder holder, ResultItem t) {
                holder.setText(R.id.item_tv_collection_name, t.getString("bigName"));
                holder.setText(R.id.item_tv_collection_, t.getString("smallName"));
                String str = t.getString("upTime");
                // Only a non-empty upTime goes through BeanUtils.toDate; an empty value is shown
                // as it is.
                if (!TextUtils.isEmpty(str)) {
                    str = BeanUtils.toDate(str);
                }
                holder.setText(R.id.item_tv_collection_time, str);
                holder.setText(R.id.item_tv_collection_mileage, t.getString("kmYear"));
                // The price is shown followed by 万, so a value of 12 is shown as 12万.
                holder.setText(R.id.item_tv_collection_price, t.getString("price") + "万");
                ImageView imageView = holder.getView(R.id.item_iv_collection_picutre);
                LoadingImgUtil.loadingImage(t.getString("image"), imageView);
            }
        };
        // The list view only redraws when onScuess calls notifyDataSetChanged after changing
        // items.
        mListView.setAdapter(mAdapter);

    }

    /**
     * 设置监听
     */
    private void initListener() {
        mListView.setCallBack(new FreshCallBack() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 and uses what OLDCAR, so the list is replaced.
                currentPage = 1;
                usedCar_selectSort(MessageType.OLDCAR, cityId, carSeriesId, sort, price, mileage, carAge, displacement, country, source, currentPage);
            }

            @Override
            public void loadData() {
                // The page number goes up before the request, so the first load-more after the
                // initial load asks for page 2. The what code 100 makes onScuess append the rows
                // instead of replacing them.
                currentPage++;
                usedCar_selectSort(100, cityId, carSeriesId, sort, price, mileage, carAge, displacement, country, source, currentPage);
            }

            @Override
            public boolean canLoadMore() {
                // Load-more is never turned off; the end of the data shows only as the "no more
                // data" toast when the status is not 1.
                return true;
            }
        });
        // Row taps go to this activity's onItemClick.
        mListView.setOnItemClickListener(this);
    }

    /**
     * Clears the counters of every middle filter except index s. Index 0, the sort tab, is never
     * touched. For example, setZero(3) clears indexes 1, 2, 4, 5 and 6.
     */
    private void setZero(int s) {
        for (int i = 1; i < checkeds.length; i++) {
            if (s != i) {
                checkeds[i] = 0;
            }
        }
    }

    /**
     * 二手车全部接口
     *
     * @param cityId      城市id
     * @param carSeriesId 车系id
     * @param currentPage 页码数
     */
    private void usedCar_selectSort(int what, int cityId, int carSeriesId, int sort, int price, int mileage, int carAge, int displacement, int country, int source, int currentPage) {
        // The dialog opened here is closed in onScuess or onError.
        showMyDialog();
        RequestParams requestParams = new RequestParams();
        // All ten query fields are always sent; a filter nobody has chosen yet goes out as -1.
        requestParams.put("query.currentPage", currentPage);
        requestParams.put("query.cityId", cityId);
        requestParams.put("query.carSeriesId", carSeriesId);
        requestParams.put("query.sort", sort);
        requestParams.put("query.price", price);
        requestParams.put("query.mileage", mileage);
        requestParams.put("query.carAge", carAge);
        requestParams.put("query.displacement", displacement);
        requestParams.put("query.country", country);
        requestParams.put("query.source", source);
        String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.usedCar_selectSort.getUrlPath();
        // what is passed through to the callback so onScuess can tell replacing, appending and
        // province answers apart.
        HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
    }

    /**
     * 所有省市
     */
    private void province_getProvinces(int what) {
        // Sends no parameters and uses its own HttpHelper method, but answers come back to the
        // same onScuess and onError.
        showMyDialog();
        RequestParams requestParams = new RequestParams();
        String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.province_getProvinces.getUrlPath();
        HttpHelper.province_getProvinces(mContext, _url, requestParams, this, what);
    }

    @Override
    public void onScuess(int what, ResultItem resultItem) {
        // A what code not listed below still reaches the code after the switch, which ends the
        // refresh and hides the dialog.
        switch (what) {
            case MessageType.PROVINCE_GETPROVINCES:
                // provinces grows only when the status is 1.
                if (resultItem.getIntValue("status") == 1) {
                    setprovinces(resultItem);
                }
                break;
            case MessageType.OLDCAR:
                if (resultItem.getIntValue("status") == 1) {
                    // For OLDCAR the list is cleared even when status is not 1, so a failed or empty
                    // filtered query shows an empty list rather than the previous results.
                    if (!items.isEmpty()) {
                        items.clear();
                    }
                    // Together with the clear above, this replaces the list with the newest page
                    // of data.
                    items.addAll(resultItem.getItems("data"));
                    mAdapter.notifyDataSetChanged();
                } else {
                    if (!items.isEmpty()) {
                        items.clear();
                    }
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case 100:
                // Load-more answer: rows are added after the existing ones.
                if (resultItem.getIntValue("status") == 1) {
                    items.addAll(resultItem.getItems("data"));
                    mAdapter.notifyDataSetChanged();
                } else {
                    showToast("没有更多数据");
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }

        // Runs for every what code, so the pull or load indicator stops after each request.
        mListView.onRefreshComplete();
        hideDialog();
    }

    @Override
    public void onError(int what, String error) {
        // Shows the error text, ends the refresh and hides the dialog; items are not changed.
        showToast(error);
        mListView.onRefreshComplete();
        hideDialog();
    }

    /**
     * 筛选条件
     */
    private int cityId = -1;
    /**
     * Every filter starts at -1 and is sent like that until a popup choice sets it.
     */
    private int carSeriesId = -1;
    private int sort = -1;
    private int price = -1;
    private int mileage = -1;
    private int carAge = -1;
    private int displacement = -1;
    private int country = -1;
    private int source = -1;
    /**
     * Pages start at 1. Each new filter choice and each refresh set it back to 1, and each
     * load-more raises it by one.
     */
    private int currentPage = 1;

    @TargetApi(16)
    private void chooseLoc(View v) {
        // Built once, on the first tap, from the provinces list, then reused on later taps.
        if (LocPupoWindow == null) {
            LocPupoWindow = new OldCarLocWindow(mContext, provinces);
        }
        LocPupoWindow.showAsDropDown(v);
        // The listener is set again on each opening; choosing a city updates the label, resets the
        // toggle counter and reloads from page 1.
        LocPupoWindow.setItemOnClickListener2(new OldCarLocWindow.OnItemOnClickListener2() {
            @Override
            public void onItemClick(String loc, int id) {
                setImageBg(topIamegViews, -1);
                topTextViews[0].setText(loc);
                checked1 = 0;
                cityId = id;
                // The assignment inside the argument resets the field and passes 1 in one step.
                usedCar_selectSort(MessageType.OLDCAR, cityId, carSeriesId, sort, price, mileage, carAge, displacement, country, source, currentPage = 1);
            }
        });
    }

    private void chooseBrand(View v) {
        // Built once and reused. Choosing a series sets carSeriesId and reloads from page 1.
        if (BrandPopuWindow == null) {
            BrandPopuWindow = new BrandPopuWindow(mContext);
        }
        BrandPopuWindow.showAsDropDown(v);
        BrandPopuWindow.setOnChildClickListener(new BrandPopuWindow.OnChildClickListener1() {
            @Override
            public void OnChildClickListener1(String loc, int id) {
                topTextViews[1].setText(loc);
                setImageBg(topIamegViews, -1);
                carSeriesId = id;
                usedCar_selectSort(MessageType.OLDCAR, cityId, carSeriesId, sort, price, mileage, carAge, displacement, country, source, currentPage = 1);
            }
        });
    }

    /**
     * isSort tells the sort tab (s 0) apart from the six middle filters (s 1 to 6). s chooses
     * which filter field a choice writes and which counter is reset when the window closes.
     */
    private void showChooseOneWindow(View v, final ChooseOneWindow mChooseOneWindow, final boolean isSort, final int s) {
        if (isSort) {
            mChooseOneWindow.showAsDropDown(v);
        } else {
            mChooseOneWindow.showAsDropDown(v, 0, 0);
        }
        mChooseOneWindow.setAnimationStyle(R.style.todarken);
        // Only the sort tab shows the chosen text in its label; the middle labels keep their fixed
        // text.
        mChooseOneWindow.setOnItemClickListener1(new ChooseOneWindow.OnItemClickListener1() {
            @Override
            public void onItemClick(String str) {
                if (isSort) {
                    setImageBg(topIamegViews, -1);
                    topTextViews[2].setText(str);
                }
            }
        });
        mChooseOneWindow.setOnItemClickListener_(new ChooseOneWindow.OnItemClickListener_() {
            @Override
            public void onItemClick_(int p) {
                // Maps s to a field: 0 sort, 1 price, 2 mileage, 3 carAge, 4 source, 5
                // displacement, 6 country. For example, a mileage window reporting 2 sets mileage
                // to 2.
                switch (s) {
                    case 0:
                        sort = p;
                        break;
                    case 1:
                        price = p;
                        break;
                    case 2:
                        mileage = p;
                        break;
                    case 3:
                        carAge = p;
                        break;
                    case 4:
                        source = p;
                        break;
                    case 5:
                        displacement = p;
                        break;
                    case 6:
                        country = p;
                        break;
                }
                // Every choice reloads from page 1 with all current filters, so choices add up
                // across windows.
                usedCar_selectSort(MessageType.OLDCAR, cityId, carSeriesId, sort, price, mileage, carAge, displacement, country, source, currentPage = 1);
            }
        });
        mChooseOneWindow.setOnClickListenner1(new ChooseOneWindow.OnClickListenner1() {
            @Override
            public void OnClick1() {
                mChooseOneWindow.dismiss();
            }
        });
        // Setting checkeds[s] back to 0 when the window closes means the next tap on that tab
        // opens it again, even if it was closed from inside the popup.
        mChooseOneWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (isSort) {
                    setImageBg(topIamegViews, -1);
                }
                setTextColor(middleTextViews, -1);
                checkeds[s] = 0;
            }
        });
    }

    /**
     * Highlights text[i] with the index color and gives all others the normal color. Passing -1
     * matches no index, so nothing is highlighted.
     */
    private void setTextColor(TextView[] text, int i) {
        for (int j = 0; j < text.length; j++) {
            if (j == i) {
                text[j].setTextColor(mContext.getResources().getColor(R.color.index));
            } else {
                text[j].setTextColor(mContext.getResources().getColor(R.color.aboutcode_text));
            }
        }
    }

    /**
     * setBackground needs API 16, which is why the NewApi lint is suppressed.
     */
    @SuppressLint("NewApi")
    private void setImageBg(ImageView[] image, int i) {
        for (int j = 0; j < image.length; j++) {
            if (j == i) {
                image[j].setBackground(mContext.getResources().getDrawable(R.drawable.ssdk_recomm_plats_less));
            } else {
                image[j].setBackground(mContext.getResources().getDrawable(R.drawable.ssdk_recomm_plats_more));
            }
        }
    }

    /**
     * Six sort labels. The list is cleared first so labels from another filter never stay behind.
     */
    private void setSortString() {
        if (!list.isEmpty()) {
            list.clear();
        }
        list.add("默认排序");
        list.add("价格最低");
        list.add("最新发布");
        list.add("车龄最短");
        list.add("里程最少");
        list.add("资料最全");
    }

    /**
     * Price buckets; every filter list starts with 不限.
     */
    private void setPriceString() {
        if (!list.isEmpty()) {
            list.clear();
        }
        list.add("不限");
        list.add("5万以下");
        list.add("5-10万");
        list.add("10-15万");
        list.add("15-30万");
        list.add("30万以上");
    }

    /**
     * Mileage buckets, six labels.
     */
    private void setMileageString() {
        if (!list.isEmpty()) {
            list.clear();
        }
        list.add("不限");
        list.add("1万公里以内");
        list.add("1-3万公里");
        list.add("3-6万公里");
        list.add("6-10万公里");
        list.add("10万公里以上");
    }

    /**
     * Car age buckets, six labels.
     */
    private void setCarAge() {
        if (!list.isEmpty()) {
            list.clear();
        }
        list.add("不限");
        list.add("1年以内");
        list.add("1-3年");
        list.add("3-6年");
        list.add("6-10年");
        list.add("10年以上");
    }

    /**
     * Source options, five labels.
     */
    private void setSource() {
        if (!list.isEmpty()) {
            list.clear();
        }
        list.add("不限");
        list.add("4S店试驾新车");
        list.add("厂家质保车");
        list.add("商家质保车");
        list.add("个人车源");
    }

    /**
     * Displacement buckets, six labels.
     */
    private void setDisplacement() {
        if (!list.isEmpty()) {
            list.clear();
        }
        list.add("不限");
        list.add("1.0L以下");
        list.add("1.0L-1.6L");
        list.add("1.7L-2.0L");
        list.add("2.1L-3.0L");
        list.add("3.0L以上");
    }

    /**
     * Country options, five labels.
     */
    private void setCountries() {
        if (!list.isEmpty()) {
            list.clear();
        }
        list.add("不限");
        list.add("国产");
        list.add("合资");
        list.add("进口");
        list.add("其他");
    }

    /**
     * Takes the rows under the data key of the province response.
     */
    private void setprovinces(ResultItem res) {
        // Provinces are appended, so a repeated successful PROVINCE_GETPROVINCES response would add them twice.
        provinces.addAll(res.getItems("data"));
    }

    /**
     * Shared with mAdapter; onScuess replaces or appends to it in place.
     */
    private List<ResultItem> items = new ArrayList<ResultItem>();// 二手车列表


    /**
     * Kept so onActivityResult can open the same car after a login round trip.
     */
    int selectedPosition=0;
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions are one ahead of items, so position 1 maps to items.get(0).
        selectedPosition=position-1;
        if (UserHelper.getMUserInfo().isLogin()){
            try {
                Intent intent = new Intent();
                // A NullPointerException while reading the row shows a toast instead of opening
                // the details.
                intent.putExtra("id", items.get(position - 1).getIntValue("id"));
                intent.setClass(mContext, OldCarDetailsActivity.class);
                startActivity(intent);
            } catch (NullPointerException e) {
                showToast("没有车辆信息");
            }
        }else {
            // Request code 1000 is the one onActivityResult checks for before opening the details.
            startActivityForResult(new Intent(mContext,LoginActivity.class),1000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1000:
                // Opens the details of the remembered row only when the login returns RESULT_OK;
                // any other result does nothing.
                if (resultCode == Activity.RESULT_OK) {
                    Intent intent = new Intent();
                    intent.putExtra("id", items.get(selectedPosition).getIntValue("id"));
                    intent.setClass(mContext, OldCarDetailsActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }
}
