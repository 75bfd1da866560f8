package com.DrareLia.entity;

/** One insurance item under a Father group, picked or not. */
public class Child {
	private String name;
	private boolean click;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean getClick() {
		return click;
	}

	public void setClick(boolean click) {
		this.click = click;
	}
}
