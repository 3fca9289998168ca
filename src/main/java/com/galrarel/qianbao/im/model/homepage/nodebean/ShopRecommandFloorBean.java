/*
 * Combines a floor title, a shop body and an advertisement; getShopBody returns the field named
 * content, which holds the ShopRecommandBody.
 */
package com.galrarel.qianbao.im.model.homepage.nodebean;

public class ShopRecommandFloorBean extends AbstractExtensibleFloorBean {

	private FloorTitle title;
	
	private ShopRecommandBody content;

	private ShopRecommandAdvertisement ad;

	public FloorTitle getTitle() {
		return title;
	}
	
	public ShopRecommandAdvertisement getAdvertisement() {
		return ad;
	}

	public ShopRecommandBody getShopBody() {
		return content;
	}
}
