/*
 * Holds a list of City values, which getData returns as stored.
 */
package com.galrarel.qianbao.im.model.order;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.List;

@SuppressWarnings("serial")
public class ConsigneeCitys extends QBDataModel{	
	private List<City> data;

	public List<City> getData() {
		return data;
	}

}
