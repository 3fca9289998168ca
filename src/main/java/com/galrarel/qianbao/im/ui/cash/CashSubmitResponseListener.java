/*
 * Reacts to a successful submit by closing the waiting and password dialogs. It then opens
 * CashVerifyCodeActivity with a CashInfo built from the current form state; the result comes back
 * under request code 2.
 */
package com.galrarel.qianbao.im.ui.cash;

import android.content.Intent;

import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;

final class CashSubmitResponseListener implements com.android.volley.Response.Listener {
	final MerchantCashMoneyActivity activity;
	
	CashSubmitResponseListener(MerchantCashMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(com.android.volley.Request request, Object response) {
		activity.hideWaitingDialog();
		// The null and isShowing checks avoid dismissing a dialog that was never created or is
		// already closed.
		if(activity.passwordDialog != null && activity.passwordDialog.isShowing()) {
			activity.passwordDialog.dismissDialog();
		}
		Intent intent = new Intent(activity, CashVerifyCodeActivity.class);
		intent.putExtra("cashInfo", fillCashInfo());
		activity.startActivityForResult(intent, 2);
	}
	
	private CashMoneyActivity.CashInfo fillCashInfo() {
		CashMoneyActivity.CashInfo info = new CashMoneyActivity.CashInfo();
		info.verifyPhone = HomeUserInfo.getInstance().getBindingMobile();
		info.amount = activity.transferAmount.getText().toString();
		// This is the plain password stored by TradePasswordDialogListener just before the check
		// request.
		info.tradePassword = activity.pendingPassword;
		// With cashType 1, the verify listeners skip the AnalyCommand event.
		info.cashType = 1;
		return info;
	}
}
