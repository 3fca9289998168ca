/*
 * Wraps a picture entry whose image URL and action sit in a nested content object; both getters
 * return null when that object is absent.
 */
package com.galrarel.qianbao.im.model.homepage.nodebean;

import com.galrarel.qianbao.im.model.action.ActionElement;

public class PicElement {
	private int index;
	private Content content;

	public String getImgUrl() {
		return content != null ? content.imgUrl : null;
	}

	public ActionElement getActionElement() {
		return content != null ? content.targetUrl : null;
	}

	public class Content {
		private String imgUrl;
		private ActionElement targetUrl;
	}

}
