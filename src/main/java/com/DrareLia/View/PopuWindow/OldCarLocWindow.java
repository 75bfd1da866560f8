/*
 * Shows a two-list region picker sized to the screen below the title and status bars. The list
 * bound to ritems shows the provinces passed in, and the list bound to litems shows the cities of
 * the highlighted province. Picking a province requests its cities, and onScuess refills the city
 * list. Choosing the first province row or any city reports a name and id to
 * OnItemOnClickListener2 and closes the window.
 */
package com.DrareLia.View.PopuWindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.DrareLia.Adapter.OldCarLocAdapter;
import com.DrareLia.ResultItem;
import com.DrareLia.comm.android.ScreenUtils;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份、城市选择弹窗
 */
public class OldCarLocWindow extends PopupWindow implements RequestCallBack<ResultItem> {
	// 内间距
	protected final int LIST_PADDING = 10;
	private ListView right;
	private ListView left;
	private OldCarLocAdapter mAdapter;
	private OldCarLocAdapter mAdapter1;
	private List<ResultItem> litems = new ArrayList<ResultItem>();
	private List<ResultItem> ritems = new ArrayList<ResultItem>();
	private Context mContext;
	// 需要的长和宽
	private int mScreenWidth, mScreenHeight;
	private View view;

    private OnItemOnClickListener2 mItemOnClickListener2;

	@SuppressLint("InflateParams")
	public OldCarLocWindow(Context context,List<ResultItem> provinces) {
		this.mContext = context;
        ritems=provinces;

		// 设置弹窗内可点击
		setTouchable(true);
		// 获得屏幕宽
		mScreenWidth = ScreenUtils.getScreenWidth(mContext);
		// 屏幕高度减去标题栏和状态栏高度
		mScreenHeight = (int) (ScreenUtils.getScreenHeight(mContext)
				- ((48 * ScreenUtils.getMetric(mContext)) + 0.5f) - ScreenUtils
				.getStatusBarHeight(context));
		// 设置弹窗的长和宽
		setWidth(mScreenWidth);
		// Height is the screen height minus 48 times the ScreenUtils.getMetric factor, minus the
		// status bar; the +0.5f makes the int cast round. For example, a screen 1920 high with
		// factor 3 and a 72 px status bar gives 1920 - 144.5 - 72 = 1703.5, cast to 1703.
		setHeight(mScreenHeight);

		setBackgroundDrawable(new BitmapDrawable());

		// 导入布局
		view = LayoutInflater.from(mContext).inflate(R.layout.popu_loc, null);

		// 设置弹窗布局界面
		setContentView(view);

		initUI();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initUI() {
		right = (ListView) view.findViewById(R.id.right_listView);
		left = (ListView) view.findViewById(R.id.left_listView);

        mAdapter=new OldCarLocAdapter(mContext,ritems);
        mAdapter1=new OldCarLocAdapter(mContext,litems);

        right.setAdapter(mAdapter);
        left.setAdapter(mAdapter1);
        // The click listeners and the first city request are set up only when at least one
        // province was passed; with an empty list both lists stay empty.
        if(ritems.size()>0&&ritems!=null){
            mAdapter.setSelectposition(0);
            mAdapter1.setBackgroundColor(false);
            city_getCitysByProvince(100, ritems.get(0).getIntValue("id"));
            mAdapter.notifyDataSetChanged();

            right.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Row 0 of the province list is the "all regions" entry: it closes the window
                    // and reports id -1 instead of loading cities.
                    if(position==0){
                       dismiss();
                        if(mItemOnClickListener2!=null){
                            mItemOnClickListener2.onItemClick("全部地区", -1);
                        }
                    }else {
                        // The tapped province is highlighted at once, while the city list keeps
                        // the previous province's cities until onScuess replaces them.
                        mAdapter.setSelectposition(position);
                        mAdapter.notifyDataSetChanged();
                        city_getCitysByProvince(100,ritems.get(position).getIntValue("id") );
                    }
                }
            });


            left.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if(mItemOnClickListener2!=null){
                    // Reports the tapped city's name and id, then closes the window whether or not
                    // a listener is set.
                    mItemOnClickListener2.onItemClick(litems.get(position).getString("name"), litems.get(position).getIntValue("id"));
                    }
                    dismiss();
                }
            });

        }

	}

    /**
     * Sends provinceId to the city-by-province path from HttpRequestType, with what as the request
     * tag; HttpHelper reports back to this window's onScuess or onError, and onScuess does not
     * check the tag.
     */
    private void city_getCitysByProvince(int what,int provinceId){
        RequestParams requestParams=new RequestParams();
        requestParams.put("provinceId", provinceId);
        String _url= "http://203.0.113.10:8888/bmw/"+ HttpRequestType.city_getCitysByProvince.getUrlPath();
        HttpHelper.city_getCitysByProvince(mContext, _url, requestParams, this, what);
    }

    public interface OnItemOnClickListener2 {
        public void onItemClick(String name, int id);

    }

    public void setItemOnClickListener2(OnItemOnClickListener2 onItemOnClickListener) {
        this.mItemOnClickListener2 = onItemOnClickListener;
    }



    @Override
    public void onScuess(int what, ResultItem resultItem) {
            // Only a status of 1 replaces the city rows; any other status, and any error, leaves
            // the previous cities showing.
            if(resultItem.getIntValue("status")==1){
                // Clearing and refilling keeps the list object that mAdapter1 was built with.
                litems.clear();
                litems.addAll(resultItem.getItems("data"));
                mAdapter1.notifyDataSetChanged();

            }
    }

    @Override
    public void onError(int what, String errMsg) {

    }
}
