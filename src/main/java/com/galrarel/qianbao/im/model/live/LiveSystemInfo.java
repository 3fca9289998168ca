/*
 * Response wrapper extending QBDataModel whose data field carries a list of LiveSystem entries.
 */
package com.galrarel.qianbao.im.model.live;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.List;

public class LiveSystemInfo extends QBDataModel {

	private List<LiveSystem> data;

	public List<LiveSystem> getData() {
		return data;
	}

	public void setData(List<LiveSystem> data) {
		this.data = data;
	}
	
	
	
}
