/*
 * Exercises the wheel pickers and the letter bar with synthetic touches, then checks the current
 * item, the text the adapter builds, and the order of listener calls. wheel builds a five-row
 * WheelView as the whole content and records scroll start and finish in heard. drag turns a row
 * count into pixels using a fifth of the measured height, so it works only after the wheel has
 * been laid out.
 */
package com.DrareLia.View;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.DrareLia.Touch;
import com.DrareLia.View.wheelView.NumericWheelAdapter;
import com.DrareLia.View.wheelView.OnWheelScrollListener;
import com.DrareLia.View.wheelView.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The pickers: the date and time wheels, and the A-Z bar beside the letter-grouped lists. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

	private Activity activity;
	private final List<String> heard = new ArrayList<String>();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private WheelView wheel(NumericWheelAdapter adapter, boolean cyclic, int item) {
		WheelView wheel = new WheelView(activity, null);
		wheel.setViewAdapter(adapter);
		wheel.setCyclic(cyclic);
		// Five visible rows; drag takes the height divided by 5 as one row.
		wheel.setVisibleItems(5);
		wheel.setCurrentItem(item);
		wheel.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView w) {
				heard.add("started");
			}

			@Override
			public void onScrollingFinished(WheelView w) {
				heard.add("finished " + w.getCurrentItem());
			}
		});
		activity.setContentView(wheel, new ViewGroup.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
		shadowOf(Looper.getMainLooper()).idle();
		return wheel;
	}

	/**
	 * Builds the adapter's view for the current index and reads its text, which includes the
	 * number format and any label.
	 */
	private static String text(NumericWheelAdapter adapter, WheelView wheel) {
		return ((TextView) adapter.getItem(wheel.getCurrentItem(), null, null)).getText().toString();
	}

	/** Drags by a number of rows: positive moves the items down (to earlier ones). */
	private void drag(WheelView wheel, int rows) {
		int middle = wheel.getHeight() / 2;
		// Assumes the five visible rows share the height evenly; any remainder from the integer
		// division is dropped.
		int row = wheel.getHeight() / 5;
		// A slop of 0 puts the first move 1 px from the start; rows times the row height is the
		// whole travel, negative for upward.
		new Touch(wheel).drag(150, middle, middle + rows * row, 0);
	}

	@Test
	public void cyclicWheelPicksAcrossTheEnd() {
		// Months 1 to 12 with two digits; index 11 shows as 12 with the label appended.
		NumericWheelAdapter months = new NumericWheelAdapter(activity, 1, 12, "%02d");
		months.setLabel("月");
		WheelView wheel = wheel(months, true, 11);
		assertEquals("12月", text(months, wheel));

		// One row up on a cyclic wheel goes from index 11 past the end to index 0, reported as one
		// start and then finished 0.
		drag(wheel, -1);

		assertEquals("01月", text(months, wheel));
		assertEquals(Arrays.asList("started", "finished 0"), heard);
	}

	@Test
	public void plainWheelStopsAtItsEndsAndKeepsItsItemInANewRange() {
		NumericWheelAdapter days = new NumericWheelAdapter(activity, 1, 31, "%02d");
		WheelView wheel = wheel(days, false, 1);

		// Two rows down from index 1 on a non-cyclic wheel stops at index 0, shown as 01.
		drag(wheel, 2);
		assertEquals("01", text(days, wheel));

		// The day wheel gets a shorter month: the 31st becomes the 30th, the 2nd stays.
		wheel.setCurrentItem(30);
		NumericWheelAdapter shorter = new NumericWheelAdapter(activity, 1, 30, "%02d");
		wheel.setViewAdapter(shorter);
		// Index 30 does not exist among 30 items, so the wheel drops to index 29, shown as 30.
		assertEquals("30", text(shorter, wheel));
		wheel.setCurrentItem(1);
		wheel.setViewAdapter(new NumericWheelAdapter(activity, 1, 28, "%02d"));
		// Index 1 is in range for 28 items, so it is kept unchanged.
		assertEquals(1, wheel.getCurrentItem());
	}

	@Test
	public void letterBarReportsTheLetterUnderTheFingerThenTheRelease() {
		AssortView bar = new AssortView(activity, null);
		bar.setOnTouchAssortListener(new AssortView.OnTouchAssortListener() {
			@Override
			public void onTouchAssortListener(String letter) {
				heard.add(letter);
			}

			@Override
			public void onTouchAssortUP() {
				heard.add("UP");
			}
		});
		// 26 letters of 20 px each.
		activity.setContentView(bar, new ViewGroup.LayoutParams(40, 520));
		shadowOf(Looper.getMainLooper()).idle();

		// At 20 px a letter, y 5 is in row 0 (A), 45 in row 2 (C), 55 also in row 2 so nothing new
		// is reported, and 515 in row 25 (Z).
		new Touch(bar).at(MotionEvent.ACTION_DOWN, 20, 5).at(MotionEvent.ACTION_MOVE, 20, 45)
				.at(MotionEvent.ACTION_MOVE, 20, 55).at(MotionEvent.ACTION_MOVE, 20, 515)
				.at(MotionEvent.ACTION_UP, 20, 515);

		// A letter is reported only when the row under the finger changes, followed by one UP on
		// release.
		assertEquals(Arrays.asList("A", "C", "Z", "UP"), heard);
	}
}
