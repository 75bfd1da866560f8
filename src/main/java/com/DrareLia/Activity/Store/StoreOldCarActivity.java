/*
 * Shows a paged list of used cars for the garage chosen on the store details screen, narrowed by a
 * filter screen, a brand popup and a sort popup. Every change goes through usedCar_selectSort with
 * the current field values, and the reply arrives in onScuess or onError keyed by a what code:
 * MessageType.OLDCAR replaces the list and 100 appends a page. The criteria fields and currentPage
 * are shared state. Each reload sets currentPage to 1, load more increments it, and a failed or
 * empty page steps it back. Two boolean flags mirror which popup is open, so a second tap on the
 * same header closes it.
 */
package com.DrareLia.Activity.Store;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Activity.oldCar.OldCarDetailsActivity;
import com.DrareLia.Adapter.CommonAdapter;
import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.View.FreshCallBack;
import com.DrareLia.View.MRefreshListView;
import com.DrareLia.View.PopuWindow.BrandPopuWindow;
import com.DrareLia.View.PopuWindow.ChooseOneWindow;
import com.DrareLia.comm.util.imageUtil.LoadingImgUtil;
import com.DrareLia.entity.CommonViewHolder;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.MessageType;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lists the used cars of a store, with filter, brand and sort selection.
 */
public class StoreOldCarActivity extends BaseActivity implements AdapterView.OnItemClickListener, RequestCallBack<ResultItem> {
    /**
     * Set by the generated injector during ButterKnife.inject, so it is null before that call in
     * onCreate.
     */
    @InjectView(R.id.refresh_list)
    protected MRefreshListView mListView;
    @InjectViews({R.id.id_text_1, R.id.id_text_2, R.id.id_text_3})
    protected TextView[] topTextViews;
    @InjectViews({R.id.id_image_1, R.id.id_image_2, R.id.id_image_3})
    protected ImageView[] topImageViews;

    /**
     * Built over items, and each change to items is followed by notifyDataSetChanged so the list
     * redraws.
     */
    private CommonAdapter<ResultItem> mAdapter;
    private Context mContext;
    /**
     * brandWindowShown is the brand popup state, sortWindowShown the sort popup state.
     */
    private boolean brandWindowShown = false;
    private boolean sortWindowShown = false;
    private ChooseOneWindow mChooseOneWindow;
    private BrandPopuWindow BrandPopuWindow;
    /**
     * Holds the sort labels given to ChooseOneWindow, and each label must match a case string in
     * showSortWindow for its sort code to be applied.
     */
    private List<String> list = new ArrayList<String>();

    private List<ResultItem> items = new ArrayList<ResultItem>();
    /**
     * -1 is sent for every criterion not chosen, and cityId is never reassigned here, so each
     * request sends -1 for it.
     */
    private int cityId = -1;
    private int carSeriesId = -1;
    private int sort = -1;
    private int price = -1;
    private int mileage = -1;
    private int carAge = -1;
    private int displacement = -1;
    private int country = -1;
    private int source = -1;
    /**
     * Page number sent as query.currentPage; pages start at 1.
     */
    private int currentPage = 1;
    private int gId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_old_car);
        // Must run before initAdapter and initListener, which call methods on mListView.
        ButterKnife.inject(this);
        mContext = this;
        initTitle("\u4e8c\u624b\u8f66");
        // Fills the sort labels before any sort popup is created from them.
        setSortString();
        initAdapter();
        initListener();

        // garage selected on the store details screen
        gId = StoreDetailsActivity.garageId;
        // The first request uses OLDCAR and page 1, so it replaces the still empty list.
        usedCar_selectSort(MessageType.OLDCAR, cityId, carSeriesId, sort, price, mileage, carAge, displacement, country, source, currentPage, gId);
    }

    private void initAdapter() {
        // convert fills one row by reading the ResultItem keys bigName, smallName, upTime, kmYear,
        // price and image.
        mAdapter = new CommonAdapter<ResultItem>(mContext, items, R.layout.item_old_car_list) {
            @Override
            public void convert(CommonViewHolder holder, ResultItem t) {
                holder.setText(R.id.item_tv_collection_name, t.getString("bigName"));
                holder.setText(R.id.item_tv_collection_, t.getString("smallName"));
                String upTime = t.getString("upTime");
                // Only non-empty times go through BeanUtils.toDate; a null or empty value is shown
                // as it came.
                if (!TextUtils.isEmpty(upTime)) {
                    upTime = BeanUtils.toDate(upTime);
                }
                holder.setText(R.id.item_tv_collection_time, upTime);
                holder.setText(R.id.item_tv_collection_mileage, t.getString("kmYear"));
                // The leading empty string makes this a string concatenation, and a fixed unit
                // suffix follows the price.
                holder.setText(R.id.item_tv_collection_price, "" + t.getString("price") + "\u4e07");
                ImageView imageView = (ImageView) holder.getView(R.id.item_iv_collection_picutre);
                LoadingImgUtil.loadingImage(t.getString("image"), imageView);
            }
        };
        mListView.setAdapter(mAdapter);
    }

    private void initListener() {
        mListView.setCallBack(new FreshCallBack() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts at page 1 and uses OLDCAR so the old rows are cleared,
                // not duplicated.
                currentPage = 1;
                usedCar_selectSort(MessageType.OLDCAR, cityId, carSeriesId, sort, price, mileage, carAge, displacement, country, source, currentPage, gId);
            }

            @Override
            public boolean canLoadMore() {
                // Load more is always allowed; the end of the data shows up only as a page whose
                // status is not 1.
                return true;
            }

            @Override
            public void loadData() {
                // The counter moves before the request so it asks for the next page. For example,
                // with page 3 shown the request asks for 4, and if that fails currentPage goes
                // back to 3.
                currentPage++;
                usedCar_selectSort(100, cityId, carSeriesId, sort, price, mileage, carAge, displacement, country, source, currentPage, gId);
            }
        });
        mListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        try {
            Intent intent = new Intent();
            // the list has a header row, so items are shifted by one
            intent.putExtra("id", items.get(position - 1).getIntValue("id"));
            intent.setClass(mContext, OldCarDetailsActivity.class);
            startActivity(intent);
        } catch (NullPointerException e) {
            showToast("\u6ca1\u6709\u8f66\u8f86\u4fe1\u606f");
        }
    }

    /**
     * Requests the used car list. A what of OLDCAR replaces the list, 100 appends the next page.
     */
    private void usedCar_selectSort(int what, int cityId, int carSeriesId, int sort, int price, int mileage, int carAge,
                                    int displacement, int country, int source, int currentPage, int gId) {
        // The dialog stays up until onScuess or onError hides it.
        showMyDialog();
        RequestParams requestParams = new RequestParams();
        // Every criterion is sent on each request, including those still at -1.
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
        requestParams.put("query.garageId", gId);
        String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.usedCar_selectSort.getUrlPath();
        // The what code travels with the request and comes back to onScuess or onError, which
        // decide between replacing and appending.
        HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
    }

    @Override
    public void onScuess(int what, ResultItem resultItem) {
        switch (what) {
            case MessageType.OLDCAR:
                // A reload clears the rows first, so with a status other than 1 the list ends up
                // empty and a toast is shown.
                if (!items.isEmpty()) {
                    items.clear();
                }
                if (resultItem.getIntValue("status") == 1) {
                    if (resultItem.getItems("data") != null)
                        items.addAll(resultItem.getItems("data"));
                } else {
                    showToast("\u6ca1\u6709\u6570\u636e");
                }
                mAdapter.notifyDataSetChanged();
                break;
            case 100:
                if (resultItem.getIntValue("status") == 1) {
                    if (resultItem.getItems("data") != null)
                        items.addAll(resultItem.getItems("data"));
                } else {
                    // An empty or failed page steps the counter back so the next load more asks
                    // for the same page again.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    showToast("\u6ca1\u6709\u6570\u636e");
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
        // The refresh indicator ends and the dialog hides for every what code, including ones
        // neither case handles.
        mListView.onRefreshComplete();
        hideDialog();
    }

    @OnClick({R.id.ly_no1, R.id.ly_no2, R.id.ly_no3})
    public void onClick(View v) {
        switch (v.getId()) {
            // Both popups are dismissed and their flags cleared before the filter screen opens,
            // and request code 1999 is matched in onActivityResult.
            case R.id.ly_no1:// filter
                if (mChooseOneWindow != null) {
                    mChooseOneWindow.dismiss();
                    sortWindowShown = false;
                }
                if (BrandPopuWindow != null) {
                    BrandPopuWindow.dismiss();
                    brandWindowShown = false;
                }
                startActivityForResult(new Intent(mContext, ScreeningActivity.class), 1999);
                break;
            case R.id.ly_no2:// brand
                // Opening or closing the brand popup first dismisses the sort popup.
                if (mChooseOneWindow != null) {
                    mChooseOneWindow.dismiss();
                    sortWindowShown = false;
                }
                // brandWindowShown tracks whether the brand popup is open. The same tap opens it when
                // closed and closes it when open.
                if (!brandWindowShown) {
                    // Expands the brand arrow and collapses the sort arrow so only the open popup
                    // shows as expanded.
                    setImage(topImageViews[1], 1);
                    setImage(topImageViews[2], 0);
                    brandWindowShown = true;
                    // The popup is created on first use and reused afterwards.
                    if (BrandPopuWindow == null) {
                        BrandPopuWindow = new BrandPopuWindow(mContext);
                    }
                    showBrandPopuWindow(v, BrandPopuWindow);
                } else {
                    setImage(topImageViews[1], 0);
                    brandWindowShown = false;
                    closeBrandPopuWindow(BrandPopuWindow);
                }
                break;
            case R.id.ly_no3:// sort
                if (BrandPopuWindow != null) {
                    BrandPopuWindow.dismiss();
                    brandWindowShown = false;
                }
                // Works the same way as the brand toggle, with the brand popup dismissed first.
                if (!sortWindowShown) {
                    if (mChooseOneWindow == null) {
                        mChooseOneWindow = new ChooseOneWindow(mContext, list);
                    }
                    showSortWindow(v, mChooseOneWindow);
                    setImage(topImageViews[2], 1);
                    sortWindowShown = true;
                    brandWindowShown = false;
                } else {
                    setImage(topImageViews[2], 0);
                    sortWindowShown = false;
                    closeSortWindow(mChooseOneWindow);
                }
                break;
        }
    }

    /**
     * Switches the arrow image: 0 for collapsed, 1 for expanded.
     */
    @SuppressLint("NewApi")
    private void setImage(ImageView imageview, int state) {
        switch (state) {
            case 0:
                // State values other than 0 and 1 leave the image unchanged.
                imageview.setBackground(mContext.getResources().getDrawable(R.drawable.ssdk_recomm_plats_more));
                break;
            case 1:
                imageview.setBackground(mContext.getResources().getDrawable(R.drawable.ssdk_recomm_plats_less));
                break;
        }
    }

    private void setSortString() {
        // Clearing first keeps repeated calls from duplicating labels; the order added is the
        // order shown.
        if (!list.isEmpty()) {
            list.clear();
        }
        list.add("\u9ed8\u8ba4\u6392\u5e8f");
        list.add("\u4ef7\u683c\u6700\u4f4e");
        list.add("\u6700\u65b0\u53d1\u5e03");
        list.add("\u8f66\u9f84\u6700\u77ed");
        list.add("\u91cc\u7a0b\u6700\u5c11");
        list.add("\u8d44\u6599\u6700\u5168");

    }

    private void showBrandPopuWindow(View v, BrandPopuWindow brandPopuWindow) {
        brandPopuWindow.showAsDropDown(v);
        // Each call installs a fresh listener. A pick collapses the brand arrow, shows the name in
        // header 1, stores the series id and reloads from page 1.
        brandPopuWindow.setOnChildClickListener(new BrandPopuWindow.OnChildClickListener1() {
            @Override
            public void OnChildClickListener1(String position, int id) {
                setImage(topImageViews[1], 0);
                topTextViews[1].setText(position);
                carSeriesId = id;
                // The assignment inside the argument both resets the field and passes 1.
                usedCar_selectSort(MessageType.OLDCAR, cityId, carSeriesId, sort, price, mileage, carAge, displacement, country, source, currentPage = 1, gId);
            }
        });
    }

    private void showSortWindow(View v, ChooseOneWindow oneWindow) {
        oneWindow.showAsDropDown(v);
        oneWindow.setAnimationStyle(R.style.todarken);
        oneWindow.setOnItemClickListener1(new ChooseOneWindow.OnItemClickListener1() {
            @Override
            public void onItemClick(String position) {
                topTextViews[2].setText(position);
                setImage(topImageViews[2], 0);
                // Maps the chosen label back to the sort code sent to the server, e.g. the second
                // label gives 0 and the first gives -1, the same as the unsorted start. An
                // unmatched label leaves sort unchanged.
                switch (position) {
                    case "\u9ed8\u8ba4\u6392\u5e8f":
                        sort = -1;
                        break;
                    case "\u4ef7\u683c\u6700\u4f4e":
                        sort = 0;
                        break;
                    case "\u6700\u65b0\u53d1\u5e03":
                        sort = 1;
                        break;
                    case "\u8f66\u9f84\u6700\u77ed":
                        sort = 2;
                        break;
                    case "\u91cc\u7a0b\u6700\u5c11":
                        sort = 3;
                        break;
                    case "\u8d44\u6599\u6700\u5168":
                        sort = 4;
                        break;
                }
                usedCar_selectSort(MessageType.OLDCAR, cityId, carSeriesId, sort, price, mileage, carAge, displacement, country, source, currentPage = 1, gId);
            }
        });
    }

    private void closeBrandPopuWindow(BrandPopuWindow brandPopuWindow) {
        // Allows a popup that was never created.
        if (brandPopuWindow != null) {
            brandPopuWindow.dismiss();
        }
    }

    private void closeSortWindow(ChooseOneWindow oneWindow) {
        if (oneWindow != null) {
            oneWindow.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1999:
                // Only an OK result applies new filters; backing out leaves them unchanged.
                if (resultCode == RESULT_OK) {
                    @SuppressWarnings("unchecked")
                    HashMap<String, Integer> map = (HashMap<String, Integer>) data.getExtras().get("map");
                    price = map.get("price");
                    mileage = map.get("mileage");
                    carAge = map.get("carage");
                    displacement = map.get("displacement");
                    country = map.get("countries");
                    source = map.get("source");
                    // Reloads page 1 with the new filters while keeping the chosen brand and sort.
                    usedCar_selectSort(MessageType.OLDCAR, cityId, carSeriesId, sort, price, mileage, carAge, displacement, country, source, currentPage = 1, gId);
                }
                break;
        }
    }

    @Override
    public void onError(int what, String error) {
        // On error the list is left untouched, and a failed load more steps the page counter back.
        if (what == 100 && currentPage > 1) {
            currentPage--;
        }
        showToast(error);
        mListView.onRefreshComplete();
        hideDialog();
    }

}
