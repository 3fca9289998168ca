/*
 * Plain holder for one EndLiveInfo, without a QBDataModel parent.
 */
package com.galrarel.qianbao.im.model.live;

public class EndLive {
	
	private EndLiveInfo data;

	public EndLiveInfo getData() {
		return data;
	}

	public void setData(EndLiveInfo data) {
		this.data = data;
	}
	
}
