package com.DrareLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.loopj.android.http.RequestParams;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.Server;

/**
 * The backend stand-in started in the tests' JVM (the app's fixed addresses reach it through the
 * proxy properties), the located position, and the user's own steps every area's tests share: a
 * login as the login screen makes it, a tap, a pull; and what the user then sees or the stand-in
 * then holds. An area's own steps go in a subclass in its package.
 */
public class StandIn {

	/** The seeded customer with two cars (stubs/server/data.json). */
	public static final String PHONE = "13800000001";

	/** Where the location stand-in puts the user with {@link #startLocated()}: central Guangzhou. */
	public static final double LAT = 23.1291, LNG = 113.2644;

	protected StandIn() {
	}

	public static void start() throws Exception {
		// The build names a free port in http.proxyPort, so the app's clients are built with it.
		int port = Server.start(Integer.getInteger("http.proxyPort", 0), Server.DATA);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		// A test that fails between a tap and the looper's next turn leaves ButterKnife's click guard
		// off for every later test in this JVM; each class starts with it on.
		Field guard = DebouncingOnClickListener.class.getDeclaredField("enabled");
		guard.setAccessible(true);
		guard.setBoolean(null, true);
	}

	/** Starts the stand-in with the user located at {@link #LAT}, {@link #LNG}. */
	public static void startLocated() throws Exception {
		start();
		locate(String.valueOf(LAT), String.valueOf(LNG), "广州市", "广东省广州市越秀区中山五路");
	}

	/** What the location stand-in reports. */
	public static void locate(String latitude, String longitude, String city, String address) {
		System.setProperty("location.latitude", latitude);
		System.setProperty("location.longitude", longitude);
		System.setProperty("location.city", city);
		System.setProperty("location.address", address);
	}

	/**
	 * Ends a test class: the location is cleared, and the stand-in keeps running for the next class,
	 * whose start reloads its records (a new server would leave the app's shared clients holding
	 * connections to the old one).
	 */
	public static void stop() {
		for (String k : new String[] { "latitude", "longitude", "city", "address" }) {
			System.clearProperty("location." + k);
		}
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper with its clock moved on by that many milliseconds. */
	public static void idle(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs the main looper until the condition holds (replies arrive on other threads). */
	public static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200; i++) {
			idle();
			if (done.call()) {
				return;
			}
			Thread.sleep(50);
		}
		fail("no reply");
	}

	/** Lets the replies already asked for arrive, and the screen lay itself out. */
	public static void settle() throws Exception {
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
		idle();
	}

	/** A tap as the user makes it: ButterKnife's listeners take one click per main-looper turn. */
	public static void tap(View v) {
		idle();
		v.performClick();
		idle();
	}

	/** A tap on the row that shows the item at position i of the list's adapter (header rows count). */
	public static void tapRow(AdapterView<?> list, int i) {
		idle();
		list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, i);
		idle();
	}

	/** A tap on the shown row whose TextView with that id shows the text. */
	public static void tapRow(AdapterView<?> list, int id, String text) {
		idle();
		for (int i = 0; i < list.getChildCount(); i++) {
			if (texts(list.getChildAt(i), id).contains(text)) {
				list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
				idle();
				return;
			}
		}
		fail("no row shows " + text);
	}

	/** A finger drawn over the whole view, down from the top (down) or up from the bottom. */
	public static void pull(View view, boolean down) {
		idle();
		int h = view.getHeight(), slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
		new Touch(view).drag(view.getWidth() / 2f, down ? 2 : h - 2, down ? 2 * h : -h, slop);
		idle();
	}

	/** The text of the TextView with that id. */
	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** Types the text into the field with that id. */
	public static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** The texts of the view's shown TextViews with that id, in layout order (one per list row). */
	public static List<String> texts(View root, int id) {
		List<String> out = new ArrayList<String>();
		collect(root, id, out);
		return out;
	}

	private static void collect(View v, int id, List<String> out) {
		if (v.getId() == id && v instanceof TextView && v.isShown()) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), id, out);
			}
		}
	}

	/** Builds the screen with the intent its caller sends, the screens opened before cleared. */
	public static <T extends Activity> T open(Class<T> screen, Intent intent) {
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The screen the activity opened last (null when none), taken off the list of opened screens. */
	public static Intent opened(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	public static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The pop-up window shown last. */
	public static PopupWindow popup() {
		PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull(w);
		return w;
	}

	/** The stand-in's record of the table with that id. */
	public static JsonObject record(String table, Object id) {
		return Server.store.find(table, "id", String.valueOf(id));
	}

	/** The stand-in's records of the table whose key holds the value. */
	public static List<JsonObject> records(String table, String key, String value) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonElement e : Server.store.table(table)) {
			if (e.getAsJsonObject().has(key) && e.getAsJsonObject().get(key).getAsString().equals(value)) {
				list.add(e.getAsJsonObject());
			}
		}
		return list;
	}

	/** Posts as the app's screens do and answers what reaches the callback. */
	public static ResultItem post(HttpRequestType type, RequestParams params, int what) throws Exception {
		final List<ResultItem> replies = new ArrayList<ResultItem>();
		HttpHelper.CommunalRequest(RuntimeEnvironment.getApplication(), "http://203.0.113.1:8888/bmw/" + type.getUrlPath(),
				params, new RequestCallBack<ResultItem>() {
					@Override
					public void onScuess(int w, ResultItem resultItem) {
						replies.add(resultItem);
					}

					@Override
					public void onError(int w, String res) {
						fail(res);
					}
				}, what);
		await(() -> !replies.isEmpty());
		return replies.get(0);
	}

	public static ResultItem post(HttpRequestType type, RequestParams params) throws Exception {
		return post(type, params, 0);
	}

	/** Logs in with the phone and the code, as LoginActivity does, and keeps the user; answers its id. */
	private static String login(String phone, String code) throws Exception {
		RequestParams login = new RequestParams();
		login.put("customer.name", phone);
		login.put("customer.password", code);
		ResultItem reply = post(HttpRequestType.customer_loginAPP, login, 219);
		assertEquals(1, reply.getIntValue("status"));
		BeanUtils.saveUserMessage(reply);
		return reply.getItem("data").getString("id");
	}

	/** Logs in with the phone as LoginActivity does (code sent, then typed); a phone it does not know, a new customer. */
	public static String login(String phone) throws Exception {
		RequestParams sms = new RequestParams();
		sms.put("customer.name", phone);
		return login(phone, post(HttpRequestType.customer_sendMSM, sms, 220).getString("data"));
	}

	/** Logs in as the seeded customer with the code it last logged in with. */
	public static String login() throws Exception {
		return login(PHONE, Server.store.find("customers", "name", PHONE).get("password").getAsString());
	}
}
