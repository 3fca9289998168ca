/*
 * Handles a successful seller delay by hiding the waiting dialog and toasting the server's text.
 * It then broadcasts the held order with action "prolong_receive".
 */
package com.galrarel.qianbao.im.ui.order;

import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class SellerDelayResponseListener implements Response.Listener {
	
	final SellerDelayConfirmListener parentListener;
	
	SellerDelayResponseListener(SellerDelayConfirmListener parentListener) {
		this.parentListener = parentListener;
	}
	
	@Override
	public void onResponse(Request request, Object response) {
		final QBStringDataModel data = (QBStringDataModel) response;
		parentListener.activity.hideWaitingDialog();
		ShowUtils.showToast(data.getData());
		// BuyerDelayResponseListener sends the same action, so one receiver can handle both. The
		// OrderDetail is sent as held, with no change made here.
		Intent intent = new Intent();
		intent.putExtra("order", parentListener.orderDetail);
		intent.setAction("prolong_receive");
		parentListener.activity.sendBroadcast(intent);
	}
}
