/*
 * Holds the signed-in user as a static User cached from the "userConfig" preferences file, along
 * with remembered copies of a user for each account kind and a checkbox flag. initHelper must run
 * first, because it opens the file and loads the cache. Writes commit to preferences, and
 * updateRegistUserInfo, setImage and setNickname also keep userInfo in step. Remembered entries
 * use their own keys, so clearRegistUserInfo leaves them intact and clearUserInfo leaves the
 * signed-in user intact.
 */
package com.DrareLia.comm.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.DrareLia.entity.RemeberUser;
import com.DrareLia.entity.User;

public class UserHelper {

	private static SharedPreferences mConfigSP;
	private static User userInfo;

	public static void initHelper(Context mContext) {
		mConfigSP = mContext.getSharedPreferences("userConfig",
				Context.MODE_PRIVATE);
		initRegistUserInfo();
	}

	/**
	 * Rebuilds the cache from preferences on demand, which still needs mConfigSP from initHelper.
	 */
	public static User getUserInfo() {
		if (null == userInfo) {
			initRegistUserInfo();
		}
		return userInfo;
	}
	
	/**
	 * Unlike getUserInfo, this returns a fresh empty User and leaves the cache untouched when
	 * nothing is loaded.
	 */
	public static User getMUserInfo() {
		if (null == userInfo) {
			return new User();
		}
		return userInfo;
	}

	private static void initRegistUserInfo() {
		// Missing keys give null fields, so a User object exists even when no one has signed in.
		userInfo = new User();
		userInfo.setId(mConfigSP.getString("id", null));
		userInfo.setMobile(mConfigSP.getString("telephone", null));
		userInfo.setUserName(mConfigSP.getString("nickName", null));
		userInfo.setImage(mConfigSP.getString("headImage", null));
		userInfo.setCode(mConfigSP.getString("code", null));
	}

	/**
	 * 保存是否勾选
	 * 
	 * @param ischeck
	 */
	public static void setUpdate(boolean ischeck) {
		mConfigSP.edit().putBoolean("ischeck", ischeck).commit();
	}

	public static boolean isCheck() {
		return mConfigSP.getBoolean("ischeck", false);
	}

	public static void updateRegistUserInfo(User newUserInfo) {
		// A null argument is ignored, and the cache and stored values stay unchanged.
		if (null != newUserInfo) {
			userInfo = newUserInfo;
			SharedPreferences.Editor ed = mConfigSP.edit();
			ed.putString("id", userInfo.getId());
			ed.putString("telephone", userInfo.getMobile());
			ed.putString("nickName", userInfo.getUserName());
			ed.putString("headImage", userInfo.getImage());
			ed.putString("code", userInfo.getCode());
			ed.commit();
		}
	}

	public static void clearRegistUserInfo() {
		// Putting null removes each key, so a later reload yields a User with null fields,
		// matching the empty cache set here.
		userInfo = new User();
		SharedPreferences.Editor ed = mConfigSP.edit();
		ed.putString("id", null);
		ed.putString("telephone", null);
		ed.putString("nickName", null);
		ed.putString("headImage", null);
		ed.putString("code", null);
		ed.commit();
	}

	public static void rememberUserInfo(RemeberUser rememberUserInfo) {
		SharedPreferences.Editor ed = mConfigSP.edit();
		// The isEnterprise() value is appended to every key; for a true value the first key is
		// rememberId1true. These keys match the ones read by getRememberUserInfo and removed by
		// clearUserInfo.
		ed.putString("rememberId1" + rememberUserInfo.isEnterprise(),
				rememberUserInfo.getId());
		ed.putString("rememberTelephone1" + rememberUserInfo.isEnterprise(),
				rememberUserInfo.getMobile());
		ed.putString("rememberNickname1" + rememberUserInfo.isEnterprise(),
				rememberUserInfo.getUserName());
		ed.putString("rememberHeadImage1" + rememberUserInfo.isEnterprise(),
				rememberUserInfo.getImage());
		ed.putString("rememberCode1" + rememberUserInfo.isEnterprise(),
				rememberUserInfo.getCode());
		ed.commit();
	}

	public static void clearUserInfo() {
		SharedPreferences.Editor ed = mConfigSP.edit();
		// rememberUserInfo keys each value by the account kind, so both kinds are cleared.
		for (boolean isEnterprise : new boolean[] { true, false }) {
			ed.remove("rememberId1" + isEnterprise);
			ed.remove("rememberTelephone1" + isEnterprise);
			ed.remove("rememberNickname1" + isEnterprise);
			ed.remove("rememberHeadImage1" + isEnterprise);
			ed.remove("rememberCode1" + isEnterprise);
		}
		ed.commit();
	}

	public static RemeberUser getRememberUserInfo(boolean isEnterprise) {
		// Keys absent for that kind give null fields, so an object is returned even when nothing
		// was remembered.
		RemeberUser rememberUserInfo = new RemeberUser();
		rememberUserInfo
				.setId(mConfigSP.getString("rememberId1" + isEnterprise, null));
		rememberUserInfo.setMobile(mConfigSP.getString("rememberTelephone1"
				+ isEnterprise, null));
		rememberUserInfo.setUserName(mConfigSP.getString("rememberNickname1"
				+ isEnterprise, null));
		rememberUserInfo.setImage(mConfigSP.getString("rememberHeadImage1"
				+ isEnterprise, null));
		rememberUserInfo.setCode(mConfigSP.getString("rememberCode1"
				+ isEnterprise, null));
		return rememberUserInfo;
	}

	public static void setImage(String string) {
		// Needs userInfo to be loaded, as initHelper does, and updates the cache and the stored
		// value together.
		userInfo.setImage(string);
		mConfigSP.edit().putString("headImage", string).commit();

	}

	public static void setNickname(String string) {
		userInfo.setUserName(string);
		mConfigSP.edit().putString("nickName", string).commit();

	}

}
