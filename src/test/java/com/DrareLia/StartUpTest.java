/*
 * Checks what MSysApplication sets up when Robolectric creates it, and the helpers BaseActivity
 * gives every screen, through a minimal subclass. The application test reads static state: the
 * context, package name, request queue, image loader, image cache directory, the logged-out user
 * and a manifest meta-data value. The screen test shows the title, opens and hides the loading
 * dialog, checks the date format and finishes through the back icon.
 */
package com.DrareLia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.DrareLia.Activity.BaseActivity;
import com.DrareLia.bpush.receiver.Utils;
import com.DrareLia.comm.android.FileUtils;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.drarelia.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The app's start-up, and what every screen gets from BaseActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

	/**
	 * Static nested, so Robolectric can build it with no outer instance.
	 */
	public static class TitledActivity extends BaseActivity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// The content view comes first because initTitle finds titleTv inside it.
			setContentView(R.layout.layout_title);
			initTitle("我的车辆");
		}
	}

	@Test
	public void applicationStartsWithItsHelpersReady() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MSysApplication);
		assertSame(RuntimeEnvironment.getApplication(), MSysApplication.getmContext());
		assertEquals("com.DrareLia.drarelia", MSysApplication.getMPackageName());
		assertNotNull(MSysApplication.getHttpQueue());
		assertTrue(ImageLoader.getInstance().isInited());
		assertTrue(new File(FileUtils.getImageCachePath()).isDirectory());
		assertFalse(UserHelper.getMUserInfo().isLogin());
		// The push api_key comes from the manifest's meta-data.
		assertEquals("push-stand-in", Utils.getMetaValue(MSysApplication.getmContext(), "api_key"));
	}

	@Test
	public void screensGetTitleBackAndLoadingDialog() {
		// setup() runs create, start and resume, so onCreate has set the title.
		ActivityController<TitledActivity> controller = Robolectric.buildActivity(TitledActivity.class).setup();
		TitledActivity activity = controller.get();
		assertEquals("我的车辆", ((TextView) activity.findViewById(R.id.titleTv)).getText().toString());

		activity.showMyDialog();
		// The dialog shown last is the one showMyDialog opened.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.msg_load_ing),
				((TextView) dialog.findViewById(R.id.tips_loading_msg)).getText().toString());
		activity.hideDialog();
		assertFalse(dialog.isShowing());

		// Date, a space, then a 24-hour time: hours 00 to 23, minutes and seconds two digits.
		assertTrue(BaseActivity.getDate().matches("\\d{4}-\\d\\d-\\d\\d ([01]\\d|2[0-3]):\\d\\d:\\d\\d"));
		// Tapping the left title icon finishes the screen.
		activity.findViewById(R.id.titleIv_left).performClick();
		assertTrue(activity.isFinishing());
	}
}
