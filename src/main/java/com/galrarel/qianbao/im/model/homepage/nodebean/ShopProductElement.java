/*
 * Holds one product shown under a shop: its image, action, price, SKU, label type and name, stored
 * as flat fields and read through getters.
 */
package com.galrarel.qianbao.im.model.homepage.nodebean;

import com.galrarel.qianbao.im.model.action.ActionElement;

public class ShopProductElement {

	private String imgUrl;

	private ActionElement targetUrl;

	private long price;

	private long sku;

	private String labelType;
	
	private String name;
	

	public String getImgUrl() {
		return imgUrl;
	}

	public ActionElement getActionElement() {
		return targetUrl;
	}

	/**
	 * Price and SKU are longs, so an unset value reads as 0.
	 */
	public long getProductPrice() {
		return price;
	}

	public long getSkuId() {
		return sku;
	}

	public String getLabelType() {
		return labelType;
	}
	
	public String getProductName() {
		return name;
	}

}
