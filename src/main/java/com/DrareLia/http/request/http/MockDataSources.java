package com.DrareLia.http.request.http;

import com.DrareLia.ResultItem;

/**
 * Replies for requests made in mock mode (HttpRequestParams.isMockDatas). No endpoint has mock data,
 * so each gets a failed reply in the server's shape.
 */
public class MockDataSources {

	public static String getStringDatas(int what, HttpRequestParams params) {
		return "{\"status\":0,\"msg\":\"no mock data for " + params.getUrl() + "\"}";
	}

	public static ResultItem getDatas(int what, HttpRequestParams params) {
		return HttpRequestHelper.processJson(getStringDatas(what, params));
	}
}
