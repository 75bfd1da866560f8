/*
 * Tests two store screens. ScreeningActivity lets the user choose values for six rows through
 * popups. Tapping its button finishes the screen with RESULT_OK and a "map" extra of integers, one
 * per row. JoinActivity checks that its six fields are filled before sending. Once sent, the
 * application is stored in the Server store's garageApplies table, and a success popup appears
 * whose button closes the screen.
 */
package com.DrareLia.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.DrareLia.Activity.Store.JoinActivity;
import com.DrareLia.Activity.Store.ScreeningActivity;
import com.DrareLia.StandIn;
import com.DrareLia.drarelia.R;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import server.Server;

/** The used-car filter screen (store.md J9) and the merchant's application (J10). */
@RunWith(RobolectricTestRunner.class)
public class ScreeningAndJoinTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		StandIn.startLocated();
	}

	@AfterClass
	public static void stopStandIn() {
		StandIn.stop();
	}

	/** Opens a row's choices and taps the label. */
	private static void pick(Activity screen, int row, String label) {
		// The row's popup is read straight after the tap, as the application's latest popup
		// window.
		StandIn.tap(screen.findViewById(row));
		PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView choices = window.getContentView().findViewById(R.id.car_style_list);
		for (int i = 0; i < choices.getAdapter().getCount(); i++) {
			// Items are compared with equals, so the adapter must hold the label strings
			// themselves. A label that is not found throws an AssertionError naming it.
			if (choices.getAdapter().getItem(i).equals(label)) {
				StandIn.tapRow(choices, i);
				return;
			}
		}
		throw new AssertionError(label);
	}

	@Test
	public void sixRowsGoBackAsTheMapTheCallerReads() {
		Intent start = new Intent(RuntimeEnvironment.getApplication(), ScreeningActivity.class);
		ScreeningActivity screen = Robolectric.buildActivity(ScreeningActivity.class, start).setup().get();
		pick(screen, R.id.RelativeLayout1, "10-15万");
		pick(screen, R.id.RelativeLayout3, "3-6万公里");
		pick(screen, R.id.RelativeLayout4, "4S店试驾新车");
		pick(screen, R.id.RelativeLayout6, "进口");
		assertEquals("10-15万", ((TextView) screen.findViewById(R.id.tv1)).getText().toString());
		// A row never picked keeps "不限" as its text.
		assertEquals("不限", ((TextView) screen.findViewById(R.id.tv2)).getText().toString());
		StandIn.tap(screen.findViewById(R.id.button));

		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		Map<String, Integer> expected = new HashMap<String, Integer>();
		expected.put("price", 2);
		// The two rows never picked come back as -1. The four picked rows give the integers
		// expected here.
		expected.put("carage", -1);
		expected.put("mileage", 2);
		expected.put("source", 0);
		expected.put("displacement", -1);
		expected.put("countries", 2);
		assertEquals(expected, shadowOf(screen).getResultIntent().getSerializableExtra("map"));
	}

	@Test
	public void joinChecksTheFieldsThenSendsTheApplication() throws Exception {
		JoinActivity screen = Robolectric.buildActivity(JoinActivity.class).setup().get();
		int[] fields = { R.id.city, R.id.storeName, R.id.brand, R.id.addrs, R.id.name, R.id.phoneNum };
		String[] values = { "广州", "天河快修店", "大众", "广州市天河区中山大道1号", "陈先生", "13912345678" };
		for (int i = 0; i < fields.length; i++) {
			((EditText) screen.findViewById(fields[i])).setText(i == 2 ? "" : values[i]);
		}
		StandIn.tap(screen.findViewById(R.id.joinIn));
		assertEquals("请填写服务品牌", ShadowToast.getTextOfLatestToast());
		((EditText) screen.findViewById(R.id.brand)).setText(values[2]);
		StandIn.tap(screen.findViewById(R.id.joinIn));

		// The application is sent asynchronously, so the table is polled until it holds exactly
		// one entry.
		StandIn.await(() -> Server.store.table("garageApplies").size() == 1);
		JsonObject kept = Server.store.table("garageApplies").get(0).getAsJsonObject();
		assertEquals("天河快修店", kept.get("garageName").getAsString());
		assertEquals("广州", kept.get("cityName").getAsString());
		assertEquals("13912345678", kept.get("phone").getAsString());
		// The success popup comes after the reply, so it is awaited separately from the stored
		// row.
		StandIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
		PopupWindow done = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertEquals("申请成功", ((TextView) done.getContentView().findViewById(R.id.text)).getText().toString());
		StandIn.tap((Button) done.getContentView().findViewById(R.id.button));
		assertTrue(screen.isFinishing());
		// Closing the popup finishes the join screen and starts no other screen.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}
}
