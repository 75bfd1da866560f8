/*
 * Walks the upkeep entry screen for a logged-in customer: the default car, mileage and purchase
 * date it loads, the date and city pickers, the checks on the submit button, and the plan screen
 * it opens. The located city comes from the location.city system property, set before each test by
 * located(). The third test clears that property to see the no-city case. open() returns the
 * controller, not the activity, so a test can drive it through later lifecycle steps.
 */
package com.DrareLia.loop;

import static com.DrareLia.StandIn.await;
import static com.DrareLia.StandIn.opened;
import static com.DrareLia.StandIn.settle;
import static com.DrareLia.StandIn.tap;
import static com.DrareLia.StandIn.tapRow;
import static com.DrareLia.StandIn.text;
import static com.DrareLia.StandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.DrareLia.Activity.SelectCityActivity;
import com.DrareLia.Activity.Upkeep.SelectCarActivity;
import com.DrareLia.Activity.Upkeep.TimerActivity;
import com.DrareLia.Activity.Upkeep.TrajectorySchemeActivity;
import com.DrareLia.Activity.Upkeep.WriteCarMessageActivity;
import com.DrareLia.ResultItem;
import com.DrareLia.StandIn;
import com.DrareLia.drarelia.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** The upkeep entry (WriteCarMessageActivity): the default car, mileage, city, purchase date, then the plan. */
@RunWith(RobolectricTestRunner.class)
public class UpkeepEntryTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		StandIn.startLocated();
	}

	@AfterClass
	public static void stopStandIn() {
		StandIn.stop();
	}

	/**
	 * Runs before each test, so each one starts with the city set even after
	 * noCityOrNoCarIsToldAndNothingOpens clears it.
	 */
	@Before
	public void located() {
		System.setProperty("location.city", "广州市");
	}

	/**
	 * setup() runs create, start and resume, and settle() lets the first loads finish.
	 */
	private static ActivityController<WriteCarMessageActivity> open() throws Exception {
		ActivityController<WriteCarMessageActivity> c = Robolectric.buildActivity(WriteCarMessageActivity.class).setup();
		settle();
		return c;
	}

	@Test
	public void defaultCarCityAndDateThenThePlan() throws Exception {
		StandIn.login("13800000001");
		WriteCarMessageActivity entry = open().get();
		// The car name and the city fill in on their own, so both are awaited before the fields
		// are read.
		await(() -> text(entry, R.id.tv).length() > 0 && text(entry, R.id.city).length() > 0);
		assertEquals("2015款 35 TFSI 自动标准型", text(entry, R.id.tv));
		assertEquals("12000", text(entry, R.id.et));
		assertEquals("2014-05-01 00:00", text(entry, R.id.tv1));
		assertEquals("广州市", text(entry, R.id.city));

		// The purchase date comes from TimerActivity, started for a result with a title extra; the
		// time extra it returns replaces the shown date as is.
		tap(entry.findViewById(R.id.time));
		IntentForResult date = shadowOf(entry).getNextStartedActivityForResult();
		assertEquals(TimerActivity.class.getName(), date.intent.getComponent().getClassName());
		assertEquals("购车时间", date.intent.getStringExtra("title"));
		shadowOf(entry).receiveResult(date.intent, Activity.RESULT_OK, new Intent().putExtra("time", "2016-03"));
		assertEquals("2016-03", text(entry, R.id.tv1));
		tap(entry.findViewById(R.id.selectCity));
		IntentForResult city = shadowOf(entry).getNextStartedActivityForResult();
		assertEquals(SelectCityActivity.class.getName(), city.intent.getComponent().getClassName());
		shadowOf(entry).receiveResult(city.intent, Activity.RESULT_OK, new Intent().putExtra("city", "深圳市"));
		assertEquals("深圳市", text(entry, R.id.city));

		((EditText) entry.findViewById(R.id.et)).setText("");
		// With the mileage emptied, submit shows a toast and starts nothing.
		tap(entry.findViewById(R.id.bt));
		assertEquals("请填写行驶里程", toast());
		((EditText) entry.findViewById(R.id.et)).setText("15000");
		// With a mileage set, submit opens the plan. It sends the chosen city, the mileage as an
		// int (15000 here) and the default car (id 1) inside a ResultItem.
		tap(entry.findViewById(R.id.bt));
		Intent plan = opened(entry);
		assertEquals(TrajectorySchemeActivity.class.getName(), plan.getComponent().getClassName());
		assertEquals("深圳市", plan.getStringExtra("cityName"));
		assertEquals(15000, plan.getIntExtra("kilometre", 0));
		assertEquals(1, ((ResultItem) plan.getSerializableExtra("data")).getItem("car").getIntValue("id"));
	}

	@Test
	public void changingTheDefaultCarShowsItOnReturn() throws Exception {
		StandIn.login("13800000001");
		ActivityController<WriteCarMessageActivity> c = open();
		WriteCarMessageActivity entry = c.get();
		await(() -> text(entry, R.id.tv).length() > 0);
		// Tapping the car opens SelectCarActivity as a plain start, not for a result, so the
		// choice is not handed back through onActivityResult.
		tap(entry.findViewById(R.id.carBrand));
		Intent pick = opened(entry);
		assertEquals(SelectCarActivity.class.getName(), pick.getComponent().getClassName());

		SelectCarActivity cars = Robolectric.buildActivity(SelectCarActivity.class, pick).setup().get();
		ListView list = (ListView) cars.findViewById(R.id.listView);
		await(() -> list.getCount() == 2);
		settle();
		tapRow(list, R.id.carbrand, "2015款 2.4L 豪华版");
		tap(cars.findViewById(R.id.titleIv_left));
		// Leaving the car list by its back button finishes it.
		await(cars::isFinishing);

		// Taking the entry screen through pause, stop, restart, start and resume is what makes it
		// read the default car again. The test passes only if that new read shows the car picked
		// on the other screen.
		c.pause().stop().restart().start().resume();
		await(() -> text(entry, R.id.tv).equals("2015款 2.4L 豪华版"));
		// The mileage follows the newly chosen car, 30000 instead of 12000.
		assertEquals("30000", text(entry, R.id.et));
	}

	@Test
	public void noCityOrNoCarIsToldAndNothingOpens() throws Exception {
		// With no city property the located city stays empty, and submit asks for a city.
		System.clearProperty("location.city");
		StandIn.login("13800000001");
		WriteCarMessageActivity entry = open().get();
		await(() -> text(entry, R.id.tv).length() > 0);
		tap(entry.findViewById(R.id.bt));
		assertEquals("请选择保养城市", toast());

		System.setProperty("location.city", "广州市");
		// The second part runs with the city set again and a customer who has no car, so the only
		// thing missing is the car.
		StandIn.login("13900000077"); // a customer with no car yet
		WriteCarMessageActivity carless = open().get();
		await(() -> text(carless, R.id.city).length() > 0);
		((EditText) carless.findViewById(R.id.et)).setText("8000");
		tap(carless.findViewById(R.id.bt));
		assertEquals("没有相关信息", toast());
		// opened returns null here, which shows that no screen was started after the toast.
		assertEquals(null, opened(carless));
	}
}
