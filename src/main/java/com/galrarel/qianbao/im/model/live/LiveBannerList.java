/*
 * Response wrapper holding LiveBannerInfo entries. The list starts empty, so getData returns an
 * empty list rather than null until it is replaced.
 */
package com.galrarel.qianbao.im.model.live;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.ArrayList;
import java.util.List;

public class LiveBannerList extends QBDataModel{

	private List<LiveBannerInfo> data = new ArrayList<LiveBannerInfo>();

	public List<LiveBannerInfo> getData() {
		return data;
	}

	public void setData(List<LiveBannerInfo> data) {
		this.data = data;
	}
	
	
	
}
