/*
 * Holds a product's id, main image, display price and name, filled through setters and read back
 * through getters.
 */
package com.galrarel.qianbao.im.model.homepage.nodebean;

public class ProductItem {
	
	/**
	 * Appended to the stored main image URL by getMainImg.
	 */
	private static final String MINOR_PIC_URL = "/200";
	
	/**
	 * 商品id
	 */
	private long id;
	
	/**
	 * 商品主图url
	 */
	private String mainImg;
	
	/**
	 * 商品展示价
	 */
	private String viewPrice;
	
	/**
	 * 商品名称 
	 */
	private String spuName; 

	public void setMainImg(String mainImg) {
		this.mainImg = mainImg;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setViewPrice(String viewPrice) {
		this.viewPrice = viewPrice;
	}

	public void setSpuName(String spuName) {
		this.spuName = spuName;
	}

	public long getId() {
		return id;
	}

	public String getViewPrice() {
		return viewPrice;
	}

	public String getSpuName() {
		return spuName;
	}

	/**
	 * Example: a mainImg of img/a yields img/a/200; when mainImg is null, string concatenation
	 * yields null/200.
	 */
	public String getMainImg() {
		return mainImg + MINOR_PIC_URL;
	}
	
	/**
	 * Returns the stored URL without the suffix.
	 */
	public String getRealMainImg() {
		return mainImg;
	}
}
