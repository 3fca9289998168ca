/*
 * Gson TypeToken subclass that captures QBDataResponse<OrderDetail> so the generic type survives
 * erasure when a response is parsed.
 */
package com.galrarel.qianbao.im.ui.order;

import com.google.gson.reflect.TypeToken;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.order.OrderDetail;

final class OrderDetailResponseType extends
		TypeToken<QBDataResponse<OrderDetail>> {
	final MerchantOrderDetailActivity activity;
	 OrderDetailResponseType(MerchantOrderDetailActivity activity) {
		this.activity = activity;
	}
}
