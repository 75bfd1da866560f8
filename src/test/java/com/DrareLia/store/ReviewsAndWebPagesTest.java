/*
 * Checks the review screen and several web screens. AppraiseDetailsActivity is opened twice with
 * the same id and grade averages but different intent actions. The action string decides the
 * second grade label and the order of the two reviews. The web screens are checked to load the url
 * extra, and tapping back or up finishes them. The designated-driver popup is hosted on a plain
 * Activity: it must report each agree and noAgree tap to its listener, and its terms link must
 * open BannerWebActivity with the terms address.
 */
package com.DrareLia.store;

import static com.DrareLia.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.webkit.WebView;

import com.DrareLia.Activity.Groupon.AppraiseDetailsActivity;
import com.DrareLia.Activity.Web.BannerWebActivity;
import com.DrareLia.Activity.Web.GrouponWebActivity;
import com.DrareLia.Activity.Web.UpWebActivity;
import com.DrareLia.ResultItem;
import com.DrareLia.StandIn;
import com.DrareLia.View.PopuWindow.DesignatedDriverPopuWindow;
import com.DrareLia.drarelia.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Reviews of a group buy and of a product (groupon.md J6); the web pages and the designated-driver window (home.md J24). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ReviewsAndWebPagesTest {

	@BeforeClass
	public static void startStandIn() throws Exception {
		StandIn.startLocated();
	}

	@AfterClass
	public static void stopStandIn() {
		StandIn.stop();
	}

	/**
	 * Builds the grade averages the screen shows in its header, waits for both reviews, and checks
	 * that the overall average reads "4.5分" in either mode.
	 */
	private static AppraiseDetailsActivity reviews(String action) throws Exception {
		ResultItem grades = new ResultItem();
		grades.addValue("avgGrade", "4.5");
		grades.addValue("avgPriGrade", "4.5");
		grades.addValue("avgSatGrade", "4.0");
		grades.addValue("avgSerGrade", "4.5");
		// setClass keeps the action string while pointing the intent at the review screen, so the
		// screen can tell which caller opened it.
		Intent intent = new Intent(action).setClass(RuntimeEnvironment.getApplication(), AppraiseDetailsActivity.class)
				.putExtra("id", 1).putExtra("data", grades);
		AppraiseDetailsActivity screen = Robolectric.buildActivity(AppraiseDetailsActivity.class, intent).setup().get();
		StandIn.await(() -> StandIn.texts(screen.findViewById(R.id.appraise_lv), R.id.applys).size() == 2);
		assertEquals("4.5分", text(screen, R.id.AvgGradeText));
		return screen;
	}

	@Test
	public void reviewsOfAGroupBuyAndOfAProductByTheCallersAction() throws Exception {
		AppraiseDetailsActivity groupBuy = reviews("GrouponDetailsActivity");
		assertEquals("平台服务:", text(groupBuy, R.id.id_appraise_name2));
		assertEquals(Arrays.asList("李师傅", "车主小王"), StandIn.texts(groupBuy.findViewById(R.id.appraise_lv), R.id.carmodel));
		assertEquals("流程清楚，销售没有额外加价。", StandIn.texts(groupBuy.findViewById(R.id.appraise_lv), R.id.applys).get(0));

		AppraiseDetailsActivity product = reviews("MerchandiseDetailsActivity");
		assertEquals("产品质量:", text(product, R.id.id_appraise_name2));
		// The product mode lists the same two reviewers in the opposite order.
		assertEquals(Arrays.asList("车主小王", "李师傅"), StandIn.texts(product.findViewById(R.id.appraise_lv), R.id.carmodel));
		assertEquals("2015-09-22 18:20", StandIn.texts(product.findViewById(R.id.appraise_lv), R.id.guidance).get(0));
	}

	/**
	 * Builds any of the web screens with only a url extra and runs it through setup.
	 */
	private static <T extends Activity> T page(Class<T> screen, String url) {
		return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("url", url)).setup().get();
	}

	@Test
	public void webPagesLoadTheirAddressAndTheDriverWindowAnswers() {
		String ad = "http://203.0.113.10:8888/bmw/advertisement_getWebpageAPP?id=1";
		BannerWebActivity banner = page(BannerWebActivity.class, ad);
		assertEquals(ad, shadowOf((WebView) banner.findViewById(R.id.web)).getLastLoadedUrl());
		StandIn.tap(banner.findViewById(R.id.back));
		assertTrue(banner.isFinishing());

		String steps = "http://203.0.113.1:8888/bmw/commonInfo_getWebpageAPP?name=activiti";
		GrouponWebActivity groupon = page(GrouponWebActivity.class, steps);
		// The title is set by the screen itself. Only the url comes from the intent.
		assertEquals("团购流程", text(groupon, R.id.titleTv));
		assertEquals(steps, shadowOf((WebView) groupon.findViewById(R.id.web)).getLastLoadedUrl());

		UpWebActivity up = page(UpWebActivity.class, ad);
		assertEquals(ad, shadowOf((WebView) up.findViewById(R.id.web)).getLastLoadedUrl());
		StandIn.tap(up.findViewById(R.id.up));
		assertTrue(up.isFinishing());

		// The designated-driver window as the upkeep order screen shows it.
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		DesignatedDriverPopuWindow window = new DesignatedDriverPopuWindow(caller);
		final List<Boolean> answers = new ArrayList<Boolean>();
		window.setChecked(new DesignatedDriverPopuWindow.CheckedListenner() {
			@Override
			public void checked(boolean isChecked) {
				answers.add(isChecked);
			}
		});
		window.showAtLocation(caller.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		StandIn.tap(window.getContentView().findViewById(R.id.agree));
		StandIn.tap(window.getContentView().findViewById(R.id.noAgree));
		// Each button reports once, in tap order: agree gives true and noAgree gives false.
		assertEquals(Arrays.asList(true, false), answers);
		StandIn.tap(window.getContentView().findViewById(R.id.DesignatedDriver));
		Intent terms = shadowOf(caller).getNextStartedActivity();
		assertEquals(BannerWebActivity.class.getName(), terms.getComponent().getClassName());
		assertEquals("http://203.0.113.10:8888/bmw/commonInfo_getWebpageAPP?name=driver", terms.getStringExtra("url"));
	}
}
