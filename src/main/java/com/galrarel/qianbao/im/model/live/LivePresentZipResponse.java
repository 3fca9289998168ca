/*
 * Response wrapper extending QBDataModel whose data field carries one LivePresentZipInfo object.
 */
package com.galrarel.qianbao.im.model.live;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class LivePresentZipResponse extends QBDataModel {
	
	private LivePresentZipInfo data;

	public LivePresentZipInfo getData() {
		return data;
	}

	public void setData(LivePresentZipInfo data) {
		this.data = data;
	}
	
	
}
