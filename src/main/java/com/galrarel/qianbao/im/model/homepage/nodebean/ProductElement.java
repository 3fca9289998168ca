/*
 * Wraps a product entry whose details sit in a nested content object; each getter reads one
 * content field and falls back to null for text and action, or 0 for price and SKU, when content
 * is absent.
 */
package com.galrarel.qianbao.im.model.homepage.nodebean;

import com.galrarel.qianbao.im.model.action.ActionElement;

public class ProductElement {
	private int index;
	private Content content;

	public String getImgUrl() {
		return content != null ? content.imgUrl : null;
	}

	public ActionElement getActionElement() {
		return content != null ? content.targetUrl : null;
	}

	/**
	 * A result of 0 can mean either that content is missing or that the price is really zero; the
	 * two cases look the same here.
	 */
	public long getProductPrice() {
		return content != null ? content.price : 0;
	}

	public long getSkuId() {
		return content != null ? content.sku : 0;
	}

	public String getLabelType() {
		return content != null ? content.labelType : null;
	}
	
	public String getProductName() {
		return content != null ? content.name : null;
	}
	
	public String getUserServiceStr() {
		return content != null ? content.userServiceStr : null;
	}

	public class Content {
		private String userServiceStr;
		private String name;
		private String imgUrl;
		private ActionElement targetUrl;
		private long price;
		private long sku;
		private String labelType;
	}
}
