/*
 * Holds a template id and the list of shops shown in a shop recommendation floor.
 */
package com.galrarel.qianbao.im.model.homepage.nodebean;

import java.util.List;

public class ShopRecommandBody {

	private int templateId;
	
	private List<ShopElement> shops;

	public int getTemplateId() {
		return templateId;
	}
	
	public List<ShopElement> getShops() {
		return shops;
	}
}
