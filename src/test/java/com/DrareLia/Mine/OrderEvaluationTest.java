package com.DrareLia.Mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.DrareLia.Activity.Mine.GroupOrderActivity;
import com.DrareLia.Activity.Mine.GroupOrderDetailsActivity;
import com.DrareLia.Activity.Mine.GroupOrderEvaluateActivity;
import com.DrareLia.Activity.Mine.MaintainOrderEvaluateActivity;
import com.DrareLia.Activity.Mine.WashingOrderEvaluateActivity;
import com.DrareLia.View.MRefreshListView;
import com.DrareLia.drarelia.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The user's orders: group-buy applications (list, details, evaluation) and the evaluation of maintenance and wash orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderEvaluationTest extends MineBackend {

	/**
	 * Sets rating1, rating2 and rating3 to stars[0], stars[1] and stars[2], so stars needs at
	 * least three values; fewer throws ArrayIndexOutOfBoundsException. The submit tap goes through
	 * StandIn.tap, which idles the looper before and after, so ButterKnife's one-click-per-turn
	 * guard accepts it.
	 */
	private static void rate(Activity a, String comment, int... stars) {
		int[] bars = { R.id.rating1, R.id.rating2, R.id.rating3 };
		for (int i = 0; i < 3; i++) {
			((RatingBar) a.findViewById(bars[i])).setRating(stars[i]);
		}
		((EditText) a.findViewById(R.id.edit)).setText(comment);
		tap(a.findViewById(R.id.button));
	}

	/**
	 * Requiring exactly one record also fails a second stored submission. Each call passes its
	 * three numbers in the same order as the rate() call before it, so rating1, rating2 and
	 * rating3 are checked against price, satisfaction and service.
	 */
	private static void assertComment(String table, long order, String content, int price, int satisfaction, int service) {
		List<JsonObject> kept = records(table, "orderId", String.valueOf(order));
		assertEquals(1, kept.size());
		assertEquals(content, kept.get(0).get("content").getAsString());
		assertEquals(price, kept.get(0).get("price").getAsInt());
		assertEquals(satisfaction, kept.get(0).get("satisfaction").getAsInt());
		assertEquals(service, kept.get(0).get("service").getAsInt());
	}

	@Test
	public void groupBuyOrdersPageOpenNavigateAndEvaluate() throws Exception {
		login();
		// The location is read from system properties, and stop() clears them after the class.
		locate("23.1291", "113.2644", "广州市", "广州市越秀区");
		GroupOrderActivity orders = Robolectric.buildActivity(GroupOrderActivity.class, new Intent()).setup().get();
		MRefreshListView refresh = orders.findViewById(R.id.GrouponOrderList);
		ListView rows = refresh.getRefreshableView();
		// Five orders per page: 1 + 5 on first load, then 1 + 7 once pull(refresh, false) scrolls
		// to the end and drags up to load more.
		await(() -> rows.getAdapter().getCount() == 1 + 5); // the header row and page 1
		pull(refresh, false);
		await(() -> rows.getAdapter().getCount() == 1 + 7);

		// Newest first: TG..07 (参团成功) ... TG..02 (报名成功), TG..01
		assertEquals("TG2015110007", text(row(rows, 1), R.id.orderNum));
		// Positions 1 to 7 hold orders 07 down to 01, so position 6 is order 2, still in sign-up.
		rows.performItemClick(row(rows, 6), 6, 6);
		Intent opened = shadowOf(orders).getNextStartedActivity();
		assertEquals(2, opened.getIntExtra("id", 0));
		// The default is true, so a missing extra also fails.
		assertFalse(opened.getBooleanExtra("isFinish", true)); // 报名成功: not yet to evaluate
		// getNextStartedActivity takes the intent off the list, so this call returns the one this
		// click started.
		rows.performItemClick(row(rows, 1), 1, 1);
		opened = shadowOf(orders).getNextStartedActivity();
		assertEquals(7, opened.getIntExtra("id", 0));
		assertTrue(opened.getBooleanExtra("isFinish", false));

		GroupOrderDetailsActivity details = Robolectric.buildActivity(GroupOrderDetailsActivity.class, opened).setup().get();
		// Both fields are waited for because their two requests can answer in either order.
		await(() -> text(details.getWindow().getDecorView(), R.id.carName).length() > 0
				&& text(details.getWindow().getDecorView(), R.id.tips).length() > 0); // two replies, in any order
		assertEquals("团购单号:TG2015110007", text(details.getWindow().getDecorView(), R.id.orderNum));
		assertEquals("到店请携带身份证和驾驶证。", text(details.getWindow().getDecorView(), R.id.tips));
		tap(details.findViewById(R.id.relative3));
		String route = shadowOf(details).getNextStartedActivity().getData().toString();
		// The route intent's data is a geo URI, so its prefix holds the dealer's coordinates.
		assertTrue(route, route.startsWith("geo:39.9088,116.4881?")); // to the dealer (北京宝马4S店)

		// Shown only because the order opened with isFinish true.
		assertEquals(View.VISIBLE, details.findViewById(R.id.button).getVisibility());
		tap(details.findViewById(R.id.button));
		GroupOrderEvaluateActivity evaluate = Robolectric.buildActivity(GroupOrderEvaluateActivity.class,
				shadowOf(details).getNextStartedActivity()).setup().get();
		assertEquals("团购价格:￥26.90万", text(evaluate.getWindow().getDecorView(), R.id.price));
		// An empty comment only raises the toast; assertComment later finds a single record,
		// showing this attempt stored nothing.
		rate(evaluate, "", 5, 4, 3);
		assertEquals("请填写评论内容", ShadowToast.getTextOfLatestToast());
		rate(evaluate, "价格实惠，提车顺利", 5, 4, 3);
		await(evaluate::isFinishing);
		assertComment("grouponComments", 7, "价格实惠，提车顺利", 5, 4, 3);
	}

	@Test
	public void maintenanceOrderEvaluationIsSent() throws Exception {
		login();
		Intent intent = new Intent().putExtra("id", 1).putExtra("resultItem",
				com.DrareLia.comm.java.BeanUtils.getResultItemByJson(record("maintainOrders", 1).toString()));
		MaintainOrderEvaluateActivity evaluate = Robolectric.buildActivity(MaintainOrderEvaluateActivity.class, intent).setup().get();
		// The screen can finish itself, so the wait also requires it to be running.
		await(() -> !evaluate.isFinishing() && text(evaluate.getWindow().getDecorView(), R.id.storeName).length() > 0);
		assertEquals("广州华南奥迪4S店", text(evaluate.getWindow().getDecorView(), R.id.storeName));
		assertEquals("￥ 650.0", text(evaluate.getWindow().getDecorView(), R.id.price));

		rate(evaluate, "保养很快，师傅专业", 4, 5, 5);
		await(evaluate::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(evaluate).getResultCode());
		assertComment("maintainComments", 1, "保养很快，师傅专业", 4, 5, 5);
		// Evaluating moves the order's state to 4.
		assertEquals(4, record("maintainOrders", 1).get("state").getAsInt());
	}

	@Test
	public void washOrderEvaluationIsSent() throws Exception {
		login();
		WashingOrderEvaluateActivity evaluate = Robolectric.buildActivity(WashingOrderEvaluateActivity.class,
				new Intent().putExtra("id", 1)).setup().get();
		ListView items = evaluate.findViewById(R.id.list);
		// The wash order's two items fill the list before the screen is checked.
		await(() -> items.getAdapter().getCount() == 2);
		assertEquals("深圳车之家维修中心", text(evaluate.getWindow().getDecorView(), R.id.storeName));
		assertEquals("￥70", text(evaluate.getWindow().getDecorView(), R.id.price));

		rate(evaluate, "洗得很干净", 3, 4, 5);
		await(evaluate::isFinishing);
		assertComment("carWashComments", 1, "洗得很干净", 3, 4, 5);
		assertEquals(4, record("washOrders", 1).get("state").getAsInt());
	}
}
