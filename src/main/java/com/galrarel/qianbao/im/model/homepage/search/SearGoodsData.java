/*
 * Holds the product results of a goods search; getResults returns the stored list, or null when
 * none was set.
 */
package com.galrarel.qianbao.im.model.homepage.search;

import com.galrarel.qianbao.im.model.SearProductItem;

import java.util.List;

/**
 * 搜索商品结果
 *
 */
public class SearGoodsData {

	List<SearProductItem> results;

	public SearGoodsData() {
		
	}

	public List<SearProductItem> getResults() {
		return results;
	}

}
