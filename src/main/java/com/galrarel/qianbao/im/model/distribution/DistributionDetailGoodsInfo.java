/*
 * Serializable bean for one goods item listed under a distribution task: id, name, quoted price,
 * discount rate, main image, stock, sales and mobile detail URL. Every accessor reads or writes
 * its field unchanged except getFormatDiscountRate, which parses the stored rate string and
 * renders it as a percentage.
 */
package com.galrarel.qianbao.im.model.distribution;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;

public class DistributionDetailGoodsInfo implements Serializable {

	private static final long serialVersionUID = 2651295949570717366L;

	/**
	 * 商品ID
	 */
	private String spuId;

	/**
	 * 商品名称
	 */
	private String spuName;
	
	/**
	 * 报价
	 * */
	private String viewPrice;
	
	/**
	 * 折扣率
	 * */
	private String discountRate;
	
	/**
	 * 商品主图
	 * */
	private String mainImg;
	
	/**
	 *库存 
	 * */
	private int stockNum;
	
	/**
	 * 销量
	 * */
	private int sellNum;
	
	/**
	 * 手机端商品详情url
	 * */
	private String wapUrl;

	public String getSpuId() {
		return spuId;
	}

	public void setSpuId(String spuId) {
		this.spuId = spuId;
	}

	public String getSpuName() {
		return spuName;
	}

	public void setSpuName(String spuName) {
		this.spuName = spuName;
	}

	public String getViewPrice() {
		return viewPrice;
	}

	public void setViewPrice(String viewPrice) {
		this.viewPrice = viewPrice;
	}

	public String getDiscountRate() {
		return discountRate;
	}

	public String getFormatDiscountRate(){
		BigDecimal bigDecimal = BigDecimal.ZERO;
		// A null rate also lands in the catch below, because the BigDecimal string constructor
		// throws on null, so it formats as 0.0%.
		try{
			bigDecimal = new BigDecimal(discountRate);
		}catch (Exception e) {
			// 无法解析时按0处理
		}
		// The % suffix multiplies by 100 and keeps one to four decimals with grouping, using the
		// default locale's symbols: "0.85" gives 85.0%, and "0.12345" gives 12.345%.
		DecimalFormat decimalFormat = new DecimalFormat(",##0.0###%");
		return decimalFormat.format(bigDecimal);
	}
	
	public void setDiscountRate(String discountRate) {
		this.discountRate = discountRate;
	}

	public String getMainImg() {
		return mainImg;
	}

	public void setMainImg(String mainImg) {
		this.mainImg = mainImg;
	}

	public int getStockNum() {
		return stockNum;
	}

	public void setStockNum(int stockNum) {
		this.stockNum = stockNum;
	}

	public int getSellNum() {
		return sellNum;
	}

	public void setSellNum(int sellNum) {
		this.sellNum = sellNum;
	}

	public String getWapUrl() {
		return wapUrl;
	}

	public void setWapUrl(String wapUrl) {
		this.wapUrl = wapUrl;
	}
}
