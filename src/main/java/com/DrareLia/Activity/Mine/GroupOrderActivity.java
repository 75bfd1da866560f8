/*
 * Shows the current user's group-buy orders in a pull-to-refresh list, fetched from the server one
 * page at a time. onCreate binds views, builds the adapter over the shared items list, wires the
 * refresh and load-more callbacks, then requests page 1. Each reply goes to onScuess or onError,
 * which append rows, update hasMore, roll back the page counter on failure and end the list's
 * refresh state. Tapping a row opens GroupOrderDetailsActivity with the row's id and a flag for
 * whether its finish text equals the joined-group string.
 */
package com.DrareLia.Activity.Mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Adapter.CommonAdapter;
import com.DrareLia.ResultItem;
import com.DrareLia.View.FreshCallBack;
import com.DrareLia.View.MRefreshListView;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.entity.CommonViewHolder;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class GroupOrderActivity extends BaseActivity implements RequestCallBack<ResultItem>,AdapterView.OnItemClickListener{

    @InjectView(R.id.GrouponOrderList)
    protected MRefreshListView mListView;

    private Context mContext;
    /**
     * Backing list shared with the adapter; rows are appended per page and cleared only on
     * refresh.
     */
    private List<ResultItem> items = new ArrayList<ResultItem>();
    private CommonAdapter<ResultItem> mAdapter;
    /**
     * Page to request next; starts at 1, is advanced by loadData and is stepped back by onError.
     */
    private int currentPage = 1;
    /**
     * Reported to the list through canLoadMore; becomes false once a page comes back empty or the
     * status is not 1.
     */
    private boolean hasMore = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupon_order);
        ButterKnife.inject(this);
        mContext = this;
        initTitle("团购订单");
        initAdapter();
        initListener();
        applyInfo_getApplyInfoToAPP(100,currentPage);
    }

    private void initListener() {
        mListView.setOnItemClickListener(this);
        mListView.setCallBack(new FreshCallBack() {
            @Override
            public void onRefresh() {
                // Resets paging and empties the rows before refetching, so page 1 replaces what
                // was shown rather than being added to it.
                currentPage = 1;
                hasMore = true;
                if(!items.isEmpty()){
                    items.clear();
                    mAdapter.notifyDataSetChanged();
                }
                applyInfo_getApplyInfoToAPP(100,currentPage);
            }

            @Override
            public void loadData() {
                // Advances before requesting, so loading after page 2 asks for page 3; onError
                // undoes this if the call fails.
                currentPage+=1;
                applyInfo_getApplyInfoToAPP(100, currentPage);
            }

            @Override
            public boolean canLoadMore() {
                return hasMore;
            }
        });
    }

    private void initAdapter() {
        mAdapter = new CommonAdapter<ResultItem>(mContext,items,R.layout.item_groupon_order_list){
            @Override
            public void convert(CommonViewHolder holder, ResultItem t) {
                String time = "";
                // Falls back to an empty string when time is null or empty.
                if(!TextUtils.isEmpty(t.getString("time"))){
                    time = t.getString("time");
                }
                holder.setText(R.id.carName, t.getString("name"));
                holder.setText(R.id.orderNum,t.getString("num"));
                holder.setText(R.id.state, t.getString("finish"));
                holder.setText(R.id.grouponTime,time);
                holder.setText(R.id.price1,t.getString("price"));
                holder.setText(R.id.price,t.getString("grouponPrice"));
                // Strikes through the price1 view, which holds the plain price shown beside the
                // group price.
                holder.setFlags(Paint.STRIKE_THRU_TEXT_FLAG,false,R.id.price1);
            }

        };
        mListView.setAdapter(mAdapter);
    }

    private void applyInfo_getApplyInfoToAPP(int what,int currentPage){
        showMyDialog();
        RequestParams requestParams = new RequestParams();
        requestParams.put("customer.id", UserHelper.getUserInfo().getId());
        requestParams.put("query.currentPage",currentPage);
        String _url = "http://203.0.113.10:8888/bmw/"+ HttpRequestType.applyInfo_getApplyInfoToAPP.getUrlPath();
        HttpHelper.CommunalRequest(mContext,_url,requestParams,this,what);
    }

    @Override
    public void onScuess(int what, ResultItem resultItem) {
        // A page counts as loaded only with status 1 and a data list; an empty list still ends
        // paging.
        if(resultItem.getIntValue("status") == 1 && resultItem.getItems("data") != null){
            items.addAll(resultItem.getItems("data"));
            hasMore = !resultItem.getItems("data").isEmpty();
        }else{
            hasMore = false;
            showToast("没有团购订单");
        }
        mListView.onRefreshComplete();
        mAdapter.notifyDataSetChanged();
        hideDialog();
    }

    @Override
    public void onError(int what, String error) {
        // Rolls back loadData's increment so the same page is asked for again, e.g. a failed page
        // 3 leaves currentPage at 2.
        if(currentPage > 1){
            currentPage -= 1;
        }
        mListView.onRefreshComplete();
        hideDialog();
        showToast(error);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // Subtracts one from the clicked position, so position 1 reads items index 0.
        intent.putExtra("isFinish","参团成功".equals(items.get(position-1).getString("finish")));
        intent.putExtra("id",items.get(position -1).getIntValue("id"));
        intent.setClass(mContext,GroupOrderDetailsActivity.class);
       startActivity(intent);
    }
}
