/*
 * Keeps a login form's saved mobile number, password and checkbox state in a private preferences
 * file named "RemeberCheck". initHelper must run before any other method, because every other
 * method reads or writes the static systemConfig that it sets.
 */
package com.DrareLia.comm.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class RemeberCheck {

	private static SharedPreferences systemConfig;

	public static void initHelper(Context mContext) {
		systemConfig = mContext.getSharedPreferences("RemeberCheck",
				Context.MODE_PRIVATE);
	}

	/**
	 * 注册登陆
	 * 
	 * @param userName
	 * @param password
	 * @param ischeck
	 */
	public static void setUpdate(String userName, String password,
			boolean ischeck) {
		// commit writes all three values synchronously as one edit.
		systemConfig.edit().putString("mobile", userName)
				.putString("password", password)
				.putBoolean("ischeck", ischeck).commit();
	}

	public static boolean isCheck() {
		return systemConfig.getBoolean("ischeck", false);
	}

	public static String getUserName() {

		return systemConfig.getString("mobile", null);
	}

	public static String getPassWord() {

		return systemConfig.getString("password", null);
	}
}
