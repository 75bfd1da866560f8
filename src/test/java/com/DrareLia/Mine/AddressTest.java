/*
 * Exercises the address screens end to end under Robolectric. Each form is built from the intent
 * its parent started, and its result code is handed back by hand. One test adds, re-defaults,
 * edits and deletes addresses and then checks the server's records; the other checks the order
 * picker for a user with no addresses and for one with two.
 */
package com.DrareLia.Mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.DrareLia.Activity.CarArticles.SelectAddrsActivity;
import com.DrareLia.Activity.Mine.AddActivity;
import com.DrareLia.Activity.Mine.AddressActivity;
import com.DrareLia.Activity.Mine.ModificationAddrsActivity;
import com.DrareLia.ResultItem;
import com.DrareLia.comm.preferences.UserHelper;
import com.DrareLia.drarelia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import java.util.List;

/** The user's addresses: managed in AddressActivity, picked for an order in SelectAddrsActivity. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest extends MineBackend {

	/**
	 * Measures and lays out the list at 480 by 800 so its rows exist as children; without layout
	 * getChildAt returns null. It is called again after each change so the children show the
	 * latest data.
	 */
	private static ListView list(Activity a, int id) {
		ListView list = a.findViewById(id);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		return list;
	}

	/** Fills and sends the form AddressActivity opened; the form's result goes back to it. */
	private static void fill(AddressActivity address, ShadowActivity.IntentForResult opened, Class<? extends Activity> form,
			String name, String phone, String addrs) throws Exception {
		// Fails early when the tap opened a different screen than expected.
		assertEquals(form.getName(), opened.intent.getComponent().getClassName());
		// Building from the opened intent gives the form whatever AddressActivity put into that
		// intent.
		Activity f = Robolectric.buildActivity(form, opened.intent).setup().get();
		((EditText) f.findViewById(R.id.name)).setText(name);
		((EditText) f.findViewById(R.id.phone)).setText(phone);
		((EditText) f.findViewById(R.id.addrs)).setText(addrs);
		tap(f.findViewById(R.id.titleBt_right));
		await(f::isFinishing);
		// Hands back only the form's result code with null data; AddressActivity must refresh from
		// that alone.
		shadowOf(address).receiveResult(opened.intent, shadowOf(f).getResultCode(), null);
	}

	@Test
	public void addEditTickDefaultAndDelete() throws Exception {
		// A fresh number, whose list must start empty.
		login("13700000077");
		String me = UserHelper.getUserInfo().getId();
		AddressActivity address = Robolectric.buildActivity(AddressActivity.class, new Intent()).setup().get();
		ListView rows = list(address, R.id.addressList);
		assertEquals(0, rows.getAdapter().getCount());

		// Add: the empty name is refused by the form, then two addresses.
		tap(address.findViewById(R.id.titleBt_right));
		ShadowActivity.IntentForResult opened = shadowOf(address).getNextStartedActivityForResult();
		AddActivity add = Robolectric.buildActivity(AddActivity.class, opened.intent).setup().get();
		// The empty form is refused with a toast and stays open; fill then reuses the same opened
		// intent.
		tap(add.findViewById(R.id.titleBt_right));
		assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
		fill(address, opened, AddActivity.class, "张三", "13700000077", "广州市越秀区中山五路1号");
		await(() -> list(address, R.id.addressList).getAdapter().getCount() == 1);
		tap(address.findViewById(R.id.titleBt_right));
		fill(address, shadowOf(address).getNextStartedActivityForResult(), AddActivity.class, "李四", "13700000078", "广州市荔湾区上下九路2号");
		await(() -> list(address, R.id.addressList).getAdapter().getCount() == 2);
		rows = list(address, R.id.addressList);
		assertEquals("张三", text(rows.getChildAt(0), R.id.name));
		// The first address added is ticked as the default and the second is not.
		assertTrue(((CheckBox) rows.getChildAt(0).findViewById(R.id.check)).isChecked());
		assertFalse(((CheckBox) rows.getChildAt(1).findViewById(R.id.check)).isChecked());

		// Tick the second as the default.
		tap(rows.getChildAt(1).findViewById(R.id.check));
		// Ticking the second address moves the default, so the first row unticks.
		await(() -> ((CheckBox) list(address, R.id.addressList).getChildAt(0).findViewById(R.id.check)).isChecked() == false);
		rows = list(address, R.id.addressList);
		assertTrue(((CheckBox) rows.getChildAt(1).findViewById(R.id.check)).isChecked());

		// Edit the first one's phone, then delete the second.
		tap(rows.getChildAt(0).findViewById(R.id.edit));
		// Only the phone changes; the name and address are typed as before.
		fill(address, shadowOf(address).getNextStartedActivityForResult(), ModificationAddrsActivity.class, "张三", "13700000099", "广州市越秀区中山五路1号");
		await(() -> text(list(address, R.id.addressList).getChildAt(0), R.id.phone).equals("13700000099"));

		tap(list(address, R.id.addressList).getChildAt(1).findViewById(R.id.edit));
		opened = shadowOf(address).getNextStartedActivityForResult();
		ModificationAddrsActivity edit = Robolectric.buildActivity(ModificationAddrsActivity.class, opened.intent).setup().get();
		// The edit form opens already filled with the second address.
		assertEquals("李四", ((EditText) edit.findViewById(R.id.name)).getText().toString());
		tap(edit.findViewById(R.id.delete));
		await(edit::isFinishing);
		shadowOf(address).receiveResult(opened.intent, shadowOf(edit).getResultCode(), null);
		await(() -> list(address, R.id.addressList).getAdapter().getCount() == 1);

		// Trace: the first address is the default, then the second is ticked, then the second is
		// deleted. The one remaining record has the edited phone and default 1.
		List<JsonObject> held = records("addresses", "customerId", me);
		assertEquals(1, held.size());
		assertEquals("13700000099", held.get(0).get("phone").getAsString());
		assertEquals(1, held.get(0).get("default").getAsInt());
	}

	@Test
	public void orderAddressPickerReturnsTheTappedAddress() throws Exception {
		// A user without addresses is offered the add form.
		login("13700000088");
		// With no addresses the picker shows its add button, which opens AddActivity with request
		// code 2001.
		SelectAddrsActivity empty = Robolectric.buildActivity(SelectAddrsActivity.class, new Intent()).setup().get();
		await(() -> empty.findViewById(R.id.button).getVisibility() == View.VISIBLE);
		tap(empty.findViewById(R.id.button));
		ShadowActivity.IntentForResult add = shadowOf(empty).getNextStartedActivityForResult();
		assertEquals(AddActivity.class.getName(), add.intent.getComponent().getClassName());
		assertEquals(2001, add.requestCode);

		// The user of the default login() must have two addresses, the first being the default.
		login();
		SelectAddrsActivity select = Robolectric.buildActivity(SelectAddrsActivity.class, new Intent()).setup().get();
		await(() -> list(select, R.id.id_select_addrs_listview).getAdapter().getCount() == 2);
		ListView rows = list(select, R.id.id_select_addrs_listview);
		assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.defult).getVisibility());
		assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.defult).getVisibility());
		// When addresses are present, the add button is gone.
		assertEquals(View.GONE, select.findViewById(R.id.button).getVisibility());

		tap(select.findViewById(R.id.titleBt_right));
		ShadowActivity.IntentForResult manage = shadowOf(select).getNextStartedActivityForResult();
		assertEquals(AddressActivity.class.getName(), manage.intent.getComponent().getClassName());
		// The title button opens AddressActivity with request code 2000.
		assertEquals(2000, manage.requestCode);

		// Tapping row 1 finishes with RESULT_OK and returns that address as a serializable
		// ResultItem in the "data" extra.
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		assertTrue(select.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
		ResultItem picked = (ResultItem) shadowOf(select).getResultIntent().getSerializableExtra("data");
		assertEquals("广州市海珠区江南大道中88号", picked.getString("address"));
	}
}
