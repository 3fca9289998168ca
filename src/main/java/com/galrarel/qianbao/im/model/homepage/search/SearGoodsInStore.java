/*
 * Holds one product listed under a store in search results, with its id, name, image, price and
 * link.
 */
package com.galrarel.qianbao.im.model.homepage.search;

public class SearGoodsInStore {

	private static final String MINOR_PIC_URL = "/200";
	private long productId;
	private String productName;
	private String mainImg;
	private long productPrice;
	private String productUrl;

	public long getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	/**
	 * Appends /200 to the stored URL; a null image gives the text null/200.
	 */
	public String getMainImg() {
		return mainImg + MINOR_PIC_URL;
	}

	public long getProductPrice() {
		return productPrice;
	}

	public String getProductUrl() {
		return productUrl;
	}
}
