/*
 * Read-only holder of a url, a long trade id and a nested data instance of the same type, each
 * exposed by a getter.
 */
package com.galrarel.qianbao.im.model.o2o;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class CouponsInfo extends QBDataModel {

	public long getTradeId(){
		return tradeId;
	}
	
	
	public String getUrl(){
		return url;
	}


	private String url;


	private CouponsInfo data;


	private long tradeId;


	public CouponsInfo getData() {
		 return data;
	}
	
}
