/*
 * Checks a store's page with the location already known: the store's fields, the extras each
 * service row sends, collecting the store after a login, and the store's used cars narrowed by the
 * filter screen. open() builds StoreDetailsActivity for one garage id and waits until the store's
 * name is shown. Tests that need a later screen build it from the intent the store page started,
 * or pass the child screen's result back into the parent by hand. Collecting is checked against
 * the storesCollects table of the server's store through collect().
 */
package com.DrareLia.loop;

import static com.DrareLia.StandIn.await;
import static com.DrareLia.StandIn.opened;
import static com.DrareLia.StandIn.pull;
import static com.DrareLia.StandIn.settle;
import static com.DrareLia.StandIn.tap;
import static com.DrareLia.StandIn.tapRow;
import static com.DrareLia.StandIn.text;
import static com.DrareLia.StandIn.texts;
import static com.DrareLia.StandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.DrareLia.Activity.CarArticles.MerchandiseStoreDetailsActivity;
import com.DrareLia.Activity.Cosmetology.CosemetologyDetailsActivity;
import com.DrareLia.Activity.Maintain.MaintainDetailsActivity;
import com.DrareLia.Activity.Mine.LoginActivity;
import com.DrareLia.Activity.Store.ScreeningActivity;
import com.DrareLia.Activity.Store.StoreDetailsActivity;
import com.DrareLia.Activity.Store.StoreOldCarActivity;
import com.DrareLia.Activity.Upkeep.WriteCarMessageActivity;
import com.DrareLia.Activity.oldCar.OldCarDetailsActivity;
import com.DrareLia.StandIn;
import com.DrareLia.View.MRefreshListView;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.drarelia.R;
import com.google.gson.JsonElement;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Arrays;

import server.Server;

/** A store's page after the location fix: its services, collecting it, and its used cars with the filter screen's answer. */
@RunWith(RobolectricTestRunner.class)
public class StorePageTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		StandIn.startLocated();
	}

	@AfterClass
	public static void stopStandIn() {
		StandIn.stop();
	}

	/**
	 * The garage id travels in the garageId extra. Waiting for a non-empty store name and then
	 * settling lets the rest of the page fill in before any assertion.
	 */
	private static StoreDetailsActivity open(int garageId) throws Exception {
		StoreDetailsActivity store = Robolectric.buildActivity(StoreDetailsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), StoreDetailsActivity.class).putExtra("garageId", garageId)).setup().get();
		await(() -> text(store, R.id.storeName).length() > 0);
		settle();
		return store;
	}

	@Test
	public void pageAndEachServiceWithTheExtrasItSends() throws Exception {
		StoreDetailsActivity store = open(1);
		assertEquals("广州华南奥迪4S店", text(store, R.id.storeName));
		assertEquals("4.5分", text(store, R.id.item_tv_cosmetology_point));
		assertEquals("128单", text(store, R.id.orderNum));
		assertEquals("营业时间:08:30-18:00", text(store, R.id.time));
		// The distance is worked out from the located position, so this value depends on
		// StandIn.startLocated() at class setup.
		assertEquals("6.91km", text(store, R.id.distance));
		assertEquals("李师傅", text(store, R.id.name));
		assertEquals("(2人评价)", text(store, R.id.num));
		ListView services = (ListView) store.findViewById(R.id.servers);
		assertEquals(Arrays.asList("汽车保养", "汽车维修", "汽车清洗", "汽车用品"), texts(services, R.id.serverName));

		// Rows 0 to 3 of garage 1 are upkeep, repair, wash and goods; each tap is checked through
		// the intent it starts.
		tapRow(services, 0);
		assertEquals(WriteCarMessageActivity.class.getName(), opened(store).getComponent().getClassName());
		tapRow(services, 1);
		Intent repair = opened(store);
		assertEquals(MaintainDetailsActivity.class.getName(), repair.getComponent().getClassName());
		// Repair gets the store id and the located coordinates, which must equal StandIn.LAT and
		// StandIn.LNG to within 1e-9.
		assertEquals(1, repair.getIntExtra("id", 0));
		assertEquals(StandIn.LAT, repair.getDoubleExtra("latitude", 0), 1e-9);
		assertEquals(StandIn.LNG, repair.getDoubleExtra("longitude", 0), 1e-9);
		tapRow(services, 2);
		Intent wash = opened(store);
		assertEquals(CosemetologyDetailsActivity.class.getName(), wash.getComponent().getClassName());
		assertEquals(1, wash.getIntExtra("id", 0));
		// Wash also gets the store's score as a float (4.5, as shown on the page) and its image
		// url.
		assertEquals(4.5f, wash.getFloatExtra("point", 0), 1e-6);
		assertEquals("http://203.0.113.10:8888/bmw/image/garage/1.png", wash.getStringExtra("imageUrl"));
		// Built from the same intent, the wash page shows the same distance as the store page.
		CosemetologyDetailsActivity washPage = Robolectric.buildActivity(CosemetologyDetailsActivity.class, wash).setup().get();
		assertEquals("6.91km", text(washPage, R.id.distance));
		tapRow(services, 3);
		assertEquals(MerchandiseStoreDetailsActivity.class.getName(), opened(store).getComponent().getClassName());

		tap(store.findViewById(R.id.rl_loc));
		// Only the part before "?" is compared, so the geo uri is checked for the store's
		// coordinates and whatever query follows is ignored.
		assertEquals("geo:23.1382,113.3312", opened(store).getDataString().split("\\?")[0]);
	}

	@Test
	public void collectAfterLoginThenUncollect() throws Exception {
		// Logging out first makes the collect tap ask for login instead of collecting at once.
		UserHelper.clearRegistUserInfo();
		StoreDetailsActivity store = open(2);
		tap(store.findViewById(R.id.colletionlinear));
		IntentForResult login = shadowOf(store).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		// The login happens before the result is returned, so the page sees a logged-in customer
		// when RESULT_OK arrives and goes on to collect. me is the customer id that collect()
		// later matches on.
		String me = StandIn.login("13800000002");
		shadowOf(store).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
		await(() -> "收藏成功".equals(toast()));
		assertNotNull(collect(me, "2"));

		// A second tap on the same control removes the collect row again.
		tap(store.findViewById(R.id.colletionlinear));
		await(() -> "取消成功".equals(toast()));
		assertNull(collect(me, "2"));
	}

	@Test
	public void storesUsedCarsWithTheFilterScreensAnswer() throws Exception {
		StoreDetailsActivity store = open(3);
		ListView services = (ListView) store.findViewById(R.id.servers);
		// The row is found by its text rather than by position, since garage 3's service list
		// differs from garage 1's.
		tapRow(services, R.id.serverName, "二手车交易");
		Intent opened = opened(store);
		assertEquals(StoreOldCarActivity.class.getName(), opened.getComponent().getClassName());
		StoreOldCarActivity cars = Robolectric.buildActivity(StoreOldCarActivity.class, opened).setup().get();
		MRefreshListView list = (MRefreshListView) cars.findViewById(R.id.refresh_list);
		await(() -> texts(list, R.id.item_tv_collection_price).size() == 3);
		assertEquals(Arrays.asList("19.5万", "22.5万", "35.0万"), texts(list, R.id.item_tv_collection_price));
		// Moving to the last row and then pulling up asks for a next page; with only three cars
		// there is none, and the list keeps its three prices.
		list.getRefreshableView().setSelection(list.getRefreshableView().getCount() - 1); // to the list's end
		settle();
		pull(list, false); // nothing more
		settle();

		// The filter screen is started for a result and built here from that intent, so its answer
		// can be passed back by hand.
		tap(cars.findViewById(R.id.ly_no1));
		IntentForResult filter = shadowOf(cars).getNextStartedActivityForResult();
		assertEquals(ScreeningActivity.class.getName(), filter.intent.getComponent().getClassName());
		ScreeningActivity screen = Robolectric.buildActivity(ScreeningActivity.class, filter.intent).setup().get();
		tap(screen.findViewById(R.id.RelativeLayout1));
		// The car style choices live in a popup window, so the list is found through the latest
		// popup rather than through the screen.
		tapRow((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.car_style_list), R.id.tv_carstyle, "30万以上");
		tap(screen.findViewById(R.id.button));
		// The result code and intent the filter screen set are handed back to the used car list,
		// which then reloads with the filter applied.
		shadowOf(cars).receiveResult(filter.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		settle();
		// Only the car priced above the chosen range stays, one row out of the three.
		assertEquals(Arrays.asList("35.0万"), texts(list, R.id.item_tv_collection_price));

		tapRow(list.getRefreshableView(), R.id.item_tv_collection_price, "35.0万");
		Intent details = opened(cars);
		assertEquals(OldCarDetailsActivity.class.getName(), details.getComponent().getClassName());
		// The car tapped is id 8.
		assertEquals(8, details.getIntExtra("id", 0));
	}

	/**
	 * Scans the table for a row whose customerId and garageId both match as strings, so numeric
	 * and string JSON values both match; returns null when there is none.
	 */
	private static JsonElement collect(String customerId, String garageId) {
		for (JsonElement e : Server.store.table("storesCollects")) {
			if (e.getAsJsonObject().get("customerId").getAsString().equals(customerId)
					&& e.getAsJsonObject().get("garageId").getAsString().equals(garageId)) {
				return e;
			}
		}
		return null;
	}
}
