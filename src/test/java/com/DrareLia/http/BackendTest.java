/*
 * Sends the app's own login requests through StandIn.post and checks what the app's user
 * preferences keep. The login helper asks for an SMS code, then logs in with that code or with a
 * wrong one, and stores the user only when the reply's status is 1. One test also waits for the
 * start-up report the application sends.
 */
package com.DrareLia.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.DrareLia.BeanUtils;
import com.DrareLia.ResultItem;
import com.DrareLia.StandIn;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.http.request.type.HttpRequestType;
import com.loopj.android.http.RequestParams;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Server;

/** The app's own requests against the backend stand-in started in this JVM, through the proxy properties. */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

	private static final String PHONE = "13912345678";

	@BeforeClass
	public static void startStandIn() throws Exception {
		StandIn.start();
	}

	@AfterClass
	public static void stopStandIn() {
		StandIn.stop();
	}

	/** LoginActivity's steps: a code for the phone, then the login with the code typed; status 1 is stored. */
	private static ResultItem login(boolean rightCode) throws Exception {
		RequestParams sms = new RequestParams();
		sms.put("customer.name", PHONE);
		// The code comes back in the reply's data field and is typed as the password when
		// rightCode is true.
		String code = StandIn.post(HttpRequestType.customer_sendMSM, sms, 220).getString("data");
		RequestParams login = new RequestParams();
		login.put("customer.name", PHONE);
		// A wrong code is sent as "0".
		login.put("customer.password", rightCode ? code : "0");
		ResultItem reply = StandIn.post(HttpRequestType.customer_loginAPP, login, 219);
		// Only status 1 stores the user, so a refused login stores nothing.
		if (reply.getIntValue("status") == 1) {
			BeanUtils.saveUserMessage(reply);
		}
		return reply;
	}

	@Test
	public void startUpReportThenLogin() throws Exception {
		StandIn.await(() -> Server.store.table("onlineReports").size() > 0); // sent by MSysApplication.onCreate
		ResultItem reply = login(true);
		assertEquals(1, reply.getIntValue("status"));
		assertTrue(UserHelper.getMUserInfo().isLogin());
		assertEquals(PHONE, UserHelper.getUserInfo().getMobile());
		// The password in the reply's data is what the app keeps as the user's code.
		assertEquals(reply.getItem("data").getString("password"), UserHelper.getUserInfo().getCode());
	}

	@Test
	public void wrongCodeIsRefused() throws Exception {
		assertEquals(0, login(false).getIntValue("status"));
		assertFalse(UserHelper.getMUserInfo().isLogin());
	}
}
