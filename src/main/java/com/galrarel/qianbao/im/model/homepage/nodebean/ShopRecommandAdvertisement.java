/*
 * Holds an advertisement's image URL and the action kept in its url field, both returned as
 * stored.
 */
package com.galrarel.qianbao.im.model.homepage.nodebean;

import com.galrarel.qianbao.im.model.action.ActionElement;

public class ShopRecommandAdvertisement {

	private String imgUrl;

	private ActionElement url;
	
	public String getImgUrl() {
		return imgUrl;
	}

	public ActionElement getActionElement() {
		return url;
	}
}
