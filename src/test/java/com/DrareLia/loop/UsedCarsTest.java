/*
 * Covers the used car list and a car's details page. The list is checked through its price column
 * after each sort, filter, region and brand choice, and then pulled up for the next page. pick()
 * opens the choice window of a tab and taps a labelled row, and prices() reads the price column
 * after settling. The details test follows each control to the intent it starts or to the rows it
 * changes in the likeUsedCars table, the latter through like().
 */
package com.DrareLia.loop;

import static com.DrareLia.StandIn.await;
import static com.DrareLia.StandIn.opened;
import static com.DrareLia.StandIn.popup;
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
import android.widget.AdapterView;
import android.widget.ListView;

import com.DrareLia.Activity.Mine.LoginActivity;
import com.DrareLia.Activity.Store.StoreDetailsActivity;
import com.DrareLia.Activity.Web.BannerWebActivity;
import com.DrareLia.Activity.oldCar.OldCarActivity;
import com.DrareLia.Activity.oldCar.OldCarDetailsActivity;
import com.DrareLia.Activity.oldCar.SamePriceOldCarActivity;
import com.DrareLia.StandIn;
import com.DrareLia.View.MRefreshListView;
import com.DrareLia.View.MyAdGallery;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.drarelia.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Arrays;
import java.util.List;

import server.Server;

/** Used cars: the list with its region, brand, sort and six filters, paged; a car's details. */
@RunWith(RobolectricTestRunner.class)
public class UsedCarsTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		StandIn.startLocated();
	}

	@AfterClass
	public static void stopStandIn() {
		StandIn.stop();
	}

	/** Opens the pick window under the tab and taps the row that shows the label. */
	private static void pick(OldCarActivity cars, int tab, int list, int id, String label) throws Exception {
		tap(cars.findViewById(tab));
		settle();
		tapRow((AdapterView<?>) popup().getContentView().findViewById(list), id, label);
		settle();
	}

	/**
	 * Settling first lets a reload that follows a choice finish before the column is read.
	 */
	private static List<String> prices(MRefreshListView list) throws Exception {
		settle();
		return texts(list, R.id.item_tv_collection_price);
	}

	/**
	 * The very tall screen lays out every row at once, so counts of 9 read from the list are not
	 * cut short by the screen height.
	 */
	@Test
	@Config(qualifiers = "h1600dp") // every row on the screen
	public void listFilteredSortedAndPaged() throws Exception {
		// Logging out first makes the tap on a car at the end ask for login.
		UserHelper.clearRegistUserInfo();
		OldCarActivity cars = Robolectric.buildActivity(OldCarActivity.class).setup().get();
		MRefreshListView list = (MRefreshListView) cars.findViewById(R.id.refresh_list);
		await(() -> texts(list, R.id.item_tv_collection_price).size() == 5);
		assertEquals(Arrays.asList("12.8万", "19.5万", "16.8万", "31.5万", "4.6万"), prices(list));
		assertEquals("2013年/6.2万公里", texts(list, R.id.item_tv_collection_mileage).get(2));
		// The first page holds 5 cars and pulling up adds the next 4, for 9 in all.
		pull(list, false);
		await(() -> texts(list, R.id.item_tv_collection_price).size() == 9);

		// Choosing lowest price restarts at a first page of 5, now in ascending price, and another
		// pull again brings the list to 9.
		pick(cars, R.id.ly_no3, R.id.listview, R.id.tv, "价格最低");
		assertEquals("价格最低", text(cars, R.id.id_text_3));
		assertEquals(Arrays.asList("4.6万", "7.2万", "9.8万", "12.8万", "16.8万"), prices(list));
		pull(list, false);
		await(() -> texts(list, R.id.item_tv_collection_price).size() == 9);

		// tabs, labels and shown are parallel arrays: the choice labels[i] under tabs[i] must
		// leave exactly the prices shown[i].
		int[] tabs = { R.id.id_text1, R.id.id_text2, R.id.id_text3, R.id.id_text4, R.id.id_text5, R.id.id_text6 };
		String[] labels = { "5万以下", "6-10万公里", "10年以上", "个人车源", "2.1L-3.0L", "进口" };
		String[][] shown = { { "4.6万" }, { "7.2万", "9.8万", "16.8万" }, { "4.6万", "7.2万", "9.8万", "16.8万", "31.5万" },
				{ "4.6万", "7.2万" }, { "7.2万", "31.5万", "35.0万" }, { "35.0万" } };
		for (int i = 0; i < tabs.length; i++) {
			pick(cars, tabs[i], R.id.listview, R.id.tv, labels[i]);
			assertEquals(labels[i], Arrays.asList(shown[i]), prices(list));
			// Setting the tab back to the no-limit choice keeps each filter from narrowing the
			// next one's result.
			pick(cars, tabs[i], R.id.listview, R.id.tv, "不限");
		}

		// The region is picked in two steps: the province in the right list first, then the city
		// in the left list of the same window.
		pick(cars, R.id.ly_no1, R.id.right_listView, R.id.tv_loc, "广东");
		tapRow((AdapterView<?>) popup().getContentView().findViewById(R.id.left_listView), R.id.tv_loc, "广州");
		settle();
		assertEquals("广州", text(cars, R.id.id_text_1));
		assertEquals(Arrays.asList("4.6万", "16.8万", "31.5万"), prices(list));
		// The brand choice is applied on top of the region, so the three Guangzhou cars drop to
		// the two of that brand.
		pick(cars, R.id.ly_no2, R.id.elt, R.id.brand_list_tv, "奥迪");
		assertEquals("奥迪", text(cars, R.id.id_text_2));
		assertEquals(Arrays.asList("16.8万", "31.5万"), prices(list));

		// While logged out, tapping a car starts the login screen for a result. Only after a login
		// and RESULT_OK does the details page open, with the car's id (4 here).
		tapRow(list.getRefreshableView(), R.id.item_tv_collection_price, "31.5万");
		IntentForResult login = shadowOf(cars).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		StandIn.login("13800000002");
		shadowOf(cars).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
		Intent details = opened(cars);
		assertEquals(OldCarDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(4, details.getIntExtra("id", 0));
	}

	@Test
	public void detailsFavouriteCallPagesStoreNavigationAndOtherCars() throws Exception {
		String me = StandIn.login("13800000001");
		OldCarDetailsActivity car = Robolectric.buildActivity(OldCarDetailsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), OldCarDetailsActivity.class).putExtra("id", 3)).setup().get();
		await(() -> text(car, R.id.carName).length() > 0);
		assertEquals("奥迪A4L 2013款 35 TFSI 自动标准型", text(car, R.id.carName));
		assertEquals("￥16.8万", text(car, R.id.carPrice));
		assertEquals("广州华南奥迪4S店", text(car, R.id.seller));
		assertEquals("6.2万公里", text(car, R.id.messageText1));
		// The gallery holds this car's two pictures.
		assertEquals(2, ((MyAdGallery) car.findViewById(R.id.gallery)).getAdapter().getCount());

		// The first tap adds a row for this customer and car to likeUsedCars, and the second tap
		// removes it.
		tap(car.findViewById(R.id.colletion));
		await(() -> "收藏成功".equals(toast()));
		assertNotNull(like(me, "3"));
		tap(car.findViewById(R.id.colletion));
		await(() -> "取消成功".equals(toast()));
		assertNull(like(me, "3"));

		// The call button starts a direct call to the seller's number.
		tap(car.findViewById(R.id.call));
		Intent call = opened(car);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:020-38880001", call.getDataString());
		tap(car.findViewById(R.id.messageMore));
		Intent page = opened(car);
		assertEquals(BannerWebActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://203.0.113.1:8888/bmw/usedCar_details?usedCarId=3", page.getStringExtra("url"));
		tap(car.findViewById(R.id.toStore));
		assertEquals(1, opened(car).getIntExtra("garageId", 0));
		// Tapping the map image starts a view intent with the store's geo uri; only the part
		// before "?" is compared.
		tap(car.findViewById(R.id.goStoreImage));
		settle();
		Intent route = opened(car);
		assertEquals(Intent.ACTION_VIEW, route.getAction());
		assertEquals("geo:23.1382,113.3312", route.getDataString().substring(0, route.getDataString().indexOf('?')));

		// The same price screen is started for a result with the price as a string without its
		// unit (16.8 for the ¥16.8万 car). The id it returns (7 here) makes the page load that car.
		tap(car.findViewById(R.id.moreAndmore));
		IntentForResult samePrice = shadowOf(car).getNextStartedActivityForResult();
		assertEquals(SamePriceOldCarActivity.class.getName(), samePrice.intent.getComponent().getClassName());
		assertEquals("16.8", samePrice.intent.getStringExtra("price"));
		shadowOf(car).receiveResult(samePrice.intent, Activity.RESULT_OK, new Intent().putExtra("id", 7));
		await(() -> text(car, R.id.carName).startsWith("宝马3系"));
		tap(car.findViewById(R.id.toStore));
		Intent store = opened(car);
		assertEquals(StoreDetailsActivity.class.getName(), store.getComponent().getClassName());
		// After the switch the store link follows the new car's garage, 3 instead of 1.
		assertEquals(3, store.getIntExtra("garageId", 0));

		ListView others = (ListView) car.findViewById(R.id.listview);
		settle();
		assertEquals("宝马3系", texts(others, R.id.item_tv_collection_name).get(0));
		// Tapping a row of the other cars list reloads this page with that car rather than opening
		// a new screen, so the test waits for the price to change.
		tapRow(others, R.id.item_tv_collection_price, "35.0万");
		await(() -> text(car, R.id.carPrice).equals("￥35.0万"));
	}

	/**
	 * Scans the table for a row whose customerId and usedCarId both match as strings; returns null
	 * when there is none.
	 */
	private static Object like(String customerId, String usedCarId) {
		for (com.google.gson.JsonElement e : Server.store.table("likeUsedCars")) {
			if (e.getAsJsonObject().get("customerId").getAsString().equals(customerId)
					&& e.getAsJsonObject().get("usedCarId").getAsString().equals(usedCarId)) {
				return e;
			}
		}
		return null;
	}
}
