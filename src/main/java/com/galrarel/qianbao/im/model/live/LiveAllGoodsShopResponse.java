/*
 * Response wrapper extending QBDataModel whose data field carries an ArrayList of LiveGoodsShop
 * entries, null until assigned.
 */
package com.galrarel.qianbao.im.model.live;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.ArrayList;

public class LiveAllGoodsShopResponse extends QBDataModel{
	
	private ArrayList<LiveGoodsShop> data;

	public ArrayList<LiveGoodsShop> getData() {
		return data;
	}

	public void setData(ArrayList<LiveGoodsShop> data) {
		this.data = data;
	}

}
