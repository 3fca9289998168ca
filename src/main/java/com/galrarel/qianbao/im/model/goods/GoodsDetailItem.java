/*
 * Carries a nested instance of itself in data; the field has no default, so getData may return
 * null.
 */
package com.galrarel.qianbao.im.model.goods;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class GoodsDetailItem extends QBDataModel {
    
    private GoodsDetailItem data;

	public GoodsDetailItem getData() {
		return data;
	}

	public void setData(GoodsDetailItem data) {
		this.data = data;
	}
	
	

}
