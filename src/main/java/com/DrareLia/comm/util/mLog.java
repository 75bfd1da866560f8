/*
 * Logs messages at info and error level under one tag, with a fixed prefix on each.
 */
package com.DrareLia.comm.util;

import android.util.Log;

public class mLog {

	public static void mLogi(String message) {
		Log.i("mTest","mTest--->"+message);
	}
	public static void mLoge(String message) {
		Log.e("mTest","mTest--->"+message);
	}
}
