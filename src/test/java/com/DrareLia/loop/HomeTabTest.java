/*
 * Drives the home tab through Robolectric and checks its banner, its paged ad list, its service
 * buttons and its city label against StandIn's located start. Each test builds a fresh
 * IndexActivity through open(), which logs the user out and waits for the first data before any
 * assertion. StandIn is started once for the class and stopped after the last test. Server data
 * and the static IndexActivity.CITYNAME therefore carry over from one test to the next.
 */
package com.DrareLia.loop;

import static com.DrareLia.StandIn.await;
import static com.DrareLia.StandIn.opened;
import static com.DrareLia.StandIn.pull;
import static com.DrareLia.StandIn.tap;
import static com.DrareLia.StandIn.tapRow;
import static com.DrareLia.StandIn.text;
import static com.DrareLia.StandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.DrareLia.Activity.CarArticles.CarArticlesActivity;
import com.DrareLia.Activity.Cosmetology.CosmetologyActivity;
import com.DrareLia.Activity.Groupon.GrouponActivity;
import com.DrareLia.Activity.IndexActivity;
import com.DrareLia.Activity.Insurance.InsuranceActivity;
import com.DrareLia.Activity.Maintain.MaintainActivity;
import com.DrareLia.Activity.Mine.LoginActivity;
import com.DrareLia.Activity.Mine.MineCarActivity;
import com.DrareLia.Activity.SelectCityActivity;
import com.DrareLia.Activity.TrafficViolation.TrafficViolationActivity;
import com.DrareLia.Activity.Upkeep.WriteCarMessageActivity;
import com.DrareLia.Activity.Web.BannerWebActivity;
import com.DrareLia.Activity.oldCar.OldCarActivity;
import com.DrareLia.StandIn;
import com.DrareLia.View.MRefreshScrollView;
import com.DrareLia.View.MyAdGallery;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.drarelia.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Arrays;

/** The home tab (IndexActivity): banner, ads paged by pulling, the eight services, the city. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

	/**
	 * Start of the url each banner item or ad row opens; the tests append the id they expect, such
	 * as 2 for the second banner item or 11 for the seventh ad row.
	 */
	private static final String PAGE = "http://203.0.113.10:8888/bmw/advertisement_getWebpageAPP?id=";

	@BeforeClass
	public static void startStandIn() throws Exception {
		StandIn.startLocated();
	}

	@AfterClass
	public static void stopStandIn() {
		StandIn.stop();
	}

	/**
	 * Each test calls this, so each one starts logged out; the service test relies on that to
	 * reach the login screen. setup() runs create, start and resume before the wait.
	 */
	private static IndexActivity open() throws Exception {
		UserHelper.clearRegistUserInfo();
		IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
		ListView ads = (ListView) index.findViewById(R.id.index_lv);
		MyAdGallery banner = (MyAdGallery) index.findViewById(R.id.gallery);
		// Waiting on both views lets later asserts read either adapter without meeting a null
		// adapter or an empty list.
		await(() -> ads.getAdapter().getCount() > 0 && banner.getAdapter() != null);
		return index;
	}

	@Test
	public void bannerAndAdsPagedByPullingOpenTheirPages() throws Exception {
		IndexActivity index = open();
		MyAdGallery banner = (MyAdGallery) index.findViewById(R.id.gallery);
		ListView ads = (ListView) index.findViewById(R.id.index_lv);
		assertEquals(2, banner.getAdapter().getCount());
		assertEquals(Arrays.asList("保养套餐八折", "洗车卡买十送二", "轮胎换新满减", "二手车免费评估", "违章代办"), texts(ads, R.id.name));

		// Position 1 is the second of the two banner items, and the page it opens carries id 2 in
		// its url extra.
		banner.performItemClick(banner.getChildAt(0), 1, 1);
		assertEquals(PAGE + 2, opened(index).getStringExtra("url"));

		MRefreshScrollView scroll = (MRefreshScrollView) index.findViewById(R.id.myRefreshScrollview);
		// Scrolling by the full height of the scroll view's content puts it at the bottom, so the
		// pull that follows asks for the next page instead of a reload.
		scroll.getRefreshableView().scrollTo(0, scroll.getRefreshableView().getChildAt(0).getHeight()); // to the list's end
		pull(scroll, false);
		// The next page adds two ads after the first five, so the count goes from 5 to 7 and the
		// new names sit at indexes 5 and 6.
		await(() -> ads.getAdapter().getCount() == 7);
		assertEquals(Arrays.asList("新车上牌服务", "冬季防冻液检测"), texts(ads, R.id.name).subList(5, 7));
		// Row 6, the seventh ad, opens the web page screen with id 11 in its url.
		tapRow(ads, 6);
		Intent page = opened(index);
		assertEquals(BannerWebActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(PAGE + 11, page.getStringExtra("url"));

		// Pending work from the page load finishes here, before the pull-down below starts.
		StandIn.settle();
		scroll.getRefreshableView().scrollTo(0, 0);
		// Back at the top, pulling down reloads the first page and replaces the rows, so the count
		// drops from 7 back to 5 instead of growing.
		pull(scroll, true);
		await(() -> ads.getAdapter().getCount() == 5);
	}

	@Test
	public void eachServiceOpensItsScreenUpkeepAndMyCarAfterLogin() throws Exception {
		IndexActivity index = open();
		// buttons and screens are parallel arrays: the button at index i must open the screen at
		// index i. index_iv2 is left out because, while logged out, it asks for login first.
		int[] buttons = { R.id.index_iv1, R.id.index_iv3, R.id.index_iv4, R.id.index_iv5, R.id.index_iv6, R.id.index_iv7, R.id.index_iv8 };
		Class<?>[] screens = { GrouponActivity.class, MaintainActivity.class, InsuranceActivity.class, OldCarActivity.class,
				CarArticlesActivity.class, CosmetologyActivity.class, TrafficViolationActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			tap(index.findViewById(buttons[i]));
			assertEquals(screens[i].getName(), opened(index).getComponent().getClassName());
		}

		// Still logged out from open(), upkeep and my car start the login screen for a result.
		// Returning RESULT_OK makes the home tab go on to the screen that was asked for first.
		tap(index.findViewById(R.id.index_iv2));
		IntentForResult login = shadowOf(index).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		shadowOf(index).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
		assertEquals(WriteCarMessageActivity.class.getName(), opened(index).getComponent().getClassName());
		tap(index.findViewById(R.id.ib_right));
		login = shadowOf(index).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		shadowOf(index).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
		assertEquals(MineCarActivity.class.getName(), opened(index).getComponent().getClassName());

		// Once logged in, the same two buttons open their screens at once, with no login screen in
		// between.
		StandIn.login("13800000001");
		tap(index.findViewById(R.id.index_iv2));
		assertEquals(WriteCarMessageActivity.class.getName(), opened(index).getComponent().getClassName());
		tap(index.findViewById(R.id.ib_right));
		assertEquals(MineCarActivity.class.getName(), opened(index).getComponent().getClassName());
	}

	@Test
	public void locatedCityThenThePickedOne() throws Exception {
		IndexActivity index = open();
		// The city label is filled only after the location arrives, so the test waits for it; the
		// static CITYNAME then holds the same city.
		await(() -> text(index, R.id.ib_left).equals("广州市"));
		assertEquals("广州市", IndexActivity.CITYNAME);

		tap(index.findViewById(R.id.ib_left));
		IntentForResult picker = shadowOf(index).getNextStartedActivityForResult();
		assertEquals(SelectCityActivity.class.getName(), picker.intent.getComponent().getClassName());
		// The city picker must be started with request code 8000.
		assertEquals(8000, picker.requestCode);
		// The picked city comes back in the city extra and replaces both the label and the static
		// CITYNAME.
		shadowOf(index).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("city", "深圳市"));
		assertEquals("深圳市", text(index, R.id.ib_left));
		assertEquals("深圳市", IndexActivity.CITYNAME);
	}
}
