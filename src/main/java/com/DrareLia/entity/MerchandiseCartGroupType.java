/*
 * Serializable middle level of the cart tree: CarOrderEntity lists these groups, and each group
 * holds its own ResultItem, a selection flag and its child entries.
 */
package com.DrareLia.entity;

import com.DrareLia.ResultItem;

import java.io.Serializable;
import java.util.List;

/**
 * 商品组类别实体类
 */
public class MerchandiseCartGroupType implements Serializable {
	private static final long serialVersionUID = -7939520843001618627L;
	private ResultItem gResultItem = null;
	private boolean isClick = false;
	/**
	 * Stays null until setcResultItems is called, so readers must null-check before iterating.
	 */
	private List<MerchandiseCartChildType> cResultItems = null;

	public ResultItem getgResultItem() {
		return gResultItem;
	}

	public void setgResultItem(ResultItem gResultItem) {
		this.gResultItem = gResultItem;
	}

	public boolean isClick() {
		return isClick;
	}

	public void setClick(boolean isClick) {
		this.isClick = isClick;
	}

	public List<MerchandiseCartChildType> getcResultItems() {
		return cResultItems;
	}

	public void setcResultItems(List<MerchandiseCartChildType> cResultItems) {
		this.cResultItems = cResultItems;
	}
}
