/*
 * Checks the Mine tab against the customer record in Server.store. Logged out, a row tap starts
 * LoginActivity, and its OK result fills the header. Logged in, a fresh tab logs in silently,
 * shows the stored nickname and head image, and each of the 14 rows opens the screen named in
 * ROWS. Results are then fed back by hand from EditNameActivity and SelectImageActivity. Last, the
 * stored password is changed so the next tab's silent login fails. The steps share one test
 * because each depends on the login state and server data that the step before left behind.
 */
package com.DrareLia.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.DrareLia.Activity.Mine.EditNameActivity;
import com.DrareLia.Activity.Mine.LoginActivity;
import com.DrareLia.Activity.Mine.SelectImageActivity;
import com.DrareLia.Activity.MineActivity;
import com.DrareLia.StandIn;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.drarelia.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import server.Server;

/** The Mine tab: its header after a silent login, its 14 rows, the nickname and the head image. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

	/**
	 * Simple class names in row order: entry i is the screen row i must open. They are matched as
	 * a suffix, so the package does not matter.
	 */
	private static final String[] ROWS = { "MineCarActivity", "StoreCollectActivity", "CarCollectActivity", "GroupOrderActivity",
			"MaintainOrderActivity", "InsuranceEnquiryActivity", "ArticlesOrderActivity", "WashingOrderActivity", "SellCarActivity",
			"AddressActivity", "MessageActivity", "InviteActivity", "ServiceActivity", "SettingsActivity" };

	@BeforeClass
	public static void startStandIn() throws Exception {
		StandIn.start();
	}

	@AfterClass
	public static void stopStandIn() {
		StandIn.stop();
	}

	private static MineActivity tab() {
		// A new MineActivity is built on each call, so its start-up work, including the silent
		// login, runs again.
		return Robolectric.buildActivity(MineActivity.class, new Intent(RuntimeEnvironment.getApplication(), MineActivity.class)).setup().get();
	}

	/**
	 * Clicks the row at that position, passing the position as its id too, and takes the activity
	 * the tab started for a result; this is null if it started none.
	 */
	private static IntentForResult tapRow(MineActivity mine, int row) {
		ListView rows = (ListView) mine.findViewById(R.id.mine_list);
		rows.performItemClick(null, row, row);
		return shadowOf(mine).getNextStartedActivityForResult();
	}

	/** The address the image loader shows in the view (its key without the size it adds). */
	private static String shown(ImageView view) {
		// The loader's key ends in a size such as _100x100. The regex strips only that trailing
		// underscore, digits, x and digits, so a.png_100x100 gives a.png.
		return ImageLoader.getInstance().getLoadingUriForView(view).replaceFirst("_\\d+x\\d+$", "");
	}

	@Test
	public void headerRowsNicknameAndHeadImage() throws Exception {
		// Logged out: a row asks for the login first; logging in there fills the header.
		MineActivity mine = tab();
		assertEquals(14, ((ListView) mine.findViewById(R.id.mine_list)).getAdapter().getCount());
		// While logged out, row 4 must start LoginActivity with the LOGIN request code instead of
		// its own screen.
		IntentForResult login = tapRow(mine, 4);
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		assertEquals(MineActivity.LOGIN, login.requestCode);
		// The login happens before RESULT_OK is handed back, so the header the tab reloads has a
		// user to show.
		StandIn.login();
		shadowOf(mine).receiveResult(login.intent, Activity.RESULT_OK, null);
		TextView name = (TextView) mine.findViewById(R.id.name);
		assertEquals("车主小王", name.getText().toString());

		// Logged in: the tab logs in again silently, shows the user, and each row opens its screen.
		mine = tab();
		name = (TextView) mine.findViewById(R.id.name);
		final TextView shown = name;
		// The nickname appears only after the silent login answers, so the test waits until the
		// label matches the stored customer's nickname.
		StandIn.await(() -> Server.store.find("customers", "name", StandIn.PHONE).get("nickname").getAsString().equals(shown.getText().toString()));
		ImageView header = (ImageView) mine.findViewById(R.id.headerImage);
		assertEquals(UserHelper.getUserInfo().getImage(), shown(header));
		// Starts left in the application's queue by building the tab are cleared, so the loop's
		// first read is row 0's start.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		for (int row = 0; row < ROWS.length; row++) {
			((ListView) mine.findViewById(R.id.mine_list)).performItemClick(null, row, row);
			Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			// The row's class name is the failure message, so a mismatch names the row.
			assertTrue(ROWS[row], opened.getComponent().getClassName().endsWith("." + ROWS[row]));
		}

		// The nickname typed on EditNameActivity is sent and shown.
		mine.findViewById(R.id.edit_name).performClick();
		IntentForResult edit = shadowOf(mine).getNextStartedActivityForResult();
		assertEquals(EditNameActivity.class.getName(), edit.intent.getComponent().getClassName());
		// The new nickname comes back in the name extra of the result.
		shadowOf(mine).receiveResult(edit.intent, Activity.RESULT_OK, new Intent().putExtra("name", "周末车神"));
		// The label changes only once the server has answered, and only then is the stored record
		// checked.
		StandIn.await(() -> "周末车神".equals(shown.getText().toString()));
		assertEquals("周末车神", Server.store.find("customers", "name", StandIn.PHONE).get("nickname").getAsString());

		// A photo taken on SelectImageActivity becomes the head shown.
		String before = UserHelper.getUserInfo().getImage();
		header.performClick();
		IntentForResult select = shadowOf(mine).getNextStartedActivityForResult();
		assertEquals(MineActivity.SELECTIMAGE, select.requestCode);
		// The photo screen is built from the intent the tab sent, so its result can be routed back
		// with that same intent.
		SelectImageActivity photo = Robolectric.buildActivity(SelectImageActivity.class, select.intent).setup().get();
		photo.findViewById(R.id.takePicture).performClick();
		Intent camera = shadowOf(photo).getNextStartedActivityForResult().intent;
		// The camera's result carries an 8 by 8 bitmap in the data extra; the screen finishes once
		// it has handled it.
		shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
		StandIn.await(photo::isFinishing);
		// The photo screen's own result code is passed on to the tab.
		shadowOf(mine).receiveResult(select.intent, shadowOf(photo).getResultCode(), null);
		assertNotEquals(before, UserHelper.getUserInfo().getImage());
		assertEquals(UserHelper.getUserInfo().getImage(), shown(header));

		// A code the server no longer takes logs the user out.
		Server.store.find("customers", "name", StandIn.PHONE).addProperty("password", "000000");
		// A new tab runs the silent login again, which now fails; the test waits for the
		// logged-out state and its toast.
		tab();
		StandIn.await(() -> !UserHelper.getMUserInfo().isLogin());
		assertEquals("登录过时，请重新登录", ShadowToast.getTextOfLatestToast());
		assertFalse(UserHelper.getMUserInfo().isLogin());
	}
}
