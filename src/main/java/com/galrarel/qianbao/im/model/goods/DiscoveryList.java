/*
 * Both lists start empty and have no setters; the getters return the stored lists, so changes made
 * through them change this object.
 */
package com.galrarel.qianbao.im.model.goods;

import java.util.ArrayList;
import java.util.List;

//发现页列表，由商家推荐列表和话题列表组成
public class DiscoveryList {
	
	//商家list
	private ArrayList<DiscoveryItem> headerList = new ArrayList<DiscoveryItem>();
	
	//话题list
	private ArrayList<DiscoveryItem> discoverList = new ArrayList<DiscoveryItem>();

	public List<DiscoveryItem> getHeaderList() {
		return headerList;
	}

	public ArrayList<DiscoveryItem> getDiscoverList() {
		return discoverList;
	}

}
