/*
 * Floor advertisement with an image address and a tap action, which is held in field url and read
 * through getActionElement.
 */
package com.galrarel.qianbao.im.model.homepage.nodebean;

import com.galrarel.qianbao.im.model.action.ActionElement;

public class FloorAdvertisement {
	private String imgUrl;
	private ActionElement url;
	/**
	 * Marked transient, so serialization that honours the keyword leaves it out. It stays null
	 * until setStatisticalFloorModuleType is called.
	 */
	private transient String statisticalFloorModuleType;

	public String getImgUrl() {
		return imgUrl;
	}

	public ActionElement getActionElement() {
		return url;
	}

	public String getStatisticalFloorModuleType() {
		return statisticalFloorModuleType;
	}

	public void setStatisticalFloorModuleType(final String statisticalFloorModuleType) {
		this.statisticalFloorModuleType = statisticalFloorModuleType;
	}
}
