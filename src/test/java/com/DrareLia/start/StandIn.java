package com.DrareLia.start;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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

/** The backend stand-in for these tests, started in their JVM, and the waits and login they share. */
final class StandIn {

	/** A customer of data.json and the code the stand-in keeps for them. */
	static final String PHONE = "13800000001", CODE = "246810";

	private StandIn() {
	}

	static void start() throws Exception {
		int port = Server.start(Integer.getInteger("http.proxyPort", 0), Server.DATA);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	static void stop() {
		Server.stop();
	}

	/** Runs the main thread's work until the condition holds (replies come from the stand-in's thread). */
	static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) {
				return;
			}
			Thread.sleep(25);
		}
		fail("nothing came");
	}

	/** Logs in as LoginActivity does: customer_loginAPP with the phone and code, the reply stored. */
	static void login() throws Exception {
		final List<ResultItem> replies = new ArrayList<ResultItem>();
		RequestParams params = new RequestParams();
		params.put("customer.name", PHONE);
		params.put("customer.password", CODE);
		HttpHelper.CommunalRequest(RuntimeEnvironment.getApplication(), "http://203.0.113.1:8888/bmw/"
				+ HttpRequestType.customer_loginAPP.getUrlPath(), params, new RequestCallBack<ResultItem>() {
					@Override
					public void onScuess(int what, ResultItem resultItem) {
						replies.add(resultItem);
					}

					@Override
					public void onError(int what, String error) {
						fail(error);
					}
				}, 219);
		await(() -> !replies.isEmpty());
		BeanUtils.saveUserMessage(replies.get(0));
	}
}
