/*
 * Shows one product's details, loaded from the server using the product id from the launching
 * intent. It lets a logged-in user call the seller, add the product to the cart, open the cart or
 * go to order confirmation. Every request goes through HttpHelper with a numeric tag, and the
 * shared onScuess callback switches on that tag. Tag 100 fills the snap pages, the order draft and
 * the cart badge; tag 101 rebuilds the cart groups; tag 216 reports the add-to-cart result and
 * then reloads both. The click handler reads the state these callbacks leave behind, so taps
 * before the data arrives find null or empty fields. Logged-out taps open login, and a successful
 * login reloads the product.
 */
package com.DrareLia.Activity.CarArticles;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.Activity.Mine.LoginActivity;
import com.DrareLia.ResultItem;
import com.DrareLia.View.BadgeView;
import com.DrareLia.View.snapscrollview.McoyProductContentPage;
import com.DrareLia.View.snapscrollview.McoyProductDetailInfoPage;
import com.DrareLia.View.snapscrollview.McoySnapPageLayout;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.entity.CarOrderEntity;
import com.DrareLia.entity.CartType;
import com.DrareLia.entity.MerchandiseCartChildType;
import com.DrareLia.entity.MerchandiseCartGroupType;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.drarelia.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页面
 */
public class MerchandiseDetailsActivity extends BaseActivity implements RequestCallBack<ResultItem> {

    @InjectView(R.id.mCoySnapPageLayout)
    protected McoySnapPageLayout mCoySnapPageLayout;
    @InjectView(R.id.view)
    protected TextView view;
    /**
     * Set in onCreate so that other screens can reach the live activity; it keeps pointing at the
     * last created instance.
     */
    public static MerchandiseDetailsActivity instance;//对象

    private McoyProductDetailInfoPage top;
    private McoyProductContentPage bottom;

    private Context mContext;
    /**
     * Filled from the product response; while it is empty, the call button only shows a toast.
     */
    private String phoneNum = "";
    private int productId = 0;
    private BadgeView badgeView;
    /**
     * Order draft for the buy button, rebuilt from each product response and left null when that
     * response fails.
     */
    private CartType cartType;
    /**
     * Store groups of the cart, each holding its product rows, cleared and refilled on every cart
     * response.
     */
    private List<MerchandiseCartGroupType> items = new ArrayList<MerchandiseCartGroupType>();
    private CarOrderEntity mCarOrderEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchandise_details);
        // Injection must run before the BadgeView is built, because the badge attaches to the
        // injected view.
        ButterKnife.inject(this);
        instance = this;
        mContext = this;
        // The product id has to be read before the requests below, which send it.
        getIntentData();
        initTitle("商品详情");
        badgeView = new BadgeView(mContext, view);
        if (UserHelper.getMUserInfo().isLogin()) {
            carProduct_enterProduct(100, productId, UserHelper.getUserInfo().getId());//进入商品详情
            shoppingCart_selectMyShoppingCart(101, UserHelper.getUserInfo().getId());//查询购物车
        } else {
            // When logged out, the product is requested with customer id "0" and the cart is not
            // queried.
            carProduct_enterProduct(100, productId, "0");//进入商品详情
        }
    }

    /**
     * 进入商品详情
     */
    private void carProduct_enterProduct(int what, int productId, String uId) {
        showMyDialog();
        RequestParams requestParams = new RequestParams();
        requestParams.put("productId", productId);
        requestParams.put("customer.id", uId);
        String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.carProduct_enterProduct.getUrlPath();
        // The tag passed here comes back as the first argument of onScuess or onError, which is
        // how responses are told apart.
        HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
    }

    /**
     * 添加到购物车
     */
    private void shoppingCart_appendToShoppingCart(int what, int productNum, int productId) {
        showMyDialog();
        RequestParams requestParams = new RequestParams();
        requestParams.put("product.id", productId);
        requestParams.put("productNum", productNum);
        requestParams.put("customer.id", UserHelper.getUserInfo().getId());
        String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.shoppingCart_appendToShoppingCart.getUrlPath();
        HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
    }

    /**
     * 查询我的购物车
     */
    private void shoppingCart_selectMyShoppingCart(int what, String uId) {
        showMyDialog();
        RequestParams requestParams = new RequestParams();
        requestParams.put("customer.id", uId);
        String _url = "http://203.0.113.10:8888/bmw/" + HttpRequestType.shoppingCart_selectMyShoppingCart.getUrlPath();
        HttpHelper.CommunalRequest(mContext, _url, requestParams, this, what);
    }

    @Override
    public void onScuess(int what, ResultItem resultItem) {
        switch (what) {
            case 100:
                // Cleared first so that buy does nothing if this response carries no data.
                cartType = null;
                if (resultItem.getIntValue("status") == 1) {
                    if (resultItem.getItem("data") != null) {
                        phoneNum = resultItem.getItem("data").getString("garagePhone");//商家电话
                        initView(resultItem.getItem("data"));//商品信息

                        cartType = new CartType();
                        cartType.setGarageId(resultItem.getItem("data").getIntValue("garageId"));
                        cartType.setGarageName(resultItem.getItem("data").getString("garageName"));
                        cartType.setId(resultItem.getItem("data").getIntValue("id"));
                        cartType.setPrice(resultItem.getItem("data").getDoubleValue("price"));
                        cartType.setName(resultItem.getItem("data").getString("name"));
                        // Only the first image is kept as the cart thumbnail, e.g. images
                        // ["a","b"] gives "a".
                        if (resultItem.getItem("data").getItems("images") != null && resultItem.getItem("data").getItems("images") != null && !resultItem.getItem("data").getItems("images").isEmpty()) {
                            String imageUrl = String.valueOf(resultItem.getItem("data").getItems("images").get(0));//购物车图片
                            cartType.setImageUrl(imageUrl);
                        }
                    } else {
                        showToast("没有商品详情");
                    }

                    if (resultItem.getItem("data") != null) {
                        // The badge shows the cart count exactly as the server's string gives it.
                        showBageView(resultItem.getItem("data").getString("shoppingCartNum"));//显示购物车数量
                    }
                }
                break;
            case 101:
                // Cleared so that repeated cart queries (from onCreate, onRestart and after
                // adding) do not append duplicate groups.
                if (!items.isEmpty()) {
                    items.clear();
                }
                mCarOrderEntity = null;
                if (resultItem.getIntValue("status") == 1) {
                    List<ResultItem> list = resultItem.getItems("data");
                    // Each outer entry is one store with its "products" array. Every product
                    // becomes a child row pre-marked as clicked, carrying its quantity and unit
                    // price.
                    for (int i = 0; i < list.size(); i++) {
                        MerchandiseCartGroupType merchandiseCartGroupType = new MerchandiseCartGroupType();
                        List<MerchandiseCartChildType> cartChildTypes = new ArrayList<MerchandiseCartChildType>();
                        for (int j = 0; j < list.get(i).getItems("products").size(); j++) {
                            MerchandiseCartChildType merchandiseCartChildType = new MerchandiseCartChildType();
                            merchandiseCartChildType.setcResultItem(list.get(i).getItems("products").get(j));//购物车数据
                            merchandiseCartChildType.setMerchandiseNum(list.get(i).getItems("products").get(j).getIntValue("productNum"));
                            merchandiseCartChildType.setClick(true);
                            merchandiseCartChildType.setMerchandisePrice(list.get(i).getItems("products").get(j).getDoubleValue("productPrice"));
                            cartChildTypes.add(merchandiseCartChildType);
                        }
                        merchandiseCartGroupType.setcResultItems(cartChildTypes);
                        merchandiseCartGroupType.setgResultItem(list.get(i));//店铺信息
                        items.add(merchandiseCartGroupType);
                    }

                    // Built only on success, so the cart button reports an empty cart after a
                    // failed query.
                    mCarOrderEntity = new CarOrderEntity();
                    mCarOrderEntity.setItems(items);
                }
                break;
            case 216:
                if (resultItem.getIntValue("status") == 1) {//添加到购物车
                    showToast("添加购物车成功");
                    // Re-querying the cart and the product refreshes the cart data and the badge
                    // count after the add.
                    shoppingCart_selectMyShoppingCart(101, UserHelper.getUserInfo().getId());//查询购物车
                    carProduct_enterProduct(100, productId, UserHelper.getUserInfo().getId());//进入商品详情
                } else {
                    showToast("添加购物车失败");
                }


                break;
            default:
                break;
        }
        // Runs once per response, while the dialog is shown once per request.
        hideDialog();
    }

    @Override
    public void onError(int what, String error) {
        showToast(error);
        hideDialog();
    }

    @Override
    protected void onRestart() {
        if (UserHelper.getMUserInfo().isLogin()) {
            shoppingCart_selectMyShoppingCart(101, UserHelper.getUserInfo().getId());//查询购物车
            carProduct_enterProduct(100, productId, UserHelper.getUserInfo().getId());//进入商品详情
        } else {
            carProduct_enterProduct(100, productId, "0");//进入商品详情
        }
        super.onRestart();
    }

    /**
     * 加载控件
     */
    private void initView(ResultItem resultItem) {
        // The lower page loads its body from a product detail URL keyed by productId, and the
        // upper page is built from the response data.
        bottom = new McoyProductContentPage(mContext, R.layout.layout_merchandise_details_bottom, "http://203.0.113.10:8888/bmw/carProduct_goodsDetails?productId=" + productId);
        top = new McoyProductDetailInfoPage(mContext, R.layout.layout_merchandise_details_top, R.id.top_scrollview, resultItem);
        mCoySnapPageLayout.setSnapPages(top, bottom);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        // getInt returns 0 when the "id" extra is absent, but getExtras must not be null.
        productId = intent.getExtras().getInt("id");
    }

    //显示BadgeView
    private void showBageView(String num) {
        badgeView.setText(num);
        // Badge styling is reapplied each time the count is shown.
        badgeView.setBadgePosition(2);
        badgeView.setTextColor(mContext.getResources().getColor(R.color.white));
        badgeView.setBadgeBackgroundColor(mContext.getResources().getColor(R.color.black));
        badgeView.setTextSize(10);
        badgeView.show();
    }

    /**
     * 监听事件，用于点击事件的实现
     */
    @OnClick({R.id.call, R.id.cart, R.id.add_cart, R.id.buy})
    public void onClick(View v) {
        // Every button needs a logged-in user; otherwise login is opened with request code 1800,
        // which onActivityResult handles.
        if (UserHelper.getMUserInfo().isLogin()) {
            switch (v.getId()) {
                case R.id.call:
                    if (!TextUtils.isEmpty(phoneNum)) {
                        // ACTION_CALL dials immediately rather than opening the dialer, so the app
                        // needs call permission.
                        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));//意图对象：动作加数据
                        startActivity(callIntent);//激活系统的拨号组件
                    } else {
                        showToast("暂无联系方式");
                    }
                    break;
                case R.id.cart:
                    // mCarOrderEntity is set only by a successful cart query, and the cart screen
                    // receives it as the "data" extra.
                    if (mCarOrderEntity != null && !mCarOrderEntity.getItems().isEmpty()) {
                        Intent intent = new Intent();
                        intent.putExtra("data", mCarOrderEntity);
                        intent.setClass(mContext, MerchandiseCartActivity.class);
                        startActivity(intent);
                    } else {
                        showToast("购物车是空的");
                    }
                    break;
                case R.id.add_cart:
                    // top exists only after a product response has been rendered, and the quantity
                    // is read from the static mNum field of the detail page.
                    if (top != null) {
                        shoppingCart_appendToShoppingCart(216, McoyProductDetailInfoPage.mNum, productId);//添加到购物车
                    }
                    break;
                case R.id.buy:
                    // The same static quantity is copied into the order draft before it is passed
                    // to confirmation as "data".
                    if (cartType != null) {
                        cartType.setNum(McoyProductDetailInfoPage.mNum);
                        Intent intent = new Intent();
                        intent.putExtra("data", cartType);
                        intent.setClass(mContext, ConfirmOrderActivity.class);
                        startActivity(intent);
                    }
                    break;
            }
        } else {
            startActivityForResult(new Intent(mContext, LoginActivity.class), 1800);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1800:
                // Only a successful login reloads the product with the user's id; the cart is
                // refreshed later by onRestart.
                if (resultCode == RESULT_OK) {
                    carProduct_enterProduct(100, productId, UserHelper.getUserInfo().getId());//进入商品详情
                }
                break;
            default:
                break;
        }
    }
}
