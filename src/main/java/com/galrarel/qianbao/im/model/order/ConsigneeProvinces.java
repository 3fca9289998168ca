/*
 * Holds a list of Province values, which getData returns as stored.
 */
package com.galrarel.qianbao.im.model.order;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.List;

@SuppressWarnings("serial")
public class ConsigneeProvinces extends QBDataModel{
	private List<Province> data;

	public List<Province> getData() {
		return data;
	}

}
