/*
 * Gson TypeToken subclass whose generic superclass records
 * QBDataResponse<RebateOrderFirstLayerInfo>. An instance is passed to getDataFromServer with each
 * order request.
 */
package com.galrarel.qianbao.im.ui.rebate;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.rebateorder.RebateOrderFirstLayerInfo;

final class OrderResponseType extends TypeToken<QBDataResponse<RebateOrderFirstLayerInfo>> {
	final RebateOrderFragment fragment;

	OrderResponseType(RebateOrderFragment fragment) {
		this.fragment = fragment;
	}
}
