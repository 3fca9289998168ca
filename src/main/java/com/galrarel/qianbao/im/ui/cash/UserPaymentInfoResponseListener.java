/*
 * Loads the user's payment info into the activity: it enables the transfer button, stores the
 * data, then calls selectDefaultCard and updateCashInfo in that order. A null response or null
 * data leaves the button and the data as they were.
 */
package com.galrarel.qianbao.im.ui.cash;

import com.galrarel.qianbao.im.model.bank.UserPaymentInfo;

final class UserPaymentInfoResponseListener implements com.android.volley.Response.Listener {
	final MerchantCashMoneyActivity activity;
	
	UserPaymentInfoResponseListener(MerchantCashMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(com.android.volley.Request request, Object response) {
		UserPaymentInfo info = (UserPaymentInfo) response;
		activity.hideWaitingDialog();
		if(info == null || info.getData() == null) {
			return;
		}
		activity.transferButton.setEnabled(true);
		activity.paymentInfo = info.getData();
		activity.selectDefaultCard();
		activity.updateCashInfo();
	}
}
