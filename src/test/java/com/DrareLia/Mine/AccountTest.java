/*
 * Runs the account screens under Robolectric and checks both the screens and the records in
 * Server.store. It covers SMS login (the number check, the countdown, and a wrong and a right
 * code), the result of the nickname form, a camera photo becoming the head image, and the settings
 * screen's cache size, cache clearing and logout.
 */
package com.DrareLia.Mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.EditText;

import com.DrareLia.Activity.Mine.EditNameActivity;
import com.DrareLia.Activity.Mine.LoginActivity;
import com.DrareLia.Activity.Mine.SelectImageActivity;
import com.DrareLia.Activity.Mine.SettingsActivity;
import com.DrareLia.comm.android.FileUtils;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.drarelia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import server.Server;

/** Sign-in and the user's own account screens: login, nickname, head image, settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends MineBackend {

	@Test
	public void smsLoginWithTheCodeSentStoresTheUser() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
		EditText phone = login.findViewById(R.id.login_phone);
		EditText code = login.findViewById(R.id.login_code);
		Button getCode = login.findViewById(R.id.button_getcode);

		// A ten-digit number is refused on the screen: a toast appears, the button stays enabled,
		// and after waiting no SMS code is stored for that number.
		phone.setText("1381234567");
		tap(getCode);
		assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
		assertTrue(getCode.isEnabled());
		idle(500);
		assertNull(Server.store.find("smsCodes", "name", "1381234567")); // refused before any request

		phone.setText("13812345678");
		tap(getCode);
		// A valid eleven-digit number disables the button at once.
		assertFalse(getCode.isEnabled());
		await(() -> Server.store.find("smsCodes", "name", "13812345678") != null);
		idle(1000);
		// One second after the code is stored, the label shows 59 seconds left.
		assertEquals("(59)重新获取", getCode.getText().toString());
		String sent = Server.store.find("smsCodes", "name", "13812345678").get("code").getAsString();

		// Picks a code that surely differs from the one sent: 111111 if 000000 was sent, else
		// 000000. It must be refused and the screen must stay open.
		code.setText(sent.equals("000000") ? "111111" : "000000");
		tap(login.findViewById(R.id.button_login));
		assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());

		code.setText(sent);
		tap(login.findViewById(R.id.button_login));
		// With the right code the screen finishes with RESULT_OK, and the stored user's id matches
		// the customer record the server made for the number.
		await(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals("13812345678", UserHelper.getUserInfo().getMobile());
		assertEquals(Server.store.find("customers", "name", "13812345678").get("id").getAsString(), UserHelper.getUserInfo().getId());
	}

	@Test
	public void editNameReturnsTheTypedName() {
		EditNameActivity edit = Robolectric.buildActivity(EditNameActivity.class, new Intent()).setup().get();
		// An empty nickname is refused with a toast and the screen stays open.
		tap(edit.findViewById(R.id.confirm));
		assertEquals("请填写昵称", ShadowToast.getTextOfLatestToast());
		assertFalse(edit.isFinishing());

		((EditText) edit.findViewById(R.id.editName)).setText("老王");
		tap(edit.findViewById(R.id.confirm));
		assertTrue(edit.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
		// The typed name is returned in the "name" extra.
		assertEquals("老王", shadowOf(edit).getResultIntent().getStringExtra("name"));
	}

	@Test
	public void photoFromTheCameraBecomesTheHeadImage() throws Exception {
		login();
		String before = UserHelper.getUserInfo().getImage();
		SelectImageActivity select = Robolectric.buildActivity(SelectImageActivity.class, new Intent()).setup().get();

		tap(select.findViewById(R.id.takePicture));
		Intent camera = shadowOf(select).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// Answers the capture intent the way a camera does when no output file is given: a small
		// bitmap in the "data" extra.
		Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
		shadowOf(select).receiveResult(camera, Activity.RESULT_OK, photo);

		await(select::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
		// The headImage in the stored customer record must change, and the local user must hold
		// the same value.
		String stored = record("customers", 1).get("headImage").getAsString();
		assertNotEquals(before, stored);
		assertEquals(stored, UserHelper.getUserInfo().getImage());
	}

	@Test
	public void settingsShowAndClearTheCacheAndLogOut() throws Exception {
		login();
		File cached = new File(FileUtils.getImageCachePath(), "cached.png");
		// 2048 zero bytes make the label read 2.00KB, since 2048 / 1024 = 2.00.
		try (FileOutputStream out = new FileOutputStream(cached)) {
			out.write(new byte[2048]);
		}
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, new Intent()).setup().get();
		assertEquals("2.00KB", text(settings.getWindow().getDecorView(), R.id.size));
		assertEquals("版本号:v1.0", text(settings.getWindow().getDecorView(), R.id.versionName));

		tap(settings.findViewById(R.id.relative1));
		// Clearing is confirmed in a popup; tapping agree deletes the file and the size then reads
		// 0B.
		tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.agree));
		assertFalse(cached.exists());
		assertEquals("0B", text(settings.getWindow().getDecorView(), R.id.size));

		// Logout clears the login, opens LoginActivity and finishes the settings screen.
		tap(settings.findViewById(R.id.exit));
		assertFalse(UserHelper.getMUserInfo().isLogin());
		assertNull(UserHelper.getUserInfo().getId());
		assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		assertTrue(settings.isFinishing());
	}
}
