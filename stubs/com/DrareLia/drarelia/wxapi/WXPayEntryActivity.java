// Stand-in for the payment screen (the Ping++ / WeChat pay SDKs and their servers cannot be had here).
// It takes the charge the pay screens send and answers unpaid: pay_result "fail". Only a test's own
// call to answerPaidForTest makes it answer "success".
package com.DrareLia.drarelia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WXPayEntryActivity extends Activity {

	public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

	private static boolean paid;

	/** For tests only: makes the next payments answer paid (true) or unpaid (false). */
	public static void answerPaidForTest(boolean answerPaid) {
		paid = answerPaid;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String charge = getIntent().getStringExtra(EXTRA_CHARGE);
		Intent result = new Intent();
		if (charge == null || charge.length() == 0) {
			result.putExtra("pay_result", "invalid");
			result.putExtra("error_msg", "no charge");
		} else if (paid) {
			result.putExtra("pay_result", "success");
			result.putExtra("error_msg", "");
		} else {
			result.putExtra("pay_result", "fail");
			result.putExtra("error_msg", "payment is not available");
		}
		result.putExtra("extra_msg", "");
		setResult(RESULT_OK, result);
		finish();
	}
}
