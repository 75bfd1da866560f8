/*
 * Runs the upkeep screens (maintenance history, adding a record, the handbook grid, the pick-up
 * address form and the three time pickers) under Robolectric against the in-process Server.
 * firstCar fetches customer 1's first car so the screens can be opened the way upkeep passes the
 * car on, and logIn runs before every test. The tests tap views, follow each screen a tap starts
 * for a result with nextForResult, drag wheels with dragOneRow and deliver results with handBack,
 * then check the toasts, texts and result intents. pickTwice builds a picker twice from the same
 * intent to compare what it returns with what it shows when reopened.
 */
package com.DrareLia.cars;

import static com.DrareLia.StandIn.await;
import static com.DrareLia.StandIn.tap;
import static com.DrareLia.StandIn.text;
import static com.DrareLia.StandIn.type;
import static com.DrareLia.cars.StandIn.dragOneRow;
import static com.DrareLia.cars.StandIn.handBack;
import static com.DrareLia.cars.StandIn.nextForResult;
import static com.DrareLia.cars.StandIn.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.DrareLia.Activity.SelectCityActivity;
import com.DrareLia.Activity.Upkeep.AddTheTrajectoryActivity;
import com.DrareLia.Activity.Upkeep.MaintenanceHandBookActivity;
import com.DrareLia.Activity.Upkeep.TakeCarTimerActivity;
import com.DrareLia.Activity.Upkeep.TheTrajectoryActivity;
import com.DrareLia.Activity.Upkeep.TimerActivity;
import com.DrareLia.Activity.Upkeep.WriteTakeCarAddrs;
import com.DrareLia.Activity.Upkeep._TimerActivity;
import com.DrareLia.ResultItem;
import com.DrareLia.View.wheelView.WheelView;
import com.DrareLia.drarelia.R;
import com.DrareLia.http.request.type.HttpRequestType;
import com.loopj.android.http.RequestParams;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** upkeep J4, J5, J7, J10 and the time pickers. */
@RunWith(RobolectricTestRunner.class)
public class UpkeepTest {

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

	/** The customer's first car as the stand-in gives it (with its model), as the upkeep screens pass it on. */
	private static ResultItem firstCar() throws Exception {
		// Asks the server for customer 1's cars and keeps the first item of "data"; it is passed
		// in intents as is, under whichever key each screen reads.
		RequestParams params = new RequestParams();
		params.put("customerId", 1);
		return StandIn.post(HttpRequestType.likeCar_likeCarName, params).getItems("data").get(0);
	}

	@Test
	public void historyShowsTheCarAndARecordAddedWithItsMistakes() throws Exception {
		Intent open = new Intent().putExtra("ResultItem", firstCar());
		TheTrajectoryActivity history = Robolectric.buildActivity(TheTrajectoryActivity.class, open).setup().get();
		ListView records = (ListView) history.findViewById(R.id.listView);
		// The history starts with one record for this car.
		await(() -> records.getChildCount() == 1);
		assertEquals("2015款 35 TFSI 自动标准型", text(history, R.id.carbrand));
		assertEquals("粤A12345", text(history, R.id.license_plate_number));
		assertEquals("实际里程12000公里", text(history, R.id.kilometre));
		assertEquals("2014-05-01", text(history, R.id.time));
		assertEquals("机油,机油滤清器", ((TextView) records.getChildAt(0).findViewById(R.id.content)).getText());

		tap(history.findViewById(R.id.titleImb_right2));
		// Saving is tried after each field is filled, so each toast shows which check runs next.
		AddTheTrajectoryActivity add = nextForResult(history, AddTheTrajectoryActivity.class, TheTrajectoryActivity.ADDTRAJECTORY);
		// Each missing field in turn: date, mileage, amount, items.
		tap(add.findViewById(R.id.button_save));
		assertEquals("请选择保养日期", ShadowToast.getTextOfLatestToast());
		tap(add.findViewById(R.id.time));
		_TimerActivity timer = nextForResult(add, _TimerActivity.class, AddTheTrajectoryActivity.TIMER);
		assertEquals("保养日期", text(timer, R.id.time));
		tap(timer.findViewById(R.id.yes));
		// The result is read before handBack, so it can be compared with what the add screen then
		// shows.
		String day = shadowOf(timer).getResultIntent().getStringExtra("time");
		handBack(timer, add, AddTheTrajectoryActivity.TIMER);
		assertEquals(day, text(add, R.id.tv1));
		tap(add.findViewById(R.id.button_save));
		assertEquals("请填写行驶里程", ShadowToast.getTextOfLatestToast());
		type(add, R.id.et, "15000");
		tap(add.findViewById(R.id.button_save));
		assertEquals("请填写保养金额", ShadowToast.getTextOfLatestToast());
		type(add, R.id.et1, "420");
		tap(add.findViewById(R.id.button_save));
		assertEquals("请选择保养项目", ShadowToast.getTextOfLatestToast());
		GridView items = (GridView) add.findViewById(R.id.gridview);
		// Eleven item cells; the first and the last (index 10) are checked.
		assertEquals(11, items.getChildCount());
		tap(items.getChildAt(0).findViewById(R.id.check));
		tap(items.getChildAt(10).findViewById(R.id.check));
		assertEquals("火花塞", ((CheckBox) items.getChildAt(10).findViewById(R.id.check)).getText());
		tap(add.findViewById(R.id.button_save));
		await(() -> add.isFinishing());
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

		handBack(add, history, TheTrajectoryActivity.ADDTRAJECTORY);
		// Handing back reloads the history: two records, the newest as child 0.
		await(() -> records.getChildCount() == 2);
		TextView latest = (TextView) records.getChildAt(0).findViewById(R.id.maintain_time);
		String[] ymd = day.split("-");
		// The history pads month and day to two digits with %02d, so "-3-8" from the picker is
		// shown as "-03-08".
		assertEquals(String.format("%s-%02d-%02d", ymd[0], Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2])), latest.getText());
		assertEquals("机油,火花塞", ((TextView) records.getChildAt(0).findViewById(R.id.content)).getText());
		assertEquals("￥420", ((TextView) records.getChildAt(0).findViewById(R.id.price)).getText());
	}

	@Test
	public void handbookDrawsTheMarksOfTheModel() throws Exception {
		Intent open = new Intent().putExtra("data", firstCar()).putExtra("mileage", 12000);
		MaintenanceHandBookActivity book = Robolectric.buildActivity(MaintenanceHandBookActivity.class, open).setup().get();
		LinearLayout names = (LinearLayout) book.findViewById(R.id.name);
		LinearLayout grid = (LinearLayout) book.findViewById(R.id.items);
		// Twelve grid rows: the mileage row plus one row per item.
		await(() -> grid.getChildCount() == 12);
		assertEquals("实际里程12000公里", text(book, R.id.mileage));
		assertEquals("保养项目", ((TextView) names.getChildAt(0)).getText());
		assertEquals("火花塞 ", ((TextView) names.getChildAt(6)).getText());
		// Column c stands for (c + 1) × 5000 km: 59 is 300000 km, 7 is 40000 km and 6 is 35000 km,
		// which is why the spark plugs are empty at 6 and marked at 7.
		assertEquals("300000km", cell(grid, 0, 59));
		// Oil at every 5,000 km; the spark plugs (every 40,000 km) first at 40,000.
		assertEquals("换", cell(grid, 1, 0));
		assertEquals("", cell(grid, 6, 6));
		assertEquals("换", cell(grid, 6, 7));
	}

	/** The text in a cell of the handbook grid (row 0 is the mileage row). */
	private static String cell(LinearLayout grid, int row, int column) {
		// Each cell is a group whose first child holds the text; row and column are child indexes.
		ViewGroup cell = (ViewGroup) ((ViewGroup) grid.getChildAt(row)).getChildAt(column);
		return ((TextView) cell.getChildAt(0)).getText().toString();
	}

	@Test
	public void pickUpAddressesTimeAndCityGoBack() throws Exception {
		// The maintenance time opened with is shown as the date, and driverPrice is expected back
		// in the result unchanged.
		Intent open = new Intent().putExtra("maintainTime", "2026-12-20 09:00").putExtra("driverPrice", "50");
		WriteTakeCarAddrs form = Robolectric.buildActivity(WriteTakeCarAddrs.class, open).setup().get();
		assertEquals("2026-12-20 09:00", text(form, R.id.date));

		tap(form.findViewById(R.id.takeCar_time));
		TakeCarTimerActivity timer = nextForResult(form, TakeCarTimerActivity.class, 300);
		assertEquals("取车时间", text(timer, R.id.time));
		// Dragging the h wheel one row up changes the pick-up time; the result has a two-digit
		// month and day and a one- or two-digit hour.
		dragOneRow(timer.findViewById(R.id.h));
		tap(timer.findViewById(R.id.yes));
		String time = shadowOf(timer).getResultIntent().getStringExtra("time");
		assertTrue(time, time.matches("\\d{2}-\\d{2} \\d{1,2}:\\d{2}"));
		handBack(timer, form, 300);
		assertEquals(time, text(form, R.id.time));

		tap(form.findViewById(R.id.takeCity));
		SelectCityActivity cities = nextForResult(form, SelectCityActivity.class, 350);
		ExpandableListView list = (ExpandableListView) cities.findViewById(R.id.cityList);
		// The city list loads asynchronously, so more than one group is awaited before picking.
		await(() -> list.getExpandableListAdapter().getGroupCount() > 1);
		pick(list, "杭州");
		handBack(cities, form, 350);
		assertEquals("杭州", text(form, R.id.city));

		type(form, R.id.takeCar_Edit, "天河路1号");
		// notSame asks for a separate return address, so saving without one toasts.
		tap(form.findViewById(R.id.notSame));
		tap(form.findViewById(R.id.save));
		assertEquals("请填写还车地址", ShadowToast.getTextOfLatestToast());
		type(form, R.id.repayCar_Edit, "体育西路2号");
		tap(form.findViewById(R.id.save));
		// Saving sets RESULT_OK without a server call, returning both addresses, the city, the
		// picked time and the driver price.
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
		Intent back = shadowOf(form).getResultIntent();
		assertEquals("天河路1号", back.getStringExtra("addrs1"));
		assertEquals("体育西路2号", back.getStringExtra("addrs2"));
		assertEquals("杭州", back.getStringExtra("takeCity"));
		assertEquals(time, back.getStringExtra("takeCar_time"));
		assertEquals("50", back.getStringExtra("driverPrice"));
	}

	/** A picker opened with a title, confirmed after one wheel is dragged, then opened and confirmed again. */
	private static String[] pickTwice(Class<? extends Activity> type, int wheel) {
		// The first picker returns the time after one wheel is dragged; a second instance is built
		// from a copy of the same intent, and its wheel's current item is read before confirming.
		Intent open = new Intent().putExtra("title", "时间");
		Activity first = Robolectric.buildActivity(type, open).setup().get();
		dragOneRow(first.findViewById(wheel));
		tap(first.findViewById(R.id.yes));
		String picked = shadowOf(first).getResultIntent().getStringExtra("time");
		Activity second = Robolectric.buildActivity(type, new Intent(open)).setup().get();
		int shown = ((WheelView) second.findViewById(wheel)).getCurrentItem();
		tap(second.findViewById(R.id.yes));
		// Returns what the first picker returned, what the reopened one returned, and the reopened
		// wheel's index as text.
		return new String[] { picked, shadowOf(second).getResultIntent().getStringExtra("time"), "" + shown };
	}

	@Test
	public void timePickersReturnTheTimeTheyShow() {
		// After a drag the fields are padded; reopened, the picker shows and returns the same time, the month picker padded, the others unpadded.
		String[] month = pickTwice(TimerActivity.class, R.id.month);
		assertTrue(month[0], month[0].matches("\\d{4}-\\d{2}"));
		assertEquals(month[0], month[1]);
		String[] day = pickTwice(_TimerActivity.class, R.id.day);
		assertTrue(day[0], day[0].matches("\\d{4}-\\d{2}-\\d{2}"));
		// The reopened day picker drops the zero padding, so "-05" comes back as "-5".
		assertEquals(day[0].replace("-0", "-"), day[1]);
		String[] take = pickTwice(TakeCarTimerActivity.class, R.id.m);
		assertTrue(take[0], take[0].matches("\\d{2}-\\d{2} \\d{1,2}:\\d{2}"));
		// The pick-up picker drops the month's leading zero and zeros after "-" and ":": "05-07
		// 9:03" comes back as "5-7 9:3".
		assertEquals(take[0].replaceAll("^0", "").replace("-0", "-").replace(":0", ":"), take[1]);
		// The minute in the returned time equals the reopened minute wheel's current item, e.g.
		// ":3" with item 3.
		assertTrue(take[1] + " shows minute " + take[2], take[1].endsWith(":" + take[2]));
	}
}
