/*
 * Holds a list of County values, which getData returns as stored.
 */
package com.galrarel.qianbao.im.model.order;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.List;

@SuppressWarnings("serial")
public class ConsigneeCountys extends QBDataModel{
	private List<County> data;

	public List<County> getData() {
		return data;
	}

}
