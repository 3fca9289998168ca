/*
 * Response wrapper extending QBDataModel whose data field carries one GiftActivityInfo, with a
 * getter and setter.
 */
package com.galrarel.qianbao.im.model.live;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class GiftActivityResponse extends QBDataModel{

	private GiftActivityInfo data;

	public GiftActivityInfo getData() {
		return data;
	}

	public void setData(GiftActivityInfo data) {
		this.data = data;
	}
	
}
