package com.DrareLia.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.DrareLia.Touch;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;

/** The shared stand-in and steps, with the cars screens' own: a screen opened next and handed back, a row picked, a wheel dragged. */
final class StandIn extends com.DrareLia.StandIn {

	/** The screen the activity started next (awaited), built as Android would build it. */
	static <A extends Activity> A next(Activity from, Class<A> type) throws Exception {
		Intent[] started = new Intent[1];
		await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		assertEquals(type.getName(), started[0].getComponent().getClassName());
		return Robolectric.buildActivity(type, started[0]).setup().get();
	}

	/** Builds the screen the activity started for a result, and hands what it set back to the caller. */
	static <A extends Activity> A nextForResult(Activity from, Class<A> type, int requestCode) throws Exception {
		ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
		await(() -> (started[0] = shadowOf(from).getNextStartedActivityForResult()) != null);
		assertEquals(type.getName(), started[0].intent.getComponent().getClassName());
		assertEquals(requestCode, started[0].requestCode);
		return Robolectric.buildActivity(type, started[0].intent).setup().get();
	}

	/** What the screen set when it finished, handed to the screen that started it. */
	static void handBack(Activity from, Activity to, int requestCode) {
		ShadowActivity shadow = shadowOf(from);
		assertEquals("finished", true, from.isFinishing());
		Intent request = new Intent(from.getIntent());
		shadowOf(to).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
		idle();
	}

	/** Taps the row or cell of the list that shows the text. */
	static void pick(AdapterView<?> list, String text) {
		idle();
		for (int i = 0; i < list.getChildCount(); i++) {
			ArrayList<View> found = new ArrayList<View>();
			list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
			if (!found.isEmpty()) {
				int position = list.getFirstVisiblePosition() + i;
				list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
				idle();
				return;
			}
		}
		fail("no row shows " + text);
	}

	/** Drags a wheel up by one row, as a finger does; the wheel then reports its scroll. */
	static void dragOneRow(View wheel) {
		idle();
		int x = wheel.getWidth() / 2;
		int from = wheel.getHeight() / 2;
		int to = from - wheel.getHeight() / 7;
		new Touch(wheel).at(MotionEvent.ACTION_DOWN, x, from).at(MotionEvent.ACTION_MOVE, x, from - 20)
				.at(MotionEvent.ACTION_MOVE, x, to).at(MotionEvent.ACTION_UP, x, to);
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}
}
