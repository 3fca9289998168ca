/*
 * Account figures for one user, read and written through plain accessors: an amount kept as a
 * string, a peas count and a sale price as longs, and an int user id.
 */
package com.galrarel.qianbao.im.model.live;

public class LiveAccountInfo {
	
	private String amountRmb;
	
	private long peasNum;
	
	private int qbUserid;
	
	private long salePrice;

	public String getAmountRmb() {
		return amountRmb;
	}

	public void setAmountRmb(String amountRmb) {
		this.amountRmb = amountRmb;
	}

	public long getPeasNum() {
		return peasNum;
	}

	public void setPeasNum(long peasNum) {
		this.peasNum = peasNum;
	}

	public int getQbUserid() {
		return qbUserid;
	}

	public void setQbUserid(int qbUserid) {
		this.qbUserid = qbUserid;
	}

	public long getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(long salePrice) {
		this.salePrice = salePrice;
	}
	
	
}
