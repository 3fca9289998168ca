/*
 * QBDataModel subtype holding a single int forBidType, read and written through plain accessors.
 */
package com.galrarel.qianbao.im.model.live;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class LiveSilenceStatus extends QBDataModel {
	
	private int forBidType;

	public int getForBidType() {
		return forBidType;
	}

	public void setForBidType(int forBidType) {
		this.forBidType = forBidType;
	}
	
	
}
