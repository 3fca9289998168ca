/*
 * QBDataModel response carrying a single int as its data; setData returns this so calls can chain.
 */
package com.galrarel.qianbao.im.model.homepage;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class CarCount extends QBDataModel{

	private int data;

	public int getData() {
		return data;
	}

	public CarCount setData(int data) {
		this.data = data;
		return this;
	}

}
