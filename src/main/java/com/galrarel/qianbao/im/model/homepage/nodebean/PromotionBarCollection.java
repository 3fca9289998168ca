/*
 * Groups several promotion bars into one block and returns the stored list as is.
 */
package com.galrarel.qianbao.im.model.homepage.nodebean;

import java.util.List;

public class PromotionBarCollection extends AbstractBlockBean {
	private List<PromotionBar> ads;

	public List<PromotionBar> getAds() {
		return ads;
	}
}
