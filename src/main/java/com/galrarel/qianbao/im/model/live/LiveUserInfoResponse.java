/*
 * Response wrapper extending QBDataModel whose data field carries one LiveUserInfo.
 */
package com.galrarel.qianbao.im.model.live;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class LiveUserInfoResponse extends QBDataModel{
	
	private LiveUserInfo data;

	public LiveUserInfo getData() {
		return data;
	}

	public void setData(LiveUserInfo data) {
		this.data = data;
	}
}
