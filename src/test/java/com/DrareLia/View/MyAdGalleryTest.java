/*
 * Places the banner gallery and an empty dot row in a vertical layout, then starts the gallery
 * with three copies of one drawable and a 1000 ms interval. The test then advances the main
 * looper's clock by set amounts. It checks which image is selected, which dot is lit, and which
 * index a tap reports.
 */
package com.DrareLia.View;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.DrareLia.Touch;
import com.DrareLia.drarelia.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.Server;

/** The home and insurance banners: rotation, dots, and the index a tap reports. */
@RunWith(RobolectricTestRunner.class)
public class MyAdGalleryTest {

	// The app's start-up report retries against a port where nothing answers, and each retry's
	// sleep moves the test clock; with the stand-in answering, the rotation's clock is the test's.
	@BeforeClass
	public static void startStandIn() throws Exception {
		// The port comes from the http.proxyPort system property when it is set, and is 0
		// otherwise.
		Server.start(Integer.getInteger("http.proxyPort", 0), Server.DATA);
	}

	@AfterClass
	public static void stopStandIn() {
		Server.stop();
	}

	@Test
	public void rotatesEveryIntervalAndReportsTheTappedImage() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		MyAdGallery gallery = new MyAdGallery(activity, null);
		LinearLayout dots = new LinearLayout(activity);
		root.addView(gallery, new LinearLayout.LayoutParams(480, 240));
		root.addView(dots);
		activity.setContentView(root);
		final List<Integer> tapped = new ArrayList<Integer>();
		gallery.setMyOnItemClickListener(new MyAdGallery.MyOnItemClickListener() {
			@Override
			public void onItemClick(int curIndex) {
				tapped.add(curIndex);
			}
		});
		String image = "drawable://" + R.drawable.default_image;
		gallery.start(activity, new String[] { image, image, image }, null, 1000, dots,
				android.R.drawable.star_on, android.R.drawable.star_off, true);

		// 2100 ms at a 1000 ms interval gives two rotations, 0 to 1 and then 1 to 2, with 100 ms
		// to spare, so position 2 and its dot are expected.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));

		assertEquals(2, gallery.getSelectedItemPosition());
		for (int i = 0; i < 3; i++) {
			ImageView dot = (ImageView) dots.getChildAt(i);
			// Only the selected position's dot should come from star_on, and the others from
			// star_off; each is checked by the resource its drawable was created from.
			assertEquals(i == 2 ? android.R.drawable.star_on : android.R.drawable.star_off,
					shadowOf(dot.getDrawable()).getCreatedFromResId());
		}
		// A tap at the centre of the gallery: 240 by 120 within its 480 by 240 size.
		new Touch(gallery).at(MotionEvent.ACTION_DOWN, 240, 120).at(MotionEvent.ACTION_UP, 240, 120);
		shadowOf(Looper.getMainLooper()).idle();
		// The index reported equals the selected position, 2.
		assertEquals(2, (int) tapped.get(0));

		// After the last image the first comes again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		// One more interval after the last index wraps to 0 instead of moving on to 3.
		assertEquals(0, gallery.getSelectedItemPosition());
	}
}
