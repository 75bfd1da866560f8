package com.DrareLia.groupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.http.HttpHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.loopj.android.http.RequestParams;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.Server;

/** The backend stand-in for these tests: started in this JVM, replies awaited on the main looper. */
final class StandIn {

	static void start() throws Exception {
		int port = Server.start(Integer.getInteger("http.proxyPort", 0), Server.DATA);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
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

	/** A tap as the user makes it: ButterKnife's listeners take one click per main-looper turn. */
	static void tap(View v) {
		shadowOf(Looper.getMainLooper()).idle();
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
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

	/** Logs in with the phone as LoginActivity does (code sent, then typed) and keeps the user. */
	static void login(String phone) throws Exception {
		RequestParams sms = new RequestParams();
		sms.put("customer.name", phone);
		String code = post(HttpRequestType.customer_sendMSM, sms).getString("data");
		RequestParams login = new RequestParams();
		login.put("customer.name", phone);
		login.put("customer.password", code);
		ResultItem reply = post(HttpRequestType.customer_loginAPP, login);
		assertEquals(1, reply.getIntValue("status"));
		BeanUtils.saveUserMessage(reply);
	}
}
