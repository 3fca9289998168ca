/*
 * Captures the generic type of a list response of distribution order records, so the order-list
 * reply can be parsed with its element type intact.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.model.distribution.DistributionOrderRecorder;

/**分销订单列表*/
final class OrderRecorderListType extends TypeToken<QBListResponse<DistributionOrderRecorder>> {

	final DistributionRecoderActivity activity;

	OrderRecorderListType(DistributionRecoderActivity distributionRecoderActivity) {
		this.activity = distributionRecoderActivity;
	}
}
