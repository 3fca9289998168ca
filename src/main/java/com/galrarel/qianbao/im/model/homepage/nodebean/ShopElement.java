/*
 * Wraps a recommended shop whose image, name, action and product list sit in a nested content
 * object; every getter returns null when that object is absent.
 */
package com.galrarel.qianbao.im.model.homepage.nodebean;

import com.galrarel.qianbao.im.model.action.ActionElement;

import java.util.List;

public class ShopElement {
	private int index;
	private Content content;

	public String getImgUrl() {
		return content != null ? content.imgUrl : null;
	}

	public ActionElement getJoinedInActionElement() {
		return content != null ? content.targetUrl : null;
	}

	public String getShopName() {
		return content != null ? content.name : null;
	}

	/**
	 * Returns the content's own list rather than a copy, so a caller that changes it also changes
	 * this element.
	 */
	public List<ShopProductElement> getProducts() {
		return content != null ? content.products : null;
	}

	public class Content {
		private String imgUrl;
		private String name;
		private ActionElement targetUrl;
		private List<ShopProductElement> products;
	}

}
