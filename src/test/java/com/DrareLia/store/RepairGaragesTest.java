/*
 * Tests the repair garage list and a garage's own page. MaintainActivity first shows garages
 * around the located user, then takes a pull for the next page. Region, priority and brand filters
 * are then picked from popups, and each choice reloads the list. Tapping a row opens
 * MaintainDetailsActivity with the garage id and the user's position. The second test builds that
 * page for garage 8 and checks its text, the call and navigation intents, and what it does when
 * latitude and longitude are both zero. names() reads the name view of every row and is the signal
 * most waits poll.
 */
package com.DrareLia.store;

import static com.DrareLia.StandIn.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.DrareLia.Activity.Maintain.MaintainActivity;
import com.DrareLia.Activity.Maintain.MaintainDetailsActivity;
import com.DrareLia.ResultItem;
import com.DrareLia.StandIn;
import com.DrareLia.View.MRefreshListView;
import com.DrareLia.drarelia.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Repair garages (store.md J15, J16, J5, J6): the list around the user, its filters and pages, a garage's page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class RepairGaragesTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		StandIn.startLocated();
	}

	@AfterClass
	public static void stopStandIn() {
		StandIn.stop();
	}

	private static List<String> names(MaintainActivity screen) {
		return StandIn.texts(screen.findViewById(R.id.refresh_list), R.id.item_tv_cosmetology_name);
	}

	@Test
	public void nearestFirstThenPagesRegionPriorityAndBrand() throws Exception {
		MaintainActivity screen = Robolectric.buildActivity(MaintainActivity.class).setup().get();
		MRefreshListView list = screen.findViewById(R.id.refresh_list);
		// Five garages load first, nearest first, and the address line shows the located street.
		StandIn.await(() -> names(screen).size() == 5);
		assertEquals(Arrays.asList("广州白云大众4S店", "广州华南奥迪4S店", "广州海珠本田4S店", "佛山南海汽修厂", "广州番禺车美人汽车服务"), names(screen));
		assertEquals("广东省广州市越秀区中山五路", ((android.widget.TextView) screen.findViewById(R.id.addr)).getText().toString());

		StandIn.pull(list, false);
		// After the pull, the adapter count is checked as one plus eight rows.
		StandIn.await(() -> list.getRefreshableView().getAdapter().getCount() == 1 + 8);

		// Region: 广东, then 广州; the list starts again at page 1 of that city.
		StandIn.tap(screen.findViewById(R.id.ly_no1));
		StandIn.settle();
		ListView provinces = popup().getContentView().findViewById(R.id.right_listView);
		// The city list is filled only after the province's reply, so its count is awaited before
		// a city is tapped.
		StandIn.tapRow(provinces, 2);
		ListView cities = popup().getContentView().findViewById(R.id.left_listView);
		StandIn.await(() -> cities.getAdapter().getCount() == 3);
		StandIn.tapRow(cities, 0);
		// Choosing a city reloads the list from its first page, leaving four garages, and the tab
		// label shows the city.
		StandIn.await(() -> names(screen).size() == 4);
		assertEquals("广州", ((android.widget.TextView) screen.findViewById(R.id.id_text_1)).getText().toString());

		StandIn.tap(screen.findViewById(R.id.ly_no3));
		ListView priorities = popup().getContentView().findViewById(R.id.listview);
		StandIn.tapRow(priorities, 2);
		// The priority choice keeps the same four garages, so the count cannot show the reload.
		// The wait watches the first name instead.
		StandIn.await(() -> names(screen).get(0).equals("广州华南奥迪4S店"));
		assertEquals(Arrays.asList("广州华南奥迪4S店", "广州海珠本田4S店", "广州白云大众4S店", "广州番禺车美人汽车服务"), names(screen));

		StandIn.tap(screen.findViewById(R.id.ly_no2));
		ExpandableListView brands = popup().getContentView().findViewById(R.id.elt);
		// The brand adapter is null until its reply arrives, so it is checked before its group
		// count.
		StandIn.await(() -> brands.getExpandableListAdapter() != null && brands.getExpandableListAdapter().getGroupCount() > 0);
		StandIn.tapRow(brands, flatPosition(brands, "本田"));
		StandIn.await(() -> names(screen).size() == 2);
		assertEquals(Arrays.asList("广州海珠本田4S店", "广州番禺车美人汽车服务"), names(screen));

		// Position 1 is the first of the two garages left after the brand filter, which has id 10.
		StandIn.tapRow(list.getRefreshableView(), 1);
		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(MaintainDetailsActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(10, opened.getIntExtra("id", 0));
		// The user's located latitude is passed on to the details page, compared within 1e-9.
		assertEquals(StandIn.LAT, opened.getDoubleExtra("latitude", 0), 1e-9);
		assertEquals("广东省广州市越秀区中山五路", opened.getStringExtra("startName"));
	}

	/**
	 * Walks every group and child of the adapter and compares each child ResultItem's name. It
	 * returns the flat position of the first match and throws an AssertionError naming the brand
	 * when there is none.
	 */
	private static int flatPosition(ExpandableListView view, String name) {
		ExpandableListAdapter a = view.getExpandableListAdapter();
		for (int g = 0; g < a.getGroupCount(); g++) {
			for (int c = 0; c < a.getChildrenCount(g); c++) {
				if (((ResultItem) a.getChild(g, c)).getString("name").equals(name)) {
					return view.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
				}
			}
		}
		throw new AssertionError(name);
	}

	/**
	 * Builds the page for garage 8 from the given position and waits until the title view has
	 * text, which shows the garage's data has arrived.
	 */
	private static MaintainDetailsActivity garagePage(double lat, double lng) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaintainDetailsActivity.class)
				.putExtra("id", 8).putExtra("longitude", lng).putExtra("latitude", lat).putExtra("startName", "广东省广州市越秀区中山五路");
		MaintainDetailsActivity page = Robolectric.buildActivity(MaintainDetailsActivity.class, intent).setup().get();
		StandIn.await(() -> ((android.widget.TextView) page.findViewById(R.id.addrs_tv)).getText().length() > 0);
		return page;
	}

	@Test
	public void garagePageCallsAndNavigates() throws Exception {
		MaintainDetailsActivity page = garagePage(StandIn.LAT, StandIn.LNG);
		assertEquals("广州白云大众4S店", ((android.widget.TextView) page.findViewById(R.id.addrs_tv)).getText().toString());
		assertEquals("广州市白云区机场路1200号", ((android.widget.TextView) page.findViewById(R.id.addrs)).getText().toString());
		assertEquals("营业时间:08:30-18:00", ((android.widget.TextView) page.findViewById(R.id.time)).getText().toString());
		assertEquals("维修工时费九五折", ((android.widget.TextView) page.findViewById(R.id.TextView)).getText().toString());

		StandIn.tap(page.findViewById(R.id.call));
		Intent call = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:020-38880008", call.getDataString());

		StandIn.tap(page.findViewById(R.id.start));
		Intent route = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, route.getAction());
		// The geo URI starts with the garage's coordinates. The URI itself is the failure message.
		assertTrue(route.getDataString(), route.getDataString().startsWith("geo:23.181,113.268?"));

		// Without the user's position the page asks to locate again instead of navigating.
		MaintainDetailsActivity unlocated = garagePage(0, 0);
		StandIn.tap(unlocated.findViewById(R.id.rl_loc));
		assertEquals("获取位置失败，请重新获取", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(unlocated).getNextStartedActivity());
	}
}
