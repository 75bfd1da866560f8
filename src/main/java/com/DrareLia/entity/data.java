/*
 * Holds one named entry with thirteen integer fields, one per kind of insurance, each storing a
 * reason code. Every code starts at -1 and keeps that value until its setter is called. None of
 * the setters checks the range, so any int is stored as given. The class has no constructor logic
 * and no validation; callers read and write the fields only through the getter and setter pairs.
 */
package com.DrareLia.entity;

/**
 * 保险项目实体类
 */
public class data {
	/**名字*/
	private String name;

	/**
	 * 交强险原因
	 */
	private int jiaoQiangXian = -1;

	/**
	 * 车船险原因
	 */
	private int cheChuanXian = -1;

	/**
	 * 三者险原因
	 */
	private int three = -1;

	/**
	 * 损失险原因
	 */
	private int sunShiXian = -1;
	/**
	 * 座位险原因
	 */
	private int zuoWeiXian = -1;
	/**
	 * 乘客座位原因
	 */
	private int chengKeZuoWei = -1;
	/**
	 * 盗抢险原因
	 */
	private int daoQiangXian = -1;
	/**
	 * 破碎险原因
	 */
	private int poSuiXian = -1;
	/**
	 * 自燃险原因
	 */
	private int ziRanXian = -1;
	/**
	 * 划痕险原因
	 */
	private int huaHenXian = -1;
	/**
	 * 第三责任险原因
	 */
	private int diSanZeRenXian = -1;
	/**
	 * 车辆损失险原因
	 */
	private int cheLiangSunShi = -1;
	/**
	 * 座位责任险原因
	 */
	private int zuoWeiZeRenXian = -1;

	/**
	 * Returns null until setName is called.
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns -1 if setJiaoQiangXian has never been called.
	 */
	public int getJiaoQiangXian() {
		return jiaoQiangXian;
	}

	public void setJiaoQiangXian(int jiaoQiangXian) {
		this.jiaoQiangXian = jiaoQiangXian;
	}

	public int getCheChuanXian() {
		return cheChuanXian;
	}

	public void setCheChuanXian(int cheChuanXian) {
		this.cheChuanXian = cheChuanXian;
	}

	/**
	 * Returns -1 if setThree has never been called.
	 */
	public int getThree() {
		return three;
	}

	public void setThree(int three) {
		this.three = three;
	}

	public int getSunShiXian() {
		return sunShiXian;
	}

	public void setSunShiXian(int sunShiXian) {
		this.sunShiXian = sunShiXian;
	}

	public int getZuoWeiXian() {
		return zuoWeiXian;
	}

	public void setZuoWeiXian(int zuoWeiXian) {
		this.zuoWeiXian = zuoWeiXian;
	}

	public int getChengKeZuoWei() {
		return chengKeZuoWei;
	}

	public void setChengKeZuoWei(int chengKeZuoWei) {
		this.chengKeZuoWei = chengKeZuoWei;
	}

	public int getDaoQiangXian() {
		return daoQiangXian;
	}

	public void setDaoQiangXian(int daoQiangXian) {
		this.daoQiangXian = daoQiangXian;
	}

	public int getPoSuiXian() {
		return poSuiXian;
	}

	public void setPoSuiXian(int poSuiXian) {
		this.poSuiXian = poSuiXian;
	}

	public int getZiRanXian() {
		return ziRanXian;
	}

	public void setZiRanXian(int ziRanXian) {
		this.ziRanXian = ziRanXian;
	}

	public int getHuaHenXian() {
		return huaHenXian;
	}

	public void setHuaHenXian(int huaHenXian) {
		this.huaHenXian = huaHenXian;
	}

	public int getDiSanZeRenXian() {
		return diSanZeRenXian;
	}

	public void setDiSanZeRenXian(int diSanZeRenXian) {
		this.diSanZeRenXian = diSanZeRenXian;
	}

	public int getCheLiangSunShi() {
		return cheLiangSunShi;
	}

	public void setCheLiangSunShi(int cheLiangSunShi) {
		this.cheLiangSunShi = cheLiangSunShi;
	}

	/**
	 * Returns -1 if setZuoWeiZeRenXian has never been called.
	 */
	public int getZuoWeiZeRenXian() {
		return zuoWeiZeRenXian;
	}

	public void setZuoWeiZeRenXian(int zuoWeiZeRenXian) {
		this.zuoWeiZeRenXian = zuoWeiZeRenXian;
	}

}
