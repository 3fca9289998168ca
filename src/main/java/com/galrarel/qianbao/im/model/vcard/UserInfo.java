/*
 * QBDataModel response whose data field carries a PersonInfoItem.
 */
package com.galrarel.qianbao.im.model.vcard;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class UserInfo extends QBDataModel {
	private PersonInfoItem data;

	public PersonInfoItem getData() {
		return data;
	}
}
