/*
 * Drives the maintenance, wash-and-beauty and product order lists against orders seeded in
 * Server.store, with each test working in its own table. Each test opens a list screen, switches
 * state tabs with tab, presses a row's buttons, and answers the confirm pop-up with agree. It then
 * checks both the list and the stored order state. Detail and rating screens are built from the
 * intents the list started, and their results are handed back by hand. The user is logged in again
 * before every test.
 */
package com.DrareLia.start;

import static com.DrareLia.StandIn.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.DrareLia.Activity.Mine.ArticlesOrderActivity;
import com.DrareLia.Activity.Mine.ArticlesOrderDetailsActivity;
import com.DrareLia.Activity.Mine.ArtilesOrderEvaluateActivity;
import com.DrareLia.Activity.Mine.MaintainOrderActivity;
import com.DrareLia.Activity.Mine.MaintainOrderDetailsActivity;
import com.DrareLia.Activity.Mine.MaintainOrderEvaluateActivity;
import com.DrareLia.Activity.Mine.WashingOrderActivity;
import com.DrareLia.Activity.Mine.WashingOrderDetailsActivity;
import com.DrareLia.Activity.PayStyleActivity;
import com.DrareLia.ResultItem;
import com.DrareLia.StandIn;
import com.DrareLia.drarelia.R;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import server.Server;

/** The Mine tab's orders: maintenance, wash and beauty, products; by state, their actions, details and rating. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		StandIn.start();
	}

	@AfterClass
	public static void stopStandIn() {
		StandIn.stop();
	}

	/**
	 * Logging in before every test makes each list load the logged-in user's orders.
	 */
	@Before
	public void logIn() throws Exception {
		StandIn.login();
	}

	/** Builds the screen with the intent its caller sent; what it starts next is what the queue then holds. */
	private static JsonObject order(String table, int id) {
		// Looks the order up in Server.store by its id field, with the id passed as a string. The
		// tests expect null once an order has been deleted.
		return Server.store.find(table, "id", String.valueOf(id));
	}

	/** The row of the list that shows the order with that id (field key). */
	private static View row(ListView list, String key, int id) {
		// Walks the adapter, skips items that are not ResultItem, and builds a fresh view through
		// getView, with nothing to recycle, for the first item whose key field equals id.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			ResultItem order = item instanceof ResultItem ? (ResultItem) item : null;
			if (order != null && order.getIntValue(key) == id) {
				return list.getAdapter().getView(i, null, list);
			}
		}
		// Failing here keeps a missing order from turning into a null row later.
		throw new AssertionError("no row for order " + id);
	}

	/**
	 * Unlike row, this casts every item to ResultItem and returns the adapter position that
	 * performItemClick needs.
	 */
	private static int position(ListView list, String key, int id) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((ResultItem) list.getAdapter().getItem(i)).getIntValue(key) == id) {
				return i;
			}
		}
		throw new AssertionError("no row for order " + id);
	}

	/** Answers yes to the question the last tap asked. */
	private static void agree() {
		// The confirm question is the application's latest pop-up window, so this must follow the
		// tap that opened it; its agree view confirms.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.agree).performClick();
	}

	/** Opens a tab of the orders (state -1 all) and waits for its rows. */
	private static void tab(Activity screen, int tab, ListView list, int state, int rows) throws Exception {
		// Pending main-thread work runs before the click, so the last step's updates are done
		// before the tab switches.
		shadowOf(Looper.getMainLooper()).idle();
		screen.findViewById(tab).performClick();
		// Passes only when the list holds exactly rows items and, unless state is -1, each item
		// carries that state. For example, tab(..., 1, 2) waits for two rows that both have state
		// 1, so the previous tab's rows cannot pass.
		StandIn.await(() -> {
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				if (state >= 0 && ((ResultItem) list.getAdapter().getItem(i)).getIntValue("state") != state) {
					return false;
				}
			}
			return list.getAdapter().getCount() == rows;
		});
	}

	/**
	 * Sets the three ratings to 4, 5 and 5 and the comment, then submits through R.id.button.
	 */
	private static void rate(Activity screen, String comment) {
		((RatingBar) screen.findViewById(R.id.rating1)).setRating(4);
		((RatingBar) screen.findViewById(R.id.rating2)).setRating(5);
		((RatingBar) screen.findViewById(R.id.rating3)).setRating(5);
		((EditText) screen.findViewById(R.id.edit)).setText(comment);
		shadowOf(Looper.getMainLooper()).idle(); // a tap right after another is ignored
		screen.findViewById(R.id.button).performClick();
	}

	@Test
	public void maintenanceOrders() throws Exception {
		// open comes from StandIn through the static import.
		MaintainOrderActivity orders = open(MaintainOrderActivity.class, new Intent());
		ListView list = (ListView) orders.findViewById(R.id.maintainOrderListView);
		// Six maintenance orders are expected before any tab is chosen.
		StandIn.await(() -> list.getAdapter().getCount() == 6);

		tab(orders, R.id.linear2, list, 0, 1); // to pay
		// Choosing linear2 must colour its tv2 label with the index colour.
		assertEquals(orders.getResources().getColor(R.color.index), ((TextView) orders.findViewById(R.id.tv2)).getCurrentTextColor());
		row(list, "id", 3).findViewById(R.id.maintain_button1).performClick();
		// The pay screen is started only after an answer, hence the wait before reading the
		// started intent.
		StandIn.await(() -> shadowOf(orders).peekNextStartedActivity() != null);
		Intent pay = shadowOf(orders).getNextStartedActivity();
		assertEquals(PayStyleActivity.class.getName(), pay.getComponent().getClassName());
		// Price and order number reach the pay screen as string extras taken from order 3.
		assertEquals("360", pay.getStringExtra("price"));
		assertEquals("20261201093000001", pay.getStringExtra("orderNum"));

		tab(orders, R.id.linear3, list, 1, 2); // to serve: cancelled, the money goes back
		row(list, "id", 4).findViewById(R.id.maintain_button1).performClick();
		agree();
		// After the cancel, the to-serve list drops from 2 rows to 1, and order 4's stored state
		// becomes 5.
		StandIn.await(() -> list.getAdapter().getCount() == 1);
		assertEquals(5, order("maintainOrders", 4).get("state").getAsInt());
		assertEquals("取消成功", ShadowToast.getTextOfLatestToast());

		tab(orders, R.id.linear4, list, 2, 1); // in service: confirmed done, to rate
		row(list, "id", 5).findViewById(R.id.maintain_button1).performClick();
		agree();
		StandIn.await(() -> list.getAdapter().getCount() == 0);
		// Confirming service moves order 5 from state 2 to state 3, the state that the linear5 tab
		// lists below.
		assertEquals(3, order("maintainOrders", 5).get("state").getAsInt());

		tab(orders, R.id.linear1, list, -1, 6); // all: a done order deleted
		// Its details first: a tap on the store's phone row before the details arrive asks nothing and deletes nothing.
		list.performItemClick(null, position(list, "id", 6), 6);
		// Only create() runs here; start, resume and visible come after the early tap.
		ActivityController<MaintainOrderDetailsActivity> done = Robolectric.buildActivity(MaintainOrderDetailsActivity.class,
				shadowOf(orders).getNextStartedActivityForResult().intent).create();
		done.get().findViewById(R.id.callRelative).performClick();
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
		assertNotNull(order("maintainOrders", 6));
		done.start().resume().visible(); // shown, the details arrive
		StandIn.await(() -> "交易完成".equals(((TextView) done.get().findViewById(R.id.orderState)).getText().toString()));
		// Back on the list, the same button deletes order 6 after the confirm, and the all tab
		// drops from 6 rows to 5.
		row(list, "id", 6).findViewById(R.id.maintain_button1).performClick();
		agree();
		StandIn.await(() -> list.getAdapter().getCount() == 5);
		assertNull(order("maintainOrders", 6));

		// Details of the order to rate, then its rating from there.
		tab(orders, R.id.linear5, list, 3, 2);
		// The list starts the details for a result, and the test builds the details from that
		// intent.
		list.performItemClick(null, position(list, "id", 5), 5);
		IntentForResult opened = shadowOf(orders).getNextStartedActivityForResult();
		MaintainOrderDetailsActivity details = open(MaintainOrderDetailsActivity.class, opened.intent);
		TextView state = (TextView) details.findViewById(R.id.orderState);
		// The details load after the screen opens, so the wait is on the state label.
		StandIn.await(() -> "待评价".equals(state.getText().toString()));
		assertEquals("北京宝马4S店", ((TextView) details.findViewById(R.id.storeName)).getText().toString());
		assertEquals("京B54321", ((TextView) details.findViewById(R.id.carNumber)).getText().toString());
		// This button starts the evaluation screen for a result.
		details.findViewById(R.id.id_maintain_button2).performClick();
		IntentForResult rating = shadowOf(details).getNextStartedActivityForResult();
		MaintainOrderEvaluateActivity evaluate = open(MaintainOrderEvaluateActivity.class, rating.intent);
		rate(evaluate, "保养及时，价格公道。");
		// Submitting makes the evaluation screen finish, and the test waits for that.
		StandIn.await(evaluate::isFinishing);
		// The evaluation's result code is handed back to the details, which then reload the order
		// and show it as done, with state 4.
		shadowOf(details).receiveResult(rating.intent, shadowOf(evaluate).getResultCode(), null);
		StandIn.await(() -> "交易完成".equals(state.getText().toString()));
		assertEquals(4, order("maintainOrders", 5).get("state").getAsInt());
		assertEquals(2, ((ListView) details.findViewById(R.id.maintainItems)).getAdapter().getCount()); // reloaded, not doubled
	}

	@Test
	public void washOrders() throws Exception {
		WashingOrderActivity orders = open(WashingOrderActivity.class, new Intent());
		ListView list = (ListView) orders.findViewById(R.id.maintainOrderListView);
		// Five wash orders are expected before any tab is chosen.
		StandIn.await(() -> list.getAdapter().getCount() == 5);
		View serving = row(list, "id", 5);
		assertEquals("广州华南奥迪4S店", ((TextView) serving.findViewById(R.id.storeName)).getText().toString());
		assertEquals(2, ((ListView) serving.findViewById(R.id.itemsList)).getAdapter().getCount()); // wash and beauty items

		tab(orders, R.id.linear2, list, 0, 2); // to pay: one deleted
		// On a to-pay wash row, button2 deletes the order after the confirm, and it is gone from
		// Server.store.
		row(list, "id", 2).findViewById(R.id.washing_button2).performClick();
		agree();
		StandIn.await(() -> list.getAdapter().getCount() == 1);
		assertNull(order("washOrders", 2));

		// The other one paid from its details.
		list.performItemClick(null, 0, 3);
		WashingOrderDetailsActivity details = open(WashingOrderDetailsActivity.class, shadowOf(orders).getNextStartedActivityForResult().intent);
		TextView total = (TextView) details.findViewById(R.id.price);
		// The total label is filled only once the details arrive.
		StandIn.await(() -> "￥160".equals(total.getText().toString()));
		assertEquals("20261202110000001", ((TextView) details.findViewById(R.id.orderNum)).getText().toString());
		details.findViewById(R.id.id_washing_button2).performClick();
		StandIn.await(() -> shadowOf(details).peekNextStartedActivity() != null);
		Intent pay = shadowOf(details).getNextStartedActivity();
		assertEquals(PayStyleActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("130", pay.getStringExtra("price"));
		// The payment intent also names the order kind in its subject extra.
		assertEquals("洗车美容订单", pay.getStringExtra("subject"));

		tab(orders, R.id.linear4, list, 2, 1); // in service: confirmed, then rated from the list
		// On an in-service row, button1 confirms the service; after the confirm, the in-service
		// tab is empty.
		row(list, "id", 5).findViewById(R.id.washing_button1).performClick();
		agree();
		StandIn.await(() -> list.getAdapter().getCount() == 0);
		tab(orders, R.id.linear5, list, 3, 2);
		// On the to-rate tab, the same button1 starts the rating screen directly, passing the
		// order id as an int extra.
		row(list, "id", 5).findViewById(R.id.washing_button1).performClick();
		Intent rate = shadowOf(orders).getNextStartedActivity();
		assertEquals(5, rate.getIntExtra("id", 0));
		// The order is still in state 3, because only the rating screen was started.
		assertEquals(3, order("washOrders", 5).get("state").getAsInt());
	}

	@Test
	public void productOrders() throws Exception {
		ArticlesOrderActivity orders = open(ArticlesOrderActivity.class, new Intent());
		ListView list = (ListView) orders.findViewById(R.id.articlesOrderListView);
		// Three product orders are expected before any tab is chosen.
		StandIn.await(() -> list.getAdapter().getCount() == 3);

		tab(orders, R.id.linear3, list, 1, 1); // to send: cancelled, from the list and from its details, kept to refund
		// Product rows are found by productOrderId rather than id.
		row(list, "productOrderId", 2).findViewById(R.id.articles_button1).performClick();
		agree();
		StandIn.await(() -> list.getAdapter().getCount() == 0);
		// Cancelling a to-send product order stores state 4 and takes the row out of the to-send
		// tab.
		assertEquals(4, order("productOrders", 2).get("state").getAsInt());
		// The stored state is reset to 1, so the same order can be cancelled again from its
		// details.
		order("productOrders", 2).addProperty("state", 1);
		// The details screen here gets only the id extra, as an int.
		ArticlesOrderDetailsActivity sent = open(ArticlesOrderDetailsActivity.class, new Intent().putExtra("id", 2));
		StandIn.await(() -> "待发货".equals(((TextView) sent.findViewById(R.id.state)).getText().toString()));
		sent.findViewById(R.id.id_articles_button1).performClick();
		agree();
		// Cancelling from the details finishes that screen and stores state 4 again.
		StandIn.await(sent::isFinishing);
		assertEquals(4, order("productOrders", 2).get("state").getAsInt());

		tab(orders, R.id.linear4, list, 2, 1); // to receive: received, to rate
		row(list, "productOrderId", 3).findViewById(R.id.articles_button1).performClick();
		agree();
		StandIn.await(() -> list.getAdapter().getCount() == 0);
		// Receiving moves order 3 to state 3, which the to-rate tab lists.
		assertEquals(3, order("productOrders", 3).get("state").getAsInt());

		// Rated from its details: an empty comment is refused, a comment closes the details.
		tab(orders, R.id.linear5, list, 3, 1);
		list.performItemClick(null, 0, 3);
		IntentForResult opened = shadowOf(orders).getNextStartedActivityForResult();
		ArticlesOrderDetailsActivity details = open(ArticlesOrderDetailsActivity.class, opened.intent);
		TextView state = (TextView) details.findViewById(R.id.state);
		StandIn.await(() -> "待评价".equals(state.getText().toString()));
		assertEquals("￥ 846.0", ((TextView) details.findViewById(R.id.price)).getText().toString());
		details.findViewById(R.id.id_articles_button1).performClick();
		// The details start the evaluation without asking for a result.
		ArtilesOrderEvaluateActivity evaluate = open(ArtilesOrderEvaluateActivity.class, shadowOf(details).getNextStartedActivity());
		TextView store = (TextView) evaluate.findViewById(R.id.storeName);
		StandIn.await(() -> "广州华南奥迪4S店".equals(store.getText().toString()));
		// An empty comment only shows the refusal toast and leaves the screen open, so it can be
		// rated again at once.
		rate(evaluate, "");
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
		rate(evaluate, "机油正品，安装快。");
		StandIn.await(evaluate::isFinishing);
		// Finishing the evaluation also finishes the details with RESULT_OK, and the stored state
		// becomes 6.
		assertTrue(details.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
		assertEquals(6, order("productOrders", 3).get("state").getAsInt());
		// Handing RESULT_OK to the list makes it reload, and the to-rate tab is then empty.
		shadowOf(orders).receiveResult(opened.intent, Activity.RESULT_OK, null);
		StandIn.await(() -> list.getAdapter().getCount() == 0);
	}
}
