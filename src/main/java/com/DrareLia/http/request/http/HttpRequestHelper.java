/*
 * Turns an HttpRequestParams into an Apache request: for GET the fields go in the query string,
 * for POST into a UTF-8 form body, both built from the same ordered name-value list. processJson
 * hands a reply body to BeanUtils to become a ResultItem.
 */
package com.DrareLia.http.request.http;

import com.DrareLia.ResultItem;
import com.DrareLia.comm.java.BeanUtils;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Builds the Apache requests of HttpAsyncTask and parses their replies. */
public class HttpRequestHelper {

	/** GET with the fields in the query string. */
	public static HttpUriRequest buildHttGet(HttpRequestParams params) {
		String query = URLEncodedUtils.format(pairs(params), "UTF-8");
		String url = params.getUrl();
		if (query.length() > 0) {
			// Joins with '?' or, when the address already has a query, with '&': an address a with
			// field k=v becomes a?k=v, and a?x=1 becomes a?x=1&k=v. With no fields the query is
			// empty and the address is left as is.
			url += (url.indexOf('?') < 0 ? "?" : "&") + query;
		}
		return new HttpGet(url);
	}

	/** POST with the fields as a UTF-8 form. */
	public static HttpUriRequest buildHttPost(HttpRequestParams params)
			throws UnsupportedEncodingException {
		HttpPost post = new HttpPost(params.getUrl());
		post.setEntity(new UrlEncodedFormEntity(pairs(params), "UTF-8"));
		return post;
	}

	public static ResultItem processJson(String json) {
		return BeanUtils.getResultItemByJson(json);
	}

	/**
	 * Copies the fields in the map's iteration order, which for HttpRequestParams is the order
	 * they were put.
	 */
	private static List<NameValuePair> pairs(HttpRequestParams params) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> e : params.getParams().entrySet()) {
			pairs.add(new BasicNameValuePair(e.getKey(), e.getValue()));
		}
		return pairs;
	}
}
