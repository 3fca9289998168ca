/*
 * Holds a floor's title, body and advertisement; each getter returns its field as stored, or null
 * when it was never set.
 */
package com.galrarel.qianbao.im.model.homepage.nodebean;

public class MultiplableFloorBean extends AbstractExtensibleFloorBean {

	private FloorTitle title;

	private FloorBody content;

	private FloorAdvertisement ad;

	public FloorTitle getTitle() {
		return title;
	}

	public FloorBody getContent() {
		return content;
	}

	public FloorAdvertisement getAdvertisement() {
		return ad;
	}
}
