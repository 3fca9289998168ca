/*
 * Response wrapper extending QBDataModel whose data field carries one RoomId.
 */
package com.galrarel.qianbao.im.model.live;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class LiveRoom extends QBDataModel {
	
	private RoomId data;

	public RoomId getData() {
		return data;
	}

	public void setData(RoomId data) {
		this.data = data;
	}
}
