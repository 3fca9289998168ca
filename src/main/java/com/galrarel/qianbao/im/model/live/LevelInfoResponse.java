/*
 * Plain holder for one LevelInfo, without a QBDataModel parent.
 */
package com.galrarel.qianbao.im.model.live;

public class LevelInfoResponse {
	
	private LevelInfo data;

	public LevelInfo getData() {
		return data;
	}

	public void setData(LevelInfo data) {
		this.data = data;
	}
}
