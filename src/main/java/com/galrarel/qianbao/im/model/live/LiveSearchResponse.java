/*
 * Response wrapper extending QBDataModel whose data field carries a list of LiveSearchInfo
 * entries, null until assigned.
 */
package com.galrarel.qianbao.im.model.live;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.List;

public class LiveSearchResponse extends QBDataModel{
	
	private List<LiveSearchInfo> data;

	public List<LiveSearchInfo> getData() {
		return data;
	}

	public void setData(List<LiveSearchInfo> data) {
		this.data = data;
	}
	

}
