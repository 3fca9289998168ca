/*
 * Receives the order-detail response, closes the waiting dialog and hands the parsed OrderDetail
 * to the activity for binding.
 */
package com.galrarel.qianbao.im.ui.order;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.order.OrderDetail;

final class OrderDetailResponseListener implements
		Response.Listener {
	final MerchantOrderDetailActivity activity;
	 OrderDetailResponseListener(MerchantOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(Request request, Object o) {
		// The raw listener delivers Object, so the body is cast to QBDataResponse<OrderDetail>,
		// the same type OrderDetailResponseType captures.
		QBDataResponse<OrderDetail> response = (QBDataResponse<OrderDetail>) o;
		activity.hideWaitingDialog();
		OrderDetail data = response.getData();
		activity.bindOrderDetail(data);
	}
}
