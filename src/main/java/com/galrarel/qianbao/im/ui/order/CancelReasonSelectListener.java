/*
 * Receives the cancel reason chosen in CancelOrderRefundReasonActivity and sends a cancel request
 * for the held order to URL_CANCEL_ORDER. The body carries orderId, buyerId and the reason's id
 * and name. The reply goes to BuyerCancelOrderResponseListener or CancelOrderErrorListener2, and
 * both read this instance's activity and orderDetail.
 */
package com.galrarel.qianbao.im.ui.order;

import com.galrarel.qianbao.im.model.goods.CancelReasonItem;
import com.galrarel.qianbao.im.model.order.OrderDetail;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

final class CancelReasonSelectListener implements CancelOrderRefundReasonActivity.ReasonCallback {

	final OrderActionDialogs outer;
	
	final BaseActivity activity;
	final OrderDetail orderDetail;
	
	CancelReasonSelectListener(OrderActionDialogs outer, BaseActivity activity, OrderDetail orderDetail) {
		this.outer = outer;
		
		this.activity = activity;
		this.orderDetail = orderDetail;
	}
	
	@Override
	public void onReasonSelected(CancelReasonItem reasonItem) {
		// A null reason does nothing: no waiting dialog is shown and no request is sent.
		if (reasonItem != null) {
			activity.showWaitingDialog();

			// JSON errors are only printed, and the request is still sent.
			JSONObject json = new JSONObject();
			try {
				json.put("orderId", orderDetail.getOrderId());
				json.put("buyerId", orderDetail.getBuyerId());
				json.put("reasonId", reasonItem.getId());
				json.put("reason", reasonItem.getName());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			activity.getDataFromServer(ServerUrl.URL_CANCEL_ORDER, json,
										QBStringDataModel.class, new BuyerCancelOrderResponseListener(this), new CancelOrderErrorListener2(this));
		}
	}
	
}
