/*
 * Helpers for a short toast and a mobile-number check.
 */
package com.DrareLia.comm.android;

import android.content.Context;
import android.widget.Toast;

public class CommonUtils {

	public static void toast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/** A mainland mobile number: 11 digits starting with 13-19. */
	public static boolean isMobileNO(String mobile) {
		// Spaces at either end are ignored; matches needs the whole string to fit, so extra digits
		// fail, and null gives false.
		return mobile != null && mobile.trim().matches("1[3-9]\\d{9}");
	}
}
