/*
 * Handles the confirm button of a prompt dialog that deletes a buyer's order on the server. On
 * confirm it shows the waiting dialog and posts orderId and buyerId to URL_BUYER_ORDER_DELETE.
 * OrderDeleteResponseListener and OrderDeleteErrorListener read this instance's activity and
 * resultCallback, and report true or false to that callback.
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

final class OrderDeleteConfirmListener implements MyPromptDialog.ClickListener {
	
	final OrderActionDialogs outer;
	final OrderDetail orderDetail;
	final BaseActivity activity;
	/**
	 * Optional: both reply listeners check it for null before calling onResult.
	 */
	final OrderActionDialogs.ResultCallback resultCallback;
	
	OrderDeleteConfirmListener(OrderActionDialogs outer, BaseActivity activity, OrderDetail orderDetail, OrderActionDialogs.ResultCallback resultCallback) {
		this.outer = outer;
		this.activity = activity;
		this.orderDetail = orderDetail;
		this.resultCallback = resultCallback;
	}
	
	@Override
	public void confirmButtonClick(View view) {
		activity.showWaitingDialog();
		
		// JSON failures are only printed, so the request is sent with whatever keys were added.
		JSONObject json = new JSONObject();
		try {
			json.put("orderId", orderDetail.getOrderId());
			json.put("buyerId", orderDetail.getBuyerId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.getDataFromServer(ServerUrl.URL_BUYER_ORDER_DELETE, json,
									QBStringDataModel.class, new OrderDeleteResponseListener(this), new OrderDeleteErrorListener(this));
	}

	/**
	 * Cancel and back do nothing, so resultCallback is not called in those cases.
	 */
	@Override
	public void cancelButtonClick(View view) {}

	@Override
	public void backKeyClick(DialogInterface dialogInterface) {}
}
