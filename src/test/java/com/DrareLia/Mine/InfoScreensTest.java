/*
 * Opens the remaining account screens under Robolectric and checks what each shows from the server
 * data. It covers the quote list and one quote's detail, paged and refreshed messages, the invite
 * code with its copy and share buttons, the help list with its call button, and that the coupon
 * screen opens.
 */
package com.DrareLia.Mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.DrareLia.Activity.Mine.CouponActivity;
import com.DrareLia.Activity.Mine.InsuranceEnquiryActivity;
import com.DrareLia.Activity.Mine.InsuranceInquiryActivity;
import com.DrareLia.Activity.Mine.InviteActivity;
import com.DrareLia.Activity.Mine.MessageActivity;
import com.DrareLia.Activity.Mine.ServiceActivity;
import com.DrareLia.View.MRefreshListView;
import com.DrareLia.drarelia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user's insurance quotes, messages, invite code, help, and the coupon screen. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest extends MineBackend {

	@Test
	public void insuranceQuotesListThenOneQuote() throws Exception {
		login();
		InsuranceEnquiryActivity quotes = Robolectric.buildActivity(InsuranceEnquiryActivity.class, new Intent()).setup().get();
		// The refreshable list wraps a ListView whose adapter count is one more than the data,
		// with data rows starting at position 1, so two quotes give 1 + 2.
		ListView rows = ((MRefreshListView) quotes.findViewById(R.id.InsuranceInquiryList)).getRefreshableView();
		await(() -> rows.getAdapter().getCount() == 1 + 2);
		assertEquals("粤A67890", text(row(rows, 1), R.id.licencePlate));
		// Times are shown to the minute, in yyyy-MM-dd HH:mm form.
		assertEquals("2015-10-08 14:20", text(row(rows, 2), R.id.time));

		// Clicking the second quote starts the detail screen, which is built here from that
		// intent.
		rows.performItemClick(row(rows, 2), 2, 2);
		Intent opened = shadowOf(quotes).getNextStartedActivity();
		InsuranceInquiryActivity quote = Robolectric.buildActivity(InsuranceInquiryActivity.class, opened).setup().get();
		View screen = quote.getWindow().getDecorView();
		await(() -> text(screen, R.id.name).length() > 0);
		assertEquals("王先生", text(screen, R.id.name));
		assertEquals("LFV3A28K8F3000001", text(screen, R.id.frameNumber));
		assertEquals("广州华南奥迪4S店", text(screen, R.id.insuranceCompany));
		assertEquals("4860", text(screen, R.id.price));
		// The quote's detail list holds four items.
		assertEquals(4, ((ListView) quote.findViewById(R.id.mListView)).getAdapter().getCount());
	}

	@Test
	public void messagesPageAndRefresh() throws Exception {
		MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, new Intent()).setup().get();
		MRefreshListView refresh = messages.findViewById(R.id.refresh_list);
		ListView rows = refresh.getRefreshableView();
		// The first page holds five messages.
		await(() -> rows.getAdapter().getCount() == 1 + 5);
		assertEquals("系统通知", text(row(rows, 1), R.id.messageTitle));

		// Loading more adds a second page of two messages: 5 + 2 = 7 rows after the extra one.
		pull(refresh, false);
		await(() -> rows.getAdapter().getCount() == 1 + 7);
		assertEquals("保养提醒", text(row(rows, 7), R.id.messageTitle));

		// Pulled down after loading more: the list starts again from page 1.
		pull(refresh, true);
		await(() -> rows.getAdapter().getCount() == 1 + 5);
	}

	@Test
	public void inviteCodeShownCopiedAndShared() throws Exception {
		login();
		InviteActivity invite = Robolectric.buildActivity(InviteActivity.class, new Intent()).setup().get();
		await(() -> text(invite.getWindow().getDecorView(), R.id.code).length() > 0);
		assertEquals("DL000001", text(invite.getWindow().getDecorView(), R.id.code));
		// The code's image, served by the stand-in, replaces the grey placeholder.
		await(() -> ((ImageView) invite.findViewById(R.id.imageView)).getDrawable() instanceof BitmapDrawable);

		// Copy puts the shown code on the clipboard.
		tap(invite.findViewById(R.id.copy));
		ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("DL000001", clipboard.getText().toString());

		tap(invite.findViewById(R.id.wechat));
		tap(invite.findViewById(R.id.friends));
		tap(invite.findViewById(R.id.qzone));
		// After queued work runs the screen is still open; nothing else about the three shares is
		// checked.
		idle(0);
		assertFalse(invite.isFinishing()); // each share went to the ShareSDK stand-in without a fault
	}

	@Test
	public void helpShowsThePhoneAndEveryEntryOpenAndCalls() throws Exception {
		ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class, new Intent()).setup().get();
		ExpandableListView helps = service.findViewById(R.id.serviceList);
		await(() -> text(service.getWindow().getDecorView(), R.id.phoneNum).length() > 0);
		assertEquals("400-800-1234", text(service.getWindow().getDecorView(), R.id.phoneNum));
		// There are three groups, each expanded on opening.
		assertEquals(3, helps.getExpandableListAdapter().getGroupCount());
		for (int i = 0; i < 3; i++) {
			assertTrue(helps.isGroupExpanded(i));
		}
		// In the flattened rows, group 0's title is row 0 and its answer is row 1, because every
		// group is expanded.
		assertEquals("如何预约保养？", text(row(helps, 0), R.id.title));
		assertEquals("在首页选择“保养”，选好门店和时间后提交订单即可。", text(row(helps, 1), R.id.content));

		tap(service.findViewById(R.id.call));
		Intent dial = shadowOf(service).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		// Call dials the shown number directly, using ACTION_CALL with a tel: URI.
		assertEquals("tel:400-800-1234", dial.getData().toString());
	}

	@Test
	public void couponScreenOpens() {
		CouponActivity coupon = Robolectric.buildActivity(CouponActivity.class, new Intent()).setup().get();
		// Only checks that the screen opens and does not finish.
		assertFalse(coupon.isFinishing());
	}
}
