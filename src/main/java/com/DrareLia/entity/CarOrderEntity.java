/*
 * Serializable container for an order's list of product groups; items stays null until setItems is
 * called.
 */
package com.DrareLia.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆订单实体
 */
public class CarOrderEntity implements Serializable {
	private static final long serialVersionUID = 891251997158745551L;
	private List<MerchandiseCartGroupType> items = null;

	public List<MerchandiseCartGroupType> getItems() {
		return items;
	}

	public void setItems(List<MerchandiseCartGroupType> items) {
		this.items = items;
	}

}
