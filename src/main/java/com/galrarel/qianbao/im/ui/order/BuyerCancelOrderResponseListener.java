/*
 * Handles a successful buyer cancel-order request started by CancelReasonSelectListener. It hides
 * the waiting dialog, shows the server's text, sets the shared OrderDetail's status to 2101 and
 * broadcasts that order with action "cancel".
 */
package com.galrarel.qianbao.im.ui.order;

import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class BuyerCancelOrderResponseListener implements Response.Listener {
	
	final CancelReasonSelectListener parentListener;
	
	BuyerCancelOrderResponseListener(CancelReasonSelectListener parentListener) {
		this.parentListener = parentListener;
	}
	
	@Override
	public void onResponse(Request request, Object response) {
		// The cast holds because the request was issued with QBStringDataModel.class as its
		// response type.
		final QBStringDataModel data = (QBStringDataModel) response;
		parentListener.activity.hideWaitingDialog();
		ShowUtils.showToast(data.getData());
		
		// The status is written into the same OrderDetail before it goes into the intent, so
		// receivers get the updated status.
		parentListener.orderDetail.setStatus(2101);
		Intent intent = new Intent();
		intent.putExtra("order", parentListener.orderDetail);
		intent.setAction("cancel");
		parentListener.activity.sendBroadcast(intent);
	}
}
