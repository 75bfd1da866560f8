/*
 * Fixed server roots; StringHttpManager prefixes relative paths with BASE_URL.
 */
package com.DrareLia.http;

public class BaseURL {

	public static final String BASE_URL = "http://203.0.113.10:8888/bmw/";
	public static final String BASE_URL_ = "http://203.0.113.20:8888/bmw/";
}
