package com.DrareLia.http.volley;

/**
 * http请求接口回调
 * 
 */
public interface RequestStringCallBack<T> {
	/**
	 * 成功回调
	 * 
	 * @param resultItem
	 *            回调的Item
	 */
	void onScuess(int what, String resultItem);

	/**
	 * 失败回调
	 * 
	 * @param res
	 *            错误信息
	 */
	void onError(int what, String res);

}
