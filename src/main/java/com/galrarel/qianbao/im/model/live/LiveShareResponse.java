/*
 * Response wrapper extending QBDataModel whose data field carries one LiveShare.
 */
package com.galrarel.qianbao.im.model.live;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class LiveShareResponse extends QBDataModel{
	
	private LiveShare data;

	public LiveShare getData() {
		return data;
	}

	public void setData(LiveShare data) {
		this.data = data;
	}

}
