/*
 * Handles the confirm button of a prompt dialog for a seller return delay. Unlike the other delay
 * listeners, it holds plain orderId, buyerId and sellerId strings instead of an OrderDetail. On
 * confirm it shows the waiting dialog and posts the three ids to URL_SELLER_RETURN_DELAY. The
 * reply goes to SellerReturnDelayResponseListener or SellerReturnDelayErrorListener.
 */
package com.galrarel.qianbao.im.ui.order;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import org.json.JSONException;
import org.json.JSONObject;

final class SellerReturnDelayConfirmListener implements MyPromptDialog.ClickListener {
	
	final OrderActionDialogs outer;
	final BaseActivity activity;
	final String orderId;
	final String buyerId;
	final String sellerId;
	/**
	 * Optional: the success listener calls onCountdownFinish on it and skips the call when it is
	 * null.
	 */
	final RefundDetailActivity.CountdownListener refreshCallback;

	SellerReturnDelayConfirmListener(OrderActionDialogs outer, BaseActivity activity, String orderId, String buyerId, String sellerId, RefundDetailActivity.CountdownListener refreshCallback) {
		this.outer = outer;
		this.activity = activity;
		this.orderId = orderId;
		this.buyerId = buyerId;
		this.sellerId = sellerId;
		this.refreshCallback = refreshCallback;
	}
	
	@Override
	public void confirmButtonClick(View view) {
		activity.showWaitingDialog();
		
		// JSON errors are only printed, and the request is still sent.
		JSONObject json = new JSONObject();
		try {
			json.put("orderId", orderId);
			json.put("buyerId", buyerId);
			json.put("sellerId", sellerId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.getDataFromServer(ServerUrl.URL_SELLER_RETURN_DELAY, json, 
								QBStringDataModel.class, 
								new SellerReturnDelayResponseListener(this), 
								new SellerReturnDelayErrorListener(this));
	}

	/**
	 * Cancel and back do nothing, so no request is sent.
	 */
	@Override
	public void cancelButtonClick(View view) {}

	@Override
	public void backKeyClick(DialogInterface dialog) {}
}
