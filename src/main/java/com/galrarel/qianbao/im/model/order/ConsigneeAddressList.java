/*
 * Wraps a nested instance in data; getDataList reads the list from that nested instance, not from
 * this object's own dataList.
 */
package com.galrarel.qianbao.im.model.order;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.ArrayList;

@SuppressWarnings("serial")
public class ConsigneeAddressList extends QBDataModel{
	
	private ConsigneeAddressList data;
	private ArrayList<ConsigneeAddress> dataList;
	
	public ArrayList<ConsigneeAddress> getDataList() {
		return data.dataList;
	}
	
	public ConsigneeAddressList getData() {
		return data;
	}


}
