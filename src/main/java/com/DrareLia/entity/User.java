package com.DrareLia.entity;

/**
 * The logged-in customer as UserHelper keeps it. A User whose id is empty is nobody logged in.
 */
public class User {
	private String id;
	private String mobile;
	private String userName;
	private String image;
	private String code;

	/** True once a login has stored the customer's id. */
	public boolean isLogin() {
		return id != null && id.length() > 0;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	/** The SMS code the last login used; MineActivity logs in again with it. */
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
