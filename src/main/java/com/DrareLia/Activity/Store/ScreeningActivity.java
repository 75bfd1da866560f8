/*
 * A filter screen for six categories (price, car age, mileage, source, displacement, countries)
 * that returns the choices to its caller. Clicking a row refills the shared option list with that
 * category's labels and shows one reused drop-down anchored to the row. It also registers a
 * listener that writes the picked label to the row's TextView and an integer code into map under
 * the category key. The confirm button returns map with RESULT_OK and closes the screen. A code of
 * -1 means no limit; otherwise codes count from 0 in list order.
 */
package com.DrareLia.Activity.Store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.BeanUtils;
import com.DrareLia.View.PopuWindow.ScreeningWindow;
import com.DrareLia.drarelia.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScreeningActivity extends BaseActivity {
    /**
     * The id order must match the RelativeLayout order used in onClick, since rows index this
     * array by position.
     */
    @InjectViews({R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6})
    protected TextView[] mTextViews;
    private Context mContext;
    private ScreeningWindow mWindow;
    /**
     * One list object is shared by every category. The set* methods overwrite its contents, and
     * the same reference is handed to the popup and to RefreshData.
     */
    private List<String> list = new ArrayList<>();
    //筛选确定时，传的值
    private HashMap<String, Integer> map = new HashMap<>();
    String unlimited = "不限";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screening);
        ButterKnife.inject(this);
        initTitle("筛选");
        mContext = this;
        initView();

    }

    /**
     * Must run after ButterKnife.inject, since mTextViews is null until then.
     */
    private void initView() {
        for (int i = 0; i < mTextViews.length; i++) {
            mTextViews[i].setText(unlimited);
        }
        map.put("price", -1);
        map.put("carage", -1);
        map.put("mileage", -1);
        map.put("source", -1);
        map.put("displacement", -1);
        map.put("countries", -1);
    }

    @OnClick({R.id.RelativeLayout1, R.id.RelativeLayout2, R.id.RelativeLayout3, R.id.RelativeLayout4, R.id.RelativeLayout5, R.id.RelativeLayout6, R.id.button})
    public void onClick(View v) {
        // Each row case calls showWindow before refilling list, so the popup gets the new options
        // through the RefreshData call after the switch, not at show time.
        switch (v.getId()) {
            case R.id.RelativeLayout1:
                showWindow(v, mTextViews[0], "price");
                setPriceString();

                break;
            case R.id.RelativeLayout2:
                showWindow(v, mTextViews[1], "carage");
                setCarAge();

                break;
            case R.id.RelativeLayout3:
                showWindow(v, mTextViews[2], "mileage");
                setMileageString();
                break;
            case R.id.RelativeLayout4:
                showWindow(v, mTextViews[3], "source");
                setSource();

                break;
            case R.id.RelativeLayout5:
                showWindow(v, mTextViews[4], "displacement");
                setDisplacement();

                break;
            case R.id.RelativeLayout6:
                showWindow(v, mTextViews[5], "countries");
                setCountries();

                break;
            case R.id.button:
                // The launching intent itself is returned as the result. The HashMap travels as a
                // Serializable extra under "map".
                Intent intent = getIntent();
                intent.putExtra("map", map);
                setResult(RESULT_OK, intent);
                finish();

                break;
        }
        // Also runs in the button case after finish(). The null check covers the button being
        // pressed before any row has created the popup.
        if (mWindow != null) {
            mWindow.RefreshData(list);
        }
    }

    /**
     * The popup is created once and reused. Every call replaces its listener, so a selection
     * updates only the row and key of the most recent click. The activity is dimmed to 0.5 alpha
     * while the popup is open, and the dismiss listener restores 1.0.
     */
    private void showWindow(View v, final TextView tv, final String key) {
        if (mWindow == null) {

            mWindow = new ScreeningWindow(mContext, list);
        }
        mWindow.showAsDropDown(v);
        /* 初始化对话框透明度 */
        BeanUtils.backgroundAlpha(0.5f, ScreeningActivity.this);
        /* 修改弹出框样式 */
        mWindow.setAnimationStyle(R.style.todarken);
        mWindow.setListener(new ScreeningWindow.Listener() {
            @Override
            public void onClick(String value) {
                tv.setText(value);
                // The code is the label's position in its set* list minus one. For example,
                // "5-10万" sits at index 2 in setPriceString, so it stores 1, and index 0 ("不限")
                // stores -1. All labels are distinct across categories, so the switch can ignore
                // key. A label not listed here updates the TextView but leaves map unchanged.
                switch (value) {
                    case "不限":
                        map.put(key, -1);
                        break;
                    case "1万公里以内":
                        map.put(key, 0);
                        break;
                    case "1-3万公里":
                        map.put(key, 1);
                        break;
                    case "3-6万公里":
                        map.put(key, 2);
                        break;
                    case "6-10万公里":
                        map.put(key, 3);
                        break;
                    case "10万公里以上":
                        map.put(key, 4);
                        break;
                    case "5万以下":
                        map.put(key, 0);
                        break;
                    case "5-10万":
                        map.put(key, 1);
                        break;
                    case "10-15万":
                        map.put(key, 2);
                        break;
                    case "15-30万":
                        map.put(key, 3);
                        break;
                    case "30万以上":
                        map.put(key, 4);
                        break;
                    case "1年以内":
                        map.put(key, 0);
                        break;
                    case "1-3年":
                        map.put(key, 1);
                        break;
                    case "3-6年":
                        map.put(key, 2);
                        break;
                    case "6-10年":
                        map.put(key, 3);
                        break;
                    case "10年以上":
                        map.put(key, 4);
                        break;
                    case "4S店试驾新车":
                        map.put(key, 0);
                        break;
                    case "厂家质保车":
                        map.put(key, 1);
                        break;
                    case "商家质保车":
                        map.put(key, 2);
                        break;
                    case "1.0L以下":
                        map.put(key, 0);
                        break;
                    case "1.0L-1.6L":
                        map.put(key, 1);
                        break;
                    case "1.7L-2.0L":
                        map.put(key, 2);
                        break;
                    case "2.1L-3.0L":
                        map.put(key, 3);
                        break;
                    case "3.0L以上":
                        map.put(key, 4);
                        break;
                    case "国产":
                        map.put(key, 0);
                        break;
                    case "合资":
                        map.put(key, 1);
                        break;
                    case "进口":
                        map.put(key, 2);
                        break;
                    case "其他":
                        map.put(key, 3);
                        break;
                }
            }
        });
        mWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                /* 初始化对话框透明度 */
                BeanUtils.backgroundAlpha(1f, ScreeningActivity.this);
            }
        });
    }

    private void setPriceString() {
        // The list is refilled in place rather than replaced, because the popup and RefreshData
        // work with this same reference. Each category starts with the no-limit label so that
        // position 0 maps to -1.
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
     * Only four options exist here, so source codes range from -1 to 2.
     */
    private void setSource() {
        if (!list.isEmpty()) {
            list.clear();
        }
        list.add("不限");
        list.add("4S店试驾新车");
        list.add("厂家质保车");
        list.add("商家质保车");
    }

    /**
     * Five real ranges follow the no-limit label, giving displacement codes from -1 to 4, the same
     * span as price, age and mileage.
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
     * Four choices follow the no-limit label, so country codes range from -1 to 3.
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

}
