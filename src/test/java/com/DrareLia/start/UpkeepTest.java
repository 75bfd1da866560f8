/*
 * Drives the upkeep booking from start to finish. A car fetched with the likeCar request seeds the
 * plan screen. Editing the mileage there changes the part list and prices. The flow then goes
 * through the store screen's day grid and paging, the package popup, the order form with its
 * designated-driver option and pick-up address, and ends at the pay screen's intent. Each screen
 * is opened by hand from the intent the one before it started, so the steps only work in this
 * order. The paging check swaps a handler in the shared static Handlers.MAP and puts it back
 * before moving on. The final order is checked against the Server store's maintainOrders table.
 */
package com.DrareLia.start;

import static com.DrareLia.StandIn.open;
import static com.DrareLia.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.DrareLia.Activity.PayStyleActivity;
import com.DrareLia.Activity.Upkeep.SelectStoreActivity;
import com.DrareLia.Activity.Upkeep.TrajectorySchemeActivity;
import com.DrareLia.Activity.Upkeep.WriteOrderActivity;
import com.DrareLia.Activity.Upkeep.WriteTakeCarAddrs;
import com.DrareLia.ResultItem;
import com.DrareLia.StandIn;
import com.DrareLia.View.pulltorefresh.PullToRefreshGridView;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.drarelia.R;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.loopj.android.http.RequestParams;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Handlers;
import server.Server;
import server.Server.Handler;

/** Upkeep booking: the plan for the car and its mileage, a store and a day, a package, the order and its pay screen. */
@RunWith(RobolectricTestRunner.class)
public class UpkeepTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		StandIn.start();
		// The coordinates, city and street set here stay in effect for every test in the class,
		// because this runs once before any of them.
		StandIn.locate("23.1365", "113.3290", "广州市", "广州市天河区天河路");
	}

	@AfterClass
	public static void stopStandIn() {
		StandIn.stop();
	}

	/** The text of the screen's view with that id, rows of its lists left out (they reuse ids). */
	private static String text(Activity screen, int id) {
		// Searching from the decor view covers the whole window, including views outside the
		// content layout.
		return text(screen.getWindow().getDecorView(), id);
	}

	/**
	 * Depth-first search that returns the text of the first TextView carrying the id, or null if
	 * there is none, so a missing view makes the assertEquals fail with null rather than throw.
	 */
	private static String text(View v, int id) {
		if (v.getId() == id && v instanceof TextView) {
			return ((TextView) v).getText().toString();
		}
		// AdapterView subtrees are skipped because their rows reuse ids, so a row's text must not
		// be returned in place of the screen's own view with the same id.
		if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				String found = text(((ViewGroup) v).getChildAt(i), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The user's default car as the upkeep entry hands it on: the car record with its model (car). */
	private static ResultItem defaultCar() throws Exception {
		// The callback fills this list from another turn of the request machinery, so it is final
		// and is polled by the await below.
		final List<ResultItem> cars = new ArrayList<ResultItem>();
		RequestParams params = new RequestParams();
		// Reads the logged-in user's id, so StandIn.login must run before this method, as the test
		// does.
		params.put("customerId", UserHelper.getUserInfo().getId());
		HttpHelper.CommunalRequest(RuntimeEnvironment.getApplication(), "http://203.0.113.10:8888/bmw/"
				+ HttpRequestType.likeCar_likeCarName.getUrlPath(), params, new RequestCallBack<ResultItem>() {
					@Override
					public void onScuess(int what, ResultItem resultItem) {
						for (ResultItem car : resultItem.getItems("data")) {
							// Only cars whose patientia field equals 1 are kept. onError adds
							// nothing, so only a successful reply with such a car ends the wait.
							if (car.getIntValue("patientia") == 1) {
								cars.add(car);
							}
						}
					}

					@Override
					public void onError(int what, String error) {
					}
				}, 100);
		StandIn.await(() -> !cars.isEmpty());
		// When several cars match, the first one in the reply is used.
		return cars.get(0);
	}

	@Test
	public void planStoreDayPackageOrderAndPay() throws Exception {
		StandIn.login();
		// City, car and kilometre are the extras the plan screen reads. 9000 km yields the three
		// parts awaited below.
		Intent entry = new Intent().putExtra("cityName", "广州市").putExtra("data", defaultCar()).putExtra("kilometre", 9000);
		TrajectorySchemeActivity plan = open(TrajectorySchemeActivity.class, entry);
		ListView parts = (ListView) plan.findViewById(R.id.listView);
		StandIn.await(() -> parts.getAdapter().getCount() == 3); // oil, oil filter, air filter at 10,000 km
		assertEquals("根据您的行驶里程，您的爱车有3项零件需要保养", text(plan, R.id.text));

		tap(plan.findViewById(R.id.edit)); // the mileage edited: 20,000 km adds the air-con filter
		// The popup opened by the edit tap is the most recent one the application shadow recorded,
		// so this has to be read right after the tap.
		PopupWindow edit = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		((EditText) edit.getContentView().findViewById(R.id.text)).setText("20000");
		edit.getContentView().findViewById(R.id.confirm).performClick();
		StandIn.await(() -> parts.getAdapter().getCount() == 4);
		assertEquals("实际里程20000公里", text(plan, R.id.kilometre));
		// These two prices reappear later in the flow: 770 as the order total and ￥460 as price2
		// on the nearest store row.
		assertEquals("770", text(plan, R.id.price));
		assertEquals("￥460", text(plan, R.id.price_));

		tap(plan.findViewById(R.id.bt));
		// Robolectric does not launch the started activity, so the store screen is built from the
		// plan screen's recorded intent.
		SelectStoreActivity stores = open(SelectStoreActivity.class, shadowOf(plan).getNextStartedActivity());
		GridView days = (GridView) stores.findViewById(R.id.gridView);
		days.performItemClick(null, 2, 2); // tomorrow
		GridView list = ((PullToRefreshGridView) stores.findViewById(R.id.storeList)).getRefreshableView();
		StandIn.await(() -> list.getAdapter().getCount() == 3);
		List<String> pages = new ArrayList<String>(); // paged down, then another day: its next page down is page 2
		Handler sort = Handlers.MAP.get("garage_getGarageSort");
		// The wrapper records the requested currentPage, then delegates to the saved handler, so
		// the replies and list contents stay unchanged.
		Handlers.MAP.put("garage_getGarageSort", r -> {
			pages.add(r.p("currentPage"));
			return sort.handle(r);
		});
		// Scrolls to the last of the three rows before pulling, so the pull asks for the next
		// page.
		list.setSelection(2);
		StandIn.pull(stores.findViewById(R.id.storeList), false);
		StandIn.await(() -> pages.size() == 1);
		days.performItemClick(null, 3, 3);
		// The day change is counted as a request too. Waiting for three rows as well makes sure
		// the new day's list has loaded before paging again.
		StandIn.await(() -> pages.size() == 2 && list.getAdapter().getCount() == 3);
		list.setSelection(2);
		StandIn.pull(stores.findViewById(R.id.storeList), false);
		StandIn.await(() -> pages.size() == 3);
		// Putting the saved handler back keeps the static map unchanged for any later request or
		// test.
		Handlers.MAP.put("garage_getGarageSort", sort);
		// The trace reads: the first pull asks for page 2, the day change restarts at 1, and the
		// next pull asks for 2 again. So a new day resets paging.
		assertEquals(Arrays.asList("2", "1", "2"), pages);
		// Returns to the first day so the rows asserted next are that day's list.
		days.performItemClick(null, 2, 2);
		StandIn.await(() -> list.getAdapter().getCount() == 3);
		// Builds row 0 straight from the adapter, because GridView rows are skipped by the text
		// search.
		View nearest = list.getAdapter().getView(0, null, list);
		assertEquals("广州华南奥迪4S店", ((TextView) nearest.findViewById(R.id.store_name)).getText().toString());
		assertEquals("广州海珠本田4S店", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.store_name)).getText().toString());
		assertEquals("￥ 460", ((TextView) nearest.findViewById(R.id.price2)).getText().toString());

		tap(nearest.findViewById(R.id.button2)); // ordinary hours: the packages
		PopupWindow packs = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ExpandableListView groups = (ExpandableListView) packs.getContentView().findViewById(R.id.expandble);
		StandIn.await(() -> groups.getExpandableListAdapter().getGroupCount() == 2);
		packs.getContentView().findViewById(R.id.confirm).performClick();
		// Confirming before a package is chosen only shows a toast and opens nothing.
		assertEquals("请选择套餐", ShadowToast.getTextOfLatestToast());
		// A packed group position is turned into the flat list position that performItemClick
		// expects.
		groups.performItemClick(null, groups.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(0)), 0); // original parts
		packs.getContentView().findViewById(R.id.confirm).performClick();

		// The order screen is started by the store screen, not by the popup, so its intent is
		// taken from the stores shadow.
		WriteOrderActivity order = open(WriteOrderActivity.class, shadowOf(stores).getNextStartedActivity());
		assertEquals("广州华南奥迪4S店", text(order, R.id.storeName));
		assertEquals("￥770", text(order, R.id.price));
		tap(order.findViewById(R.id.pay));
		// Paying with the car number, user and phone still empty stops at this toast.
		assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
		((EditText) order.findViewById(R.id.carNumber)).setText("粤A12345");
		((EditText) order.findViewById(R.id.carUser)).setText("王先生");
		((EditText) order.findViewById(R.id.phone)).setText(StandIn.PHONE);

		tap(order.findViewById(R.id.check)); // pick-up by a designated driver, agreed to
		// Checking the box opens the agreement popup, and only agreeing makes writeGetCar visible.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.agree).performClick();
		assertEquals(View.VISIBLE, order.findViewById(R.id.writeGetCar).getVisibility());
		tap(order.findViewById(R.id.writeGetCar));
		// The address screen is started for a result, which Robolectric never delivers by itself.
		// So its result code and intent are handed back through receiveResult below.
		IntentForResult pickUp = shadowOf(order).getNextStartedActivityForResult();
		WriteTakeCarAddrs where = open(WriteTakeCarAddrs.class, pickUp.intent);
		((EditText) where.findViewById(R.id.takeCar_Edit)).setText("广州市天河区体育西路101号");
		tap(where.findViewById(R.id.save));
		assertTrue(where.isFinishing());
		shadowOf(order).receiveResult(pickUp.intent, shadowOf(where).getResultCode(), shadowOf(where).getResultIntent());
		// The driver fee adds 50: 770 becomes ￥820.0, which is shown with a decimal part, unlike
		// the bare ￥770.
		assertEquals("￥820.0", text(order, R.id.price));
		tap(order.findViewById(R.id.check)); // the driver turned off: the bare price; on again: with the fee
		assertEquals("￥770", text(order, R.id.price));
		// Checking again asks for agreement anew, so the popup's agree button has to be clicked
		// once more.
		tap(order.findViewById(R.id.check));
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.agree).performClick();
		assertEquals("￥820.0", text(order, R.id.price));

		tap(order.findViewById(R.id.pay));
		// The order request is asynchronous. peek waits without taking the intent, and the next
		// line takes it.
		StandIn.await(() -> shadowOf(order).peekNextStartedActivity() != null);
		Intent pay = shadowOf(order).getNextStartedActivity();
		assertEquals(PayStyleActivity.class.getName(), pay.getComponent().getClassName());
		// The pay screen gets the price as "820", without the decimal shown on the order screen.
		assertEquals("820", pay.getStringExtra("price"));
		JsonObject made = null;
		for (JsonElement e : Server.store.table("maintainOrders")) {
			// String.valueOf of a JSON element keeps its quotes, so they are stripped before
			// comparing. If nothing matches, made stays null and the next assertion throws.
			if (pay.getStringExtra("orderNum").equals(String.valueOf(e.getAsJsonObject().get("orderNum")).replace("\"", ""))) {
				made = e.getAsJsonObject();
			}
		}
		assertEquals(0, made.get("state").getAsInt());
		assertEquals("粤A12345", made.get("carNumber").getAsString());
		assertEquals("广州市天河区体育西路101号", made.getAsJsonObject("doorToDoor").get("getAddress").getAsString());
		// Four items, one for each part listed at 20,000 km.
		assertEquals(4, made.getAsJsonArray("maintainOrderItem").size());
	}
}
