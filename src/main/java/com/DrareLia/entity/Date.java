package com.DrareLia.entity;

/** One day of the date strip when booking a store: year, month (1-12), day and weekday label. */
public class Date {
	private int year;
	private int month;
	private int date;
	private String week;

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getDate() {
		return date;
	}

	public void setDate(int date) {
		this.date = date;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}
}
