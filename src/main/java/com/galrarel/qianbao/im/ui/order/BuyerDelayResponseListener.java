/*
 * Handles a successful buyer delay request by hiding the waiting dialog and toasting the server's
 * text. It then broadcasts the held OrderDetail with action "prolong_receive", without changing
 * the order here.
 */
package com.galrarel.qianbao.im.ui.order;

import android.content.Intent;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class BuyerDelayResponseListener implements Response.Listener {
	
	final BuyerDelayConfirmListener parentListener;
	
	BuyerDelayResponseListener(BuyerDelayConfirmListener parentListener) {
		this.parentListener = parentListener;
	}
	
	@Override
	public void onResponse(Request request, Object response) {
		final QBStringDataModel data = (QBStringDataModel) response;
		parentListener.activity.hideWaitingDialog();
		ShowUtils.showToast(data.getData());
		// SellerDelayResponseListener sends the same action, so receivers cannot tell a buyer
		// delay from a seller delay by the action alone.
		Intent intent = new Intent();
		intent.putExtra("order", parentListener.orderDetail);
		intent.setAction("prolong_receive");
		parentListener.activity.sendBroadcast(intent);
	}

}
