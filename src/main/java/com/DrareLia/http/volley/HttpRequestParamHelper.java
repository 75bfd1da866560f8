package com.DrareLia.http.volley;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * http请求参数辅助类
 * 
 */
public class HttpRequestParamHelper {

	/**
	 * 获取基础url: the base address followed by sub; an address that is already whole is kept.
	 * 
	 * @return
	 */
	public static String getBaseUri(String sub) {
		if (sub.startsWith("http://") || sub.startsWith("https://")) {
			return sub;
		}
		StringBuilder sb = new StringBuilder();
		sb.append("http://203.0.113.10:8888/bmw/");
		sb.append(sub);
		return sb.toString();
	}

	/**
	 * 组装请求参数
	 * 
	 * @param param
	 * @return
	 */
	public static String encodeParameters(Map<String, Object> param) {
		String s = "";
		StringBuilder sb = new StringBuilder();
		try {
			sb.append("?");
			for (Map.Entry<String, Object> p : param.entrySet()) {
				sb.append((sb.length() != 1 ? "&" : ""));
				sb.append(p.getKey()).append("=").append(URLEncoder.encode((p.getValue() == null ? "" : p.getValue().toString()), "UTF-8"));
			}
			return sb.toString();
		} catch (UnsupportedEncodingException neverHappen) {
		}
		return s;
	}

}
