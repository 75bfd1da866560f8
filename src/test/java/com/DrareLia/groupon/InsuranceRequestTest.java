/*
 * Walks an insurance quote request from the insurer list to the stored quote. The insurer list and
 * its banner load first. The first insurer's car form is then filled row by row and must refuse a
 * missing name and a short phone number, and an expiry date is picked through _TimerActivity. A
 * logged-out submit starts the login screen, and a logged-in one reaches the cover screen. On the
 * cover screen, covers are ticked and one submit is made to fail by taking the customer out of the
 * server store; the retry's result is then checked on the quotes screen and in the insuranceQuotes
 * table.
 */
package com.DrareLia.groupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.DrareLia.Activity.Insurance.CarMessageActivity;
import com.DrareLia.Activity.Insurance.ChooseInsuranceActivity;
import com.DrareLia.Activity.Insurance.InsuranceActivity;
import com.DrareLia.Activity.Mine.InsuranceEnquiryActivity;
import com.DrareLia.Activity.Mine.LoginActivity;
import com.DrareLia.Activity.Upkeep._TimerActivity;
import com.DrareLia.Activity.Web.BannerWebActivity;
import com.DrareLia.StandIn;
import com.DrareLia.View.MRefreshListView;
import com.DrareLia.View.MyAdGallery;
import com.DrareLia.drarelia.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import server.Server;

/** J9: from the home screen's insurance button, an insurer picked, the car's data, the covers, and the request sent. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceRequestTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		StandIn.start();
	}

	@AfterClass
	public static void stopStandIn() {
		StandIn.stop();
	}

	/**
	 * Each car-form row holds one carmessage_et field, so a field is addressed by its row index;
	 * the rows must already be laid out.
	 */
	private static void type(ListView form, int row, String text) {
		((EditText) form.getChildAt(row).findViewById(R.id.carmessage_et)).setText(text);
	}

	/**
	 * Returns the class of the activity the screen last asked to start, and takes that intent off
	 * Robolectric's queue.
	 */
	private static String started(Activity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void requestIsKeptAsTheUsersQuote() throws Exception {
		InsuranceActivity insurers = Robolectric.buildActivity(InsuranceActivity.class).setup().get();
		ListView list = (ListView) insurers.findViewById(R.id.insurance_lv);
		MyAdGallery banner = (MyAdGallery) insurers.findViewById(R.id.gallery);
		// The three insurer rows and the banner's adapter come from separate replies, so both are
		// awaited together.
		StandIn.await(() -> list.getChildCount() == 3 && banner.getAdapter() != null);
		// Tapping the first banner item must start the web screen with that advertisement's page
		// address.
		banner.performItemClick(banner.getSelectedView(), 0, 0);
		Intent web = shadowOf(insurers).getNextStartedActivity();
		assertEquals(BannerWebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://203.0.113.10:8888/bmw/advertisement_getWebpageAPP?id=6", web.getStringExtra("url"));

		// The first insurer opens the car form, and its intent is taken from the list screen's
		// queue to build that form.
		list.performItemClick(list.getChildAt(0), 0, 0);
		CarMessageActivity car = Robolectric.buildActivity(CarMessageActivity.class, shadowOf(insurers).getNextStartedActivity())
				.setup().get();
		ListView form = (ListView) car.findViewById(R.id.carmessage_lv);
		// Idling the main looper lays out the form's rows so getChildCount counts all eight
		// fields.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(8, form.getChildCount());
		// Rows 1, 2, 3 and 7 are filled and the name in row 0 is left empty, so the submit below
		// must be refused with the name toast.
		type(form, 1, "13700002222");
		type(form, 2, "川A12345");
		type(form, 3, "奥迪A4L 2015款");
		type(form, 7, "LFV2A21K6E4123456");
		StandIn.tap(car.findViewById(R.id.carmessage_bt));
		assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

		type(form, 0, "张三");
		// Tapping row 4's date text starts _TimerActivity for a result, with the field's title as
		// an extra.
		StandIn.tap(form.getChildAt(4).findViewById(R.id.carmessage_tv1));
		ShadowActivity.IntentForResult timer = shadowOf(car).getNextStartedActivityForResult();
		assertEquals("保险到期日", timer.intent.getStringExtra("title"));
		_TimerActivity picker = Robolectric.buildActivity(_TimerActivity.class, timer.intent).setup().get();
		StandIn.tap(picker.findViewById(R.id.yes));
		// The date is read from the picker's result rather than fixed, so the later checks hold
		// whatever day the picker starts on.
		String date = shadowOf(picker).getResultIntent().getStringExtra("time");
		shadowOf(car).receiveResult(timer.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals(date, ((TextView) form.getChildAt(4).findViewById(R.id.carmessage_tv1)).getText().toString());

		// A seven-digit phone must be refused with the phone toast; the full number is typed back
		// before going on.
		type(form, 1, "1370000");
		StandIn.tap(car.findViewById(R.id.carmessage_bt));
		assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
		type(form, 1, "13700002222");
		// Logged out, the form leads to the login first.
		StandIn.tap(car.findViewById(R.id.carmessage_bt));
		assertEquals(LoginActivity.class.getName(), started(car));
		// login returns the user's id, which is used below to find this customer's record in the
		// server store.
		String me = StandIn.login("13700002222");
		StandIn.tap(car.findViewById(R.id.carmessage_bt));
		// With a user logged in, the same submit starts the cover screen, which must show the
		// insurer's name from the list row tapped.
		ChooseInsuranceActivity covers = Robolectric.buildActivity(ChooseInsuranceActivity.class, shadowOf(car).getNextStartedActivity())
				.setup().get();
		assertEquals("平安车险", ((TextView) covers.findViewById(R.id.chooseinsurance_tv)).getText().toString());

		// After linear2 is tapped, the iv_sali icon's background must come from the selected
		// drawable.
		StandIn.tap(covers.findViewById(R.id.linear2));
		assertEquals(R.drawable.zb_selected, shadowOf(((ImageView) covers.findViewById(R.id.iv_sali)).getBackground()).getCreatedFromResId());
		ExpandableListView groups = (ExpandableListView) covers.findViewById(R.id.chooseExLV);
		shadowOf(Looper.getMainLooper()).idle();
		// Each cover is found by scanning the laid-out rows for a view showing its name, and the
		// first match is tapped; a name that matches no row taps nothing.
		for (String cover : new String[] { "第三方责任险", "车辆损失险" }) {
			for (int i = 0; i < groups.getChildCount(); i++) {
				ArrayList<View> found = new ArrayList<View>();
				groups.getChildAt(i).findViewsWithText(found, cover, View.FIND_VIEWS_WITH_TEXT);
				if (!found.isEmpty()) {
					groups.performItemClick(groups.getChildAt(i), i, i); // the first: in 商业险
					break;
				}
			}
		}
		// A submit the stand-in refuses (it forgets the customer for a moment) with 司机座位险 ticked;
		// unticked after it, the cover is not sent with the next submit.
		StandIn.tapRow(groups, R.id.insuranceName_tv, "司机座位险");
		// The customer record is removed so the next submit is refused, and it is added back
		// afterwards so the retry can succeed.
		JsonObject customer = Server.store.find("customers", "id", me);
		Server.store.table("customers").remove(customer);
		StandIn.tap(covers.findViewById(R.id.chooseinsurance_bt));
		// The refusal comes with a reply, so its toast is awaited.
		StandIn.await(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()));
		Server.store.table("customers").add(customer);
		// Tapping the row a second time unticks the cover before the retry.
		StandIn.tapRow(groups, R.id.insuranceName_tv, "司机座位险");
		StandIn.tap(covers.findViewById(R.id.chooseinsurance_bt));
		// A successful submit finishes the cover screen, and the car form is finishing too.
		StandIn.await(covers::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertTrue(car.isFinishing());

		// The user's quotes list shows it; the covers and their price are kept with it.
		InsuranceEnquiryActivity quotes = Robolectric.buildActivity(InsuranceEnquiryActivity.class, new Intent()).setup().get();
		ListView rows = ((MRefreshListView) quotes.findViewById(R.id.InsuranceInquiryList)).getRefreshableView();
		StandIn.await(() -> rows.getChildCount() == 1 + 1); // the header row and the quote
		View row = rows.getChildAt(1);
		assertEquals("平安车险报价", ((TextView) row.findViewById(R.id.name)).getText().toString());
		assertEquals("张三", ((TextView) row.findViewById(R.id.customerName)).getText().toString());
		assertEquals("川A12345", ((TextView) row.findViewById(R.id.licencePlate)).getText().toString());
		assertEquals("4580", ((TextView) row.findViewById(R.id.price)).getText().toString());
		// The quote just stored is the last row of insuranceQuotes.
		JsonObject quote = Server.store.table("insuranceQuotes").get(Server.store.table("insuranceQuotes").size() - 1).getAsJsonObject();
		// The date from the picker and the frame number typed in row 7 are kept under userCar.
		assertEquals(date, quote.getAsJsonObject("userCar").get("insuranceTime").getAsString());
		assertEquals("LFV2A21K6E4123456", quote.getAsJsonObject("userCar").get("frameNumber").getAsString());
		JsonArray items = quote.getAsJsonArray("item");
		// Three items are kept in this order, and the cover unticked before the retry is not among
		// them.
		assertEquals(3, items.size());
		assertEquals("交强险", items.get(0).getAsJsonObject().get("name").getAsString());
		assertEquals("第三方责任险", items.get(1).getAsJsonObject().get("name").getAsString());
		assertEquals("车辆损失险", items.get(2).getAsJsonObject().get("name").getAsString());
	}
}
