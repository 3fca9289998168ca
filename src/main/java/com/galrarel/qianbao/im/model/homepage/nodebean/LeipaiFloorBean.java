/*
 * Versioned floor holding a FloorTitle and a FloorAdvertisement, with the active flag and content
 * ID/version inherited from AbstractExtensibleFloorBean.
 */
package com.galrarel.qianbao.im.model.homepage.nodebean;

/**
 * @de 首页幸运拍
 */
public class LeipaiFloorBean extends AbstractExtensibleFloorBean {
	private FloorTitle title;
	private FloorAdvertisement ad;

	public FloorTitle getTitle() {
		return title;
	}

	public FloorAdvertisement getAdvertisement() {
		return ad;
	}
}
