/*
 * Single-method callback contract: LastLoadMore, with no arguments or result.
 */
package com.DrareLia.View.pulltorefresh;

public interface OnLastCallBack {
	void LastLoadMore();
}
