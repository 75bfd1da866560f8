/*
 * Sends form POSTs through one shared AsyncHttpClient and turns each reply into a callback for the
 * caller. The three request methods each install a shared, lazily built PersistentCookieStore on
 * the client and post. A 200 reply's UTF-8 body goes to onScuess, tagged with the caller's
 * successCode: parsed into a ResultItem by the first method, and passed as a raw String by the
 * other two. Any failure is turned into one message by failureText and passed to onError with the
 * same tag.
 */
package com.DrareLia.http;

import android.content.Context;

import com.DrareLia.ResultItem;
import com.DrareLia.comm.java.BeanUtils;
import com.DrareLia.drarelia.R;
import com.DrareLia.http.volley.BaseRequestCallBack;
import com.DrareLia.http.volley.RequestCallBack;
import com.DrareLia.http.volley.RequestStringCallBack;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import java.nio.charset.Charset;

public final class HttpManager {

	/**
	 * Built from the first Context that reaches a request method. All three request methods then
	 * share it, and each installs it in place of the store getClient set up.
	 */
	private static PersistentCookieStore myCookieStore;
	/**
	 * Built once by getClient and reused by every call, so the proxy, redirect, header and timeout
	 * settings from the first build apply to all later requests.
	 */
	static AsyncHttpClient sClient = null;

	/**
	 * Only the first call configures the client. Every call resets the user agent from the mobile
	 * flag, so the most recent caller's choice holds for the shared client.
	 */
	private static AsyncHttpClient getClient(Context context, boolean mobile) {
		if (sClient == null) {
			sClient = new AsyncHttpClient();
			// The proxy comes from JVM system properties, and the port defaults to 80 when
			// http.proxyPort is absent.
			if (System.getProperty("http.proxyHost") != null) sClient.setProxy(System.getProperty("http.proxyHost"), Integer.getInteger("http.proxyPort", 80));
			// Redirect replies are not followed.
			sClient.setEnableRedirects(false);
			sClient.setCookieStore(new PersistentCookieStore(context));
			sClient.addHeader("Cache-Control", "max-age=0");
			sClient.addHeader("Accept","text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
			sClient.addHeader("Accept-Charset", "utf-8, iso-8859-1, utf-16, *;q=0.7");
			sClient.addHeader("Accept-Language", "zh-CN, en-US");
			sClient.addHeader("X-Requested-With","com.android.browser");
			sClient.setTimeout(AsyncHttpClient.DEFAULT_SOCKET_TIMEOUT);
		}
		if (mobile) {
			sClient.setUserAgent("Mozilla/5.0 (Linux; U; Android 4.2.1; en-us; M040 Build/JOP40D) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30");
		} else {
			sClient.setUserAgent("Mozilla/5.0 (Windows NT 6.1; WOW64; Trident/7.0; rv:11.0) like Gecko");
		}
		return sClient;
	}
	
	/**
	 * Every path in this class goes through here, so requests always carry the mobile user agent.
	 */
	private static AsyncHttpClient getClient(Context context) {
		return getClient(context,true);
	}

	/**
	 * getInfo posts to this fixed endpoint and ignores any caller URL.
	 */
	private static String InfoUrl = "http://goods.example:81/Handler/Interfaces/GetGoodsDetail.ashx";

	/**
	 * Does not install myCookieStore. The request uses whichever cookie store the shared client
	 * holds: myCookieStore if a request method has already run, otherwise the one getClient
	 * installed.
	 */
	public static void getInfo(Context context, RequestParams params,TextHttpResponseHandler handler) {
		AsyncHttpClient client = getClient(context);
		client.post(InfoUrl,params,handler);
	}

	/**
	 * 经销商app统一请求接口
	 * @param cxt
	 * @param url
	 * @param requestParams
	 * @param callBack
	 * @param successCode
	 */
	public static void requestOnceWithURLString(Context cxt,String url,RequestParams requestParams,
			final RequestCallBack<ResultItem> callBack,final int successCode) {

		if (myCookieStore == null) {
			myCookieStore = new PersistentCookieStore(cxt);
		}
		
		AsyncHttpClient client = getClient(cxt);

		// Reinstalled on every call because the first getClient call put its own store on the
		// client.
		client.setCookieStore(myCookieStore);
		client.post(url, requestParams, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int code, Header[] hesder, byte[] reponse) {

				// Only exactly 200 reaches the callback. Another success status, such as 204,
				// produces neither onScuess nor onError.
				if (code == 200) {
					String str = text(reponse);
					ResultItem resultItem = BeanUtils.getResultItemByJson(str);
					
					callBack.onScuess(successCode, resultItem);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] reponse, Throwable throwable) {

				// The successCode tag goes with the error too, so one callback can tell which
				// request failed.
				callBack.onError(successCode, failureText(cxt, statusCode, reponse));

			}
		});
	}
	
	/**
	 * 发起支付请求接口
	 * @param cxt
	 * @param url
	 * @param requestParams
	 * @param callBack
	 * @param successCode
	 */
	public static void requestOnceWithURLString_(Context cxt,String url,RequestParams requestParams,
			final RequestStringCallBack<String> callBack,final int successCode) {

		if (myCookieStore == null) {
			myCookieStore = new PersistentCookieStore(cxt);
		}
		
		AsyncHttpClient client = getClient(cxt);

		client.setCookieStore(myCookieStore);
		client.post(url, requestParams, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int code, Header[] hesder, byte[] reponse) {

				if (code == 200) {
					String str = text(reponse);
					
					callBack.onScuess(successCode, str);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] reponse, Throwable throwable) {

				callBack.onError(successCode, failureText(cxt, statusCode, reponse));

			}
		});
	}
	
	/**
	 * 离线报价请求接口
	 * @param cxt
	 * @param url
	 * @param requestParams
	 * @param callBack
	 * @param successCode
	 */
	public static void requestOnceWithURL_(Context cxt,String url,RequestParams requestParams,
			final BaseRequestCallBack<String> callBack,final int successCode) {

		if (myCookieStore == null) {
			myCookieStore = new PersistentCookieStore(cxt);
		}
		
		AsyncHttpClient client = getClient(cxt);

		client.setCookieStore(myCookieStore);
		client.post(url, requestParams, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int code, Header[] hesder, byte[] reponse) {

				if (code == 200) {
					String str = text(reponse);
					
					callBack.onScuess(successCode, str);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] reponse, Throwable throwable) {

				callBack.onError(successCode, failureText(cxt, statusCode, reponse));

			}
		});
	}

	/** A reply body; the server sends UTF-8, as Android reads by default. */
	private static String text(byte[] body) {
		// A null body becomes an empty string, so callers never receive null.
		return body == null ? "" : new String(body, Charset.forName("UTF-8"));
	}

	/**
	 * What a failed request tells its caller: a word for 404 and 500, the body otherwise, and the
	 * network error when no reply came at all (refused, timed out), so the caller can end its wait.
	 */
	private static String failureText(Context cxt, int statusCode, byte[] body) {
		// For example, a 404 returns its fixed word whatever the body says. A 403 with body
		// "denied" returns "denied". A 403 with no body returns the network_err string, the same
		// as when no reply came.
		if (statusCode == 404) {
			return "路径错误";
		} else if (statusCode == 500) {
			return "服务器异常";
		} else if (body == null) {
			return cxt.getString(R.string.network_err);
		}
		return text(body);
	}
}
