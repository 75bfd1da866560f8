/*
 * Callback contract that receives a banner page position.
 */
package com.DrareLia.View.banner;

public interface BannerCallBack {
	public void handleView(int position);
}
