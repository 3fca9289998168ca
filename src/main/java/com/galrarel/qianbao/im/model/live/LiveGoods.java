/*
 * Serializable product entry with an id, image, name, display price and product link. Entries are
 * compared by id, so lists and sets treat two entries with the same id as one product.
 */
package com.galrarel.qianbao.im.model.live;

import java.io.Serializable;

/**
 *直播带货信息类
 *
 */
public class LiveGoods implements Serializable {

	private String id;
	
	private String mainImg;
	
	private String spuName;
	
	private String viewPriceYuan;
	
	private String productUrl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMainImg() {
		return mainImg;
	}

	public void setMainImg(String mainImg) {
		this.mainImg = mainImg;
	}

	public String getProductUrl() {
		return productUrl;
	}

	public void setProductUrl(String productUrl) {
		this.productUrl = productUrl;
	}

	public String getSpuName() {
		return spuName;
	}

	public void setSpuName(String spuName) {
		this.spuName = spuName;
	}

	public String getViewPriceYuan() {
		return viewPriceYuan;
	}

	public void setViewPriceYuan(String viewPriceYuan) {
		this.viewPriceYuan = viewPriceYuan;
	}

	@Override
	public boolean equals(Object obj) {
		if(obj instanceof LiveGoods){
			LiveGoods liveGoods = (LiveGoods) obj;
			// Any LiveGoods with an equal id matches regardless of its other fields; an argument
			// that is not a LiveGoods falls back to identity.
			return liveGoods.getId().equals(this.getId());
		}
		return super.equals(obj);
	}

	@Override
	public int hashCode() {
		// Consistent with equals: goods hash by id alone.
		return id == null ? 0 : id.hashCode();
	}	
	
	
}
