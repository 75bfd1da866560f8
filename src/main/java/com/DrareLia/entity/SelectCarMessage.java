/*
 * Plain holder for a car shown in a selectable list: a selection flag plus name, plate, mileage
 * and brand image URL, all kept as strings.
 */
package com.DrareLia.entity;

public class SelectCarMessage{
	/**
	 * Defaults to false when the no-argument constructor is used.
	 */
	private boolean isClick;
	private String carName;   //车辆名字
	private String license_plate_number;          //车牌号
	private String kilometre;                  //公里数
	private String brandUrl;                  //车品牌图片
	/**
	 * Leaves every string null until the matching setter is called.
	 */
	public SelectCarMessage() {
		super();
	}
	
	/**
	 * Copies the five values as given, without checks or trimming.
	 */
	public SelectCarMessage(boolean isClick, String carName,
			String license_plate_number, String kilometre, String brandUrl) {
		super();
		this.isClick = isClick;
		this.carName = carName;
		this.license_plate_number = license_plate_number;
		this.kilometre = kilometre;
		this.brandUrl = brandUrl;
	}

	public boolean isClick() {
		return isClick;
	}
	public void setClick(boolean isClick) {
		this.isClick = isClick;
	}
	public String getCarName() {
		return carName;
	}
	public void setCarName(String carName) {
		this.carName = carName;
	}
	public String getLicense_plate_number() {
		return license_plate_number;
	}
	public void setLicense_plate_number(String license_plate_number) {
		this.license_plate_number = license_plate_number;
	}
	/**
	 * Mileage is stored as text, so callers that do arithmetic must parse it themselves.
	 */
	public String getKilometre() {
		return kilometre;
	}
	public void setKilometre(String kilometre) {
		this.kilometre = kilometre;
	}
	public String getBrandUrl() {
		return brandUrl;
	}
	public void setBrandUrl(String brandUrl) {
		this.brandUrl = brandUrl;
	}
	
}
