package com.DrareLia.Mine;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.TextView;

import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.View.MRefreshListView;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.google.gson.JsonObject;
import com.loopj.android.http.RequestParams;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.Server;

/** The backend stand-in in this JVM for the Mine screens' tests, and the user's steps they share. */
public abstract class MineBackend {

	/** The seeded customer 1 and the code it last logged in with (stubs/server/data.json). */
	static final String PHONE = "13800000001";
	static final String CODE = "246810";

	@BeforeClass
	public static void startStandIn() throws Exception {
		int port = Server.start(Integer.getInteger("http.proxyPort", 0), Server.DATA);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	@AfterClass
	public static void stopStandIn() {
		Server.stop();
	}

	static void idle(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs the main looper until the condition holds (replies arrive on other threads). */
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

	/** A tap; the looper then runs what the tap posted (ButterKnife takes no second tap before that). */
	static void click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static JsonObject record(String table, Object id) {
		return Server.store.find(table, "id", String.valueOf(id));
	}

	/** The stand-in's records of the table whose key holds the value. */
	static List<JsonObject> records(String table, String key, String value) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (com.google.gson.JsonElement e : Server.store.table(table)) {
			if (e.getAsJsonObject().has(key) && e.getAsJsonObject().get(key).getAsString().equals(value)) {
				list.add(e.getAsJsonObject());
			}
		}
		return list;
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static ResultItem post(HttpRequestType type, RequestParams params) throws Exception {
		final List<ResultItem> replies = new ArrayList<ResultItem>();
		HttpHelper.CommunalRequest(RuntimeEnvironment.getApplication(), "http://203.0.113.1:8888/bmw/" + type.getUrlPath(),
				params, new RequestCallBack<ResultItem>() {
					@Override
					public void onScuess(int what, ResultItem resultItem) {
						replies.add(resultItem);
					}

					@Override
					public void onError(int what, String res) {
						fail(res);
					}
				}, 0);
		await(() -> !replies.isEmpty());
		return replies.get(0);
	}

	/** Logs in through the stand-in as the login screen does; with a phone it does not know, a new customer. */
	static void logIn(String phone) throws Exception {
		String code = CODE;
		if (!PHONE.equals(phone)) {
			RequestParams sms = new RequestParams();
			sms.put("customer.name", phone);
			code = post(HttpRequestType.customer_sendMSM, sms).getString("data");
		}
		RequestParams login = new RequestParams();
		login.put("customer.name", phone);
		login.put("customer.password", code);
		BeanUtils.saveUserMessage(post(HttpRequestType.customer_loginAPP, login));
	}

	/** The row at that position of the list, scrolled into view. */
	static View row(ListView rows, int position) {
		rows.setSelection(position);
		idle(100);
		return rows.getChildAt(position - rows.getFirstVisiblePosition());
	}

	/** A finger pulling the list down (refresh) or up (load more) at that end of the list. */
	static void pull(MRefreshListView list, boolean down) {
		ListView rows = list.getRefreshableView();
		int direction = down ? -1 : 1;
		while (rows.canScrollList(direction)) { // scrolled to that end first
			rows.scrollListBy(direction * rows.getHeight() / 2);
		}
		idle(500); // the rows laid out, a finished pull settled
		int slop = ViewConfiguration.get(list.getContext()).getScaledTouchSlop();
		float x = list.getWidth() / 2f, from = down ? 10 : list.getHeight() - 10, to = down ? list.getHeight() - 10 : 10;
		float step = Math.signum(to - from) * (slop + 1);
		long downTime = SystemClock.uptimeMillis();
		float[][] moves = { { MotionEvent.ACTION_DOWN, from }, { MotionEvent.ACTION_MOVE, from + step },
				{ MotionEvent.ACTION_MOVE, to }, { MotionEvent.ACTION_UP, to } };
		for (float[] m : moves) {
			MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), (int) m[0], x, m[1], 0);
			list.dispatchTouchEvent(e);
			e.recycle();
		}
	}
}
