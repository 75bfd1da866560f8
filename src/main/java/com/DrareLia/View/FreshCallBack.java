/*
 * Hooks a refresh view calls to reload, load more, and check for more.
 */
package com.DrareLia.View;

public interface FreshCallBack {
	public void onRefresh();

	public void loadData();

	public boolean canLoadMore();
}
