/*
 * Response wrapper extending QBDataModel whose data field carries one LiveAllGoods.
 */
package com.galrarel.qianbao.im.model.live;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class LiveAllGoodsResponse extends QBDataModel{
	
	private LiveAllGoods data;

	public LiveAllGoods getData() {
		return data;
	}

	public void setData(LiveAllGoods data) {
		this.data = data;
	}

}
