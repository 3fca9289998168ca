/*
 * Serializable bean for the shop shown on a task detail: name, merchant type, certification type
 * and level, the fake-one-pay-ten flag and the mobile shop home page; every accessor reads or
 * replaces one field with no checks.
 */
package com.galrarel.qianbao.im.model.distribution;

import java.io.Serializable;

public class DistributionDetailShopInfo implements Serializable {

	/**
	 * Equals the id in DistributionDetailGoodsInfo, which has no effect because Java serialization
	 * compares the id only per class.
	 */
	private static final long serialVersionUID = 2651295949570717366L;
	
	/**
	 * 商家名称
	 * */
	private String shopName;
	
	/**
	 * 商户类型
	 * */
	private int merchantType;

	/**
	 * 认证类型
	 * */
	private int certifyType;

	/**
	 * 	认证等级
	 * */
	private int certifyLevel;
	
	/**
	 * 假一罚十
	 * */
	private int falseOnePenaltyTen;
	
	/**
	 * 手机端店铺首页
	 * */
	private String wapShopIndexPage;
	
	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public int getMerchantType() {
		return merchantType;
	}

	public void setMerchantType(int merchantType) {
		this.merchantType = merchantType;
	}

	public int getCertifyType() {
		return certifyType;
	}

	public void setCertifyType(int certifyType) {
		this.certifyType = certifyType;
	}

	public int getCertifyLevel() {
		return certifyLevel;
	}

	public void setCertifyLevel(int certifyLevel) {
		this.certifyLevel = certifyLevel;
	}

	/**
	 * Stored as an int rather than a boolean, so callers decide which values mean the guarantee
	 * applies.
	 */
	public int getFalseOnePenaltyTen() {
		return falseOnePenaltyTen;
	}

	public void setFalseOnePenaltyTen(int falseOnePenaltyTen) {
		this.falseOnePenaltyTen = falseOnePenaltyTen;
	}

	public String getWapShopIndexPage() {
		return wapShopIndexPage;
	}

	public void setWapShopIndexPage(String wapShopIndexPage) {
		this.wapShopIndexPage = wapShopIndexPage;
	}

}
