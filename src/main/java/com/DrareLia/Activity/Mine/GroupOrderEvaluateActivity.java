/*
 * Lets the user rate a group-buy order with three rating bars and a written comment, then submits
 * it. onCreate reads the order id, image, price and name from the Intent extras set by the details
 * screen, and setView shows them. A click on the submit button checks the comment, sends the
 * ratings to the server, and closes the screen once the server answers with status 1.
 */
package com.DrareLia.Activity.Mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.View.CustomizeEditText;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.comm.util.imageUtil.LoadingImgUtil;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

public class GroupOrderEvaluateActivity extends BaseActivity  implements RequestCallBack<ResultItem>{

    @InjectView(R.id.edit)
    protected CustomizeEditText mEditText;
    @InjectViews({R.id.rating1,R.id.rating2,R.id.rating3})
    protected RatingBar[]ratings;
    @InjectView(R.id.id_image)
    protected ImageView image;
    @InjectView(R.id.price)
    protected TextView price;
    @InjectView(R.id.name)
    protected TextView name;
    private int orderId = 0;
    private String imageUrl ="";
    private String orderPrice = "";
    private String orderName = "";
    private Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_order_evaluate);
        ButterKnife.inject(this);
        mContext = this;
        initTitle("评价");
        getIntentData();
        setView();
    }

    private void setView() {
        LoadingImgUtil.loadingImage(imageUrl,image);
        name.setText(orderName);
        String priceText = "团购价格:￥"+orderPrice;
        // The range passed runs from the currency sign to the end: with price 199 the text is
        // 团购价格:￥199, length 9, so it spans from 9-3-1 = 5, the ￥, up to 9.
        price.setText(BeanUtils.bgcolorSpan(priceText, mContext.getResources().getColor(R.color.white),
                mContext.getResources().getColor(R.color.red1), priceText.length() - orderPrice.length() -1, priceText.length()));
    }

    private void getIntentData() {
        Intent i = getIntent();
        // Reads the four extras under the keys set by GroupOrderDetailsActivity; an absent id key
        // yields 0.
        orderId = i.getExtras().getInt("id");
        imageUrl =i.getExtras().getString("image");
        orderPrice = i.getExtras().getString("price");
        orderName = i.getExtras().getString("name");
    }

    private void applyInfo_completeEvaluate(int what,int applyInfoId,String content,int price,int satisfaction,int service){
        showMyDialog();
        RequestParams requestParams = new RequestParams();
        // The comment is tied to both the user from UserHelper and the order.
        requestParams.put("customer.id", UserHelper.getUserInfo().getId());
        requestParams.put("applyInfo.id",applyInfoId);
        requestParams.put("grouponComment.content",content);
        requestParams.put("grouponComment.price",price);
        requestParams.put("grouponComment.satisfaction",satisfaction);
        requestParams.put("grouponComment.service",service);
        String _url = "http://203.0.113.10:8888/bmw/"+ HttpRequestType.applyInfo_completeEvaluate.getUrlPath();
        HttpHelper.CommunalRequest(mContext,_url,requestParams,this,what);
    }

    @OnClick({R.id.button})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.button:
                // Ratings are truncated to whole numbers, so 3.5 stars submits 3.
                int price = (int)ratings[0].getRating();
                int satisfaction = (int)ratings[1].getRating();
                int service = (int)ratings[2].getRating();
                String content = mEditText.getText().toString();
                // An empty comment blocks submission and shows a prompt instead, so ratings alone
                // are never sent.
                if(!TextUtils.isEmpty(content)){
                    applyInfo_completeEvaluate(100,orderId,content,price,satisfaction,service);
                }else{
                    showToast("请填写评论内容");
                }
                break;
        }
    }
    @Override
    public void onScuess(int what, ResultItem resultItem) {
        switch (what){
            case 100:
                if(resultItem.getIntValue("status") == 1){
                    showToast("评论成功");
                    // Closes only on success; on any other status the screen stays open so the
                    // user can resubmit.
                    finish();
                }else{
                    showToast("评论失败");
                }
                break;
        }
        // The dialog is hidden for every response, whatever its what value.
        hideDialog();
    }

    @Override
    public void onError(int what, String error) {
        hideDialog();
        showToast(error);
    }

}
