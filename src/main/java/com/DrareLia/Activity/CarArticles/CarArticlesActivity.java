/*
 * Shows a two-level category browser with two lists. On creation it requests the first-level
 * categories (code LEFT). A successful LEFT response fills the left list, takes the first entry's
 * id and requests that category's second-level entries (code RIGHT), which replace the right list.
 * Tapping a left entry requests its children and highlights it. Tapping a right entry opens
 * MerchandiseListActivity with that entry's id. Both requests report back to this activity through
 * onScuess and onError, and the what code tells the responses apart.
 */
package com.DrareLia.Activity.CarArticles;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectViews;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Adapter.CarArticlesLeftListAdapter;
import com.DrareLia.Adapter.CommonAdapter;
import com.DrareLia.ResultItem;
import com.DrareLia.entity.CommonViewHolder;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.MessageType;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

//汽车用品
public class CarArticlesActivity extends BaseActivity implements RequestCallBack<ResultItem> {

    /**
     * The code relies on this order: index 0 is the left list and index 1 is the right list. The
     * field stays null until ButterKnife.inject has run.
     */
    @InjectViews({R.id.left_listView, R.id.right_listView})
    protected ListView[] mListViews;

    /**
     * Both lists are changed only in place and never reassigned, and notifyDataSetChanged follows
     * the list updates in onScuess.
     */
    private List<ResultItem> leftItems = new ArrayList<ResultItem>();
    private List<ResultItem> rightItems = new ArrayList<ResultItem>();

    private CarArticlesLeftListAdapter mLeftAdapter;
    private CommonAdapter<ResultItem> mRightAdapter;

    private Context mContext;
    /**
     * This is the id of the selected first-level category, used as "productId" for request RIGHT.
     */
    private int productId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_articles);
        // This must run before the init methods, because they dereference mListViews.
        ButterKnife.inject(this);

        mContext = this;

        initTitle("汽车用品");

        // The adapters and listeners are set up before the first request, so onScuess always finds
        // mLeftAdapter and mRightAdapter ready to notify.
        initLeftAdapter();
        initRightAdapter();
        initListener();

        // LEFT is the request code handed back to onScuess. Its success sends RIGHT for the first
        // category.
        carProduct_getProductTypeName(MessageType.LEFT);

    }

    private void initLeftAdapter() {
        mLeftAdapter = new CarArticlesLeftListAdapter(mContext, leftItems);

        mListViews[0].setAdapter(mLeftAdapter);
    }

    private void initRightAdapter() {
        // Each right-hand row shows only the item's "name" field.
        mRightAdapter = new CommonAdapter<ResultItem>(mContext, rightItems, R.layout.item_car_articles_list_right) {

            @Override
            public void convert(final CommonViewHolder holder, ResultItem t) {

                holder.setText(R.id.name, t.getString("name"));
            }
        };

        mListViews[1].setAdapter(mRightAdapter);
    }

    private void initListener() {

        mListViews[0].setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try {

                    // The tapped category's id is kept in productId and sent as the RIGHT request
                    // parameter.
                    productId = leftItems.get(position).getIntValue("id");

                    carProduct_getSecondProductTypeName(MessageType.RIGHT, productId);

                    // The left adapter receives the tapped position, and the list is redrawn with
                    // that row as current.
                    mLeftAdapter.setCurrentPosition(position);
                    mLeftAdapter.notifyDataSetChanged();

                } catch (NullPointerException e) {
                    showToast("没有数据");
                }
            }
        });

        mListViews[1].setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try {

                    Intent intent = new Intent();
                    // The second-level entry's id is passed under the key "id".
                    intent.putExtra("id", rightItems.get(position).getIntValue("id"));
                    intent.setClass(mContext, MerchandiseListActivity.class);
                    startActivity(intent);

                } catch (NullPointerException e) {
                    showToast("没有内容");
                }
            }
        });
    }


    //获取一级商品分类
    private void carProduct_getProductTypeName(int what) {

        // The loading dialog is shown only for this LEFT request. RIGHT requests started by taps
        // show none, but their responses still call hideDialog.
        showMyDialog();

        RequestParams requestParams = new RequestParams();

        String _url = "http://203.0.113.10:8888/bmw/"
                + HttpRequestType.carProduct_getProductTypeName.getUrlPath();


        // Passing this as the callback sends the response to onScuess or onError with the same
        // what value, which selects the switch branch.
        HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);

    }

    //获取二级商品分类
    private void carProduct_getSecondProductTypeName(int what, int productId) {

        RequestParams requestParams = new RequestParams();

        // The selected first-level id goes to the server as "productId".
        requestParams.put("productId", productId);

        String _url = "http://203.0.113.10:8888/bmw/"
                + HttpRequestType.carProduct_getSecondProductTypeName.getUrlPath();

        HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
    }


    @Override
    public void onScuess(int what, ResultItem resultItem) {
        switch (what) {
            case MessageType.LEFT:

                // Only status 1 counts as success. Any other status leaves the left list
                // unchanged, sends no RIGHT request, and still hides the dialog below.
                if (resultItem.getIntValue("status") == 1) {

                    try {

                        // The items are appended without clearing first. LEFT is requested only
                        // once, from onCreate.
                        leftItems.addAll(resultItem.getItems("data"));

                        // The first category becomes the default selection. If "data" is empty,
                        // get(0) throws IndexOutOfBoundsException, which is caught below: a toast
                        // appears and no RIGHT request is sent.
                        productId = leftItems.get(0).getIntValue("id");

                        carProduct_getSecondProductTypeName(MessageType.RIGHT, productId);

                        mLeftAdapter.notifyDataSetChanged();

                    } catch (NullPointerException e) {
                        showToast("内容为空");
                    } catch (IndexOutOfBoundsException e) {
                        showToast("内容为空");
                    }
                }

                // The dialog is hidden whatever the status and whether or not an exception was
                // caught.
                hideDialog();

                break;


            case MessageType.RIGHT:
                // Clearing first makes each response replace the previous category's children. For
                // example, tapping category A and then B leaves only B's entries.
                if (!rightItems.isEmpty()) {
                    rightItems.clear();
                }

                if (resultItem.getIntValue("status") == 1) {
                    try {
                        rightItems.addAll(resultItem.getItems("data"));
                    } catch (NullPointerException e) {
                        showToast("内容为空");
                    }
                } else {
                    // With a non-1 status the right list stays empty, because it was cleared
                    // above.
                    showToast("暂无商品");
                }

                // The adapter is notified on every path, so a cleared list is redrawn empty.
                mRightAdapter.notifyDataSetChanged();

                hideDialog();
                break;

            default:
                break;

        }
    }

    @Override
    public void onError(int what, String error) {
        // Any failed request, LEFT or RIGHT, ends the loading dialog.
        showToast(error);
        hideDialog();
    }
}
