/*
 * A response wrapper whose data field holds one Publisher profile on top of QBDataModel.
 */
package com.galrarel.qianbao.im.model.publisher;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * 公众号详情
 *
 */

public class PublisherDetails extends QBDataModel {

	private Publisher data;

	public Publisher getData() {
		return data;
	}

	public void setData(Publisher data) {
		this.data = data;
	}

}
