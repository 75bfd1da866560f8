package com.DrareLia.cars;

import static com.DrareLia.StandIn.await;
import static com.DrareLia.StandIn.idle;
import static com.DrareLia.cars.StandIn.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.DrareLia.Activity.SelectCityActivity;
import com.DrareLia.comm.android.FileUtils;
import com.DrareLia.drarelia.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import server.Server;

/** home J8: the city picker, its list fetched once and then read from the cityList file. */
@RunWith(RobolectricTestRunner.class)
public class CityTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		StandIn.start();
	}

	@AfterClass
	public static void stopStandIn() {
		StandIn.stop();
	}

	@After
	public void noFix() {
		System.clearProperty("location.latitude");
		System.clearProperty("location.longitude");
		System.clearProperty("location.city");
	}

	private static void touch(View v, int action, float y) {
		MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, v.getWidth() / 2f, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	@Test
	public void citiesByLetterLocatedFirstThenFromTheFile() throws Exception {
		System.setProperty("location.latitude", "30.27");
		System.setProperty("location.longitude", "120.15");
		System.setProperty("location.city", "杭州市");
		Context context = RuntimeEnvironment.getApplication();
		// An earlier screen was between naming the file and saving the list into it.
		FileUtils.CreateFile(context, "cityList");

		SelectCityActivity first = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
		ExpandableListView list = (ExpandableListView) first.findViewById(R.id.cityList);
		await(() -> list.getExpandableListAdapter().getGroupCount() == 7); // located, B F G H N S
		await(() -> "杭州市".equals(((TextView) list.getChildAt(1).findViewById(R.id.child)).getText().toString()));
		assertEquals("当前城市 - 杭州市", StandIn.text(first, R.id.titleTv));
		File saved = new File(context.getFilesDir(), "cityList");
		await(() -> saved.length() > 0);

		// The letter bar: B jumps back up to its group and shows the letter.
		list.setSelection(3);
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
		View bar = first.findViewById(R.id.assort);
		assertEquals(View.VISIBLE, bar.getVisibility());
		bar.requestLayout(); // shown during the list's own layout; drawn at the next frame
		idle();
		float b = (1 + 0.5f) / 26 * bar.getHeight();
		touch(bar, MotionEvent.ACTION_DOWN, b);
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
		assertEquals("B", ((TextView) StandIn.popup().getContentView().findViewById(R.id.content)).getText());
		assertEquals(list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1)), list.getFirstVisiblePosition());
		touch(bar, MotionEvent.ACTION_UP, b);
		idle();
		assertFalse(StandIn.popup().isShowing());

		// The located city on top is handed back as it is.
		list.setSelection(0);
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
		pick(list, "杭州市");
		assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());
		assertEquals("杭州市", shadowOf(first).getResultIntent().getStringExtra("city"));

		// Next time the list comes from the file: a city the server has dropped since is still there.
		Server.store.table("cities").remove(Server.store.table("cities").size() - 1); // 宁波
		SelectCityActivity again = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
		ExpandableListView cached = (ExpandableListView) again.findViewById(R.id.cityList);
		idle();
		assertEquals(7, cached.getExpandableListAdapter().getGroupCount());
		cached.setSelection(10);
		pick(cached, "宁波");
		assertEquals("宁波", shadowOf(again).getResultIntent().getStringExtra("city"));
		assertTrue(again.isFinishing());
	}
}
