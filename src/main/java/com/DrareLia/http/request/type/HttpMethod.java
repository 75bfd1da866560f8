/*
 * Request methods; HttpAsyncTask builds a GET for GET and a POST otherwise.
 */
package com.DrareLia.http.request.type;

public enum HttpMethod {
	/**
	 * POST发送请求
	 */
	POST,
	/**
	 * GET发送请求
	 */
	GET

}
