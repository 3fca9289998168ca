/*
 * Handles the confirm button of a prompt dialog that asks the server to delay receipt of a buyer's
 * order. On confirm it shows the waiting dialog and posts orderId and buyerId to URL_BUYER_DELAY.
 * BuyerDelayResponseListener and BuyerDelayErrorListener receive this instance and read its
 * activity and orderDetail fields.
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

/*
 * 延迟收货的确认回调
 */
final class BuyerDelayConfirmListener implements MyPromptDialog.ClickListener {
	
	final OrderActionDialogs outer;
	final BaseActivity activity;
	final OrderDetail orderDetail;
	
	BuyerDelayConfirmListener(OrderActionDialogs outer, BaseActivity activity, OrderDetail orderDetail) {
		this.outer = outer;
		this.activity = activity;
		this.orderDetail = orderDetail;
	}

	@Override
	public void confirmButtonClick(View view) {
		activity.showWaitingDialog();
		
		// A JSONException from put is only printed, so the request still goes out with whatever
		// keys were added before it.
		JSONObject json = new JSONObject();
		try {
			json.put("orderId", orderDetail.getOrderId());
			json.put("buyerId", orderDetail.getBuyerId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.getDataFromServer(ServerUrl.URL_BUYER_DELAY, json,
				QBStringDataModel.class, new BuyerDelayResponseListener(this), new BuyerDelayErrorListener(this));
	}

	/**
	 * Cancel and the back key do nothing, so no request is sent and no waiting dialog is shown.
	 */
	@Override
	public void cancelButtonClick(View view) {}

	@Override
	public void backKeyClick(DialogInterface dialog) {}

}
