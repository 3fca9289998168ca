/*
 * Holds one store from search results with its ids, owner, logo, merchant type, level, counts,
 * sample goods and two links, plus a local flag that toggleExpand flips.
 */
package com.galrarel.qianbao.im.model.homepage.search;

import java.util.List;

public class SearStoreItem {

	private long shopId;
	
	private long shopUserId;

	private String shopUserName;
	
	private String shopName;

	private String shopLogo;

	private int merchantType;

	private int currentLv;

	private long goodsNum;

	private long shopThumb;

	private List<SearGoodsInStore> goodsList;
	
	private String webUrl;
	
	private String wapUrl;
	
	/**
	 * Marked transient, so Java serialization skips it; it starts false on every new object.
	 */
	private transient boolean expand = false;

	public String getWebUrl() {
		return webUrl;
	}

	public String getWapUrl() {
		return wapUrl;
	}

	public long getShopId() {
		return shopId;
	}

	public long getShopUserId() {
		return shopUserId;
	}

	public String getShopUserName() {
		return shopUserName;
	}

	public String getShopName() {
		return shopName;
	}

	public String getShopLogo() {
		return shopLogo;
	}

	public int getMerchantType() {
		return merchantType;
	}

	public int getCurrentLv() {
		return currentLv;
	}

	public long getGoodsNum() {
		return goodsNum;
	}

	public long getShopThumb() {
		return shopThumb;
	}

	public List<SearGoodsInStore> getGoodsList() {
		return goodsList;
	}
	
	/**
	 * Flips the flag on each call: false becomes true and true becomes false, so two calls restore
	 * the starting state.
	 */
	public void toggleExpand() {
		this.expand = !expand;
	}
	
	public boolean isExpand() {
		return expand;
	}

}
