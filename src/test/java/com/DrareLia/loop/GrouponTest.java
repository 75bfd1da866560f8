/*
 * Exercises the group-buy screens against the server data started by StandIn.startLocated. The
 * tests cover the home screen for a city, the brand list and its letter bar, one brand's series, a
 * series' details with its popups and sign-up, a series with no group buy, and a brand returned to
 * a store filter. The city is read from the static IndexActivity.CITYNAME, so each test that
 * depends on it sets it before opening a screen. The open helper builds a screen from a given
 * intent so extras or an action can ride along, and opened reads the intent a screen started.
 */
package com.DrareLia.loop;

import static com.DrareLia.StandIn.await;
import static com.DrareLia.StandIn.opened;
import static com.DrareLia.StandIn.settle;
import static com.DrareLia.StandIn.tap;
import static com.DrareLia.StandIn.tapRow;
import static com.DrareLia.StandIn.text;
import static com.DrareLia.StandIn.texts;
import static com.DrareLia.StandIn.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.DrareLia.Activity.Groupon.AppraiseDetailsActivity;
import com.DrareLia.Activity.Groupon.CarBrandActivity1;
import com.DrareLia.Activity.Groupon.CarmodelActivity;
import com.DrareLia.Activity.Groupon.CompleteMessageActivity;
import com.DrareLia.Activity.Groupon.GrouponActivity;
import com.DrareLia.Activity.Groupon.GrouponDetailsActivity;
import com.DrareLia.Activity.IndexActivity;
import com.DrareLia.Activity.Mine.LoginActivity;
import com.DrareLia.Activity.Web.BannerWebActivity;
import com.DrareLia.Activity.Web.GrouponWebActivity;
import com.DrareLia.StandIn;
import com.DrareLia.View.AssortView;
import com.DrareLia.View.MyAdGallery;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.drarelia.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Arrays;

/** Group buying: its home for the city, the brand list with its letter bar, a brand's series, a group buy's details. */
@RunWith(RobolectricTestRunner.class)
public class GrouponTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		StandIn.startLocated();
	}

	@AfterClass
	public static void stopStandIn() {
		StandIn.stop();
	}

	private static <A extends Activity> A open(Class<A> screen, Intent intent) {
		// setClass points the intent at the screen while keeping any extras or action already on
		// it.
		return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
	}

	@Test
	public void homeShowsTheCitysSeriesAndOpensBrandsSeriesAndBanner() throws Exception {
		// CITYNAME is static and shared by every test, so it is set here rather than assumed.
		IndexActivity.CITYNAME = "成都市";
		GrouponActivity home = open(GrouponActivity.class, new Intent());
		GridView brands = (GridView) home.findViewById(R.id.groupon_gv);
		ListView series = (ListView) home.findViewById(R.id.groupon_lv);
		MyAdGallery banner = (MyAdGallery) home.findViewById(R.id.gallery);
		// The brands, series and banner come from separate replies and are awaited together; the
		// fourth brand cell is the more-brands entry.
		await(() -> brands.getCount() == 4 && series.getCount() == 3 && banner.getAdapter() != null);
		assertEquals(Arrays.asList("奥迪", "宝马", "本田", "更多品牌"), texts(brands, R.id.groupon_tv));
		assertEquals(Arrays.asList("奥迪A4L", "宝马3系", "帕萨特"), texts(series, R.id.carmodel));
		assertEquals("已有52人报名", texts(series, R.id.applys).get(1));

		// Cell 1 opens the series screen for its brand, passing the brand's title and id.
		tapRow(brands, 1);
		Intent brand = opened(home);
		assertEquals(CarmodelActivity.class.getName(), brand.getComponent().getClassName());
		assertEquals("宝马", brand.getStringExtra("title"));
		assertEquals(2, brand.getIntExtra("cId", 0));
		// The last cell opens the full brand list, started with the GrouponActivity action.
		tapRow(brands, 3);
		assertEquals("GrouponActivity", opened(home).getAction());
		tapRow(series, 2);
		// Row 2 passes its series id, 4, in carSid.
		assertEquals(4, opened(home).getIntExtra("carSid", 0));
		banner.performItemClick(banner.getChildAt(0), 0, 0);
		Intent ad = opened(home);
		assertEquals(BannerWebActivity.class.getName(), ad.getComponent().getClassName());
		assertEquals("http://203.0.113.10:8888/bmw/advertisement_getWebpageAPP?id=5", ad.getStringExtra("url"));

		// A second city gives a different list, because the series depend on CITYNAME when the
		// screen opens.
		IndexActivity.CITYNAME = "广州市";
		ListView guangzhou = (ListView) open(GrouponActivity.class, new Intent()).findViewById(R.id.groupon_lv);
		await(() -> guangzhou.getCount() == 2);
		assertEquals(Arrays.asList("奥迪A4L", "雅阁"), texts(guangzhou, R.id.carmodel));
	}

	@Test
	@Config(qualifiers = "h240dp") // a short screen: the list scrolls
	public void brandListByLetterOpensABrandsSeries() throws Exception {
		// The action tells the brand list which screen opened it; the store test below shows that
		// the action changes the title and what a pick does.
		CarBrandActivity1 brands = open(CarBrandActivity1.class, new Intent("GrouponActivity"));
		ExpandableListView list = (ExpandableListView) brands.findViewById(R.id.elist);
		// All five groups must be in the adapter before any scrolling.
		await(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 5);
		settle(); // the hot brands of the top grid
		assertEquals("选择品牌", text(brands, R.id.titleTv));

		list.setSelectedGroup(1); // scrolled past the hot brands: the letter bar shows
		settle();
		AssortView bar = (AssortView) brands.findViewById(R.id.assort);
		assertEquals(View.VISIBLE, bar.getVisibility());
		// The touch lands 3.5/26 of the way down the bar, the middle of its fourth of 26 equal
		// slots, and the list must jump to group 3, whose header reads D.
		float d = bar.getHeight() * 3.5f / 26;
		long t = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, d, 0));
		settle();
		int first = list.getFirstVisiblePosition();
		// getPackedPositionGroup turns the first visible flat position into its group index.
		assertEquals(3, ExpandableListView.getPackedPositionGroup(list.getExpandableListPosition(first)));
		assertEquals("D", text(list.getChildAt(0), R.id.TextView));
		// Lifting the finger ends the bar's touch before the list is scrolled again.
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, d, 0));

		list.setSelectedGroup(2);
		settle();
		// The brand is found by its row text in group 2; in this mode, picking it starts the
		// series screen with the brand's title and id.
		tapRow(list, R.id.brand_list_tv, "本田");
		Intent model = opened(brands);
		assertEquals(CarmodelActivity.class.getName(), model.getComponent().getClassName());
		assertEquals("本田", model.getStringExtra("title"));
		assertEquals(3, model.getIntExtra("cId", 0));
	}

	@Test
	public void aBrandsSeriesOnGroupBuyOpenTheirDetails() throws Exception {
		// Brand id 1 has exactly one series on group buy.
		CarmodelActivity audi = open(CarmodelActivity.class, new Intent().putExtra("title", "奥迪").putExtra("cId", 1));
		ListView series = (ListView) audi.findViewById(R.id.right_lv);
		await(() -> series.getCount() == 1);
		assertEquals("奥迪", text(audi, R.id.TextView));
		assertEquals(Arrays.asList("奥迪A4L"), texts(series, R.id.carmodel));
		tapRow(series, 0);
		Intent details = opened(audi);
		assertEquals(GrouponDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(1, details.getIntExtra("carSid", 0));

		// Brand id 5 has none, so after settling its list stays empty.
		CarmodelActivity toyota = open(CarmodelActivity.class, new Intent().putExtra("title", "丰田").putExtra("cId", 5));
		settle();
		assertEquals(0, ((ListView) toyota.findViewById(R.id.right_lv)).getCount());
	}

	@Test
	public void detailsShowTheGroupBuyItsPagesAndSignUpAfterLogin() throws Exception {
		// With no user stored, the sign-up button must go through the login first.
		UserHelper.clearRegistUserInfo();
		IndexActivity.CITYNAME = "成都市";
		GrouponDetailsActivity details = open(GrouponDetailsActivity.class, new Intent().putExtra("carSid", 1).putExtra("hot", 36));
		await(() -> text(details, R.id.groupdetails_tv2).length() > 0 && text(details, R.id.groupdetails_tv8).length() > 0
				&& text(details, R.id.groupdetails_tv6).length() > 0); // three replies, in any order
		assertEquals("25.8 - 37.5万", text(details, R.id.groupdetails_tv2));
		assertEquals("奥迪A4L", text(details, R.id.car_series));
		assertEquals("36人已报名", text(details, R.id.groupdetails_tv4));
		assertEquals("4.5分", text(details, R.id.car_grade));
		assertEquals("2人评价", text(details, R.id.num));
		assertEquals("李师傅", text(details, R.id.tv1));
		assertEquals("价格保障，服务保障，售后保障。", text(details, R.id.groupdetails_tv6));

		// The parameters popup's web view loads the series' parameter page, addressed by the
		// series id.
		tap(details.findViewById(R.id.car_parameters));
		PopupWindow parameters = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(parameters.isShowing());
		assertEquals("车型参数", text(parameters.getContentView(), R.id.popu_title));
		assertEquals("http://203.0.113.1:8888/bmw/carSeries_prameter?seriesId=1",
				shadowOf((WebView) parameters.getContentView().findViewById(R.id.web)).getLastLoadedUrl());
		// Each popup is dismissed before the next tap, so the next latest-popup read returns the
		// new popup.
		parameters.dismiss();
		tap(details.findViewById(R.id.car_article));
		assertEquals("http://203.0.113.1:8888/bmw/carSeries_evaluating?seriesId=1", shadowOf((WebView) shadowOf(RuntimeEnvironment.getApplication())
				.getLatestPopupWindow().getContentView().findViewById(R.id.web)).getLastLoadedUrl());
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
		// The right title button opens the process page in GrouponWebActivity.
		tap(details.findViewById(R.id.titleBt_right1));
		Intent process = opened(details);
		assertEquals(GrouponWebActivity.class.getName(), process.getComponent().getClassName());
		assertEquals("http://203.0.113.1:8888/bmw/commonInfo_getWebpageAPP?name=activiti", process.getStringExtra("url"));
		// The reviews row opens the review list with the group buy's id.
		tap(details.findViewById(R.id.relative));
		Intent reviews = opened(details);
		assertEquals(AppraiseDetailsActivity.class.getName(), reviews.getComponent().getClassName());
		assertEquals(1, reviews.getIntExtra("id", 0));

		// With no user logged in, the sign-up button starts the login for a result.
		tap(details.findViewById(R.id.groupdetails_bt));
		IntentForResult login = shadowOf(details).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		StandIn.login("13800000001");
		// An OK result from the login makes the details screen start the sign-up form at once,
		// carrying the group buy's id and price.
		shadowOf(details).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
		Intent signUp = opened(details);
		assertEquals(CompleteMessageActivity.class.getName(), signUp.getComponent().getClassName());
		assertEquals(1, signUp.getIntExtra("id", 0));
		assertEquals("25.8 - 37.5万", signUp.getStringExtra("price"));
		// The form built from that intent must show the same series name and price.
		CompleteMessageActivity form = Robolectric.buildActivity(CompleteMessageActivity.class, signUp).setup().get();
		assertEquals("奥迪A4L", text(form, R.id.car));
		assertEquals("厂商指导价: 25.8 - 37.5万", text(form, R.id.price));
	}

	@Test
	public void aSeriesWithoutAGroupBuyInTheCitySaysSo() throws Exception {
		IndexActivity.CITYNAME = "成都市";
		// Series 3 has no group buy in this city, so the empty view replaces the scroll view and a
		// toast says so.
		GrouponDetailsActivity details = open(GrouponDetailsActivity.class, new Intent().putExtra("carSid", 3).putExtra("hot", 18));
		await(() -> details.findViewById(R.id.noMessage).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, details.findViewById(R.id.sv).getVisibility());
		assertEquals("该车系暂时没有团购活动", toast());
		// The sign-up button then has no group buy to sign up for and shows its own toast.
		tap(details.findViewById(R.id.groupdetails_bt));
		assertEquals("没有数据", toast());
	}

	@Test
	public void brandPickedForTheStoreFilterGoesBack() throws Exception {
		// Opened with the StoreActivity action, the list shows another title and returns the pick
		// instead of starting a screen.
		CarBrandActivity1 brands = open(CarBrandActivity1.class, new Intent("StoreActivity"));
		ExpandableListView list = (ExpandableListView) brands.findViewById(R.id.elist);
		await(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 5);
		assertEquals("门店", text(brands, R.id.titleTv));
		list.setSelectedGroup(4);
		settle();
		tapRow(list, R.id.brand_list_tv, "丰田");
		// The pick finishes the list with RESULT_OK and puts the brand id in the result's id
		// extra.
		assertTrue(brands.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(brands).getResultCode());
		assertEquals(5, shadowOf(brands).getResultIntent().getIntExtra("id", 0));
	}
}
