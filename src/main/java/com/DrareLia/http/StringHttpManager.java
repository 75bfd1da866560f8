/*
 * Posts relative paths under BaseURL.BASE_URL and reports every reply to a request.RequestCallBack
 * together with the caller's what tag. Success passes the HTTP status and the body, and failure
 * passes only the status. error maps a 404 or 500 status to a toast.
 */
package com.DrareLia.http;

import android.content.Context;

import com.DrareLia.comm.android.CommonUtils;
import com.DrareLia.http.request.RequestCallBack;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

public final class StringHttpManager {

	/**
	 * Built on the first call and shared by all later posts here.
	 */
	private static PersistentCookieStore myCookieStore;
	
	static AsyncHttpClient sClient = null;

	/**
	 * 返回字符串的post请求
	 * @param what
	 * @param cxt
	 * @param url
	 * @param requestParams
	 * @param callBack
	 */
	public static void postRequest(final int what,Context cxt,String url,RequestParams requestParams,
			final RequestCallBack<String> callBack) {

		if (myCookieStore == null) {
			myCookieStore = new PersistentCookieStore(cxt);
		}
		
		// A new client for each call, so none of HttpManager's headers, timeout or redirect
		// settings apply. Only the proxy, user agent and cookies are set.
		AsyncHttpClient client = new AsyncHttpClient();
		if (System.getProperty("http.proxyHost") != null) client.setProxy(System.getProperty("http.proxyHost"), Integer.getInteger("http.proxyPort", 80));
		client.setUserAgent("Mozilla/5.0 (Linux; U; Android 4.2.1; en-us; M040 Build/JOP40D) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30");
		client.setCookieStore(myCookieStore);
		client.post(getAbsoluteUrl(url), requestParams, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int code, Header[] hesder, byte[] reponse) {
				// Decoded with the platform default charset. A null body becomes "".
				String str = reponse == null ? "" : new String(reponse);
					
				// Forwards any success status with its code, so the caller must check it.
				callBack.onScuess(what, code, str);
			}

			@Override
			public void onFailure(int code, Header[] headers,
					byte[] reponse, Throwable throwable) {

				// The reply body is dropped, and only the tag and status reach the caller.
				callBack.onError(what, code);
			}
		});
	}
	
	private static String getAbsoluteUrl(String relativeUrl) {

		// For example, "user/login" becomes BASE_URL + "user/login". Since BASE_URL ends in "/", a
		// leading slash would double it.
		return BaseURL.BASE_URL + relativeUrl;

	}
	
	
	public static void error(Context context,int code){
		// Any code other than 404 or 500 shows nothing.
		switch (code) {
		case 404:
			CommonUtils.toast(context, "404路径错误");
			break;
		case 500:
			CommonUtils.toast(context,  "500服务器异常");
			break;
		}
	}
}
