/*
 * Checks the comment lists of a store screen and a wash store screen. The shared pages helper
 * opens a screen for one store id and waits for a first page of five rows. It then pulls for more,
 * waits for six rows and returns the shown times. StandIn is started with a location once before
 * the tests and stopped after them.
 */
package com.DrareLia.store;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.DrareLia.Activity.Cosmetology.CosmetologyAppraiseActivity;
import com.DrareLia.Activity.Store.StoreAppraiseDetailsActivity;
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

import java.util.Arrays;
import java.util.List;

/** A store's and a wash store's comments (store.md J7, J13): newest first, five a page, the next page on a pull up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class StoreCommentsTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		StandIn.startLocated();
	}

	@AfterClass
	public static void stopStandIn() {
		StandIn.stop();
	}

	/**
	 * The "id" extra picks the store. A store with six comments fills the first page with five
	 * rows and the second page with one.
	 */
	private static List<String> pages(Class<? extends Activity> screenClass, int storeId) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screenClass).putExtra("id", storeId);
		Activity screen = Robolectric.buildActivity(screenClass, intent).setup().get();
		MRefreshListView list = screen.findViewById(R.id.refresh_list);
		// The list must hold exactly five rows before the pull, so the later count of six can only
		// come from the second page.
		StandIn.await(() -> StandIn.texts(list, R.id.content).size() == 5);
		StandIn.pull(list, false);
		StandIn.await(() -> StandIn.texts(list, R.id.content).size() == 6);
		// The first row's author is checked after both pages are loaded, so the pull must append
		// rows below it and not replace them.
		assertEquals("李师傅", StandIn.texts(list, R.id.title).get(0));
		return StandIn.texts(list, R.id.time);
	}

	@Test
	public void storeAndWashStoreCommentsPageByPage() throws Exception {
		// The six times fall from newest to oldest across both pages, which shows the ordering
		// carries on past the page boundary.
		assertEquals(Arrays.asList("2015-08-28 17:05", "2015-08-21 14:45", "2015-08-15 09:10", "2015-08-09 16:20",
				"2015-08-05 11:30", "2015-08-01 10:00"), pages(StoreAppraiseDetailsActivity.class, 7));
		assertEquals(Arrays.asList("2015-09-25 13:15", "2015-09-18 16:50", "2015-09-12 09:30", "2015-09-08 11:40",
				"2015-09-03 15:20", "2015-09-01 10:00"), pages(CosmetologyAppraiseActivity.class, 2));
	}
}
