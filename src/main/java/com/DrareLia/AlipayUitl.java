/*
 * Starts a payment screen and waits for its result. alipay builds an explicit intent to the
 * WXPayEntryActivity class under the app's own package. It puts the fixed chargeJson text under
 * the charge extra key and launches the screen with REQUEST_CODE_PAYMENT, so the caller reads the
 * outcome in its onActivityResult.
 */
package com.DrareLia;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

public class AlipayUitl {

    /**
     * Request code the caller can check in onActivityResult; alipay passes it to
     * startActivityForResult.
     */
    public static final int REQUEST_CODE_PAYMENT = 1009;

    public static final String ALIPAY = "alipay";
    public static final String WEPAY = "wx";
    public static final String UPACP = "upacp";

    public static final String PINGKEYS = "";
    static String chargeJson = "{SUBJECT=你大爷, LIVEMODE=false, CLIENTIP=203.0.113.17, PAID=false, CREDENTIAL={OBJECT=credential, WX={SIGN=YOUR_SIGN, PARTNERID=YOUR_PARTNER_ID, PREPAYID=YOUR_PREPAY_ID, APPID=YOUR_WX_APP_ID, NONCESTR=YOUR_NONCE_STR, TIMESTAMP=1452754673, PACKAGEVALUE=Sign=WXPay}}, OBJECT=charge, REFUNDS={OBJECT=list, URL=1arges_OynnrDTivnjHqz5efPOO0OGG/refunds, HASMORE=false, DATA=[]}, REFUNDED=false, AMOUNTSETTLE=171700, ORDERNO=1636767362189, CREATED=1452754673, AMOUNT=171700, AMOUNTREFUNDED=0, CHANNEL=wx, TIMEEXPIRE=1452761873, APP=YOUR_PINGPP_APP_ID, CURRENCY=cny, BODY=还是你大爷, EXTRA={}, METADATA={}, ID=ch_OynnrDTivnjHqz5efPOO0OGG}";
    public static void alipay(final String charge, Activity context) {
        Intent intent = new Intent();
        String packageName = context.getPackageName();
        // The target class name is derived from the running package. It must be declared in the
        // manifest, or startActivityForResult throws ActivityNotFoundException.
        ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
        intent.setComponent(componentName);
        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", chargeJson);
        context.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }
}
