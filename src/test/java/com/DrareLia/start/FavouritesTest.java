/*
 * Covers the favourite stores and favourite used cars lists. Each test first collects three
 * records through the app's own HttpHelper request, then opens the list screen and checks its rows
 * and the screen a row opens. It then runs edit, which deletes two entries in two rounds: one
 * ticked row, then select-all with one row unticked. StandIn is started for the class and login
 * runs before each test, so collect and links both use the logged-in customer's id from
 * UserHelper.
 */
package com.DrareLia.start;

import static com.DrareLia.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.DrareLia.Activity.Mine.CarCollectActivity;
import com.DrareLia.Activity.Mine.StoreCollectActivity;
import com.DrareLia.Activity.Store.StoreDetailsActivity;
import com.DrareLia.Activity.oldCar.OldCarDetailsActivity;
import com.DrareLia.ResultItem;
import com.DrareLia.StandIn;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.drarelia.R;
import com.DrareLia.entity.StoreItem;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.volley.RequestCallBack;
import com.loopj.android.http.RequestParams;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Server;

/** The favourite stores and used cars: edit mode, ticks and select-all, delete, a row opened. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		StandIn.start();
	}

	@AfterClass
	public static void stopStandIn() {
		StandIn.stop();
	}

	@Before
	public void logIn() throws Exception {
		StandIn.login();
	}

	/** Collects a record as its details screen does (the collect button posts the path with the ids). */
	private static void collect(String path, String param, int id) throws Exception {
		// The reply arrives through the callback, so it is collected here and await polls until
		// one is present; onError adds nothing, which leaves the list empty.
		final List<ResultItem> replies = new ArrayList<ResultItem>();
		RequestParams params = new RequestParams();
		params.put(param, id);
		params.put("customer.id", UserHelper.getUserInfo().getId());
		HttpHelper.CommunalRequest(RuntimeEnvironment.getApplication(), "http://203.0.113.10:8888/bmw/" + path, params,
				new RequestCallBack<ResultItem>() {
					@Override
					public void onScuess(int what, ResultItem resultItem) {
						replies.add(resultItem);
					}

					@Override
					public void onError(int what, String error) {
					}
				}, 101);
		StandIn.await(() -> !replies.isEmpty());
		// A status of 1 in the reply marks a successful collect.
		assertEquals(1, replies.get(0).getIntValue("status"));
	}

	/**
	 * Reads one field from each row's ResultItem through the adapter's StoreItem objects, not from
	 * the row views.
	 */
	private static List<String> rows(ListView list, String key) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((StoreItem) list.getAdapter().getItem(i)).getResultItem().getString(key));
		}
		return names;
	}

	/** The logged-in customer's links the server keeps in the table. */
	private static int links(String table) {
		int n = 0;
		for (com.google.gson.JsonElement e : Server.store.table(table)) {
			// Records are counted when their customerId, read as a string, equals the logged-in
			// user's id.
			n += e.getAsJsonObject().get("customerId").getAsString().equals(UserHelper.getUserInfo().getId()) ? 1 : 0;
		}
		return n;
	}

	private static CheckBox tick(ListView list, int row) {
		// Builds a new row view from the adapter each time and returns its check box.
		return (CheckBox) list.getAdapter().getView(row, null, list).findViewById(R.id.check);
	}

	/** Edit mode, a mistake, one row ticked and deleted, then select-all with one unticked and deleted. */
	private static void edit(Activity screen, ListView list, String key, String... left) throws Exception {
		// The right title button switches to edit mode: its text becomes 完成, and the bottom bar
		// and the row check boxes appear.
		tap(screen.findViewById(R.id.titleBt_right));
		assertEquals("完成", ((TextView) screen.findViewById(R.id.titleBt_right)).getText().toString());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.bottom).getVisibility());
		assertEquals(View.VISIBLE, tick(list, 0).getVisibility());
		tick(list, 0).setChecked(true);
		tap(screen.findViewById(R.id.delet));
		// Deleting the ticked first row must leave exactly left[0] then left[1].
		StandIn.await(() -> rows(list, key).equals(Arrays.asList(left[0], left[1])));
		((CheckBox) screen.findViewById(R.id.check)).setChecked(true); // select all, then keep the last
		tick(list, 1).setChecked(false);
		tap(screen.findViewById(R.id.delet));
		// Only left[1] may remain after the second delete.
		StandIn.await(() -> rows(list, key).equals(Arrays.asList(left[1])));
	}

	@Test
	public void favouriteStores() throws Exception {
		// Stores 1, 4 and 10 are collected, so the list must show three names.
		for (int garage : new int[] { 1, 4, 10 }) {
			collect("storesCollect_addStoresCollect", "garage.id", garage);
		}
		StoreCollectActivity stores = Robolectric.buildActivity(StoreCollectActivity.class, new Intent()).setup().get();
		ListView list = (ListView) stores.findViewById(R.id.refresh_list);
		StandIn.await(() -> rows(list, "garageName").size() == 3);
		assertEquals(Arrays.asList("广州华南奥迪4S店", "广州天河洁车坊", "广州海珠本田4S店"), rows(list, "garageName"));
		// Row 2 is store 10, which is passed on as garageId.
		list.performItemClick(null, 2, 0);
		Intent store = shadowOf(stores).getNextStartedActivity();
		assertEquals(StoreDetailsActivity.class.getName(), store.getComponent().getClassName());
		assertEquals(10, store.getIntExtra("garageId", 0));

		// Edit mode is entered and delete is tapped with nothing ticked, which gives a toast; edit
		// mode is then left before edit runs the full sequence.
		tap(stores.findViewById(R.id.titleBt_right));
		tap(stores.findViewById(R.id.delet));
		assertEquals("请选择要删除的门店", ShadowToast.getTextOfLatestToast());
		tap(stores.findViewById(R.id.titleBt_right));
		edit(stores, list, "garageName", "广州天河洁车坊", "广州海珠本田4S店");
		// Two of the three links were deleted, so one remains on the server.
		assertEquals(1, links("storesCollects"));
	}

	@Test
	public void favouriteCars() throws Exception {
		for (int car : new int[] { 4, 6, 7 }) {
			collect("likeUsedCar_addLikeUsedCar", "usedCar.id", car);
		}
		CarCollectActivity cars = Robolectric.buildActivity(CarCollectActivity.class, new Intent()).setup().get();
		ListView list = (ListView) cars.findViewById(R.id.listView);
		StandIn.await(() -> rows(list, "bigName").size() == 3);
		// Cars 4, 6 and 7 are listed in that order; the first row's subtitle is the model of car
		// 4.
		assertEquals(Arrays.asList("4", "6", "7"), rows(list, "usedCarId"));
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("2015款 50 TFSI quattro 旗舰型", ((TextView) row.findViewById(R.id.item_tv_collection_)).getText().toString());
		// Row 1 is car 6, which is passed to the details screen as id.
		list.performItemClick(null, 1, 0);
		Intent car = shadowOf(cars).getNextStartedActivity();
		assertEquals(OldCarDetailsActivity.class.getName(), car.getComponent().getClassName());
		assertEquals(6, car.getIntExtra("id", 0));

		edit(cars, list, "usedCarId", "6", "7");
		assertEquals(1, links("likeUsedCars"));
	}
}
