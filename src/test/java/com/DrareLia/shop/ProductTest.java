/*
 * Checks the product detail screen and the screens it leads to against StandIn's seeded data: what
 * the page shows, the comment list, the store's goods page, the call intent, the login round trip
 * when logged out, adding to the cart and buying now. Screens are built and clicked through Shop,
 * which waits for the app's requests and image loads to finish after each step. badge and badges
 * walk the whole view tree for visible BadgeView instances, so a test can compare the cart count
 * on screen with the cart records held in Server.store.
 */
package com.DrareLia.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.DrareLia.Activity.CarArticles.ConfirmOrderActivity;
import com.DrareLia.Activity.CarArticles.MerchandiseDetailsActivity;
import com.DrareLia.Activity.CarArticles.MerchandiseStoreDetailsActivity;
import com.DrareLia.Activity.Groupon.AppraiseDetailsActivity;
import com.DrareLia.Activity.IndexActivity;
import com.DrareLia.Activity.Mine.LoginActivity;
import com.DrareLia.StandIn;
import com.DrareLia.View.BadgeView;
import com.DrareLia.drarelia.R;
import com.DrareLia.entity.CartType;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.Server;

/** A product: its page, comments, store, call, login, adding to the cart and buying it now. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		StandIn.start();
		// These are set once for the class, before any screen is built; the distance that the
		// store page shows is checked against this position.
		System.setProperty("location.latitude", "23.1291");
		System.setProperty("location.longitude", "113.2644");
		System.setProperty("location.city", "广州市");
		System.setProperty("location.address", "广州市越秀区中山五路1号");
	}

	@AfterClass
	public static void stopStandIn() {
		StandIn.stop();
	}

	private static MerchandiseDetailsActivity product(int id) throws Exception {
		return Shop.open(MerchandiseDetailsActivity.class, new Intent().putExtra("id", id));
	}

	/** The counts the cart badges on the screen show. */
	private static String badge(Activity screen) {
		// Joins the text of each visible BadgeView, in view-tree order, with commas; a screen with
		// one badge gives just its count, such as 3.
		List<String> shown = new java.util.ArrayList<String>();
		badges(screen.getWindow().getDecorView(), shown);
		return String.join(",", shown);
	}

	/**
	 * Depth-first: a view's own text is added before its children's texts. Leaf views fail the
	 * ViewGroup test in the loop condition and are never cast.
	 */
	private static void badges(View v, List<String> shown) {
		if (v instanceof BadgeView && v.getVisibility() == View.VISIBLE) {
			shown.add(((TextView) v).getText().toString());
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			badges(((ViewGroup) v).getChildAt(i), shown);
		}
	}

	@Test
	public void productPageShowsTheProductItsStoreAndLatestComment() throws Exception {
		StandIn.login(Shop.PHONE[2]);
		MerchandiseDetailsActivity screen = product(3);
		// Texts of the upper part of the page, in layout order, so the product name comes first.
		List<String> top = Shop.texts(screen.findViewById(R.id.top_scrollview));
		assertEquals("美孚1号全合成机油 4L", top.get(0));
		assertTrue(top.containsAll(java.util.Arrays.asList("￥398.0", "120人购买", "全国包邮，下单后48小时内发货", "广州华南奥迪4S店",
				"4.5分", "(2人评价)", "车主小王", "到店安装很快，价格合适。", "查看全部2条评价")));
		// The badge shows customer 2's cart count, 3 here.
		assertEquals("3", badge(screen));

		TextView count = (TextView) screen.findViewById(R.id.id_tv_merchandise_num);
		int n = Integer.parseInt(count.getText().toString());
		// One add followed by one reduce must bring the count back to where it started.
		Shop.click(screen.findViewById(R.id.add));
		assertEquals(String.valueOf(n + 1), count.getText().toString());
		Shop.click(screen.findViewById(R.id.reduce));
		assertEquals(String.valueOf(n), count.getText().toString());

		WebView web = (WebView) screen.findViewById(R.id.web);
		// The description is loaded into the WebView from an address built from the product id.
		assertEquals("http://203.0.113.10:8888/bmw/carProduct_goodsDetails?productId=3", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void allCommentsAreTheProducts() throws Exception {
		MerchandiseDetailsActivity screen = product(3);
		// The "view all comments" block starts the comment screen with the action string
		// MerchandiseDetailsActivity and the product id 3.
		Shop.click(screen.findViewById(R.id.layout3));
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals("MerchandiseDetailsActivity", next.getAction());
		assertEquals(3, next.getIntExtra("id", 0));

		AppraiseDetailsActivity comments = Shop.open(AppraiseDetailsActivity.class, next);
		// Both comments of product 3 are listed, each row read as name|time|text.
		assertEquals(java.util.Arrays.asList("车主小王|2026-11-20 16:45|到店安装很快，价格合适。", "李师傅|2026-11-02 10:30|原厂正品，换油后发动机安静多了。"),
				Shop.rows((ListView) comments.findViewById(R.id.appraise_lv)));
	}

	@Test
	public void storeGoodsPageShowsTheStoreSortsLoadsMoreAndFiltersByBrand() throws Exception {
		MerchandiseDetailsActivity screen = product(3);
		Shop.click(screen.findViewById(R.id.toStore));
		Intent next = shadowOf(screen).getNextStartedActivity();
		// The store link carries the store's garage id, which is 1 for product 3.
		assertEquals(1, next.getIntExtra("garageId", 0));

		IndexActivity.isIndex = true; // as when the shop was entered from the home tab
		MerchandiseStoreDetailsActivity store = Shop.open(MerchandiseStoreDetailsActivity.class, next);
		List<String> head = Shop.texts(store.findViewById(R.id.mScrollView));
		assertTrue(head.containsAll(java.util.Arrays.asList("广州华南奥迪4S店", "4.5分", "128单", "营业时间:08:30-18:00",
				"广州市天河区黄埔大道西100号", "6.9km")));
		GridView goods = (GridView) store.findViewById(R.id.MyGridView);
		List<String> listed = Shop.rows(goods);
		// The first page holds four goods. Sorting by price puts 空调滤清器 first, and the synthesize
		// tab restores the first order.
		assertEquals(4, listed.size());
		Shop.click(store.findViewById(R.id.relative_price));
		assertTrue(Shop.rows(goods).get(0).startsWith("空调滤清器|"));
		Shop.click(store.findViewById(R.id.synthesize));
		assertEquals(listed, Shop.rows(goods));

		ScrollView page = (ScrollView) store.findViewById(R.id.mScrollView);
		// Scrolling to the bottom of the content loads the next page; the test waits until the
		// adapter holds 6 goods.
		page.scrollTo(0, page.getChildAt(0).getHeight());
		StandIn.await(() -> goods.getAdapter().getCount() == 6);
		assertEquals("空调滤清器|￥ 68.0|已有210人购买", Shop.rows(goods).get(5));
		Shop.click(store.findViewById(R.id.relative_text));
		PopupWindow brands = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// The brand pop-up's grid fills from a request, so the test waits for that before tapping
		// the first brand, which narrows the goods to two.
		Shop.settle();
		Shop.tapRow((GridView) brands.getContentView().findViewById(R.id.gridView), 0);
		assertEquals(java.util.Arrays.asList("美孚1号全合成机油 4L|￥ 398.0|已有120人购买", "美孚速霸2000 4L|￥ 458.0|已有45人购买"),
				Shop.rows(goods));

		// Tapping the second filtered item starts its page with id 6 and finishes the store page.
		Shop.tapRow(goods, 1);
		assertEquals(6, shadowOf(store).getNextStartedActivity().getIntExtra("id", 0));
		assertTrue(store.isFinishing());
	}

	@Test
	public void callTheMerchant() throws Exception {
		StandIn.login(Shop.PHONE[1]);
		MerchandiseDetailsActivity screen = product(3);
		Shop.click(screen.findViewById(R.id.call));
		Intent call = shadowOf(screen).getNextStartedActivity();
		// The call goes straight out as ACTION_CALL with the store's number in a tel: URI.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:020-38880001", call.getDataString());
	}

	@Test
	public void loggedOutTapLogsInThenShowsTheCart() throws Exception {
		MerchandiseDetailsActivity screen = product(3);
		// With no login in this test, add to cart starts LoginActivity for a result with request
		// code 1800.
		Shop.click(screen.findViewById(R.id.add_cart));
		ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		assertEquals(1800, login.requestCode);

		LoginActivity form = Shop.open(LoginActivity.class, login.intent);
		((EditText) form.findViewById(R.id.login_phone)).setText(Shop.PHONE[2]);
		Shop.click(form.findViewById(R.id.button_getcode));
		// The code is read from the smsCodes record that the get-code button made for this phone.
		JsonObject sms = Shop.held("smsCodes", "name", Shop.PHONE[2]).get(0);
		((EditText) form.findViewById(R.id.login_code)).setText(sms.get("code").getAsString());
		Shop.click(form.findViewById(R.id.button_login));
		// Login answers asynchronously, so the test waits until the form finishes and then expects
		// RESULT_OK.
		StandIn.await(form::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

		// The result is delivered by hand; once settled, the badge must match the number of
		// customer 2's cart records.
		shadowOf(screen).receiveResult(login.intent, Activity.RESULT_OK, null);
		Shop.settle();
		assertEquals(String.valueOf(Shop.held("shoppingCartItems", "customerId", "2").size()), badge(screen));
	}

	@Test
	public void addToCartKeepsTheQuantityAndUpdatesTheBadge() throws Exception {
		StandIn.login(Shop.PHONE[1]);
		MerchandiseDetailsActivity screen = product(5);
		String before = badge(screen);
		TextView count = (TextView) screen.findViewById(R.id.id_tv_merchandise_num);
		// Clicks add or reduce until the quantity reads 2, whatever it started at.
		while (!count.getText().toString().equals("2")) {
			Shop.click(screen.findViewById(Integer.parseInt(count.getText().toString()) < 2 ? R.id.add : R.id.reduce));
		}
		Shop.click(screen.findViewById(R.id.add_cart));
		assertEquals("添加购物车成功", ShadowToast.getTextOfLatestToast());
		JsonObject line = null;
		// Keeps the last of customer 1's cart records for product 5; if none exists, line stays
		// null and the next line throws.
		for (JsonObject l : Shop.held("shoppingCartItems", "customerId", "1")) {
			line = l.get("productId").getAsString().equals("5") ? l : line;
		}
		assertEquals(2, line.get("productNum").getAsInt());
		// Adding one product raises the badge by one, so before must parse as a number.
		assertEquals(String.valueOf(Integer.parseInt(before) + 1), badge(screen));
	}

	@Test
	public void buyNowTakesTheProductAndQuantityToTheOrder() throws Exception {
		StandIn.login(Shop.PHONE[1]);
		MerchandiseDetailsActivity screen = product(3);
		String n = ((TextView) screen.findViewById(R.id.id_tv_merchandise_num)).getText().toString();
		Shop.click(screen.findViewById(R.id.buy));
		Intent order = shadowOf(screen).getNextStartedActivity();
		assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
		// The order screen gets a serialized CartType under data, carrying the product id, store
		// 1, the name, the price, the page's quantity and an image address built from the id.
		CartType item = (CartType) order.getSerializableExtra("data");
		assertEquals(3, item.getId());
		assertEquals(1, item.getGarageId());
		assertEquals("美孚1号全合成机油 4L", item.getName());
		assertEquals(398.0, item.getPrice(), 0);
		assertEquals(Integer.parseInt(n), item.getNum());
		assertEquals("http://203.0.113.10:8888/bmw/image/product/3.png", item.getImageUrl());
	}
}
