/*
 * A keyboard helper for activities.
 */
package com.DrareLia.comm.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class Util {

	/** Hides the soft keyboard of the activity. */
	public static void hiddenInput(Activity activity) {
		View view = activity.getCurrentFocus();
		// With no focused view, the decor view still supplies a window token, so the hide request
		// has a window to act on.
		if (view == null) {
			view = activity.getWindow().getDecorView();
		}
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
