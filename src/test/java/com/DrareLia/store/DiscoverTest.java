/*
 * Exercises the discover screens. They cover the category chips and paged article list on
 * FindActivity, and the like toggle on FindWebActivity, which sends a logged-out user to login
 * first. They also cover listing and publishing comments, and sharing through a subclass that
 * records what onComplete receives. Each test builds its screen with Robolectric.buildActivity and
 * uses StandIn.await to wait for replies before asserting. Likes are checked as text in the Server
 * store's goods table. Every test runs on a 360dp by 1600dp screen set by the class's Config.
 */
package com.DrareLia.store;

import static com.DrareLia.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;

import com.DrareLia.Activity.Find.FindCommentActivity;
import com.DrareLia.Activity.Find.FindWebActivity;
import com.DrareLia.Activity.FindActivity;
import com.DrareLia.Activity.Mine.LoginActivity;
import com.DrareLia.StandIn;
import com.DrareLia.View.MRefreshListView;
import com.DrareLia.drarelia.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import server.Server;

/** Discover (home.md J14-J18): categories and their articles, an article with likes, its comments, and sharing it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DiscoverTest {

	/**
	 * The same address is expected twice: as the web view's loaded URL and as the url the share
	 * hands back.
	 */
	private static final String PAGE = "http://203.0.113.10:8888/bmw/article_getArticleWebpage?articleId=1";

	@BeforeClass
	public static void startStandIn() throws Exception {
		StandIn.startLocated();
	}

	@AfterClass
	public static void stopStandIn() {
		StandIn.stop();
	}

	@Test
	public void chipsThenTheChosenOnesArticlesPagedAndOpened() throws Exception {
		// setup() runs the activity through create, start and resume, so the first requests are
		// already sent when it returns.
		FindActivity tab = Robolectric.buildActivity(FindActivity.class).setup().get();
		MRefreshListView list = tab.findViewById(R.id.refresh_list);
		StandIn.await(() -> StandIn.texts(list, R.id.title).size() == 5);
		assertEquals(Arrays.asList("用车常识", "汽车资讯", "保养知识"), StandIn.texts(tab.findViewById(R.id.horizontalListView), R.id.text));
		assertEquals("夏季用车注意事项", StandIn.texts(list, R.id.title).get(0));
		// The first load shows five titles, and the pull adds one more, making six.
		StandIn.pull(list, false);
		StandIn.await(() -> StandIn.texts(list, R.id.title).size() == 6);

		AdapterView<?> chips = tab.findViewById(R.id.horizontalListView);
		StandIn.tapRow(chips, 1);
		// Tapping the second chip replaces the list with that category's two articles instead of
		// appending them.
		StandIn.await(() -> StandIn.texts(list, R.id.title).size() == 2);
		assertEquals(Arrays.asList("新能源汽车购置税政策解读", "国内车市十月销量简报"), StandIn.texts(list, R.id.title));

		// Position 2 opens the second of the two titles, so one row comes before the articles in
		// the refreshable view's positions.
		StandIn.tapRow(list.getRefreshableView(), 2);
		Intent opened = shadowOf(tab).getNextStartedActivity();
		assertEquals(FindWebActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(8, opened.getIntExtra("id", 0));
		assertEquals("国内车市十月销量简报", opened.getStringExtra("name"));
		assertEquals("http://203.0.113.10:8888/bmw/image/article/8.png", opened.getStringExtra("imageUrl"));
	}

	/**
	 * Intent for article 1 shared by the like and share tests. Its id is what ends up in the page
	 * address.
	 */
	private static Intent article() {
		return new Intent(RuntimeEnvironment.getApplication(), FindWebActivity.class).putExtra("id", 1)
				.putExtra("name", "夏季用车注意事项").putExtra("imageUrl", "http://203.0.113.10:8888/bmw/image/article/1.png");
	}

	@Test
	public void likeAsksForLoginThenTogglesTheLike() throws Exception {
		FindWebActivity page = Robolectric.buildActivity(FindWebActivity.class, article()).setup().get();
		assertEquals(PAGE, shadowOf((android.webkit.WebView) page.findViewById(R.id.web)).getLastLoadedUrl());
		// Logged out, tapping like does not change anything and instead starts LoginActivity for a
		// result.
		StandIn.tap(page.findViewById(R.id.linear2));
		Intent login = shadowOf(page).getNextStartedActivityForResult().intent;
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// The icon is captured before the result is delivered, so the wait can tell when the
		// like-state reply has replaced it.
		String me = StandIn.login("13912345003");
		Object icon = page.findViewById(R.id.Image_praise).getBackground();
		// Delivering RESULT_OK by hand is what makes the page fetch the like state for the newly
		// logged-in user.
		shadowOf(page).receiveResult(login, Activity.RESULT_OK, new Intent());
		// The like state's reply sets a new icon; the text alone is "赞" before it comes.
		StandIn.await(() -> page.findViewById(R.id.Image_praise).getBackground() != icon && text(page, R.id.Text_praise).equals("赞") && !Server.store.table("goods").toString().contains("\"customerId\":" + me));

		StandIn.tap(page.findViewById(R.id.linear2));
		StandIn.await(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("已赞", text(page, R.id.Text_praise));
		// The first tap adds a goods row that starts with this user's customerId followed by
		// articleId 1. The next tap removes every row holding that customerId.
		assertTrue(Server.store.table("goods").toString().contains("{\"customerId\":" + me + ",\"articleId\":1"));

		StandIn.tap(page.findViewById(R.id.linear2));
		StandIn.await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("赞", text(page, R.id.Text_praise));
		assertFalse(Server.store.table("goods").toString().contains("\"customerId\":" + me));
	}

	@Test
	public void commentsListThenPublish() throws Exception {
		// Logs in before the screen is built, so publishing can go ahead without a login detour.
		StandIn.login("13912345004");
		FindCommentActivity screen = Robolectric.buildActivity(FindCommentActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), FindCommentActivity.class).putExtra("id", 1)).setup().get();
		MRefreshListView list = screen.findViewById(R.id.refresh_list);
		StandIn.await(() -> StandIn.texts(list, R.id.content).size() == 1);
		assertEquals("李师傅", StandIn.texts(list, R.id.title).get(0));

		StandIn.tap(screen.findViewById(R.id.publish));
		// Publishing with an empty box only shows this toast and sends nothing.
		assertEquals("说点什么吧", ShadowToast.getTextOfLatestToast());
		((EditText) screen.findViewById(R.id.edit)).setText("冬天也要注意胎压。");
		StandIn.tap(screen.findViewById(R.id.publish));
		StandIn.await(() -> StandIn.texts(list, R.id.content).size() == 2);
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		// The new comment is listed first, and the edit box is emptied after the success toast.
		assertEquals("冬天也要注意胎压。", StandIn.texts(list, R.id.content).get(0));
		assertEquals("车主5004", StandIn.texts(list, R.id.title).get(0));
		assertEquals("", text(screen, R.id.edit));
	}

	/** The article page as the app has it, noting what ShareSDK reports back to it. */
	public static class SharingPage extends FindWebActivity {
		final List<HashMap<String, Object>> shared = new ArrayList<HashMap<String, Object>>();

		@Override
		public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
			super.onComplete(platform, action, result);
			shared.add(result);
		}
	}

	@Test
	public void shareSendsTheArticleThroughShareSdk() throws Exception {
		SharingPage page = Robolectric.buildActivity(SharingPage.class, article()).setup().get();
		StandIn.tap(page.findViewById(R.id.linear3));
		PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(window.isShowing());
		StandIn.tapRow((GridView) window.getContentView().findViewById(R.id.share_gridview), 1);
		assertFalse(window.isShowing());
		// No await: the result must already be recorded by the time tapRow returns, which is also
		// when the popup has closed.
		assertEquals(1, page.shared.size());
		HashMap<String, Object> sent = page.shared.get(0);
		assertEquals("WechatMoments", sent.get("platform"));
		assertEquals("夏季用车注意事项", sent.get("title"));
		assertEquals(PAGE, sent.get("url"));
		assertEquals("http://203.0.113.10:8888/bmw/image/article/1.png", sent.get("imageUrl"));
		assertEquals("示例网站", sent.get("site"));
	}
}
