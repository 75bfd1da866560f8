package com.DrareLia.http.request;

/**
 * http请求回调
 * 
 */
public interface RequestCallBack<T> {

	/**
	 * 请求成功
	 * 
	 * @param result
	 */
	public void onScuess(RequestResopnse<T> result);

	/**
	 * @param what
	 * @param code
	 * @param source
	 */
	public void onScuess(int what, int code, String source);

	/**
	 * 请求出错
	 * 
	 * @param error
	 */
	public void onError(RequestResopnse<T> error);

	/**
	 * 请求失败
	 */
	public void onError(int what, int code);

	/**
	 * @param result
	 */
	public void onComplete(RequestResopnse<T> result);
}
