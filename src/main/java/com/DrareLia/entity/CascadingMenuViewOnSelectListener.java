/*
 * Callback that receives one selected string value from a cascading menu.
 */
package com.DrareLia.entity;

public interface CascadingMenuViewOnSelectListener {
	public void getValue(String value);
}
