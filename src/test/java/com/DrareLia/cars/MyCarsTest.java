/*
 * Drives the car screens end to end against Server, whose likeCars table is read back directly to
 * check what each step saved. Every test logs in first. pickStyle walks the brand, series and
 * style lists with the next and pick helpers. The action of the intent that opened the brand list
 * decides what happens once a style is tapped. myCarsChooseDeleteAndAdd chains a default change,
 * an added car and a deletion, so each later assertion depends on the store changes made earlier
 * in the same test.
 */
package com.DrareLia.cars;

import static com.DrareLia.StandIn.await;
import static com.DrareLia.StandIn.tap;
import static com.DrareLia.StandIn.text;
import static com.DrareLia.cars.StandIn.handBack;
import static com.DrareLia.cars.StandIn.next;
import static com.DrareLia.cars.StandIn.nextForResult;
import static com.DrareLia.cars.StandIn.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.DrareLia.Activity.Mine.MineCarActivity;
import com.DrareLia.Activity.Mine.SaveMineCarActivity;
import com.DrareLia.Activity.Upkeep.SelectBrandActivity;
import com.DrareLia.Activity.Upkeep.SelectCarActivity;
import com.DrareLia.Activity.Upkeep.SelectCarSeries;
import com.DrareLia.Activity.Upkeep.SelectCarStyle;
import com.DrareLia.Activity.Upkeep.TimerActivity;
import com.DrareLia.ResultItem;
import com.DrareLia.View.AssortView;
import com.DrareLia.drarelia.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.Server;

/** upkeep J2/J3 and mine J11: the user's cars, and adding one through brand, series and style. */
@RunWith(RobolectricTestRunner.class)
public class MyCarsTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		StandIn.start();
	}

	@AfterClass
	public static void stopStandIn() {
		StandIn.stop();
	}

	/**
	 * Runs before each test, so every screen opened below works logged in.
	 */
	@Before
	public void logIn() throws Exception {
		StandIn.login();
	}

	/** The customer's cars on the stand-in: model id, default flag, date, mileage, plate. */
	private static List<String> cars() {
		List<String> out = new ArrayList<String>();
		for (JsonElement e : Server.store.table("likeCars")) {
			JsonObject c = e.getAsJsonObject();
			if (c.get("customerId").getAsString().equals("1")) {
				// Adds a star after carId when patientia is 1; carId 5 with patientia 1, date
				// 2012-08-15, 30000 and plate 粤B54321 gives "5* 2012-08-15 30000 粤B54321".
				out.add(c.get("carId").getAsString() + (c.get("patientia").getAsInt() == 1 ? "*" : "") + " "
						+ c.get("likeTime").getAsString() + " " + c.get("kilometre").getAsString() + " "
						+ c.get("licencePlate").getAsString());
			}
		}
		return out;
	}

	/** From the brand list (opened by the screen with the action) through a series to the tapped style. */
	private static SelectCarStyle pickStyle(SelectBrandActivity brands, String brand, String series, String style)
			throws Exception {
		ExpandableListView groups = (ExpandableListView) brands.findViewById(R.id.elt);
		// The brand groups arrive after the screen opens, so both the adapter and at least one
		// group must exist before a brand is picked.
		await(() -> groups.getExpandableListAdapter() != null && groups.getExpandableListAdapter().getGroupCount() > 0);
		pick(groups, brand);
		// next returns the activity the previous screen started; each list then waits for its rows
		// before a row is picked.
		SelectCarSeries seriesList = next(brands, SelectCarSeries.class);
		ListView seriesRows = (ListView) seriesList.findViewById(R.id.select_car_series);
		await(() -> seriesRows.getCount() > 0);
		pick(seriesRows, series);
		SelectCarStyle styles = next(seriesList, SelectCarStyle.class);
		ListView styleRows = (ListView) styles.findViewById(R.id.select_car_series);
		await(() -> styleRows.getCount() > 0);
		pick(styleRows, style);
		// Returns the style screen so callers can follow what it starts next or check that it has
		// finished.
		return styles;
	}

	@Test
	public void brandSeriesStyleDoWhatTheActionSays() throws Exception {
		// From the car chooser: brands by letter with the letter bar, then the style is saved as a car.
		SelectCarActivity chooser = Robolectric.buildActivity(SelectCarActivity.class).setup().get();
		ListView mine = (ListView) chooser.findViewById(R.id.listView);
		// The chooser must show its two saved cars before the title button opens the brand list.
		await(() -> mine.getCount() == 2);
		tap(chooser.findViewById(R.id.titleBt_right));
		SelectBrandActivity brands = next(chooser, SelectBrandActivity.class);
		ExpandableListView groups = (ExpandableListView) brands.findViewById(R.id.elt);
		await(() -> groups.getExpandableListAdapter() != null);
		assertEquals(4, groups.getExpandableListAdapter().getGroupCount()); // A, B, D, F
		assertEquals(View.VISIBLE, brands.findViewById(R.id.assort).getVisibility());
		assertTrue(brands.findViewById(R.id.assort) instanceof AssortView);
		SelectCarStyle styles = pickStyle(brands, "本田", "雅阁", "2015款 2.4L 豪华版");
		await(() -> "保存成功 ".equals(ShadowToast.getTextOfLatestToast()));
		// Saving from the chooser finishes the style, brand and series screens; the series screen
		// is reached through its static instance field.
		assertTrue(styles.isFinishing() && brands.isFinishing() && SelectCarSeries.instance.isFinishing());
		// "5   " is carId 5 with no star and empty date, mileage and plate, since saving from the
		// chooser stores only the style.
		assertTrue(cars().contains("5   "));
		// Removes that last row again so the later checks start from the original rows.
		Server.store.table("likeCars").remove(Server.store.table("likeCars").size() - 1);

		// From my cars: the style opens the form that saves it.
		brands = Robolectric.buildActivity(SelectBrandActivity.class,
				new android.content.Intent("MineCarActivity")).setup().get();
		styles = pickStyle(brands, "奥迪", "奥迪A4L", "2015款 50 TFSI quattro 旗舰型");
		SaveMineCarActivity form = next(styles, SaveMineCarActivity.class);
		assertEquals("2015款 50 TFSI quattro 旗舰型", text(form, R.id.tv));

		// From the sell forms: the style goes back to the form, its id and name.
		brands = Robolectric.buildActivity(SelectBrandActivity.class,
				new android.content.Intent("PersonalSellingCarsActivity").putExtra("title", "发布卖车")).setup().get();
		assertEquals("发布卖车", text(brands, R.id.titleTv));
		pickStyle(brands, "宝马", "宝马3系", "2015款 320Li 时尚型");
		assertEquals(Activity.RESULT_OK, shadowOf(brands).getResultCode());
		// Id 3 and the name belong to the style tapped.
		assertEquals(3, shadowOf(brands).getResultIntent().getIntExtra("id", 0));
		assertEquals("2015款 320Li 时尚型", shadowOf(brands).getResultIntent().getStringExtra("name"));
		assertTrue(brands.isFinishing());
	}

	@Test
	public void myCarsChooseDeleteAndAdd() throws Exception {
		MineCarActivity screen = Robolectric.buildActivity(MineCarActivity.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.listView);
		await(() -> list.getChildCount() == 2);
		// Row 0 shows the default mark when the screen opens.
		assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.defult).getVisibility());
		assertEquals("车牌号:粤B54321", ((TextView) list.getChildAt(1).findViewById(R.id.license_plate_number)).getText());

		// Choose the second car as the default: tap its tick, then go back.
		tap(list.getChildAt(1).findViewById(R.id.imageClick));
		// The mark moves to row 1 on screen at once; the stored rows are checked only after going
		// back.
		assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.defult).getVisibility());
		tap(screen.findViewById(R.id.titleIv_left));
		await(() -> screen.isFinishing());
		assertEquals("更换成功", ShadowToast.getTextOfLatestToast());
		// After going back, carId 5 holds the star and carId 1 no longer does.
		assertEquals("[1 2014-05-01 12000 粤A12345, 5* 2012-08-15 30000 粤B54321]", cars().toString());
		// The result carries the chosen row as a ResultItem whose id is 2.
		assertEquals(2, ((ResultItem) shadowOf(screen).getResultIntent().getSerializableExtra("ResultItem")).getIntValue("id"));

		// Add one: brand, series, style, then date, plate prefix and number, mileage.
		ActivityController<MineCarActivity> shown = Robolectric.buildActivity(MineCarActivity.class).setup();
		MineCarActivity again = shown.get();
		ListView rows = (ListView) again.findViewById(R.id.listView);
		await(() -> rows.getChildCount() == 2);
		tap(again.findViewById(R.id.titleBt_right));
		SaveMineCarActivity form = next(pickStyle(next(again, SelectBrandActivity.class), "大众", "帕萨特",
				"2015款 1.8TSI DSG 尊荣版"), SaveMineCarActivity.class);
		// Saving with no date is refused with a toast and the form stays open.
		tap(form.findViewById(R.id.bt));
		assertEquals("请选择购车时间", ShadowToast.getTextOfLatestToast());
		tap(form.findViewById(R.id.time));
		// nextForResult takes the TIMER request code, and handBack uses the same code to deliver
		// the time to the form.
		TimerActivity timer = nextForResult(form, TimerActivity.class, SaveMineCarActivity.TIMER);
		assertEquals("购车时间", text(timer, R.id.time));
		StandIn.dragOneRow(timer.findViewById(R.id.month));
		tap(timer.findViewById(R.id.yes));
		String picked = shadowOf(timer).getResultIntent().getStringExtra("time");
		// Only the shape is checked: four digits, a dash, two digits.
		assertTrue(picked, picked.matches("\\d{4}-\\d{2}"));
		handBack(timer, form, SaveMineCarActivity.TIMER);
		assertEquals(picked, text(form, R.id.tv1));
		tap(form.findViewById(R.id.licencePlate_bt));
		// The plate prefix is picked by its text from a grid shown in a pop-up.
		pick((AdapterView<?>) StandIn.popup().getContentView().findViewById(R.id.gridView), "粤");
		StandIn.type(form, R.id.licencePlate_et, "C11111");
		StandIn.type(form, R.id.et, "800");
		tap(form.findViewById(R.id.bt));
		await(() -> form.isFinishing());
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		// The new car is the third row of customer 1: carId 6 with no star, the picked date, 800,
		// and the prefix joined to the typed number.
		assertEquals("6 " + picked + " 800 粤C11111", cars().get(2));

		// Back on my cars the list is fetched again and shows it; tick it, then a long press deletes the row above.
		shown.pause().stop().restart().start().resume();
		await(() -> rows.getChildCount() == 3);
		tap(rows.getChildAt(2).findViewById(R.id.imageClick));
		// Calls the long-press listener directly for row 1 with id 1; the looper then runs so that
		// row's delete button can be tapped.
		rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(1), 1, 1);
		StandIn.idle();
		tap(rows.getChildAt(1).findViewById(R.id.delet_button));
		await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && rows.getChildCount() == 2);
		// Going back hands back no car ticked before the list changed.
		tap(again.findViewById(R.id.titleIv_left));
		await(() -> again.isFinishing());
		// Null here, whereas the first part handed back an intent with a ResultItem.
		assertEquals(null, shadowOf(again).getResultIntent());
		// Row 1 (carId 5) is gone, the new car has no star, and carId 1 holds the star again.
		assertEquals("[1* 2014-05-01 12000 粤A12345, 6 " + picked + " 800 粤C11111]", cars().toString());
	}
}
