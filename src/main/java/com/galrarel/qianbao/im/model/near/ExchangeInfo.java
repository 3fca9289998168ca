/*
 * Holds one gift exchange record as plain fields with getters and setters. It records who
 * exchanged, which gift and how many, the points spent, the pay type, the time, a picture and the
 * status. Nothing is computed or checked here, so the values are whatever the caller or parser
 * sets.
 */
package com.galrarel.qianbao.im.model.near;

public class ExchangeInfo {

	private int id;			//兑换记录ID
	private int qbUserId;	//用户ID
	private String giftName;// 礼物名称
	private int exchangeNum;// 兑换礼物个数
	/**
	 * Stored as a double, unlike the int amount in GiftBox, so a fractional point cost is kept.
	 */
	private double amount;	// 消耗积分
	private int exchangePayType; //兑换支付类型
	private String createTime; //兑换时间
	/**
	 * Kept separate from the status code. No setter keeps this text in step with status, so both
	 * must be set together.
	 */
	private String  statusCn;  // 兑换状态
	private String giftPicUrl; // 礼物图片
	private int status;// 兑换状态码
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getQbUserId() {
		return qbUserId;
	}
	public void setQbUserId(int qbUserId) {
		this.qbUserId = qbUserId;
	}
	public String getGiftName() {
		return giftName;
	}
	public void setGiftName(String giftName) {
		this.giftName = giftName;
	}
	public int getExchangeNum() {
		return exchangeNum;
	}
	public void setExchangeNum(int exchangeNum) {
		this.exchangeNum = exchangeNum;
	}
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public int getExchangePayType() {
		return exchangePayType;
	}
	public void setExchangePayType(int exchangePayType) {
		this.exchangePayType = exchangePayType;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getStatusCn() {
		return statusCn;
	}
	public void setStatusCn(String statusCn) {
		this.statusCn = statusCn;
	}
	public String getGiftPicUrl() {
		return giftPicUrl;
	}
	public void setGiftPicUrl(String giftPicUrl) {
		this.giftPicUrl = giftPicUrl;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	
}
