/*
 * Holds a day number, a price and a sell flag for one entry, plus a date string set only through
 * its setter.
 */
package com.galrarel.qianbao.im.ui.cooya.model;

public class PriceModel {
	private int day;
	private int actualPrice;
	private int sellFlag;
	private String date;
	
	public PriceModel(int day, int actualPrice, int sellFlag) {
		super();
		this.day = day;
		this.actualPrice = actualPrice;
		this.sellFlag = sellFlag;
	}
	
	/**
	 * Leaves actualPrice at zero. The no-argument constructor leaves every number at zero and the
	 * date null.
	 */
	public PriceModel(int day, int sellFlag) {
		super();
		this.day = day;
		this.sellFlag = sellFlag;
	}
	
	public PriceModel() {
		
	}
	
	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public int getActualPrice() {
		return actualPrice;
	}

	public void setActualPrice(int actualPrice) {
		this.actualPrice = actualPrice;
	}

	public int getSellFlag() {
		return sellFlag;
	}

	public void setSellFlag(int sellFlag) {
		this.sellFlag = sellFlag;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
