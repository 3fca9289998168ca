/*
 * Response wrapper whose data field carries a single Label.
 */
package com.galrarel.qianbao.im.model.label;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class LabelDataModel extends QBDataModel {

	private Label data;

	public Label getData() {
		return data;
	}

}
