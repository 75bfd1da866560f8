package com.DrareLia.loop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.loopj.android.http.RequestParams;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.Server;

/**
 * The backend stand-in and the located position for these tests, with the user's own actions: a
 * tap, a pull, a login as the login screen makes it; and what the user then sees.
 */
final class StandIn {

	/** Where the location stand-in puts the user: central Guangzhou. */
	static final double LAT = 23.1291, LNG = 113.2644;

	static void start() throws Exception {
		int port = Server.start(Integer.getInteger("http.proxyPort", 0), Server.DATA);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		System.setProperty("location.latitude", String.valueOf(LAT));
		System.setProperty("location.longitude", String.valueOf(LNG));
		System.setProperty("location.city", "广州市");
		System.setProperty("location.address", "广东省广州市越秀区中山五路");
	}

	static void stop() {
		Server.stop();
		for (String k : new String[] { "latitude", "longitude", "city", "address" }) {
			System.clearProperty("location." + k);
		}
	}

	static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) {
				return;
			}
			Thread.sleep(50);
		}
		fail("no reply");
	}

	/** Lets the replies already asked for arrive, and the screen lay itself out. */
	static void settle() throws Exception {
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A tap as the user makes it: ButterKnife's listeners take one click per main-looper turn. */
	static void tap(View v) {
		shadowOf(Looper.getMainLooper()).idle();
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A tap on the row at position i of the list (header rows count). */
	static void tapRow(AdapterView<?> list, int i) {
		shadowOf(Looper.getMainLooper()).idle();
		list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, i);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A tap on the shown row whose TextView with that id shows the text. */
	static void tapRow(AdapterView<?> list, int id, String text) {
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < list.getChildCount(); i++) {
			if (texts(list.getChildAt(i), id).contains(text)) {
				list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, 0);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		fail("no row shows " + text);
	}

	/** A finger drawn over the whole view, down from the top (down) or up from the bottom. */
	static void pull(View view, boolean down) {
		shadowOf(Looper.getMainLooper()).idle();
		int h = view.getHeight(), slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
		float from = down ? 2 : h - 2, to = down ? 2 * h : -h, x = view.getWidth() / 2f;
		long t = SystemClock.uptimeMillis();
		float[][] moves = { { MotionEvent.ACTION_DOWN, from }, { MotionEvent.ACTION_MOVE, from + Math.signum(to - from) * (slop + 1) },
				{ MotionEvent.ACTION_MOVE, to }, { MotionEvent.ACTION_UP, to } };
		for (float[] m : moves) {
			MotionEvent e = MotionEvent.obtain(t, SystemClock.uptimeMillis(), (int) m[0], x, m[1], 0);
			view.dispatchTouchEvent(e);
			e.recycle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of the TextView with that id. */
	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	/** The texts of the view's TextViews with that id, in layout order (one per list row). */
	static List<String> texts(View root, int id) {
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

	/** The screen the activity opened last (null when none), taken off the list of opened screens. */
	static Intent opened(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private static ResultItem post(HttpRequestType type, RequestParams params) throws Exception {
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
				}, 0);
		await(() -> !replies.isEmpty());
		return replies.get(0);
	}

	/** Logs in with the phone as LoginActivity does (code sent, then typed) and keeps the user; answers its id. */
	static String login(String phone) throws Exception {
		RequestParams sms = new RequestParams();
		sms.put("customer.name", phone);
		String code = post(HttpRequestType.customer_sendMSM, sms).getString("data");
		RequestParams login = new RequestParams();
		login.put("customer.name", phone);
		login.put("customer.password", code);
		ResultItem reply = post(HttpRequestType.customer_loginAPP, login);
		assertEquals(1, reply.getIntValue("status"));
		BeanUtils.saveUserMessage(reply);
		return reply.getItem("data").getString("id");
	}
}
