package com.DrareLia.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.loopj.android.http.RequestParams;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.Server;

/** The backend stand-in for these tests, and the user's steps on the screens. */
final class StandIn {

	/** The seeded customer with two cars (data.json). */
	static final String PHONE = "13800000001";

	static void start() throws Exception {
		int port = Server.start(Integer.getInteger("http.proxyPort", 0), Server.DATA);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200; i++) {
			idle();
			if (done.call()) {
				return;
			}
			Thread.sleep(50);
		}
		fail("no reply");
	}

	/** A tap as the user makes it: ButterKnife's listeners take one click per main-looper turn. */
	static void tap(View v) {
		idle();
		v.performClick();
		idle();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** The screen the activity started next (awaited), built as Android would build it. */
	static <A extends Activity> A next(Activity from, Class<A> type) throws Exception {
		Intent[] started = new Intent[1];
		await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(type.getName(), started[0].getComponent().getClassName());
		return Robolectric.buildActivity(type, started[0]).setup().get();
	}

	/** Builds the screen the activity started for a result, and hands what it set back to the caller. */
	static <A extends Activity> A nextForResult(Activity from, Class<A> type, int requestCode) throws Exception {
		ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
		await(() -> (started[0] = shadowOf(from).getNextStartedActivityForResult()) != null);
		assertEquals(type.getName(), started[0].intent.getComponent().getClassName());
		assertEquals(requestCode, started[0].requestCode);
		return Robolectric.buildActivity(type, started[0].intent).setup().get();
	}

	/** What the screen set when it finished, handed to the screen that started it. */
	static void handBack(Activity from, Activity to, int requestCode) {
		ShadowActivity shadow = shadowOf(from);
		assertEquals("finished", true, from.isFinishing());
		Intent request = new Intent(from.getIntent());
		shadowOf(to).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
		idle();
	}

	/** Taps the row or cell of the list that shows the text. */
	static void pick(AdapterView<?> list, String text) {
		idle();
		for (int i = 0; i < list.getChildCount(); i++) {
			ArrayList<View> found = new ArrayList<View>();
			list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
			if (!found.isEmpty()) {
				int position = list.getFirstVisiblePosition() + i;
				list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
				idle();
				return;
			}
		}
		fail("no row shows " + text);
	}

	/** The pop-up window shown last. */
	static PopupWindow popup() {
		PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull(w);
		return w;
	}

	/** Drags a wheel up by one row, as a finger does; the wheel then reports its scroll. */
	static void dragOneRow(View wheel) {
		idle();
		int x = wheel.getWidth() / 2;
		int from = wheel.getHeight() / 2;
		int to = from - wheel.getHeight() / 7;
		long down = SystemClock.uptimeMillis();
		int[] ys = { from, from - 20, to, to };
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < ys.length; i++) {
			MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), actions[i], x, ys[i], 0);
			wheel.dispatchTouchEvent(e);
			e.recycle();
		}
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		}
	}

	static ResultItem post(HttpRequestType type, RequestParams params) throws Exception {
		final List<ResultItem> replies = new ArrayList<ResultItem>();
		HttpHelper.CommunalRequest(RuntimeEnvironment.getApplication(), "http://203.0.113.10:8888/bmw/" + type.getUrlPath(),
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

	/** Logs in as the seeded customer with the code it last logged in with, and keeps the user. */
	static void login() throws Exception {
		RequestParams login = new RequestParams();
		login.put("customer.name", PHONE);
		login.put("customer.password", Server.store.find("customers", "name", PHONE).get("password").getAsString());
		ResultItem reply = post(HttpRequestType.customer_loginAPP, login);
		assertEquals(1, reply.getIntValue("status"));
		BeanUtils.saveUserMessage(reply);
	}
}
