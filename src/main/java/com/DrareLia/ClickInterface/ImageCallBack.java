/*
 * Callback reporting a tap or long press, each with an int index.
 */
package com.DrareLia.ClickInterface;

public interface ImageCallBack {
	public void onClick(int i);

	public void longClick(int i);
}
