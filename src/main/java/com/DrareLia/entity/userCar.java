/*
 * Fields are plain strings with getters and setters; being Serializable, an instance can be put in
 * an Intent or Bundle between screens.
 */
package com.DrareLia.entity;

import java.io.Serializable;

/** The car and owner an insurance quote is asked for, handed between the insurance screens. */
public class userCar implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized instances readable as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Every field starts null, and no setter checks format, so a phone, for example, is not run
	 * through CommonUtils.isMobileNO here.
	 */
	private String name;
	private String phone;
	private String carNumber;
	private String carModelNumber;
	private String engineNumber;
	private String frameNumber;
	/**
	 * Kept as text rather than a date, so its format is whatever the caller set.
	 */
	private String insuranceTime;
	private String address;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCarNumber() {
		return carNumber;
	}

	public void setCarNumber(String carNumber) {
		this.carNumber = carNumber;
	}

	public String getCarModelNumber() {
		return carModelNumber;
	}

	public void setCarModelNumber(String carModelNumber) {
		this.carModelNumber = carModelNumber;
	}

	public String getEngineNumber() {
		return engineNumber;
	}

	public void setEngineNumber(String engineNumber) {
		this.engineNumber = engineNumber;
	}

	public String getFrameNumber() {
		return frameNumber;
	}

	public void setFrameNumber(String frameNumber) {
		this.frameNumber = frameNumber;
	}

	public String getInsuranceTime() {
		return insuranceTime;
	}

	public void setInsuranceTime(String insuranceTime) {
		this.insuranceTime = insuranceTime;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
