/*
 * Plain holder for a video authorization result: a code, a message, account and VIP links, two
 * price strings, two int flags for the buy and top-up buttons, and a rewind link. Beyond getters
 * and setters it has no logic, so nothing in this class checks the values or how they relate.
 */
package com.galrarel.qianbao.im.model.tv;

public class VideoAuth {
	
	/**
	 * Stored as given; this class gives no meaning to any particular code.
	 */
	private int authCode;
	private String msg;
	private String accountUrl;
	private String vipUrl;
	
	/**
	 * Both prices are kept as strings, and this class does no arithmetic or formatting on them.
	 */
	private String originPrice;
	private String vipPrice;
	//是否显示VIP购买按钮
	private int buyButton;
	//是否显示VIP充值按钮
	private int vipButton;
	/**
	 * Starts null like the other reference fields here, since none of them has an initializer.
	 */
	private String rewindUrl;
	
	public String getRewindUrl() {
		return rewindUrl;
	}
	public void setRewindUrl(String rewindUrl) {
		this.rewindUrl = rewindUrl;
	}
	public int getAuthCode() {
		return authCode;
	}
	public void setAuthCode(int authCode) {
		this.authCode = authCode;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
	public String getAccountUrl() {
		return accountUrl;
	}
	public void setAccountUrl(String accountUrl) {
		this.accountUrl = accountUrl;
	}
	public String getVipUrl() {
		return vipUrl;
	}
	public void setVipUrl(String vipUrl) {
		this.vipUrl = vipUrl;
	}
	
	public String getOriginPrice() {
		return originPrice;
	}
	public void setOriginPrice(String originPrice) {
		this.originPrice = originPrice;
	}
	public String getVipPrice() {
		return vipPrice;
	}
	public void setVipPrice(String vipPrice) {
		this.vipPrice = vipPrice;
	}
	public int getBuyButton() {
		return buyButton;
	}
	public void setBuyButton(int buyButton) {
		this.buyButton = buyButton;
	}
	public int getVipButton() {
		return vipButton;
	}
	public void setVipButton(int vipButton) {
		this.vipButton = vipButton;
	}
}
