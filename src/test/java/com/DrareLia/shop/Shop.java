package com.DrareLia.shop;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.Server;

/** What the shop's tests share: the stand-in in this JVM, a login through it, waiting for replies, reading the screen. */
final class Shop {

	/** Seeded customers' phones: 1 has two addresses, 2 has one and a cart in two stores. */
	static final String[] PHONE = { "", "13800000001", "13800000002" };

	/** Builds the screen with the intent its caller sends and waits for its first replies. */
	static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
		T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
		settle();
		return activity;
	}

	/** Lets the requests in flight come back: runs the main looper until no request or image load of the app has been under way for a while. */
	static void settle() throws Exception {
		int quiet = 0;
		for (int i = 0; i < 400 && quiet < 8; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			quiet = requesting() ? 0 : quiet + 1;
			Thread.sleep(25);
		}
		shadowOf(Looper.getMainLooper()).idle();
		if (quiet < 8) {
			fail("requests still under way");
		}
	}

	private static boolean requesting() {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				if (frame.getClassName().equals("com.loopj.android.http.AsyncHttpRequest")
						|| frame.getClassName().equals("com.nostra13.universalimageloader.core.LoadAndDisplayImageTask")) {
					return true;
				}
			}
		}
		return false;
	}

	static void click(View v) throws Exception {
		v.performClick();
		settle();
	}

	static void tapRow(AdapterView<?> list, int position) throws Exception {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		settle();
	}

	/** The texts of the view and all its children, in order. */
	static List<String> texts(View v) {
		List<String> out = new ArrayList<String>();
		if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return out;
	}

	/** A list's rows as the user sees them, each row's texts joined by "|". */
	static List<String> rows(AdapterView<?> list) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			out.add(String.join("|", texts(list.getAdapter().getView(i, null, list))));
		}
		return out;
	}

	/** The stand-in's records of a table whose key has the value. */
	static List<JsonObject> held(String table, String key, String value) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonElement e : Server.store.table(table)) {
			JsonElement v = e.getAsJsonObject().get(key);
			if (v != null && v.getAsString().equals(value)) {
				out.add(e.getAsJsonObject());
			}
		}
		return out;
	}
}
