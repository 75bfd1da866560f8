/*
 * Runs the sell-car, same-price and own-cars screens under Robolectric against the in-process
 * Server, and reads and edits its store tables (usedCars, smsCodes) directly to set up and check
 * results. Each test taps views and waits with await, follows each screen a tap starts through
 * next or nextForResult, and feeds its result back with handBack. Photos answers MediaStore
 * queries with files copied into the cache directory, so Photos.files must be set before the
 * provider is registered. logIn runs before every test and leaves Bimp.tempSelectBitmap empty and
 * no usedCars row for customer 1, so counts and lastOwnCar start from nothing.
 */
package com.DrareLia.cars;

import static com.DrareLia.StandIn.await;
import static com.DrareLia.StandIn.idle;
import static com.DrareLia.StandIn.tap;
import static com.DrareLia.StandIn.text;
import static com.DrareLia.StandIn.type;
import static com.DrareLia.cars.StandIn.handBack;
import static com.DrareLia.cars.StandIn.next;
import static com.DrareLia.cars.StandIn.nextForResult;
import static com.DrareLia.cars.StandIn.pick;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.DrareLia.Activity.Mine.EditSellCarActivity;
import com.DrareLia.Activity.Mine.SellCarActivity;
import com.DrareLia.Activity.Mine.SellCarDetailsActivity;
import com.DrareLia.Activity.Upkeep.SelectBrandActivity;
import com.DrareLia.Activity.Upkeep.SelectCarSeries;
import com.DrareLia.Activity.Upkeep.SelectCarStyle;
import com.DrareLia.Activity.Upkeep._TimerActivity;
import com.DrareLia.Activity.oldCar.AlbumActivity;
import com.DrareLia.Activity.oldCar.OldCarSelectCityActivity;
import com.DrareLia.Activity.oldCar.PersonalSellingCarsActivity;
import com.DrareLia.Activity.oldCar.SamePriceOldCarActivity;
import com.DrareLia.Activity.oldCar.SelectProvinceActivity;
import com.DrareLia.View.FreshCallBack;
import com.DrareLia.View.HorizontalListView;
import com.DrareLia.View.MRefreshListView;
import com.DrareLia.drarelia.R;
import com.DrareLia.entity.Bimp;
import com.DrareLia.http.request.type.HttpRequestType;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.loopj.android.http.RequestParams;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import server.Server;

/** upkeep J13-J16 and mine J12: selling a car, cars of the same price, and the user's cars on sale. */
@RunWith(RobolectricTestRunner.class)
public class SellCarTest {

	/** The phone's photos: two pictures in one folder, as MediaStore lists them. */
	public static class Photos extends ContentProvider {
		/**
		 * Set by the test before the provider is registered; query iterates it, so a query made
		 * while it is still null throws.
		 */
		static File[] files;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			// Rows fill the caller's columns by position, so the caller must ask for exactly three
			// columns or addRow throws; selection, args and order are ignored, and every file
			// shares the same first value and the folder name "Camera", which puts all photos in
			// one folder.
			MatrixCursor c = new MatrixCursor(columns);
			for (File f : files) {
				c.addRow(new Object[] { "7", "Camera", f.getPath() });
			}
			return c;
		}

		@Override
		public String getType(Uri uri) {
			// Every URI is reported as a PNG, whatever it points at.
			return "image/png";
		}

		/**
		 * insert, delete and update change nothing and report no row, so only queries matter to
		 * the screens under test.
		 */
		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@BeforeClass
	public static void startStandIn() throws Exception {
		StandIn.start();
	}

	@AfterClass
	public static void stopStandIn() {
		StandIn.stop();
	}

	@Before
	public void logIn() throws Exception {
		// The sell form adds its photos to the static Bimp.tempSelectBitmap, so photos left from
		// an earlier test would change the photo counts asserted below.
		StandIn.login();
		Bimp.tempSelectBitmap.clear();
		// The customer starts with no car on sale.
		for (JsonObject own = lastOwnCar(); own != null; own = lastOwnCar()) {
			Server.store.table("usedCars").remove(own);
		}
	}

	/** The customer's cars on sale on the stand-in. */
	private static JsonObject lastOwnCar() {
		// Scans the whole table, skips rows without customerId, and keeps the last row for
		// customer 1, so it returns null when there is none and otherwise the row furthest down
		// the table, which the tests read as the one just saved.
		JsonObject last = null;
		for (JsonElement e : Server.store.table("usedCars")) {
			if (e.getAsJsonObject().has("customerId") && e.getAsJsonObject().get("customerId").getAsInt() == 1) {
				last = e.getAsJsonObject();
			}
		}
		return last;
	}

	private static String field(JsonObject o, String key) {
		// A missing key makes get return null and this throw, so a field absent on the server
		// fails the assertion with an exception.
		return o.get(key).getAsString();
	}

	/** What the stand-in serves at the address (through the proxy). */
	private static byte[] fetch(String url) throws Exception {
		// Reads the whole response into memory and returns it as bytes, so an upload can be
		// compared byte for byte with the file it came from.
		try (InputStream in = new URL(url).openStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return out.toByteArray();
		}
	}

	/** Asks for a code for the phone typed, and types in the code the phone got once the screen has it. */
	private static void verifyPhone(Activity form) throws Exception {
		String phone = text(form, R.id.phoneNum);
		// Any earlier code for this phone is removed first, so the await below can only pick up
		// the code this tap asks for.
		Server.store.table("smsCodes").remove(Server.store.find("smsCodes", "name", phone));
		tap(form.findViewById(R.id.getcode));
		// Polls until the button reads as verified; once the server has stored a code, each poll
		// types it and taps validation again until the screen accepts it.
		await(() -> {
			JsonObject sms = Server.store.find("smsCodes", "name", phone);
			if (sms != null) {
				type(form, R.id.code, field(sms, "code"));
				tap(form.findViewById(R.id.validation));
			}
			return "已通过验证".equals(text(form, R.id.getcode));
		});
	}

	/** Picks a date in the picker the form's row opens, and hands it back. */
	private static String date(Activity form, int row, int requestCode) throws Exception {
		tap(form.findViewById(row));
		// The row must start _TimerActivity for a result with this request code; tapping yes sets
		// the result that handBack then delivers to the form.
		_TimerActivity timer = nextForResult(form, _TimerActivity.class, requestCode);
		tap(timer.findViewById(R.id.yes));
		handBack(timer, form, requestCode);
		// Returns the exact string the picker handed back, so callers can compare it with what the
		// form shows or what the server stores.
		return shadowOf(timer).getResultIntent().getStringExtra("time");
	}

	private static void showAddCell(Activity form) {
		HorizontalListView strip = (HorizontalListView) form.findViewById(R.id.horizontal);
		// Lets pending layout run first so the strip's children reflect the latest photos; the
		// last child is always the add cell, and tapping its photo view opens the album-or-camera
		// popup.
		idle();
		View add = strip.getChildAt(strip.getChildCount() - 1);
		tap(add.findViewById(R.id.car_photo));
	}

	@Test
	public void sellFormPublishesWithPhotosAndSavesADraft() throws Exception {
		// Two copies of the same placeholder image act as the album; Files.copy fails if a target
		// already exists.
		File dir = RuntimeEnvironment.getApplication().getCacheDir();
		Photos.files = new File[] { new File(dir, "a.png"), new File(dir, "b.png") };
		for (File f : Photos.files) {
			Files.copy(Paths.get("stubs/server/placeholder.png"), f.toPath());
		}
		// Registers Photos under the MediaStore authority, so the album screen's queries reach it.
		Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);

		ActivityController<PersonalSellingCarsActivity> shown = Robolectric.buildActivity(PersonalSellingCarsActivity.class).setup();
		PersonalSellingCarsActivity form = shown.get();
		tap(form.findViewById(R.id.titleBt_right));
		// Publishing an empty form asks first for phone verification, so that check runs before
		// the field checks.
		assertEquals("请验证手机号码", ShadowToast.getTextOfLatestToast());

		// Brand through the car pickers, region through province and city.
		tap(form.findViewById(R.id.relative_carBrand));
		// The brand, series and style screens are chained; only the brand screen was started for a
		// result, so it is the one handed back to the form with 3001 after the style is picked.
		SelectBrandActivity brands = nextForResult(form, SelectBrandActivity.class, 3001);
		ExpandableListView groups = (ExpandableListView) brands.findViewById(R.id.elt);
		// The brand list loads asynchronously, so the adapter is awaited before a group can be
		// picked.
		await(() -> groups.getExpandableListAdapter() != null);
		pick(groups, "宝马");
		SelectCarSeries series = next(brands, SelectCarSeries.class);
		await(() -> ((ListView) series.findViewById(R.id.select_car_series)).getCount() > 0);
		pick((ListView) series.findViewById(R.id.select_car_series), "宝马3系");
		SelectCarStyle styles = next(series, SelectCarStyle.class);
		await(() -> ((ListView) styles.findViewById(R.id.select_car_series)).getCount() > 0);
		pick((ListView) styles.findViewById(R.id.select_car_series), "320Li");
		handBack(brands, form, 3001);
		assertEquals("2015款 320Li 时尚型", text(form, R.id.carBard));

		tap(form.findViewById(R.id.relative_city));
		SelectProvinceActivity provinces = nextForResult(form, SelectProvinceActivity.class, 3002);
		ExpandableListView provinceList = (ExpandableListView) provinces.findViewById(R.id.expandableListView);
		await(() -> provinceList.getExpandableListAdapter() != null);
		assertEquals(4, provinceList.getExpandableListAdapter().getGroupCount()); // B G S Z
		pick(provinceList, "广东");
		OldCarSelectCityActivity cities = next(provinces, OldCarSelectCityActivity.class);
		ListView cityRows = (ListView) cities.findViewById(R.id.listview);
		await(() -> cityRows.getCount() == 3);
		pick(cityRows, "广州");
		// Picking a city finishes the city screen itself; the province screen then returns the
		// choice to the form.
		assertTrue(cities.isFinishing());
		handBack(provinces, form, 3002);
		assertEquals("广州 广东", text(form, R.id.city));

		// Dates use request codes 2, 3 and 4; the licence date is kept to check how the server
		// stores it, and the 车船税 date (code 5) is deliberately left until after the first publish
		// attempt.
		String licence = date(form, R.id.relative_upLicenceTime, 2);
		date(form, R.id.relative_stateInspectionTime, 3);
		date(form, R.id.relative_insuranceTime, 4);
		assertEquals(licence, text(form, R.id.upLicenceTime));
		type(form, R.id.vin, "LBV3A1105EMA12345");
		type(form, R.id.mileage, "3.5");
		type(form, R.id.carColor, "白色");
		type(form, R.id.times, "0");
		type(form, R.id.price, "18.8");
		type(form, R.id.loc, "广州市天河路1号");
		type(form, R.id.name, "王先生");
		type(form, R.id.phoneNum, "13800000001");
		type(form, R.id.something, "女士一手车");
		((CheckBox) form.findViewById(R.id.isChecked)).setChecked(true);

		// Photos: two from the album, one from the camera.
		showAddCell(form);
		tap(StandIn.popup().getContentView().findViewById(R.id.selectImage));
		AlbumActivity album = nextForResult(form, AlbumActivity.class, 1000);
		GridView grid = (GridView) album.findViewById(R.id.myGrid);
		idle();
		// One grid cell for each of the two rows Photos returns.
		assertEquals(2, grid.getChildCount());
		tap(grid.getChildAt(0).findViewById(R.id.toggle_button));
		tap(grid.getChildAt(1).findViewById(R.id.toggle_button));
		assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.choosedbt).getVisibility());
		// Confirms the two toggled photos; handBack then delivers them to the form under request
		// code 1000.
		tap(album.findViewById(R.id.titleBt_right));
		handBack(album, form, 1000);
		showAddCell(form);
		tap(StandIn.popup().getContentView().findViewById(R.id.takePicture));
		// The camera path must start an image-capture request; the result is faked with an 8×8
		// bitmap under the "data" extra, the way a camera app returns a thumbnail.
		Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Bitmap shot = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", shot));
		await(() -> ((HorizontalListView) form.findViewById(R.id.horizontal)).getChildCount() == 4); // 3 photos, add

		verifyPhone(form);
		tap(form.findViewById(R.id.titleBt_right)); // the 车船税 date not picked yet: nothing is published
		// Lets any pending request finish, so a car saved despite the toast would already be in
		// the table when the null check runs.
		StandIn.settle();
		assertEquals("请选择车船税到期日", ShadowToast.getTextOfLatestToast());
		assertEquals(null, lastOwnCar());
		date(form, R.id.relative_charterTime, 5);
		tap(form.findViewById(R.id.titleBt_right));
		await(() -> form.isFinishing());
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		JsonObject car = lastOwnCar();
		// State 1 marks a published car; the draft saved further down gets state 0.
		assertEquals(1, car.get("state").getAsInt());
		assertEquals(3, car.get("carId").getAsInt());
		assertEquals(2, car.get("cityId").getAsInt());
		assertEquals("宝马3系", field(car, "bigName"));
		assertEquals(18.8, car.get("price").getAsDouble(), 0);
		assertEquals("王先生", field(car, "detailsName"));
		// The checked isChecked box is sent as transferFee 1.
		assertEquals(1, car.get("transferFee").getAsInt());
		// The server stores single-digit months and days zero-padded; the lookahead keeps the
		// following dash for the next match, so "-3-8" becomes "-03-08".
		assertEquals(licence.replaceAll("-(\\d)(?=-|$)", "-0$1"), field(car, "upLicenceTime"));
		assertEquals(3, car.getAsJsonArray("images").size());
		// The first stored image is byte-for-byte the first album file, so photo order is kept and
		// the upload is unchanged.
		assertArrayEquals(Files.readAllBytes(Photos.files[0].toPath()), fetch(car.getAsJsonArray("images").get(0).getAsString()));
		shown.pause().stop().destroy();
		// Destroying the form empties the shared photo list.
		assertTrue(Bimp.tempSelectBitmap.isEmpty());

		// A second form, left with "save": kept as a draft with what was typed.
		PersonalSellingCarsActivity draft = Robolectric.buildActivity(PersonalSellingCarsActivity.class).setup().get();
		type(draft, R.id.mileage, "6");
		((CheckBox) draft.findViewById(R.id.isChecked)).setChecked(true);
		tap(draft.findViewById(R.id.titleTv_left));
		tap(StandIn.popup().getContentView().findViewById(R.id.agree));
		await(() -> draft.isFinishing());
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, lastOwnCar().get("state").getAsInt());
		// The typed "6" comes back as the integer mileage, and lastOwnCar now returns the draft
		// because it is the newest row for customer 1.
		assertEquals(6, lastOwnCar().get("mileage").getAsInt());
		assertEquals(1, lastOwnCar().get("transferFee").getAsInt());
	}

	/** The distance of a row's price from 15万. */
	private static double off(ListView list, int row) {
		// Row is a child index, not an adapter position; "16.5万" gives 1.5.
		String price = ((TextView) list.getChildAt(row).findViewById(R.id.item_tv_collection_price)).getText().toString();
		return Math.abs(Double.parseDouble(price.replace("万", "")) - 15);
	}

	@Test
	public void samePriceCarsPagedAndOneHandedBack() throws Exception {
		// Counts rows the list can show, meaning no state or state 1, and finds the car nearest
		// 15; with strict < a tie keeps the earlier row.
		int listed = 0;
		JsonObject nearest = null;
		for (JsonElement e : Server.store.table("usedCars")) {
			JsonObject c = e.getAsJsonObject();
			if (!c.has("state") || c.get("state").getAsInt() == 1) {
				listed++;
				if (nearest == null || Math.abs(c.get("price").getAsDouble() - 15) < Math.abs(nearest.get("price").getAsDouble() - 15)) {
					nearest = c;
				}
			}
		}
		// More than one page of five is needed so that paging is exercised.
		assertTrue(listed > 5);
		SamePriceOldCarActivity screen = Robolectric.buildActivity(SamePriceOldCarActivity.class,
				new Intent().putExtra("price", "15")).setup().get();
		ListView list = ((MRefreshListView) screen.findViewById(R.id.refresh_list)).getRefreshableView();
		await(() -> list.getCount() == 1 + 5); // the header row and a page
		// Child 0 is the header, so rows are compared from child 1 on: each price is at least as
		// far from 15 as the one above it.
		for (int row = 2; row < list.getChildCount(); row++) {
			assertTrue(off(list, row - 1) <= off(list, row));
		}
		// (listed + 4) / 5 rounds up to whole pages: with 12 cars, pages 2 and 3 show 10 and then
		// min(12, 15) = 12; shown is a fresh local each pass so the lambda can capture it.
		for (int page = 2; page <= (listed + 4) / 5; page++) {
			int shown = Math.min(listed, 5 * page);
			((FreshCallBack) screen).loadData(); // what pulling up at the end asks for
			await(() -> list.getCount() == 1 + shown);
		}
		((FreshCallBack) screen).loadData();
		await(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1 + listed, list.getCount());
		// Scrolls back to the top and lays out again, so child 1 is the first car under the
		// header.
		list.setSelection(0);
		idle();
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		// Tapping a car returns RESULT_OK with its id; the first row must be the car nearest 15.
		assertEquals(nearest.get("id").getAsInt(), shadowOf(screen).getResultIntent().getIntExtra("id", 0));
	}

	@Test
	public void myCarOnSaleShownEditedAndDeleted() throws Exception {
		// A car put up for sale as the sell form sends it.
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.png");
		Files.copy(Paths.get("stubs/server/placeholder.png"), photo.toPath());
		RequestParams sale = new RequestParams();
		String[][] fields = { { "usedCar.state", "1" }, { "city.id", "6" }, { "customer.id", "1" }, { "usedCar.name", "王先生" },
				{ "car.id", "7" }, { "usedCar.mileage", "2.4" }, { "usedCar.vin", "VIN1" }, { "usedCar.carColour", "银色" },
				{ "usedCar.transferNumber", "1" }, { "usedCar.upLicenceTime", "2016-3-8" },
				{ "usedCar.stateInspectionTime", "2027-03-08" }, { "usedCar.insuranceTime", "2027-5-1" },
				{ "usedCar.charterTime", "2027-12-31" }, { "usedCar.phone", "13800000001" }, { "usedCar.price", "8.8" },
				{ "usedCar.transferFee", "1" }, { "usedCar.postscript", "省油" }, { "usedCar.detailedAddress", "杭州西湖" } };
		for (String[] f : fields) {
			sale.put(f[0], f[1]);
		}
		sale.put("images", new File[] { photo });
		com.DrareLia.ResultItem up = StandIn.post(HttpRequestType.usedCar_upUsedCar, sale);
		// The server's msg is used as the failure message, and status 1 means the post was
		// accepted.
		assertEquals(up.getString("msg"), 1, up.getIntValue("status"));
		int id = lastOwnCar().get("id").getAsInt();

		ActivityController<SellCarActivity> shown = Robolectric.buildActivity(SellCarActivity.class).setup();
		SellCarActivity list = shown.get();
		ListView rows = (ListView) list.findViewById(R.id.sellCarListView);
		// Exactly one row, because logIn removed every other car of customer 1.
		await(() -> rows.getChildCount() == 1);
		// The posted state 1 is shown as the review status.
		assertEquals("审核中", ((TextView) rows.getChildAt(0).findViewById(R.id.sellCar_status)).getText());
		assertEquals("卡罗拉", ((TextView) rows.getChildAt(0).findViewById(R.id.item_tv_collection_name)).getText());
		assertEquals("8.8万", ((TextView) rows.getChildAt(0).findViewById(R.id.item_tv_collection_price)).getText());

		rows.performItemClick(rows.getChildAt(0), 0, 0);
		// Details is opened for result 1000, so the list can reload once details finishes.
		SellCarDetailsActivity details = nextForResult(list, SellCarDetailsActivity.class, 1000);
		await(() -> !text(details, R.id.carMessage).isEmpty());
		assertEquals("卡罗拉 2015款 1.6L CVT GL-i", text(details, R.id.carMessage));
		assertEquals("杭州 浙江", text(details, R.id.id_city));
		// transferFee 1 is shown as included.
		assertEquals("包含", text(details, R.id.isContain));
		// The unpadded insurance date comes back zero-padded with a midnight time.
		assertEquals("2027-05-01 00:00", text(details, R.id.jiaoQiang));
		assertEquals(1, ((AdapterView<?>) details.findViewById(R.id.horizontal)).getAdapter().getCount());

		// Edit: the form comes filled from the server, its photo downloaded; a new price is sent again.
		tap(details.findViewById(R.id.edit));
		EditSellCarActivity edit = next(details, EditSellCarActivity.class);
		// Editing downloads the stored photo into Bimp.tempSelectBitmap and fills the fields from
		// the server; both are awaited before typing.
		await(() -> Bimp.tempSelectBitmap.size() == 1 && !text(edit, R.id.price).isEmpty());
		assertEquals("8.8", text(edit, R.id.price));
		assertEquals("2027-05-01 00:00", text(edit, R.id.insuranceTime));
		assertEquals("2027-12-31 00:00", text(edit, R.id.charterTime));
		assertTrue(((CheckBox) edit.findViewById(R.id.isChecked)).isChecked());
		type(edit, R.id.price, "7.9");
		// The phone must be verified again before the edit can be published.
		verifyPhone(edit);
		tap(edit.findViewById(R.id.titleBt_right));
		await(() -> edit.isFinishing());
		assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
		JsonObject car = Server.store.find("usedCars", "id", "" + id);
		assertEquals(7.9, car.get("price").getAsDouble(), 0);
		// The same row is updated rather than a new one added, and the date is stored without its
		// time part.
		assertEquals("2027-05-01", field(car, "insuranceTime"));
		assertEquals(1, car.getAsJsonArray("images").size());
		assertArrayEquals(Files.readAllBytes(photo.toPath()), fetch(car.getAsJsonArray("images").get(0).getAsString()));

		// Delete from the details; the list that follows is empty.
		tap(details.findViewById(R.id.delect));
		tap(StandIn.popup().getContentView().findViewById(R.id.agree));
		await(() -> details.isFinishing());
		assertEquals(null, Server.store.find("usedCars", "id", "" + id));
		// Handing back request 1000 makes the list reload, and it shows no rows.
		handBack(details, list, 1000);
		await(() -> rows.getCount() == 0);
	}
}
