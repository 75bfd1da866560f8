/*
 * Returns a new retry policy per call, built from Volley's default timeout, retry count and
 * backoff multiplier.
 */
package com.DrareLia.http.volley;

import com.android.volley.DefaultRetryPolicy;

public class DefaultRetryPolicyUtil {

    //设置请求超时
    public static DefaultRetryPolicy getTimeOut() {
        return new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);//重连数为1，每次重连的时间和倍率
    }
}
