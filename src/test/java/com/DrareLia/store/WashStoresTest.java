/*
 * Drives the car wash and beauty screens under Robolectric against the backend that StandIn and
 * Server answer for. The tests cover the store list near the located user with its sorting, area
 * filter and paging, and a store page whose wash and beauty choices set the total. They also cover
 * the login before ordering, the call and navigate buttons, and the payment screen that hands a
 * charge to WXPayEntryActivity. The written orders are read back straight from Server.store to
 * check their customer, price, items and state.
 */
package com.DrareLia.store;

import static com.DrareLia.StandIn.popup;
import static com.DrareLia.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.DrareLia.Activity.Cosmetology.CosemetologyDetailsActivity;
import com.DrareLia.Activity.Cosmetology.CosemetologyPayActivity;
import com.DrareLia.Activity.Cosmetology.CosmetologyActivity;
import com.DrareLia.Activity.Mine.LoginActivity;
import com.DrareLia.ResultItem;
import com.DrareLia.StandIn;
import com.DrareLia.View.MRefreshListView;
import com.DrareLia.drarelia.R;
import com.DrareLia.drarelia.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import server.Server;

/** Car wash and beauty (store.md J11, J12, J14, J5, J6): the stores around the user, a store's grades and items, the order and its payment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class WashStoresTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		StandIn.startLocated();
	}

	@AfterClass
	public static void stopStandIn() {
		StandIn.stop();
	}

	/**
	 * Returns the store names of the rows now shown in the list; the waits use it to tell when a
	 * load, sort or filter has finished.
	 */
	private static List<String> names(Activity screen) {
		return StandIn.texts(screen.findViewById(R.id.refresh_list), R.id.item_tv_cosmetology_name);
	}

	@Test
	public void storesAroundTheUserSortedFilteredAndPaged() throws Exception {
		CosmetologyActivity screen = Robolectric.buildActivity(CosmetologyActivity.class).setup().get();
		MRefreshListView list = screen.findViewById(R.id.refresh_list);
		// The first page holds five stores and the pull brings the total to seven, so the second
		// page adds two.
		StandIn.await(() -> names(screen).size() == 5);
		// This is a snapshot of the first page in the default order, compared again after the
		// default sort is picked back.
		List<String> stored = names(screen);
		assertEquals("广州华南奥迪4S店", names(screen).get(0));
		assertEquals("￥32", StandIn.texts(list, R.id.item_tv_cosmetology_price_new).get(0));
		// The discount field of a row shows the store's distance, with "km" added.
		assertEquals("6.91km", StandIn.texts(list, R.id.item_tv_cosmetology_discount).get(0));
		StandIn.pull(list, false);
		StandIn.await(() -> names(screen).size() == 7);

		// The sort popup's row 1 puts a different store first, and five names are then shown, not
		// seven: a new sort reloads from the first page.
		StandIn.tap(screen.findViewById(R.id.ly_no3));
		StandIn.tapRow((ListView) popup().getContentView().findViewById(R.id.listview), 1);
		StandIn.await(() -> names(screen).get(0).equals("广州白云大众4S店"));
		assertEquals(Arrays.asList("广州白云大众4S店", "广州华南奥迪4S店", "广州天河洁车坊", "佛山禅城快洗店", "广州番禺车美人汽车服务"), names(screen));
		StandIn.tap(screen.findViewById(R.id.ly_no3)); // the default order again
		// Row 0 restores the default order, and the list must equal the snapshot taken before any
		// sorting.
		StandIn.tapRow((ListView) popup().getContentView().findViewById(R.id.listview), 0);
		StandIn.await(() -> names(screen).equals(stored));

		StandIn.tap(screen.findViewById(R.id.ly_no1));
		StandIn.settle();
		// Row 2 of the area popup's right list fills its left list with three cities. Picking the
		// third city leaves only one store.
		StandIn.tapRow((ListView) popup().getContentView().findViewById(R.id.right_listView), 2);
		ListView cities = popup().getContentView().findViewById(R.id.left_listView);
		StandIn.await(() -> cities.getAdapter().getCount() == 3);
		StandIn.tapRow(cities, 2);
		StandIn.await(() -> names(screen).size() == 1);
		assertEquals("佛山禅城快洗店", names(screen).get(0));

		// Position 1, not 0, is tapped while a single store is shown, so that store sits at
		// position 1 of the inner list. Its id and grade are passed to the details screen as
		// extras.
		StandIn.tapRow(list.getRefreshableView(), 1);
		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(CosemetologyDetailsActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(6, opened.getIntExtra("id", 0));
		assertEquals(3.9f, opened.getFloatExtra("point", 0), 1e-6);
	}

	/**
	 * Opens a store's details with a fixed distance, grade and image. It waits until the store
	 * name is filled and the beauty list has laid out rows.
	 */
	private static CosemetologyDetailsActivity storePage(int id) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CosemetologyDetailsActivity.class)
				.putExtra("id", id).putExtra("distance", "6.91").putExtra("point", 4.5f).putExtra("imageUrl", "http://203.0.113.10:8888/bmw/image/garage/1.png");
		CosemetologyDetailsActivity page = Robolectric.buildActivity(CosemetologyDetailsActivity.class, intent).setup().get();
		StandIn.await(() -> text(page, R.id.storeName).length() > 0 && ((ListView) page.findViewById(R.id.cosmetology)).getChildCount() > 0);
		return page;
	}

	/** Ticks the row of the list that shows the name. */
	private static void tick(Activity page, int list, String name) {
		ListView rows = page.findViewById(list);
		// Only child views that are laid out are searched. A row that is not among them ends in
		// the AssertionError carrying the name.
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (((TextView) rows.getChildAt(i).findViewById(R.id.typeName)).getText().toString().equals(name)) {
				StandIn.tap(rows.getChildAt(i).findViewById(R.id.check));
				return;
			}
		}
		throw new AssertionError(name);
	}

	@Test
	public void choicesMakeTheTotalAndPayPlacesTheOrderAfterLogin() throws Exception {
		CosemetologyDetailsActivity page = storePage(1);
		assertEquals("广州华南奥迪4S店", text(page, R.id.storeName));
		assertEquals("6.91km", text(page, R.id.distance));
		assertEquals("4.5分", text(page, R.id.item_tv_cosmetology_point));
		// Wash types are a single choice: ticking the second clears the first, as checked below.
		// Ticking the same beauty item twice unticks it, so the order holds one beauty item.
		tick(page, R.id.washCar, "标准洗车");
		tick(page, R.id.washCar, "精致洗车");
		tick(page, R.id.cosmetology, "打蜡");
		tick(page, R.id.cosmetology, "镀晶");
		tick(page, R.id.cosmetology, "镀晶");
		assertEquals("￥ 152.0", ((TextView) ((android.view.View) page.findViewById(R.id.pay).getParent()).findViewById(R.id.price)).getText().toString());
		assertFalse(((CheckBox) ((ListView) page.findViewById(R.id.washCar)).getChildAt(0).findViewById(R.id.check)).isChecked());

		// Without a login, pay starts the login screen for a result. After StandIn.login,
		// returning RESULT_OK lets the page place the order, finish and open the pay screen.
		StandIn.tap(page.findViewById(R.id.pay));
		Intent login = shadowOf(page).getNextStartedActivityForResult().intent;
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		String customerId = StandIn.login("13912345001");
		shadowOf(page).receiveResult(login, Activity.RESULT_OK, new Intent());

		StandIn.await(() -> page.isFinishing());
		Intent pay = shadowOf(page).getNextStartedActivity();
		assertEquals(CosemetologyPayActivity.class.getName(), pay.getComponent().getClassName());
		// The order is found by the order number in the resultItem extra. Its price is stored as
		// "152" while the page shows "￥ 152.0", and state 0 means unpaid.
		JsonObject order = Server.store.find("washOrders", "orderNum", ((ResultItem) pay.getSerializableExtra("resultItem")).getString("orderNum"));
		assertEquals(customerId, order.get("customerId").getAsString());
		assertEquals("152", order.get("payPrice").getAsString());
		assertEquals("精致洗车", order.getAsJsonObject("wash").get("name").getAsString());
		assertEquals(1, order.getAsJsonArray("beauty").size());
		assertEquals(0, order.get("state").getAsInt());
	}

	@Test
	public void callTheStoreOrThePlatformAndNavigate() throws Exception {
		CosemetologyDetailsActivity page = storePage(1);
		// The call button opens a popup with two targets, one for the store and one for the
		// platform, and each tap starts a tel: intent.
		StandIn.tap(page.findViewById(R.id.call));
		StandIn.tap(popup().getContentView().findViewById(R.id.storeCall));
		assertEquals("tel:020-38880001", shadowOf(page).getNextStartedActivity().getDataString());
		StandIn.tap(page.findViewById(R.id.call));
		StandIn.tap(popup().getContentView().findViewById(R.id.call));
		Intent call = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:400-800-6666", call.getDataString());

		StandIn.tap(page.findViewById(R.id.rl_loc));
		Intent route = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, route.getAction());
		// BaiduMapNavigation.openBaiduMapNavi always throws, and a geo: view address starting with
		// the end point is the form openWebBaiduMapNavi builds.
		assertTrue(route.getDataString(), route.getDataString().startsWith("geo:23.1382,113.3312?"));
	}

	@Test
	public void payingHandsTheChargeToThePaymentScreenWhichAnswersUnpaid() throws Exception {
		CosemetologyDetailsActivity page = storePage(2);
		// Logging in before pay skips the login screen, so the page finishes straight away.
		StandIn.login("13912345002");
		tick(page, R.id.washCar, "标准洗车");
		StandIn.tap(page.findViewById(R.id.pay));
		StandIn.await(() -> page.isFinishing());
		Intent toPay = shadowOf(page).getNextStartedActivity();

		CosemetologyPayActivity pay = Robolectric.buildActivity(CosemetologyPayActivity.class, toPay).setup().get();
		assertEquals("标准洗车", text(pay, R.id.typeName));
		assertEquals("34", text(pay, R.id.allPrice));
		StandIn.tap(pay.findViewById(R.id.zhifubao));
		StandIn.await(() -> shadowOf(pay).peekNextStartedActivity() != null);
		Intent toPayment = shadowOf(pay).getNextStartedActivity();
		assertEquals("com.DrareLia.drarelia.wxapi.WXPayEntryActivity", toPayment.getComponent().getClassName());
		JsonObject charge = JsonParser.parseString(toPayment.getStringExtra(WXPayEntryActivity.EXTRA_CHARGE)).getAsJsonObject();
		String orderNum = ((ResultItem) toPay.getSerializableExtra("resultItem")).getString("orderNum");
		assertEquals(orderNum, charge.get("order_no").getAsString());
		// The charge amount is in hundredths of the shown price: 34 × 100 = 3400. The zhifubao
		// button sets the channel to "alipay".
		assertEquals(3400, charge.get("amount").getAsInt());
		assertEquals("alipay", charge.get("channel").getAsString());

		// answerPaidForTest is not called here, so the payment screen finishes at once with
		// RESULT_OK and a "fail" result.
		ActivityController<WXPayEntryActivity> payment = Robolectric.buildActivity(WXPayEntryActivity.class, toPayment).setup();
		Intent answer = shadowOf(payment.get()).getResultIntent();
		assertEquals("fail", answer.getStringExtra("pay_result"));
		// The answer is handed back with the payment screen's own result code, as a real return
		// would be.
		shadowOf(pay).receiveResult(toPayment, shadowOf(payment.get()).getResultCode(), answer);
		// The screen only logs the answer: it stays as it was, and the order stays unpaid.
		assertFalse(pay.isFinishing());
		assertNull(shadowOf(pay).getNextStartedActivity());
		assertEquals(0, Server.store.find("washOrders", "orderNum", orderNum).get("state").getAsInt());
	}
}
