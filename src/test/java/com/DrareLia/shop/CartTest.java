/*
 * Opens a logged-in customer's cart from a product's cart button and checks how ticking, quantity
 * buttons and edit mode change the bottom bar and the server's shoppingCartItems table. The bottom
 * bar is read through bottom() as "total|button" text. Cart rows are found by a text they show,
 * and held() reads a line's quantity back from the server. The steps depend on each other, since
 * each total is worked from the one before.
 */
package com.DrareLia.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.DrareLia.Activity.CarArticles.MerchandiseCartActivity;
import com.DrareLia.Activity.CarArticles.MerchandiseDetailsActivity;
import com.DrareLia.StandIn;
import com.DrareLia.drarelia.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.Server;

/** The cart, opened from a product: ticks, quantities, totals, and deleting lines in edit mode. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		StandIn.start();
	}

	@AfterClass
	public static void stopStandIn() {
		StandIn.stop();
	}

	/** The row of the cart list that shows the text. */
	private static View row(ExpandableListView list, String text) {
		// Only the children the list has laid out are searched, and the first one containing the
		// text is returned. A store name matches its group row just as a product name matches its
		// line.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (Shop.texts(list.getChildAt(i)).contains(text)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row " + text);
	}

	/**
	 * Joins the total text and the right button's text with "|" so one assert covers both.
	 */
	private static String bottom(MerchandiseCartActivity cart) {
		return ((TextView) cart.findViewById(R.id.setect_text)).getText() + "|" + ((TextView) cart.findViewById(R.id.right)).getText();
	}

	/**
	 * Expects exactly one line with that id and returns its productNum.
	 */
	private static int held(String cartItem) {
		return Shop.held("shoppingCartItems", "id", cartItem).get(0).get("productNum").getAsInt();
	}

	@Test
	public void tickChangeQuantitiesAndDeleteLines() throws Exception {
		StandIn.login(Shop.PHONE[2]);
		MerchandiseDetailsActivity product = Shop.open(MerchandiseDetailsActivity.class, new Intent().putExtra("id", 3));
		Shop.click(product.findViewById(R.id.cart));
		MerchandiseCartActivity cart = Shop.open(MerchandiseCartActivity.class, shadowOf(product).getNextStartedActivity());
		ExpandableListView list = (ExpandableListView) cart.findViewById(R.id.mListView);
		assertEquals(Arrays.asList("美孚1号全合成机油 4L", "￥ 398.0", "-", "2", "+"), Shop.texts(row(list, "美孚1号全合成机油 4L")));
		row(list, "深圳车之家维修中心");
		// Four units are ticked: two of the 398.0 oil (796.0), one at 299.0 and one at 358.0, so
		// the total is 1,453.0.
		assertEquals("合计: ￥1,453.0|结算(4)", bottom(cart));

		// Unticking the 299.0 line leaves 1,453.0 - 299.0 = 1,154.0 and 3 units.
		Shop.click(row(list, "壳牌喜力HX7 4L").findViewById(R.id.linear));
		assertEquals("合计: ￥1,154.0|结算(3)", bottom(cart));

		Shop.click(row(list, "壳牌超凡喜力 4L").findViewById(R.id.id_cart_child_add));
		assertEquals(2, held("2"));
		assertEquals("合计: ￥1,512.0|结算(4)", bottom(cart));
		Shop.click(row(list, "美孚1号全合成机油 4L").findViewById(R.id.id_cart_child_reduce));
		assertEquals(1, held("1"));
		assertEquals("合计: ￥1,114.0|结算(3)", bottom(cart));
		assertTrue(Shop.texts(row(list, "美孚1号全合成机油 4L")).contains("1"));
		Server.store.table("shoppingCartItems").remove(Shop.held("shoppingCartItems", "id", "2").get(0));
		Shop.click(row(list, "壳牌超凡喜力 4L").findViewById(R.id.id_cart_child_reduce));
		assertEquals("减少失败", ShadowToast.getTextOfLatestToast());
		assertEquals("合计: ￥1,114.0|结算(3)", bottom(cart));

		// The title button switches to edit mode, where the bottom bar offers select all and
		// delete instead of total and checkout.
		Shop.click(cart.findViewById(R.id.titleBt_right));
		assertEquals("全选|删除", bottom(cart));
		Shop.click(cart.findViewById(R.id.right));
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("3"), ids());
		Shop.click(cart.findViewById(R.id.titleBt_right));
		// Leaving edit mode shows the total again, now 0.0 with no units.
		assertEquals("合计: ￥0.0|结算(0)", bottom(cart));
	}

	private static java.util.List<String> ids() {
		java.util.List<String> out = new java.util.ArrayList<String>();
		// Collects the ids of the lines held for customer 2.
		Shop.held("shoppingCartItems", "customerId", "2").forEach(l -> out.add(l.get("id").getAsString()));
		return out;
	}
}
