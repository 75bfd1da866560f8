/*
 * Builds the pull-to-refresh list and the full-height list inside a plain Robolectric activity,
 * drives them with finger events from Touch, and checks what they report. setUp gives every test a
 * fresh activity. refreshList fills a three-row adapter and wires a callback that appends
 * "refresh" or "load" to calls, so the assertions compare the exact order of those events. The
 * callback reads canLoadMore when it is called, so a test must set that flag before the pull that
 * should see it.
 */
package com.DrareLia.View;

import static com.DrareLia.StandIn.idle;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.DrareLia.Touch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The lists the screens fill: the pull-to-refresh list and the full-height list. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

	/**
	 * Rebuilt before every test, so content views and touches never carry over from one test to
	 * the next.
	 */
	private Activity activity;
	/**
	 * Holds callback names in arrival order; JUnit 4 makes a new instance for each test method, so
	 * this list starts empty every time.
	 */
	private final List<String> calls = new ArrayList<String>();
	/**
	 * Defaults to true; the callback returns whatever the field holds at the moment of the pull.
	 */
	private boolean canLoadMore = true;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Sets the list as the whole content at a fixed 480 by 800 and runs the looper before
	 * returning, so rows are laid out before a test reads children or sends touches.
	 */
	private MRefreshListView refreshList() {
		MRefreshListView view = new MRefreshListView(activity, null);
		view.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				Arrays.asList("a", "b", "c")));
		view.setCallBack(new FreshCallBack() {
			@Override
			public void onRefresh() {
				calls.add("refresh");
			}

			@Override
			public void loadData() {
				calls.add("load");
			}

			@Override
			public boolean canLoadMore() {
				return canLoadMore;
			}
		});
		activity.setContentView(view, new ViewGroup.LayoutParams(480, 800));
		idle(0);
		return view;
	}

	private void pull(MRefreshListView view, boolean down) {
		// Touch.drag makes its first move one pixel past this slop, so the list treats the gesture
		// as a drag rather than a tap.
		int slop = ViewConfiguration.get(activity).getScaledTouchSlop();
		// Twice the screen's height in finger travel pulls the row fully in at half speed.
		new Touch(view).drag(100, down ? 10 : 790, down ? 790 : 10, slop);
	}

	@Test
	public void tappedRowPositionCountsTheHeaderRow() {
		MRefreshListView view = refreshList();
		final int[] clicked = { -1 };
		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
				clicked[0] = position;
			}
		});
		ListView list = view.getRefreshableView();
		// Child 0 is the header row the refresh list adds, so the first adapter row, "a", sits at
		// child 1.
		View firstRow = list.getChildAt(1);
		assertEquals("a", ((TextView) firstRow).getText().toString());

		// Aims at the row's vertical middle in the outer view's coordinates: the inner list's top,
		// plus the row's top, plus half the row's height.
		float y = list.getTop() + firstRow.getTop() + firstRow.getHeight() / 2f;
		new Touch(view).at(MotionEvent.ACTION_DOWN, 100, y).at(MotionEvent.ACTION_UP, 100, y);
		// The list handles a tap after the finger lifts, so the looper runs before the recorded
		// position is read.
		idle(500);

		// Callers read items.get(position - 1).
		assertEquals(1, clicked[0]);
	}

	@Test
	public void pullDownRefreshesAndPullUpLoadsMore() {
		MRefreshListView view = refreshList();

		pull(view, true);
		assertEquals(Arrays.asList("refresh"), calls);

		// Ends the refresh state and lets the header close before the pull up, which is then
		// expected to add only "load".
		view.onRefreshComplete();
		idle(500);
		pull(view, false);
		assertEquals(Arrays.asList("refresh", "load"), calls);
	}

	@Test
	public void pullUpWithNothingMoreToLoadClosesAgain() {
		// Set before the list is built, so the very first pull up already sees false.
		canLoadMore = false;
		MRefreshListView view = refreshList();

		pull(view, false);
		idle(500);
		// A scroll offset of 0 means the footer slid back. calls stays empty: loadData is not
		// reached when canLoadMore is false.
		assertEquals(0, view.getScrollY());
		assertEquals(new ArrayList<String>(), calls);

		// Not left refreshing: the next pull is heard.
		pull(view, true);
		assertEquals(Arrays.asList("refresh"), calls);
	}

	@Test
	public void fullHeightListInScrollViewLaysOutEveryRow() {
		// Twenty rows in a 300 px tall ScrollView, more than the viewport shows, so a child count
		// of 20 means every row was created and laid out.
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < 20; i++) {
			rows.add("row " + i);
		}
		MyListView list = new MyListView(activity, null);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
		ScrollView scroll = new ScrollView(activity);
		scroll.addView(list);
		activity.setContentView(scroll, new ViewGroup.LayoutParams(480, 300));
		idle(0);

		// The insurance form reads every row through getChildAt.
		assertEquals(20, list.getChildCount());
		assertEquals("row 19", ((TextView) list.getChildAt(19)).getText().toString());
	}
}
