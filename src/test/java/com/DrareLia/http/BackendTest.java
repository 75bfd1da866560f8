package com.DrareLia.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.DrareLia.http.volley.RequestCallBack;
import com.loopj.android.http.RequestParams;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.Server;

/** The app's own requests against the backend stand-in started in this JVM, through the proxy properties. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

	private static final String PHONE = "13912345678";

	@BeforeClass
	public static void startStandIn() throws Exception {
		// The build names a free port in http.proxyPort, so the app's clients are built with it.
		int port = Server.start(Integer.getInteger("http.proxyPort", 0), Server.DATA);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	@AfterClass
	public static void stopStandIn() {
		Server.stop();
	}

	private static void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.call()) {
				return;
			}
			Thread.sleep(50);
		}
		fail("no reply");
	}

	/** Posts as the login screen does and answers what reaches its callback. */
	private static ResultItem post(HttpRequestType type, RequestParams params, int what) throws Exception {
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

	/** LoginActivity's steps: a code for the phone, then the login with the code typed; status 1 is stored. */
	private static ResultItem login(boolean rightCode) throws Exception {
		RequestParams sms = new RequestParams();
		sms.put("customer.name", PHONE);
		String code = post(HttpRequestType.customer_sendMSM, sms, 220).getString("data");
		RequestParams login = new RequestParams();
		login.put("customer.name", PHONE);
		login.put("customer.password", rightCode ? code : "0");
		ResultItem reply = post(HttpRequestType.customer_loginAPP, login, 219);
		if (reply.getIntValue("status") == 1) {
			BeanUtils.saveUserMessage(reply);
		}
		return reply;
	}

	@Test
	public void startUpReportThenLogin() throws Exception {
		await(() -> Server.store.table("onlineReports").size() > 0); // sent by MSysApplication.onCreate
		ResultItem reply = login(true);
		assertEquals(1, reply.getIntValue("status"));
		assertTrue(UserHelper.getMUserInfo().isLogin());
		assertEquals(PHONE, UserHelper.getUserInfo().getMobile());
		assertEquals(reply.getItem("data").getString("password"), UserHelper.getUserInfo().getCode());
	}

	@Test
	public void wrongCodeIsRefused() throws Exception {
		assertEquals(0, login(false).getIntValue("status"));
		assertFalse(UserHelper.getMUserInfo().isLogin());
	}
}
