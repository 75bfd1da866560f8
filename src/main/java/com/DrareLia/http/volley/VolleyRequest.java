/*
 * Sends GET and POST requests. Each path is passed through getBaseUri, which prefixes relative
 * paths and keeps full http or https addresses. Each request uses the default retry policy.
 * getJson uses its own lazily created queue and parses the response string into a ResultItem for a
 * RequestCallBack. RequeGet and RequePost use the application's shared queue and deliver JSON to a
 * VolleyInterface, tagging each request with `tag`.
 */
package com.DrareLia.http.volley;

import android.content.Context;
import android.util.Log;

import com.DrareLia.MSysApplication;
import com.DrareLia.ResultItem;
import com.DrareLia.comm.java.BeanUtils;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;

import org.json.JSONObject;

public class VolleyRequest {
	private static RequestQueue mQueue;

	public static void getJson(final int what, Context context, String url, final RequestCallBack<ResultItem> callBack, String soapAction) {

		if (mQueue == null) {
			// The application context is used because the queue is held statically for the life of
			// the process, so it must not keep the caller's Activity alive.
			mQueue = Volley.newRequestQueue(context.getApplicationContext());
		}

		// 创建一个Request对象，就是用于发起Http请求
		StringRequest postRequest = new StringRequest(Request.Method.GET, HttpRequestParamHelper.getBaseUri(url), new Response.Listener<String>() {
			@Override
			public void onResponse(String jsonObj) {
				// 回调处理
				ResultItem resultItem = BeanUtils.getResultItemByJson(jsonObj);

				callBack.onScuess(what, resultItem);

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Only the error's toString text reaches the caller. The status code and response
				// body are not passed on.
				callBack.onError(what, error.toString());
			}
		});
		// 设置超时

		postRequest.setRetryPolicy(DefaultRetryPolicyUtil.getTimeOut());
		// 向请求队列中添加Request请求
		mQueue.add(postRequest);
		mQueue.start();
	}

	public static void RequeGet(int what, int tag, String absUrl, VolleyInterface vif) {
		// Cancelling everything tagged `tag` first means a repeated GET with the same tag replaces
		// one still pending. RequePost does not cancel, so overlapping posts all run.
		MSysApplication.getHttpQueue().cancelAll(tag);
		JsonObjectRequest objRequest = new JsonObjectRequest(Request.Method.GET, HttpRequestParamHelper.getBaseUri(absUrl), null, vif.SuccessListener(what), vif.ErrorListener(what));

		objRequest.setTag(tag);

		objRequest.setRetryPolicy(DefaultRetryPolicyUtil.getTimeOut());

		MSysApplication.getHttpQueue().add(objRequest);
		MSysApplication.getHttpQueue().start();
	}

	public static void RequePost(int what, int tag, String absUrl, HashMap<String, Object> params, VolleyInterface vif) {
		// params is sent as the JSON request body, not appended as query parameters.
		JsonObjectRequest objRequest = new JsonObjectRequest(Request.Method.POST, HttpRequestParamHelper.getBaseUri(absUrl), new JSONObject(params), vif.SuccessListener(what), vif.ErrorListener(what));
		Log.i("params", "VolleyRequest params : " + params);
		objRequest.setTag(tag);

		objRequest.setRetryPolicy(DefaultRetryPolicyUtil.getTimeOut());

		MSysApplication.getHttpQueue().add(objRequest);
		MSysApplication.getHttpQueue().start();
	}
}
