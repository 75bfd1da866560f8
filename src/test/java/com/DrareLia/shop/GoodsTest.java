/*
 * Checks the goods side of the shop: the kind lists that lead to a kind's goods, and the goods
 * grid, which is paged by real drags and then sorted and filtered by brand. Rows are compared as
 * the "name|price|sold" strings that Shop.rows builds, and names() keeps only the part before the
 * first "|". The drags use Touch on the pull-to-refresh wrapper with the screen's touch slop.
 */
package com.DrareLia.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.DrareLia.StandIn;
import com.DrareLia.Touch;
import com.DrareLia.Activity.CarArticles.CarArticlesActivity;
import com.DrareLia.Activity.CarArticles.MerchandiseDetailsActivity;
import com.DrareLia.Activity.CarArticles.MerchandiseListActivity;
import com.DrareLia.View.pulltorefresh.PullToRefreshGridView;
import com.DrareLia.drarelia.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

import server.Server;

/** The shop's kinds and a kind's goods: sorted, paged and filtered by brand. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		StandIn.start();
	}

	@AfterClass
	public static void stopStandIn() {
		StandIn.stop();
	}

	@Test
	public void kindsThenSubKindsOpenTheirGoods() throws Exception {
		CarArticlesActivity screen = Shop.open(CarArticlesActivity.class, new Intent());
		ListView left = (ListView) screen.findViewById(R.id.left_listView);
		ListView right = (ListView) screen.findViewById(R.id.right_listView);
		assertEquals(Arrays.asList("汽车养护", "汽车装饰"), Shop.rows(left));
		// The right list starts with the sub-kinds of the first kind.
		assertEquals(Arrays.asList("机油", "滤清器"), Shop.rows(right));

		// Tapping the second kind swaps the right list to its sub-kinds. Tapping a sub-kind opens
		// its goods with the sub-kind id in the id extra (5 here).
		Shop.tapRow(left, 1);
		assertEquals(Arrays.asList("脚垫", "座垫"), Shop.rows(right));
		Shop.tapRow(right, 0);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(MerchandiseListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(5, next.getIntExtra("id", 0));
	}

	@Test
	public void goodsArePagedSortedByPriceAndFilteredByBrand() throws Exception {
		MerchandiseListActivity screen = Shop.open(MerchandiseListActivity.class, new Intent().putExtra("id", 3));
		PullToRefreshGridView pull = (PullToRefreshGridView) screen.findViewById(R.id.myRefreshGridview);
		GridView grid = pull.getRefreshableView();
		// The first page of kind 3 holds four goods.
		assertEquals(Arrays.asList("美孚1号全合成机油 4L|￥ 398.0|已有120人购买", "壳牌超凡喜力 4L|￥ 358.0|已有300人购买",
				"嘉实多极护 4L|￥ 329.0|已有80人购买", "美孚速霸2000 4L|￥ 458.0|已有45人购买"), Shop.rows(grid));

		// Pulled down: the first page again; scrolled to the end and pulled up: the next page below.
		int slop = ViewConfiguration.get(screen).getScaledTouchSlop();
		// Dragging down from near the top reloads the first page and keeps four rows instead of
		// adding more.
		new Touch(pull).drag(100, 10, 370, slop);
		Shop.settle();
		assertEquals(4, grid.getAdapter().getCount());
		// The first upward drag only scrolls the grid to its end. Letting the fling run out for
		// two seconds lets the second upward drag count as a pull at the end, which loads the
		// fifth item.
		new Touch(pull).drag(100, 370, 10, slop);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the grid's fling runs out
		new Touch(pull).drag(100, 370, 10, slop);
		StandIn.await(() -> grid.getAdapter().getCount() == 5);
		assertEquals("壳牌喜力HX7 4L|￥ 299.0|已有150人购买", Shop.rows(grid).get(4));

		Shop.click(screen.findViewById(R.id.relative_price));
		// Sorting by price reloads the first page of four in ascending price (299, 329, 358, 398),
		// so the fifth item from paging is gone.
		assertEquals(Arrays.asList("壳牌喜力HX7 4L", "嘉实多极护 4L", "壳牌超凡喜力 4L", "美孚1号全合成机油 4L"), names(grid));

		Shop.click(screen.findViewById(R.id.relative_text));
		PopupWindow brands = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		GridView brandGrid = (GridView) brands.getContentView().findViewById(R.id.gridView);
		Shop.settle();
		// The brand grid sits in a popup window, and its rows fill only after the settle.
		assertEquals(Arrays.asList("美孚", "壳牌", "嘉实多", "3M"), Shop.rows(brandGrid));
		Shop.tapRow(brandGrid, 1);
		// Choosing the second brand keeps only its two goods and puts the brand's name in the tab
		// label.
		assertEquals(Arrays.asList("壳牌喜力HX7 4L", "壳牌超凡喜力 4L"), names(grid));
		assertEquals("壳牌", ((TextView) screen.findViewById(R.id.text)).getText().toString());

		Shop.click(screen.findViewById(R.id.synthesize));
		// Going back to the default order keeps the brand filter, so the same two goods come back
		// in their default order.
		assertEquals(Arrays.asList("壳牌超凡喜力 4L", "壳牌喜力HX7 4L"), names(grid));

		// Row 1 in this order is the 299.0 oil, which opens its details with id 8.
		Shop.tapRow(grid, 1);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(MerchandiseDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(8, next.getIntExtra("id", 0));
	}

	/**
	 * Splits each row at "|" and keeps the name, so order can be checked without prices and sales
	 * counts.
	 */
	private static java.util.List<String> names(AdapterView<?> grid) {
		java.util.List<String> out = new java.util.ArrayList<String>();
		for (String row : Shop.rows(grid)) {
			out.add(row.split("\\|")[0]);
		}
		return out;
	}
}
