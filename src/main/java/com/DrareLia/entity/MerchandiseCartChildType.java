/*
 * Serializable leaf entry of the cart tree: a ResultItem plus a selection flag, a quantity
 * starting at 0 and a price starting at 0.0.
 */
package com.DrareLia.entity;

import com.DrareLia.ResultItem;

import java.io.Serializable;

/**
 * 商品类别实体类
 */
public class MerchandiseCartChildType implements Serializable {
	private static final long serialVersionUID = -6340664009557245301L;
	/**
	 * Stays null until setcResultItem is called.
	 */
	private ResultItem cResultItem = null;
	private boolean isClick = false;
	private int merchandiseNum = 0;
	private double merchandisePrice = 0.0d;

	public int getMerchandiseNum() {
		return merchandiseNum;
	}

	public void setMerchandiseNum(int merchandiseNum) {
		this.merchandiseNum = merchandiseNum;
	}

	public double getMerchandisePrice() {
		return merchandisePrice;
	}

	public void setMerchandisePrice(double merchandisePrice) {
		this.merchandisePrice = merchandisePrice;
	}

	public ResultItem getcResultItem() {
		return cResultItem;
	}

	public void setcResultItem(ResultItem cResultItem) {
		this.cResultItem = cResultItem;
	}

	public boolean isClick() {
		return isClick;
	}

	public void setClick(boolean isClick) {
		this.isClick = isClick;
	}
}
