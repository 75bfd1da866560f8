/*
 * Holds a named group and its list of Child items for a two-level list.
 */
package com.DrareLia.entity;

import java.util.List;

/** A group of insurance items. */
public class Father {
	private String name;
	/**
	 * Stores the caller's list reference as given; null until setList.
	 */
	private List<Child> list;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Child> getList() {
		return list;
	}

	public void setList(List<Child> list) {
		this.list = list;
	}
}
