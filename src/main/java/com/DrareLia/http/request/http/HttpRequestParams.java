/*
 * Holds one request: the address and method fixed at construction, form fields in a LinkedHashMap
 * so they are sent in the order put, and a mock flag that starts false.
 */
package com.DrareLia.http.request.http;

import com.DrareLia.http.request.type.HttpMethod;

import java.util.LinkedHashMap;
import java.util.Map;

/** An HttpAsyncTask request: address, method, form fields, and whether to answer from mock data. */
public class HttpRequestParams {
	private final String url;
	private final HttpMethod method;
	private final Map<String, String> params = new LinkedHashMap<String, String>();
	private boolean mockDatas;

	public HttpRequestParams(String url, HttpMethod method) {
		this.url = url;
		this.method = method;
	}

	public String getUrl() {
		return url;
	}

	public HttpMethod getMethod() {
		return method;
	}

	public Map<String, String> getParams() {
		return params;
	}

	/**
	 * Putting an existing key replaces its value but keeps its first position; returns this so
	 * puts can be chained.
	 */
	public HttpRequestParams put(String key, String value) {
		params.put(key, value);
		return this;
	}

	public boolean isMockDatas() {
		return mockDatas;
	}

	public void setMockDatas(boolean mockDatas) {
		this.mockDatas = mockDatas;
	}
}
