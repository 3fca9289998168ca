/*
 * Handles the confirm button of a prompt dialog through which the seller delays receipt of an
 * order. On confirm it shows the waiting dialog and posts orderId, buyerId and sellerId to
 * URL_SELLER_DELAY. SellerDelayResponseListener and SellerDelayErrorListener receive this instance
 * and use its activity and orderDetail.
 */
package com.galrarel.qianbao.im.ui.order;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.model.order.OrderDetail;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import org.json.JSONException;
import org.json.JSONObject;

final class SellerDelayConfirmListener implements
		MyPromptDialog.ClickListener {
	
	final OrderActionDialogs outer;
	final BaseActivity activity;
	final OrderDetail orderDetail;
	
	SellerDelayConfirmListener(OrderActionDialogs outer, BaseActivity activity, OrderDetail orderDetail) {
		this.outer = outer;
		this.activity = activity;
		this.orderDetail = orderDetail;
	}

	@Override
	public void confirmButtonClick(View view) {
		activity.showWaitingDialog();
		
		// JSON errors are only printed, and the request is still sent with the keys that were
		// added.
		JSONObject json = new JSONObject();
		try {
			json.put("orderId", orderDetail.getOrderId());
			json.put("buyerId", orderDetail.getBuyerId());
			json.put("sellerId", orderDetail.getSellerId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.getDataFromServer(ServerUrl.URL_SELLER_DELAY, json,
									QBStringDataModel.class, new SellerDelayResponseListener(this), new SellerDelayErrorListener(this));
	}

	/**
	 * Cancel and back do nothing, so no request is made.
	 */
	@Override
	public void cancelButtonClick(View view) {}

	@Override
	public void backKeyClick(DialogInterface dialog) {}
}
