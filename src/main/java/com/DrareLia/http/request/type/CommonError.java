/*
 * Error kinds; HttpAsyncTask stores their name() strings as response error codes.
 */
package com.DrareLia.http.request.type;

public enum CommonError {

	/**
	 * 网络错误
	 */
	NETWORK_ERROR,
	/**
	 * 请求错误
	 */
	REQUEST_ERROR,/**
	 *验证失败
	 */
	AUTH_ERROR
}
