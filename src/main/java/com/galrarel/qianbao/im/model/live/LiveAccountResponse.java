/*
 * Response wrapper extending QBDataModel whose data field carries one LiveAccountInfo.
 */
package com.galrarel.qianbao.im.model.live;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class LiveAccountResponse extends QBDataModel{
	
	private LiveAccountInfo data;

	public LiveAccountInfo getData() {
		return data;
	}

	public void setData(LiveAccountInfo data) {
		this.data = data;
	}

}
