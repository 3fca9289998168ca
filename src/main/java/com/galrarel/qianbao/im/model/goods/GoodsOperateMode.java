/*
 * Response model built on QBDataModel whose data field holds another GoodsOperateMode, so one type
 * serves as both wrapper and payload; the inner instance carries a product id and two integer
 * states.
 */
package com.galrarel.qianbao.im.model.goods;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class GoodsOperateMode extends QBDataModel {

	private String productId;
	private int finalAuditState;
	private int dynamicState;
	
	//data
	private GoodsOperateMode data;
	
	public GoodsOperateMode getData() {
		return data;
	}

	public void setData(GoodsOperateMode data) {
		this.data = data;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public int getFinalAuditState() {
		return finalAuditState;
	}

	public void setFinalAuditState(int finalAuditState) {
		this.finalAuditState = finalAuditState;
	}

	public int getDynamicState() {
		return dynamicState;
	}

	public void setDynamicState(int dynamicState) {
		this.dynamicState = dynamicState;
	}
}
