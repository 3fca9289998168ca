/*
 * Exposes two int refund amounts, qbAmount through getRefundedBaobi and bqAmount through
 * getRefundedBaoquan, plus a nested data instance of the same type.
 */
package com.galrarel.qianbao.im.model.o2o;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class AspectantRefundResult  extends QBDataModel{

	private int bqAmount;
	
	private int qbAmount;
	
	private AspectantRefundResult data;
	
	public int getRefundedBaobi() {
		return qbAmount;
	}
	
	public int getRefundedBaoquan() {
		return bqAmount;
	}

	public AspectantRefundResult getData() {
		return data;
	}
	
}
