/*
 * Reads screen sizes and density from the context's display metrics, with sizes in pixels.
 */
package com.DrareLia.comm.android;

import android.content.Context;

/** Screen size and density. */
public class ScreenUtils {

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/** Pixels per dp. */
	public static float getMetric(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	public static int getStatusBarHeight(Context context) {
		// Looks the platform's status_bar_height dimension up by name; an id of 0 means it was not
		// found.
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (id > 0) {
			return context.getResources().getDimensionPixelSize(id);
		}
		// Fallback of 25dp rounded to pixels: density 2.0 gives 50, and density 1.5 gives 37.5 +
		// 0.5 truncated to 38.
		return (int) (25 * getMetric(context) + 0.5f);
	}
}
