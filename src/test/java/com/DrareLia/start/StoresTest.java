/*
 * Checks the stores tab and the store search against StandIn's data, with the user placed in
 * Tianhe, Guangzhou before any test. Stores are compared as the ordered list of garageName values
 * in the adapter, so each filter or sort is checked both for which stores remain and for their
 * order. A filter is chosen by tapping its bar to open a pop-up and then picking a row of the
 * pop-up's list by its text. More stores load through a touch drag built from MotionEvents. The
 * search test saves a term, reopens the search to find it kept, and opens the results screen with
 * the intent the search started.
 */
package com.DrareLia.start;

import static com.DrareLia.StandIn.open;
import static com.DrareLia.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.DrareLia.Activity.Groupon.CarBrandActivity1;
import com.DrareLia.Activity.Store.JoinActivity;
import com.DrareLia.Activity.Store.StoreDetailsActivity;
import com.DrareLia.Activity.StoreActivity;
import com.DrareLia.Activity.StoreSearchActivity;
import com.DrareLia.ResultItem;
import com.DrareLia.StandIn;
import com.DrareLia.View.MRefreshListView;
import com.DrareLia.comm.preferences.SearchHelper;
import com.DrareLia.drarelia.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The stores tab around the user's position, with its filters, paging and a store opened; the store search. */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		StandIn.start();
		// The location stand-in's position: Tianhe, Guangzhou.
		StandIn.locate("23.1365", "113.3290", "广州市", "广州市天河区天河路");
	}

	@AfterClass
	public static void stopStandIn() {
		StandIn.stop();
	}

	private static List<String> stores(ListView list) {
		// Collects garageName from each ResultItem in adapter order, skipping other items, so a
		// header row does not count.
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object row = list.getAdapter().getItem(i);
			if (row instanceof ResultItem) {
				names.add(((ResultItem) row).getString("garageName"));
			}
		}
		return names;
	}

	private static void awaitStores(ListView list, String... names) throws Exception {
		// The lists are compared in order, so the same stores in a different order do not pass.
		StandIn.await(() -> stores(list).equals(Arrays.asList(names)));
	}

	/** Taps the row of the last pop-up's list (its view with that id) that reads the text. */
	private static void pick(int listId, String text) throws Exception {
		// The pop-up is the application's latest, so the tap that opened it must come just before.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = (ListView) popup.getContentView().findViewById(listId);
		// The pop-up's rows can arrive after it opens, so the row must be found before it is
		// clicked.
		StandIn.await(() -> position(list, text) >= 0);
		list.performItemClick(null, position(list, text), 0);
	}

	private static int position(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object row = list.getAdapter().getItem(i);
			// ResultItem rows are matched by their name field, and any other item by its string
			// form.
			String label = row instanceof ResultItem ? ((ResultItem) row).getString("name") : String.valueOf(row);
			if (text.equals(label)) {
				return i;
			}
		}
		// -1 means no row reads the text, which keeps pick waiting.
		return -1;
	}

	/** Drags a finger from the list's bottom to its top: the list scrolls, or at its end loads more. */
	private static void pullUp(View view) {
		// A move must go past the touch slop to count as a drag. With a slop of 8, the first move
		// goes from height - 10 to height - 19.
		int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
		long down = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f, from = view.getHeight() - 10, to = 10;
		// The finger goes down near the bottom, moves just past the slop, moves to 10 pixels from
		// the top, and lifts there.
		float[] ys = { from, from - slop - 1, to, to };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < 4; i++) {
			// Every event uses the same down time, so they form one gesture.
			MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), actions[i], x, ys[i], 0);
			view.dispatchTouchEvent(e);
			e.recycle();
		}
		// The main looper runs so the scroll or load the drag started can go on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void storesTabFiltersPagesAndOpensAStore() throws Exception {
		StoreActivity stores = open(StoreActivity.class, new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class));
		MRefreshListView pull = (MRefreshListView) stores.findViewById(R.id.refresh_list);
		ListView list = pull.getRefreshableView();
		awaitStores(list, "广州华南奥迪4S店", "深圳车之家维修中心", "北京宝马4S店", "广州天河洁车坊", "广州番禺车美人汽车服务");
		assertEquals("广州市天河区天河路", ((TextView) stores.findViewById(R.id.addr)).getText().toString());
		// The first drag scrolls to the list's end, and the second, at the end, loads the next
		// page, giving ten stores.
		pullUp(pull);
		pullUp(pull);
		StandIn.await(() -> stores(list).size() == 10);

		// area: Guangdong, then Guangzhou (the areas come with the screen; until then a tap says there are none)
		StandIn.await(() -> {
			tap(stores.findViewById(R.id.ly_no1));
			return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
		});
		StandIn.settle(); // the window's first province's cities come first, else they can cross 广东's
		// The province is picked from right_listView, then the city from left_listView.
		pick(R.id.right_listView, "广东");
		pick(R.id.left_listView, "广州");
		// Only the five Guangzhou stores remain, in the default order.
		awaitStores(list, "广州华南奥迪4S店", "广州天河洁车坊", "广州番禺车美人汽车服务", "广州白云大众4S店", "广州海珠本田4S店");
		assertEquals("广州", ((TextView) stores.findViewById(R.id.tv_quyu)).getText().toString());

		tap(stores.findViewById(R.id.ly_no2)); // type: upkeep
		pick(R.id.listview, "汽车保养");
		// The upkeep type narrows those five stores to three.
		awaitStores(list, "广州华南奥迪4S店", "广州白云大众4S店", "广州海珠本田4S店");

		tap(stores.findViewById(R.id.ly_no3)); // sort: nearest first, then back to the default
		pick(R.id.listview, "附近优先");
		// Nearest first swaps the second and third stores, and the default sort puts them back.
		awaitStores(list, "广州华南奥迪4S店", "广州海珠本田4S店", "广州白云大众4S店");
		tap(stores.findViewById(R.id.ly_no3));
		pick(R.id.listview, "默认排序");
		awaitStores(list, "广州华南奥迪4S店", "广州白云大众4S店", "广州海珠本田4S店");

		tap(stores.findViewById(R.id.other)); // brand: Volkswagen
		IntentForResult brands = shadowOf(stores).getNextStartedActivityForResult();
		assertEquals(CarBrandActivity1.class.getName(), brands.intent.getComponent().getClassName());
		// The brand screen's result carries brand id 4 as an int extra, and only one store is
		// left.
		shadowOf(stores).receiveResult(brands.intent, Activity.RESULT_OK, new Intent().putExtra("id", 4));
		awaitStores(list, "广州白云大众4S店");

		list.performItemClick(null, 1, 0); // the row under the list's header row
		Intent store = shadowOf(stores).getNextStartedActivity();
		assertEquals(StoreDetailsActivity.class.getName(), store.getComponent().getClassName());
		// The store's id goes to StoreDetailsActivity as the garageId int extra, and 8 is the
		// remaining store's id.
		assertEquals(8, store.getIntExtra("garageId", 0));
		tap(stores.findViewById(R.id.titleBt_right));
		assertEquals(JoinActivity.class.getName(), shadowOf(stores).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void searchKeepsItsHistoryAndOpensFilterableResults() throws Exception {
		StoreSearchActivity search = open(StoreSearchActivity.class, new Intent());
		tap(search.findViewById(R.id.search));
		// An empty box only shows the toast asking for a term.
		assertEquals("请输入搜索条件", ShadowToast.getTextOfLatestToast());
		((EditText) search.findViewById(R.id.editText1)).setText("广州");
		tap(search.findViewById(R.id.search));
		// A term finishes the search screen at once, while the record is written in the
		// background, hence the wait below.
		assertTrue(search.isFinishing());
		StandIn.await(() -> SearchHelper.getRecord(RuntimeEnvironment.getApplication(), "storeRecord") != null); // saved in the background
		// The saved record is a list holding the one term.
		assertEquals(Arrays.asList("广州"), SearchHelper.getRecord(search, "storeRecord"));
		Intent results = shadowOf(search).getNextStartedActivity();
		// The results intent carries the term as the garageName extra.
		assertEquals("广州", results.getStringExtra("garageName"));

		// The next search shows the term kept; a tap on it fills the box.
		search = open(StoreSearchActivity.class, new Intent());
		ListView history = (ListView) search.findViewById(R.id.searchListView);
		// The reopened search lists the one saved term, and tapping it copies the term into the
		// box.
		assertEquals(1, history.getAdapter().getCount());
		history.performItemClick(null, 0, 0);
		assertEquals("广州", ((EditText) search.findViewById(R.id.editText1)).getText().toString());

		// The results are shown by the StoreActivity in the Store package, built from the search's
		// intent, and list the five Guangzhou stores.
		com.DrareLia.Activity.Store.StoreActivity found = open(com.DrareLia.Activity.Store.StoreActivity.class, results);
		ListView list = ((MRefreshListView) found.findViewById(R.id.refresh_list)).getRefreshableView();
		awaitStores(list, "广州华南奥迪4S店", "广州天河洁车坊", "广州番禺车美人汽车服务", "广州白云大众4S店", "广州海珠本田4S店");
		tap(found.findViewById(R.id.ly_no2));
		pick(R.id.listview, "汽车保养");
		awaitStores(list, "广州华南奥迪4S店", "广州白云大众4S店", "广州海珠本田4S店");
		tap(found.findViewById(R.id.ly_no3));
		pick(R.id.listview, "评分最高");
		// Highest rated first orders the three upkeep stores the same way nearest first did on the
		// tab.
		awaitStores(list, "广州华南奥迪4S店", "广州海珠本田4S店", "广州白云大众4S店");
	}
}
