/*
 * Shows a paged list of comments for one garage, whose id comes from the launching intent's "id"
 * extra. onCreate binds views, wraps the shared items list in an adapter, installs refresh
 * callbacks, then requests page 1. Every request posts the garage id and page number under request
 * code 100. Replies arrive in onScuess, which appends rows, or in onError, which rolls the page
 * counter back. Pull-to-refresh resets to page 1 and clears the list, while load-more advances the
 * page before requesting.
 */
package com.DrareLia.Activity.Store;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Adapter.CommonAdapter;
import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.View.FreshCallBack;
import com.DrareLia.View.MRefreshListView;
import com.DrareLia.View.RoundImageView;
import com.DrareLia.comm.util.imageUtil.LoadingImgUtil;
import com.DrareLia.entity.CommonViewHolder;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 汽修商评论详情
 * 
 */
public class StoreAppraiseDetailsActivity extends BaseActivity implements RequestCallBack<ResultItem> {

    /**
     * Null until ButterKnife.inject runs in onCreate, so initAdapter and initListener must come
     * after it.
     */
    @InjectView(R.id.refresh_list) protected MRefreshListView mListView;
    private CommonAdapter<ResultItem> mAdapter;
    /**
     * The adapter renders this same list, so every change must be followed by
     * notifyDataSetChanged.
     */
    private List<ResultItem> items = new ArrayList<ResultItem>();
    private Context mContext;
    /**
     * A 1-based number for the last page requested; load-more bumps it before the reply arrives.
     */
    private int currentPage = 1;
    private int garageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraise_all);
        ButterKnife.inject(this);
        mContext = this;
        // The activity must be started with extras; if the "id" key is missing, getInt yields 0.
        garageId = getIntent().getExtras().getInt("id");
        initTitle("评价");
        initAdapter();
        initListener();
        // 100 is the request code that onScuess and onError match on.
        garage_getAllComment(100, garageId, currentPage);
    }

    private void initAdapter() {
        mAdapter = new CommonAdapter<ResultItem>(mContext, items, R.layout.item_find_comment) {
            @Override
            public void convert(CommonViewHolder holder, ResultItem t) {
                holder.getConvertView().setBackgroundColor(mContext.getResources().getColor(R.color.ef));
                holder.setText(R.id.title, t.getString("customerName"));
                holder.setText(R.id.content, t.getString("content"));
                String str = t.getString("commentTime");
                // A null or empty commentTime is shown as is; anything else is reformatted by
                // BeanUtils.toDate.
                if (!TextUtils.isEmpty(str)) {
                    str = BeanUtils.toDate(str);
                }
                holder.setText(R.id.time, str);
                RoundImageView roundImageView = holder.getView(R.id.rImage);
                LoadingImgUtil.loadimgAnimateSmail(t.getString("headImage"), roundImageView);
            }
        };
        mListView.setAdapter(mAdapter);
    }

    private void initListener() {
        mListView.setCallBack(new FreshCallBack() {
            @Override
            public boolean canLoadMore() {
                // Always true, so the end of the data is noticed only when a page comes back
                // without rows.
                return true;
            }

            @Override
            public void loadData() {
                // The page is advanced before the request is sent; a reply without data or an
                // error moves it back.
                currentPage += 1;
                garage_getAllComment(100, garageId, currentPage);
            }

            @Override
            public void onRefresh() {
                currentPage = 1;
                // Clearing first keeps page-1 results from being appended after rows that are
                // already shown.
                if (!items.isEmpty()) {
                    items.clear();
                    mAdapter.notifyDataSetChanged();
                }
                garage_getAllComment(100, garageId, currentPage);
            }
        });
    }

    private void garage_getAllComment(int what, int gId, int page) {
        // The dialog is hidden again in both onScuess and onError.
        showMyDialog();
        RequestParams requestParams = new RequestParams();
        requestParams.put("garage.id", gId);
        requestParams.put("query.currentPage", page);
        String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.garage_getAllComment.getUrlPath();
        HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
    }

    @Override
    public void onScuess(int what, ResultItem resultItem) {
        switch (what) {
        case 100:
            if (resultItem.getIntValue("status") == 1 && resultItem.getItems("data") != null) {
                items.addAll(resultItem.getItems("data"));
                mAdapter.notifyDataSetChanged();
            } else {
                // Example: loading page 3 returns no data, so currentPage drops back to 2 and the
                // next load-more asks for 3 again.
                if (currentPage > 1) {
                    currentPage -= 1;
                }
                showToast("没有更多评论");
            }
            break;
        }
        // Runs for every request code, ending the list's refresh or load-more state.
        mListView.onRefreshComplete();
        hideDialog();
    }

    @Override
    public void onError(int what, String error) {
        // Only code-100 failures past page 1 roll back, so a failed first page stays at 1.
        if (what == 100 && currentPage > 1) {
            currentPage -= 1;
        }
        mListView.onRefreshComplete();
        showToast(error);
        hideDialog();
    }
}
