/*
 * Response wrapper extending QBDataModel whose data field carries one LiveConfig.
 */
package com.galrarel.qianbao.im.model.live;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * 直播配置信息类
 *
 */
public class LiveConfigInfo extends QBDataModel{
	
	private LiveConfig data;

	public LiveConfig getData() {
		return data;
	}

	public void setData(LiveConfig data) {
		this.data = data;
	}
}
