/*
 * Checks the traffic violation lookup. The type row is tapped until it opens a popup, then a plate
 * type and a plate prefix are picked from popups and the plate, frame and engine fields are typed.
 * A lookup whose engine number has no record must show the not-found toast and start nothing. With
 * the right engine number, the lookup starts the list screen, whose single row opens the details
 * screen. The pick helper makes each popup choice by the text a cell shows.
 */
package com.DrareLia.groupon;

import static com.DrareLia.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.DrareLia.Activity.TrafficViolation.TrafficViolationActivity;
import com.DrareLia.Activity.TrafficViolation.TrafficViolationDetailsActivity;
import com.DrareLia.Activity.TrafficViolation.TrafficViolationMessageActivity;
import com.DrareLia.StandIn;
import com.DrareLia.drarelia.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** J10: a car's violations looked up from the home screen's button, listed, and one opened. */
@RunWith(RobolectricTestRunner.class)
public class TrafficViolationTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		StandIn.start();
	}

	@AfterClass
	public static void stopStandIn() {
		StandIn.stop();
	}

	/** Taps the cell or row of the window's list that shows the text. */
	private static void pick(PopupWindow window, int listId, String text) {
		// Idling lays out the popup's cells first, since only laid-out children are searched.
		shadowOf(Looper.getMainLooper()).idle();
		AdapterView<?> list = (AdapterView<?>) window.getContentView().findViewById(listId);
		// The first cell that contains the text is clicked, with its index passed as both position
		// and id.
		for (int i = 0; i < list.getChildCount(); i++) {
			ArrayList<View> found = new ArrayList<View>();
			list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
			if (!found.isEmpty()) {
				list.performItemClick(list.getChildAt(i), i, i);
				return;
			}
		}
		// A text that matches no cell fails the test instead of tapping nothing.
		throw new AssertionError("no cell shows " + text);
	}

	@Test
	public void violationsOfTheCarAreListedAndOneOpens() throws Exception {
		TrafficViolationActivity screen = Robolectric.buildActivity(TrafficViolationActivity.class).setup().get();
		// The plate types and prefixes come with province_getCarType; until then the type row opens nothing.
		StandIn.await(() -> {
			// The tap is repeated inside the wait because it opens no popup until the plate data
			// has arrived.
			StandIn.tap(screen.findViewById(R.id.relative));
			return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
		});

		// A lookup before any plate type is chosen must be refused by a toast.
		StandIn.tap(screen.findViewById(R.id.button));
		assertEquals("请选择车辆类型", ShadowToast.getTextOfLatestToast());

		// The type list and the prefix grid are separate popups, and each is the latest window
		// when it is picked from.
		pick(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), R.id.car_style_list, "小型汽车");
		assertEquals("小型汽车", text(screen, R.id.tv1));
		StandIn.tap(screen.findViewById(R.id.licencePlate_bt));
		pick(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), R.id.gridView, "粤");
		assertEquals("粤", ((Button) screen.findViewById(R.id.licencePlate_bt)).getText().toString());
		((EditText) screen.findViewById(R.id.licencePlate_et)).setText("B88888");
		((EditText) screen.findViewById(R.id.et)).setText("LHGCR2660E8012345");
		((EditText) screen.findViewById(R.id.et1)).setText("K24W71234X");

		// A car with no record: the lookup's message, and no list.
		StandIn.tap(screen.findViewById(R.id.button));
		// The not-found reply is matched by the start of its message only.
		StandIn.await(() -> ShadowToast.getTextOfLatestToast().startsWith("没有查询到该车辆"));
		// No intent was queued, so the failed lookup started no list screen.
		assertNull(shadowOf(screen).getNextStartedActivity());

		((EditText) screen.findViewById(R.id.et1)).setText("K24W71234");
		StandIn.tap(screen.findViewById(R.id.button));
		// A one-slot array lets the lambda keep the intent it takes, because
		// getNextStartedActivity removes it from the queue and a second call would not return it.
		Intent[] started = new Intent[1];
		StandIn.await(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);

		TrafficViolationMessageActivity list = Robolectric.buildActivity(TrafficViolationMessageActivity.class, started[0])
				.setup().get();
		assertEquals("共有1起违章", text(list, R.id.num));
		ListView rows = (ListView) list.findViewById(R.id.mListView);
		shadowOf(Looper.getMainLooper()).idle();
		// getCount reads the adapter, and the idle above lays out row 0 so getChildAt can return
		// it.
		assertEquals(1, rows.getCount());
		View row = rows.getChildAt(0);
		assertEquals("粤B88888", ((TextView) row.findViewById(R.id.carMessage)).getText().toString());
		assertEquals("驾驶机动车违反道路交通信号灯通行", ((TextView) row.findViewById(R.id.trafficMessage)).getText().toString());
		assertEquals("2026-09-02 08:05:00", ((TextView) row.findViewById(R.id.trafficTime)).getText().toString());

		// Opening the row starts the details screen, which shows each field of the record in its
		// own text view.
		rows.performItemClick(row, 0, 0);
		TrafficViolationDetailsActivity details = Robolectric
				.buildActivity(TrafficViolationDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		assertEquals("粤B88888", text(details, R.id.tv1));
		assertEquals("2026-09-02 08:05:00", text(details, R.id.tv2));
		assertEquals("深圳市深南大道与科技路交叉口", text(details, R.id.tv3));
		assertEquals("驾驶机动车违反道路交通信号灯通行", text(details, R.id.tv4));
		assertEquals("6", text(details, R.id.tv5));
		assertEquals("200", text(details, R.id.tv6));
	}
}
