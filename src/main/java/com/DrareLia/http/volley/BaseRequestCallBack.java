package com.DrareLia.http.volley;

/*
 * 自定义回调接口
 */
public interface BaseRequestCallBack<T> {

	/**
	 * 成功回调
	 * 
	 * @param t
	 *            回调的Item
	 */
	void onScuess(int what, T t);

	/**
	 * 失败回调
	 * 
	 * @param t
	 *            错误信息
	 */
	void onError(int what, T t);
}
