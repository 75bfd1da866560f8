/*
 * Drives the order flow through Robolectric screens against StandIn, checking both what each
 * screen shows and the order records that Shop.held reads back from Server.store. buyNow opens a
 * product page and follows its buy click into ConfirmOrderActivity. choose picks a row of the
 * latest pop-up and confirms it, and order fetches the one record with a given order number. Each
 * test logs in first: the cart test uses customer 2 and the others use customer 1. Expected prices
 * are traced from the product price plus the fee of the chosen delivery type, 10 for express and
 * 50 for installing at the store.
 */
package com.DrareLia.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.DrareLia.Activity.CarArticles.CarArticlesOrderActivity;
import com.DrareLia.Activity.CarArticles.ConfirmOrderActivity;
import com.DrareLia.Activity.CarArticles.MerchandiseCartActivity;
import com.DrareLia.Activity.CarArticles.MerchandiseDetailsActivity;
import com.DrareLia.Activity.CarArticles.SelectAddrsActivity;
import com.DrareLia.Activity.PayStyleActivity;
import com.DrareLia.StandIn;
import com.DrareLia.drarelia.R;
import com.DrareLia.drarelia.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import server.Server;

/** Buying one product and checking out the cart, each order reaching the pay screen; paying, which the stand-in leaves unpaid. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

	/**
	 * StandIn is started once before the first test of the class and stopped in stopStandIn after
	 * the last, not around each test.
	 */
	@BeforeClass
	public static void startStandIn() throws Exception {
		StandIn.start();
	}

	@AfterClass
	public static void stopStandIn() {
		StandIn.stop();
	}

	/** The order screen as buying now starts it, for the product at the quantity its page shows. */
	private static ConfirmOrderActivity buyNow(int product) throws Exception {
		MerchandiseDetailsActivity page = Shop.open(MerchandiseDetailsActivity.class, new Intent().putExtra("id", product));
		// The intent the product page started is read from its shadow and reopened with Shop.open,
		// so the order screen gets exactly the extras the page put in.
		Shop.click(page.findViewById(R.id.buy));
		return Shop.open(ConfirmOrderActivity.class, shadowOf(page).getNextStartedActivity());
	}

	/**
	 * The cast throws ClassCastException if the id belongs to a view that is not a TextView.
	 */
	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Picks a row of the delivery (or payment) pop-up and confirms it. */
	private static PopupWindow choose(int row) throws Exception {
		// Takes the most recently shown pop-up of the application, so this must run right after
		// the click that opens it, or an older pop-up would be used.
		PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		Shop.tapRow((ListView) window.getContentView().findViewById(R.id.listview), row);
		Shop.click(window.getContentView().findViewById(R.id.confirm_));
		// Returned so the caller can check that confirming closed it.
		return window;
	}

	private static JsonObject order(String orderNum) {
		List<JsonObject> orders = Shop.held("productOrders", "orderNum", orderNum);
		// Exactly one record must carry the number; none or a duplicate fails the test before
		// get(0).
		assertEquals(1, orders.size());
		return orders.get(0);
	}

	@Test
	public void confirmOrderWithDeliveryReachesThePayScreen() throws Exception {
		StandIn.login(Shop.PHONE[1]);
		ConfirmOrderActivity screen = buyNow(3);
		// Drops the first character of the quantity label and parses the rest; n is reused below
		// for the price checks.
		int n = Integer.parseInt(text(screen, R.id.id_car_order_textView1).substring(1));
		// Customer 1's default address is filled in before anything is picked.
		assertEquals(Arrays.asList("王先生", "13800000001", "广州市天河区体育西路101号"),
				Arrays.asList(text(screen, R.id.name), text(screen, R.id.phone), text(screen, R.id.addrs)));
		assertEquals("美孚1号全合成机油 4L", text(screen, R.id.id_car_order_itemName));

		// Submitting before a delivery type is chosen is refused with a toast, and the screen
		// stays open.
		Shop.click(screen.findViewById(R.id.right));
		assertEquals("请选择配送方式", ShadowToast.getTextOfLatestToast());
		Shop.click(screen.findViewById(R.id.sendType));
		// Row 0 is express delivery; confirming must close the pop-up.
		assertFalse(choose(0).isShowing());
		assertEquals("快递", text(screen, R.id.sendTypeText));
		((EditText) screen.findViewById(R.id.id_car_order_edit)).setText("工作日送货");
		Shop.click(screen.findViewById(R.id.right));

		// A successful submit finishes the order screen and starts the pay screen with the order
		// number and the amounts as string extras.
		assertTrue(screen.isFinishing());
		Intent pay = shadowOf(screen).getNextStartedActivity();
		assertEquals(PayStyleActivity.class.getName(), pay.getComponent().getClassName());
		JsonObject order = order(pay.getStringExtra("orderNum"));
		assertEquals(1, order.get("customerId").getAsInt());
		assertEquals("快递", order.get("postType").getAsString());
		assertEquals("工作日送货", order.get("message").getAsString());
		assertEquals("广州市天河区体育西路101号", order.get("customerAddress").getAsString());
		JsonObject item = order.getAsJsonArray("productOrderItem").get(0).getAsJsonObject();
		assertEquals(3, item.get("productId").getAsInt());
		assertEquals(n, item.get("num").getAsInt());
		// Price is quantity times 398.0 plus the express fee of 10; for n = 2 that is 806.00,
		// formatted with two decimals as the extra is.
		assertEquals(String.format("%.2f", n * 398.0 + 10), pay.getStringExtra("price"));
		assertEquals(String.format("%.2f", n * 398.0), pay.getStringExtra("merchandisePrice"));
		// The extra named sendType carries the delivery fee, not the delivery name.
		assertEquals("10.00", pay.getStringExtra("sendType"));
	}

	@Test
	public void pickedAddressAndInstallAtTheStoreGoIntoTheOrder() throws Exception {
		StandIn.login(Shop.PHONE[1]);
		ConfirmOrderActivity screen = buyNow(7);
		// Tapping the address block starts SelectAddrsActivity for a result with request code
		// 3000.
		Shop.click(screen.findViewById(R.id.relative_addrs));
		ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(SelectAddrsActivity.class.getName(), pick.intent.getComponent().getClassName());
		assertEquals(3000, pick.requestCode);

		SelectAddrsActivity addresses = Shop.open(SelectAddrsActivity.class, pick.intent);
		ListView list = (ListView) addresses.findViewById(R.id.id_select_addrs_listview);
		// The row is chosen by its content rather than by position, so the check does not depend
		// on the order in which the two addresses are listed.
		int row = Shop.rows(list).get(0).contains("王太太") ? 0 : 1;
		Shop.tapRow(list, row);
		assertTrue(addresses.isFinishing());
		// Robolectric does not pass results between activities, so the picker's result code and
		// intent are handed back to the order screen by hand, along with the intent that started
		// it.
		shadowOf(screen).receiveResult(pick.intent, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
		assertEquals(Arrays.asList("王太太", "13900000011", "广州市海珠区江南大道中88号"),
				Arrays.asList(text(screen, R.id.name), text(screen, R.id.phone), text(screen, R.id.addrs)));

		Shop.click(screen.findViewById(R.id.sendType));
		// Row 1 is installing at the store, which the order records with a fee of 50.
		choose(1);
		Shop.click(screen.findViewById(R.id.right));
		JsonObject order = order(shadowOf(screen).getNextStartedActivity().getStringExtra("orderNum"));
		assertEquals("广州市海珠区江南大道中88号", order.get("customerAddress").getAsString());
		assertEquals("预约到店安装", order.get("postType").getAsString());
		assertEquals(50, order.get("postageOrInstall").getAsInt());
	}

	@Test
	public void cartCheckoutOrdersEachStoreAndPaysThemTogether() throws Exception {
		// Customer 2 has cart lines in two stores.
		StandIn.login(Shop.PHONE[2]);
		MerchandiseDetailsActivity page = Shop.open(MerchandiseDetailsActivity.class, new Intent().putExtra("id", 3));
		Shop.click(page.findViewById(R.id.cart));
		MerchandiseCartActivity cart = Shop.open(MerchandiseCartActivity.class, shadowOf(page).getNextStartedActivity());
		ExpandableListView lines = (ExpandableListView) cart.findViewById(R.id.mListView);
		// Every visible cart line that shows 壳牌超凡喜力 4L gets a click on its row area before
		// checkout.
		for (int i = 0; i < lines.getChildCount(); i++) {
			if (Shop.texts(lines.getChildAt(i)).contains("壳牌超凡喜力 4L")) {
				Shop.click(lines.getChildAt(i).findViewById(R.id.linear));
			}
		}
		Shop.click(cart.findViewById(R.id.right));
		CarArticlesOrderActivity checkout = Shop.open(CarArticlesOrderActivity.class, shadowOf(cart).getNextStartedActivity());
		// Count and total are joined so that a single assertion checks both labels: 3 items for
		// 1095.0.
		assertEquals("共3件,|总计共付款￥1095.0", text(checkout, R.id.id_merchandise_num) + "|" + text(checkout, R.id.id_merchandise_price));

		ListView stores = (ListView) checkout.findViewById(R.id.listView);
		// One row for each store the checked-out lines come from.
		assertEquals(2, stores.getChildCount());
		// Choosing a delivery type for only the second store is not enough: submit is refused with
		// a toast, and no order for customer 2 is written.
		Shop.click(stores.getChildAt(1).findViewById(R.id.sendType));
		choose(1);
		Shop.click(checkout.findViewById(R.id.right));
		assertEquals("请选择配送方式", ShadowToast.getTextOfLatestToast());
		assertEquals(0, Shop.held("productOrders", "customerId", "2").size());
		// Now both stores have a delivery type: express (row 0) for the first store and install at
		// the store (row 1) for the second.
		Shop.click(stores.getChildAt(0).findViewById(R.id.sendType));
		choose(0);
		Shop.click(stores.getChildAt(1).findViewById(R.id.sendType));
		choose(1);
		((EditText) stores.getChildAt(1).findViewById(R.id.id_car_order_edit)).setText("周六上午到店");
		((EditText) stores.getChildAt(0).findViewById(R.id.id_car_order_edit)).setText("工作日送货");
		Shop.click(checkout.findViewById(R.id.right));

		Intent pay = shadowOf(checkout).getNextStartedActivity();
		assertEquals(PayStyleActivity.class.getName(), pay.getComponent().getClassName());
		// Both orders share one payment number, which the pay screen receives as orderNum, so
		// records are matched on payNum.
		List<JsonObject> orders = Shop.held("productOrders", "payNum", pay.getStringExtra("orderNum"));
		assertEquals(2, orders.size());
		// Each order is checked as garageId:postType:message, so the note typed into a store's row
		// must end up in that store's order.
		assertEquals(Arrays.asList("1:快递:工作日送货", "2:预约到店安装:周六上午到店"), Arrays.asList(
				orders.get(0).get("garageId").getAsString() + ":" + orders.get(0).get("postType").getAsString() + ":" + orders.get(0).get("message").getAsString(),
				orders.get(1).get("garageId").getAsString() + ":" + orders.get(1).get("postType").getAsString() + ":" + orders.get(1).get("message").getAsString()));
		// Only the first of customer 2's remaining cart records is checked; its id must be 2.
		assertEquals(Arrays.asList("2"), Arrays.asList(Shop.held("shoppingCartItems", "customerId", "2").get(0).get("id").getAsString()));
		// 1155.00 is the goods total of 1095.0 plus 10 for express and 50 for installing.
		assertEquals("1155.00", pay.getStringExtra("price"));

		PayStyleActivity payScreen = Shop.open(PayStyleActivity.class, pay);
		Shop.click(payScreen.findViewById(R.id.zhifubao));
		JsonObject charge = JsonParser.parseString(
				shadowOf(payScreen).getNextStartedActivityForResult().intent.getStringExtra(WXPayEntryActivity.EXTRA_CHARGE)).getAsJsonObject();
		// The charge amount is in hundredths, so 1155.00 becomes 115500.
		assertEquals(115500, charge.get("amount").getAsInt());
	}

	@Test
	public void payScreenHandsEachChannelsChargeToPaymentWhichLeavesItUnpaid() throws Exception {
		StandIn.login(Shop.PHONE[1]);
		// Product 4 with express delivery, the cheapest way to reach the pay screen.
		ConfirmOrderActivity screen = buyNow(4);
		Shop.click(screen.findViewById(R.id.sendType));
		choose(0);
		Shop.click(screen.findViewById(R.id.right));
		Intent pay = shadowOf(screen).getNextStartedActivity();

		PayStyleActivity payScreen = Shop.open(PayStyleActivity.class, pay);
		// The pay screen shows the total with a ￥ prefix, the delivery fee and the goods price
		// taken from the extras.
		assertEquals("￥" + pay.getStringExtra("price"), text(payScreen, R.id.price));
		assertEquals("10.00", text(payScreen, R.id.textView2));
		assertEquals(pay.getStringExtra("merchandisePrice"), text(payScreen, R.id.textView3));

		String[] channels = { "wx", "alipay", "upacp" };
		int[] buttons = { R.id.wechat, R.id.zhifubao, R.id.yinghangka };
		// For each channel button, the pay screen must start WXPayEntryActivity for a result with
		// code 1000. The charge JSON it carries holds the order number, the channel code and the
		// price in hundredths, rounded.
		for (int i = 0; i < 3; i++) {
			Shop.click(payScreen.findViewById(buttons[i]));
			ShadowActivity.IntentForResult payment = shadowOf(payScreen).getNextStartedActivityForResult();
			assertEquals(1000, payment.requestCode);
			JsonObject charge = JsonParser.parseString(payment.intent.getStringExtra(WXPayEntryActivity.EXTRA_CHARGE)).getAsJsonObject();
			assertEquals(pay.getStringExtra("orderNum"), charge.get("order_no").getAsString());
			assertEquals(channels[i], charge.get("channel").getAsString());
			assertEquals(Math.round(Double.parseDouble(pay.getStringExtra("price")) * 100), charge.get("amount").getAsLong());

			// Opening the payment screen with the same intent yields a result whose pay_result is
			// fail. Handed back by hand, that result leaves the pay screen open so the next
			// channel can be tried.
			WXPayEntryActivity payment2 = Shop.open(WXPayEntryActivity.class, payment.intent);
			assertEquals("fail", shadowOf(payment2).getResultIntent().getStringExtra("pay_result"));
			shadowOf(payScreen).receiveResult(payment.intent, shadowOf(payment2).getResultCode(), shadowOf(payment2).getResultIntent());
			assertFalse(payScreen.isFinishing());
		}
		// After all three failed attempts, the order's state is still 0.
		assertEquals(0, order(pay.getStringExtra("orderNum")).get("state").getAsInt());
	}
}
