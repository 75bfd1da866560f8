package com.DrareLia.entity;

/** A remembered login, kept apart for personal and enterprise accounts. */
public class RemeberUser extends User {
	private boolean enterprise;

	public boolean isEnterprise() {
		return enterprise;
	}

	public void setEnterprise(boolean enterprise) {
		this.enterprise = enterprise;
	}
}
