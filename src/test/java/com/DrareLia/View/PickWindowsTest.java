/*
 * Opens each pop-up picker over a plain activity, taps list rows by the text they show, and checks
 * what the window's listeners receive and whether the window stays open. show anchors a window at
 * the bottom of the decor view and runs the looper so its list gets rows. tap searches the list's
 * current children for a text and calls performItemClick with that child's index. heard collects
 * every callback value as a string, in the order it arrives, so one equals check covers both
 * content and order.
 */
package com.DrareLia.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.DrareLia.ResultItem;
import com.DrareLia.StandIn;
import com.DrareLia.View.PopuWindow.ChooseOneWindow;
import com.DrareLia.View.PopuWindow.LocPupoWindow;
import com.DrareLia.View.PopuWindow.SendTypeWindow;
import com.DrareLia.comm.java.BeanUtils;
import com.DrareLia.drarelia.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The pop-up pickers the list screens filter with: what a tapped row reports. */
@RunWith(RobolectricTestRunner.class)
public class PickWindowsTest {

	private Activity activity;
	private final List<String> heard = new ArrayList<String>();

	@BeforeClass
	public static void startStandIn() throws Exception {
		StandIn.start();
	}

	@AfterClass
	public static void stopStandIn() {
		StandIn.stop();
	}

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Returns the same window with its own type, so a test can construct and show a window in one
	 * expression.
	 */
	private <W extends PopupWindow> W show(W window) {
		window.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		return window;
	}

	/** Taps the row of the window's list that shows the text. */
	private void tap(PopupWindow window, int listId, String text) {
		// Runs pending work first so the list has laid out its rows; tap can only find rows that
		// exist as children.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) window.getContentView().findViewById(listId);
		for (int i = 0; i < list.getChildCount(); i++) {
			ArrayList<View> found = new ArrayList<View>();
			list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
			if (!found.isEmpty()) {
				// Position and id both get the child index. That matches the adapter position only
				// while the list's first visible row is row 0.
				list.performItemClick(list.getChildAt(i), i, i);
				return;
			}
		}
		// Reached only when no current child contains the text.
		fail("no row shows " + text);
	}

	@Test
	public void chooseOneReportsTheStringAndThePositionBeforeIt() {
		// Three options; the test taps the third, at index 2.
		ChooseOneWindow window = show(new ChooseOneWindow(activity, Arrays.asList("默认排序", "价格最低", "评分最高")));
		window.setOnItemClickListener1(new ChooseOneWindow.OnItemClickListener1() {
			@Override
			public void onItemClick(String str) {
				heard.add(str);
			}
		});
		window.setOnItemClickListener_(new ChooseOneWindow.OnItemClickListener_() {
			@Override
			public void onItemClick_(int position) {
				heard.add("" + position);
			}
		});

		tap(window, R.id.listview, "评分最高");

		// The string listener fires before the position listener. The position reported is 1 for
		// the row at index 2, one less than the tapped index.
		assertEquals(Arrays.asList("评分最高", "1"), heard);
		assertFalse(window.isShowing());
	}

	@Test
	public void regionWindowReportsAllRegionsForRowZeroAndTheTappedCity() throws Exception {
		// Row 0 carries id -1, which is the id reported when the all-regions row is tapped.
		List<ResultItem> provinces = BeanUtils.getResultItemByJson(
				"{\"data\":[{\"id\":-1,\"name\":\"全部地区\"},{\"id\":2,\"name\":\"广东\"}]}").getItems("data");
		LocPupoWindow.OnItemOnClickListener2 listener = new LocPupoWindow.OnItemOnClickListener2() {
			@Override
			public void onItemClick(String name, int id) {
				heard.add(name + " " + id);
			}
		};
		// The constructor's flag differs between the two windows, and so does the list tapped:
		// left_listView here, right_listView in the second window.
		LocPupoWindow window = show(new LocPupoWindow(activity, provinces, true));
		window.setItemOnClickListener2(listener);
		StandIn.settle(); // the reply to the window's own request (the first row's cities) comes first
		// Calls onScuess directly with code 100 and a status 1 reply, so the city list shows these
		// two cities without waiting for an answer to a request.
		window.onScuess(100, BeanUtils.getResultItemByJson(
				"{\"status\":1,\"data\":[{\"id\":2,\"name\":\"广州\"},{\"id\":3,\"name\":\"深圳\"}]}"));
		// A city tap reports the city's own name and id (3 for the second city) and dismisses the
		// window.
		tap(window, R.id.left_listView, "深圳");
		assertFalse(window.isShowing());

		window = show(new LocPupoWindow(activity, provinces, false));
		window.setItemOnClickListener2(listener);
		// In the second window, row 0 of the province list reports its name and id -1 and
		// dismisses that window as well.
		tap(window, R.id.right_listView, "全部地区");

		assertEquals(Arrays.asList("深圳 3", "全部地区 -1"), heard);
		assertFalse(window.isShowing());
	}

	@Test
	public void sendTypeConfirmReportsTheLastTappedTextAndStaysOpen() {
		SendTypeWindow window = show(new SendTypeWindow(activity, Arrays.asList("在线支付", "货到付款"), "支付方式", 1));
		window.setConfirmListener(new SendTypeWindow.ConfirmListener() {
			@Override
			public void confirm(String s) {
				heard.add(s);
			}
		});
		View confirm = window.getContentView().findViewById(R.id.confirm_);

		// Confirming before any row is tapped reports an empty string, the first entry heard.
		confirm.performClick();
		tap(window, R.id.listview, "在线支付");
		tap(window, R.id.listview, "货到付款");
		// Only the last tapped text is reported, and unlike the other pickers this window is still
		// showing after confirm.
		confirm.performClick();

		assertEquals(Arrays.asList("", "货到付款"), heard);
		assertTrue(window.isShowing());
	}
}
