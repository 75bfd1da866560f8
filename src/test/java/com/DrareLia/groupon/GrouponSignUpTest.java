/*
 * Drives the group-buy sign-up form through Robolectric. It opens the form with the extras a
 * details screen would send, checks that a missing car style and a malformed discount are refused,
 * fills the three choices through their picker screens, opens the agreement popup, and submits.
 * The choose helper runs each picker round trip: it builds the picker from the intent the form
 * recorded and feeds the picker's result back by hand. After the submit, the orders screen and the
 * server's applyInfos and carSeries tables are read to confirm what was kept.
 */
package com.DrareLia.groupon;

import static com.DrareLia.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.DrareLia.Activity.Groupon.BuyPlanActivity;
import com.DrareLia.Activity.Groupon.CarStyleActivity;
import com.DrareLia.Activity.Groupon.CompleteMessageActivity;
import com.DrareLia.Activity.Groupon.ReplacementActivity;
import com.DrareLia.Activity.Mine.GroupOrderActivity;
import com.DrareLia.StandIn;
import com.DrareLia.View.MRefreshListView;
import com.DrareLia.drarelia.R;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.Server;

/** J7: a logged-in user signs up for a series' group buy from its details screen. */
@RunWith(RobolectricTestRunner.class)
public class GrouponSignUpTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		StandIn.start();
	}

	@AfterClass
	public static void stopStandIn() {
		StandIn.stop();
	}

	/** Taps the target, lets the picker it starts be tapped, and hands its result back. */
	private static void choose(Activity screen, int target, Class<? extends Activity> picker, Tapper tapper) throws Exception {
		StandIn.tap(screen.findViewById(target));
		// getNextStartedActivityForResult takes the intent the tap just queued, and the picker is
		// built from that same intent so it receives the extras the form sent.
		ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(picker.getName(), started.intent.getComponent().getClassName());
		Activity p = Robolectric.buildActivity(picker, started.intent).setup().get();
		tapper.tap(p);
		// A tapper that sets a result but does not end with the tap that finishes the picker fails
		// here.
		assertTrue(p.isFinishing());
		// receiveResult hands the picker's result code and intent to the form as onActivityResult
		// would, keyed on the recorded intent so the form's request matches.
		shadowOf(screen).receiveResult(started.intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
	}

	/**
	 * Lets a lambda that may throw checked exceptions act on the built picker before its result is
	 * read back.
	 */
	private interface Tapper {
		void tap(Activity picker) throws Exception;
	}

	@Test
	public void signUpKeepsTheChoicesAsTheUsersApplication() throws Exception {
		// The stored application is later looked up through this user's orders screen, so the user
		// must be logged in before the form opens.
		StandIn.login("13700001111");
		// The extras GrouponDetailsActivity sends for group buy 1 (series 1); "url" is "" as its item gives it.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompleteMessageActivity.class)
				.putExtra("carSid", 1).putExtra("id", Integer.valueOf(1)).putExtra("name", "奥迪A4L")
				.putExtra("price", "25.98 - 38.5").putExtra("url", "").putExtra("num", 36);
		CompleteMessageActivity screen = Robolectric.buildActivity(CompleteMessageActivity.class, intent).setup().get();
		// The title, price and count come straight from the extras; the price gets the form's
		// label prefix.
		assertEquals("奥迪A4L", text(screen, R.id.car));
		assertEquals("厂商指导价: 25.98 - 38.5", text(screen, R.id.price));
		assertEquals("36", text(screen, R.id.person_num));

		// Applying before any car style is chosen must be refused by a toast.
		StandIn.tap(screen.findViewById(R.id.btn_apply));
		assertEquals("请选择车款", ShadowToast.getTextOfLatestToast());

		choose(screen, R.id.check_car, CarStyleActivity.class, p -> {
			assertEquals("奥迪A4L", text(p, R.id.title));
			ListView styles = (ListView) p.findViewById(R.id.car_style_list);
			// The style list fills from a reply, so its row count is awaited; row 1 holds the
			// style that is chosen.
			StandIn.await(() -> styles.getChildCount() == 2);
			assertEquals("2015款 50 TFSI quattro 旗舰型", ((TextView) styles.getChildAt(1).findViewById(R.id.tv_carstyle)).getText().toString());
			styles.performItemClick(styles.getChildAt(1), 1, 1);
		});
		choose(screen, R.id.plan, BuyPlanActivity.class, p -> StandIn.tap(p.findViewById(R.id.week)));
		choose(screen, R.id.buy_new, ReplacementActivity.class, p -> StandIn.tap(p.findViewById(R.id.replacement)));
		// Each picker's choice must show on the form once its result has been received.
		assertEquals("2015款 50 TFSI quattro 旗舰型", text(screen, R.id.car_style));
		assertEquals("一周内到店购车", text(screen, R.id.buy_plan));
		assertEquals("置换", text(screen, R.id.replacement));
		((EditText) screen.findViewById(R.id.favorable_et)).setText(".");
		// A lone dot is not a valid amount, so the submit is refused and the form stays open.
		StandIn.tap(screen.findViewById(R.id.btn_apply));
		assertEquals("请输入正确的优惠金额", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		((EditText) screen.findViewById(R.id.favorable_et)).setText("3000");

		// The agreement, ticked from the start, opens for reading.
		assertTrue(((CheckBox) screen.findViewById(R.id.check)).isChecked());
		// The agreement opens as an application-level popup read through Robolectric's latest
		// popup, and it is dismissed so later taps reach the form.
		StandIn.tap(screen.findViewById(R.id.deal));
		PopupWindow agreement = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(agreement.isShowing());
		assertEquals("览车网协议", ((TextView) agreement.getContentView().findViewById(R.id.popu_title)).getText().toString());
		agreement.dismiss();

		StandIn.tap(screen.findViewById(R.id.btn_apply));
		// The form finishes only after a successful reply, so its finishing is awaited rather than
		// asserted at once.
		StandIn.await(screen::isFinishing);
		assertEquals("报名成功,团长将尽快与您联系", ShadowToast.getTextOfLatestToast());
		// The user's group-buy orders list shows the application.
		GroupOrderActivity orders = Robolectric.buildActivity(GroupOrderActivity.class, new Intent()).setup().get();
		// getRefreshableView returns the ListView inside the pull-to-refresh wrapper.
		ListView rows = ((MRefreshListView) orders.findViewById(R.id.GrouponOrderList)).getRefreshableView();
		StandIn.await(() -> rows.getChildCount() == 1 + 1); // the header row and the application
		// The row's name joins the series name and the style chosen above.
		assertEquals("奥迪A4L 2015款 50 TFSI quattro 旗舰型", ((TextView) rows.getChildAt(1).findViewById(R.id.carName)).getText().toString());
		assertEquals("报名成功", ((TextView) rows.getChildAt(1).findViewById(R.id.state)).getText().toString());
		// The application just stored is the last row of applyInfos.
		JsonObject apply = Server.store.table("applyInfos").get(Server.store.table("applyInfos").size() - 1).getAsJsonObject();
		assertEquals(1, apply.get("grouponId").getAsInt());
		// The 3000 typed into the form is kept as a decimal string.
		assertEquals("3000.0", apply.get("privilege").getAsString());
		assertEquals("置换", apply.get("buyCarType").getAsString());
		assertEquals("一周内到店购车", apply.get("buyCarTime").getAsString());
		// The series' hot count must read 37 after the sign-up, one more than the 36 the form
		// showed.
		assertEquals(37, Server.store.find("carSeries", "id", "1").get("hot").getAsInt());
	}
}
