/*
 * Holds store search results; getResults returns the dataList field as stored.
 */
package com.galrarel.qianbao.im.model.homepage.search;

import java.util.List;

/**
 * 搜索店铺结果
 *
 */
public class SearStoreData {

	List<SearStoreItem> dataList;

	public SearStoreData() {
		
	}

	public List<SearStoreItem> getResults() {
		return dataList;
	}

}
