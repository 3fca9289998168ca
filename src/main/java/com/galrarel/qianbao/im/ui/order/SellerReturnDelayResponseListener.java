/*
 * Handles a successful seller return delay by hiding the waiting dialog and toasting the server's
 * text. When a refresh callback was given, it then calls that callback's onCountdownFinish.
 */
package com.galrarel.qianbao.im.ui.order;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class SellerReturnDelayResponseListener implements Response.Listener {

	final SellerReturnDelayConfirmListener parentListener;

	SellerReturnDelayResponseListener(SellerReturnDelayConfirmListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onResponse(Request arg0, Object response) {
		final QBStringDataModel data = (QBStringDataModel) response;
		parentListener.activity.hideWaitingDialog();
		ShowUtils.showToast(data.getData());
		// This class sends no broadcast, so the callback is its only notice of success.
		if (parentListener.refreshCallback != null) {
			parentListener.refreshCallback.onCountdownFinish();
		}
	}
}
