/*
 * Runs the app's start in one test: it finds GuideActivity's three-page pager, drags past its last
 * page, and checks that HomeActivity is started. It builds HomeActivity from that intent and
 * clicks each tab cell in turn, checking the hosted activity and the label colours. It then
 * presses BACK twice on the Mine screen to finish it and its host. StandIn is started once before
 * the class and stopped after it, and the TabsHost shadow classes are registered for the whole
 * run.
 */
package com.DrareLia.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.DrareLia.Activity.FindActivity;
import com.DrareLia.Activity.GuideActivity;
import com.DrareLia.Activity.HomeActivity;
import com.DrareLia.Activity.IndexActivity;
import com.DrareLia.Activity.MineActivity;
import com.DrareLia.Activity.StoreActivity;
import com.DrareLia.StandIn;
import com.DrareLia.TabsHost;
import com.DrareLia.drarelia.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The start: the guide's pages, the home screen's four tabs, and leaving with two BACK presses. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { TabsHost.class, TabsHost.Host.class, TabsHost.Spec.class, TabsHost.Tabs.class, TabsHost.Group.class })
public class HomeTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		StandIn.start();
	}

	@AfterClass
	public static void stopStandIn() {
		StandIn.stop();
	}

	@Test
	public void guideThenTabsThenDoubleBackExits() throws Exception {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.id_viewpager);
		// The guide must have exactly three pages, so index 2 below is the last one.
		assertEquals(3, pager.getAdapter().getCount());
		// Passing false jumps without a smooth scroll, so the page change takes effect at once.
		pager.setCurrentItem(2, false);
		assertTrue(shadowOf(guide).getNextStartedActivity() == null); // reaching the last page is not enough
		pager.beginFakeDrag(); // the user drags on past the last page
		// A negative offset is a swipe towards a page after index 2, which does not exist; only
		// this over-drag makes the guide start HomeActivity and finish itself.
		pager.fakeDragBy(-200);
		pager.endFakeDrag();
		Intent home = shadowOf(guide).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(guide.isFinishing());

		// HomeActivity is built from the very intent the guide sent, so it sees the same extras.
		HomeActivity tabs = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
		assertTrue(tabs.getLocalActivityManager().getCurrentActivity() instanceof IndexActivity);
		// chosen is the colour expected on the clicked tab's label, and other is the colour
		// expected on a label that is not selected.
		int chosen = tabs.getResources().getColor(R.color.title_view_bg), other = tabs.getResources().getColor(R.color.title_view_bg_selector);
		// The three arrays are parallel: index i gives a tab cell, its label and the activity it
		// must host. Ending on main_ly1 leaves the Index tab selected again.
		int[] cells = { R.id.main_ly2, R.id.main_ly3, R.id.main_ly4, R.id.main_ly1 };
		int[] labels = { R.id.store, R.id.find, R.id.mine, R.id.index };
		Class<?>[] screens = { StoreActivity.class, FindActivity.class, MineActivity.class, IndexActivity.class };
		for (int i = 0; i < cells.length; i++) {
			tabs.findViewById(cells[i]).performClick();
			assertTrue(screens[i].isInstance(tabs.getLocalActivityManager().getCurrentActivity()));
			assertEquals(chosen, ((TextView) tabs.findViewById(labels[i])).getCurrentTextColor());
			// (i + 1) % 4 checks the next label and wraps around: at i = 3 the Index label is
			// chosen and labels[0], Store, must not be.
			assertEquals(other, ((TextView) tabs.findViewById(labels[(i + 1) % 4])).getCurrentTextColor());
		}

		// main_ly4 is the Mine cell, so BACK goes to the MineActivity inside the host.
		tabs.findViewById(R.id.main_ly4).performClick();
		Activity mine = tabs.getLocalActivityManager().getCurrentActivity();
		// The first BACK only shows the toast and leaves the host running.
		mine.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(tabs.isFinishing());
		// A second BACK, right after, finishes the host and the Mine screen together.
		mine.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(tabs.isFinishing());
		assertTrue(mine.isFinishing());
	}
}
