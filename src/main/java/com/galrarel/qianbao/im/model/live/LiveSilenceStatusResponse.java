/*
 * Response wrapper extending QBDataModel whose data field nests one LiveSilenceStatus, which is
 * itself a QBDataModel.
 */
package com.galrarel.qianbao.im.model.live;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class LiveSilenceStatusResponse extends QBDataModel{
	
	private LiveSilenceStatus data;

	public LiveSilenceStatus getData() {
		return data;
	}

	public void setData(LiveSilenceStatus data) {
		this.data = data;
	}

}
