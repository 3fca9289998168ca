/*
 * Response wrapper extending QBDataModel whose data field carries a list of LivePresentBean
 * entries, null until assigned.
 */
package com.galrarel.qianbao.im.model.live;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.List;

public class LivePresentListResponse extends QBDataModel {
	
	private List<LivePresentBean> data;

	public List<LivePresentBean> getData() {
		return data;
	}

	public void setData(List<LivePresentBean> data) {
		this.data = data;
	}
}
