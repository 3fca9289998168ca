/*
 * Holds a promotion bar's template id and its advertisement list, both returned as stored.
 */
package com.galrarel.qianbao.im.model.homepage.nodebean;

import java.util.List;

public class PromotionBar extends AbstractBlockBean {

	private int templateId;
	private List<AdvertisementElement> ads;

	public List<AdvertisementElement> getAds() {
		return ads;
	}

	public int getTemplateId() {
		return templateId;
	}
}
