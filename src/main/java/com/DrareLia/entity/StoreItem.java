/*
 * Serializable wrapper that pairs a ResultItem with a selection flag.
 */
package com.DrareLia.entity;

import com.DrareLia.ResultItem;

import java.io.Serializable;

public class StoreItem implements Serializable {
	private static final long serialVersionUID = 8447099568832772887L;
	private ResultItem resultItem;
	
	/**
	 * Defaults to false, so a new item starts unselected.
	 */
	private boolean isClick;

	public boolean isClick() {
		return isClick;
	}

	public void setClick(boolean isClick) {
		this.isClick = isClick;
	}

	public ResultItem getResultItem() {
		return resultItem;
	}

	public void setResultItem(ResultItem resultItem) {
		this.resultItem = resultItem;
	}

}
