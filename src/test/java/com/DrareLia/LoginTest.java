/*
 * Drives the stored login through BeanUtils.saveUserMessage and UserHelper. A login reply is
 * saved, UserHelper is initialised again as at start-up, and the fields are read back; a later
 * reply without a password must keep the stored code. The second test clears both the user and the
 * remembered user and checks that neither survives a new initialisation.
 */
package com.DrareLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.entity.RemeberUser;
import com.DrareLia.entity.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The login as the My tab keeps it: stored from the login reply, read back after a restart, cleared on logout. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/**
	 * Parses a server reply into the ResultItem that saveUserMessage takes.
	 */
	private static ResultItem reply(String json) {
		return com.DrareLia.comm.java.BeanUtils.getResultItemByJson(json);
	}

	@Test
	public void loginIsKeptAcrossRestartsAndNicknameRepliesKeepTheCode() {
		assertFalse(UserHelper.getMUserInfo().isLogin());
		BeanUtils.saveUserMessage(reply("{\"status\":1,\"data\":{\"id\":15,\"name\":\"13800138000\","
				+ "\"nickname\":\"老王\",\"headImage\":\"http://203.0.113.10:8888/bmw/image/h.png\",\"password\":\"4321\"}}"));

		Context app = RuntimeEnvironment.getApplication();
		UserHelper.initHelper(app); // as the next start-up does
		User user = UserHelper.getUserInfo();
		assertTrue(UserHelper.getMUserInfo().isLogin());
		// The reply's numeric id comes back as the string "15". The reply's name is read back as
		// the mobile, nickname as the user name, headImage as the image and password as the code.
		assertEquals("15", user.getId());
		assertEquals("13800138000", user.getMobile());
		assertEquals("老王", user.getUserName());
		assertEquals("http://203.0.113.10:8888/bmw/image/h.png", user.getImage());
		assertEquals("4321", user.getCode());

		// This reply carries no password field: the nickname is replaced while the stored code
		// stays.
		BeanUtils.saveUserMessage(reply("{\"status\":1,\"data\":{\"id\":15,\"name\":\"13800138000\",\"nickname\":\"小王\"}}"));
		assertEquals("小王", UserHelper.getUserInfo().getUserName());
		assertEquals("4321", UserHelper.getUserInfo().getCode());
	}

	@Test
	public void logoutClearsTheUserAndTheRememberedOnes() {
		BeanUtils.saveUserMessage(reply("{\"status\":1,\"data\":{\"id\":\"3\",\"name\":\"13900000000\",\"password\":\"1\"}}"));
		RemeberUser remembered = new RemeberUser();
		remembered.setId("3");
		remembered.setMobile("13900000000");
		UserHelper.rememberUserInfo(remembered);
		assertEquals("3", UserHelper.getRememberUserInfo(false).getId());

		UserHelper.clearUserInfo();
		UserHelper.clearRegistUserInfo();
		// Initialising again after clearing shows that the stored data is gone, not only the copy
		// held in memory.
		UserHelper.initHelper(RuntimeEnvironment.getApplication());
		assertFalse(UserHelper.getMUserInfo().isLogin());
		assertNull(UserHelper.getUserInfo().getMobile());
		assertNull(UserHelper.getRememberUserInfo(false).getId());
		assertNull(UserHelper.getRememberUserInfo(false).getMobile());
	}
}
