/*
 * A plain Serializable value with getters and setters, so it can travel in an Intent or Bundle
 * between screens; no setter checks its input.
 */
package com.DrareLia.entity;

import java.io.Serializable;

/** One product bought at once ("buy now"), handed from the product screen to the order screen. */
public class CartType implements Serializable {
	/**
	 * A fixed version keeps serialized instances readable as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private int id;
	private int num;
	/**
	 * Kept as a double, so sums of prices can carry binary rounding and need formatting before
	 * display.
	 */
	private double price;
	/**
	 * garageId and garageName are separate fields; a setter never changes the other, so callers
	 * must keep the pair in step.
	 */
	private int garageId;
	private String name;
	private String garageName;
	private String imageUrl;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getGarageId() {
		return garageId;
	}

	public void setGarageId(int garageId) {
		this.garageId = garageId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGarageName() {
		return garageName;
	}

	public void setGarageName(String garageName) {
		this.garageName = garageName;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
