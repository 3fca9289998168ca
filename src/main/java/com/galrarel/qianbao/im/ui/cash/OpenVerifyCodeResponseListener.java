/*
 * Handles the reply to the fast-withdrawal verify-code request. It closes the waiting and prompt
 * dialogs, then packs the current withdrawal into a CashInfo for CashVerifyCodeActivity, started
 * under request code 2. The values are read from CashMoneyActivity when the reply arrives, so
 * selectedCard must not be null then.
 */
package com.galrarel.qianbao.im.ui.cash;

import android.content.Intent;

import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * 获取快速提现验证响应
 */
final class OpenVerifyCodeResponseListener implements com.android.volley.Response.Listener {

    final CashMoneyActivity activity;

    OpenVerifyCodeResponseListener(CashMoneyActivity activity) {
        this.activity = activity;
    }

    public final void onResponse(com.android.volley.Request request, Object response) {
        activity.hideWaitingDialog();
        if (activity.promptDialog != null && activity.promptDialog.isShowing()) {
            activity.promptDialog.dismissDialog();
        }
        Intent intent = new Intent(activity, CashVerifyCodeActivity.class);
        CashMoneyActivity.CashInfo cashInfo = new CashMoneyActivity.CashInfo();
        cashInfo.verifyPhone = HomeUserInfo.getInstance().getBindingMobile();
        // The amount is read again from the field and converted, not carried over from the submit
        // click.
        cashInfo.amount = Utils.convertRMB2QianBao(activity.transferAmount.getText().toString());
        cashInfo.transferType = "1";
        cashInfo.id = activity.selectedCard.getId();
        // cashType (0 normal, 1 fast) and getIsDc() are turned into strings by appending "".
        cashInfo.isVipFast = activity.cashType + "";
        // Holds the plain password that PayPasswordDialogListener stored on the activity before
        // the request.
        cashInfo.tradePassword = activity.tradePassword;
        cashInfo.type = activity.selectedCard.getIsDc() + "";
        intent.putExtra("cashInfo", cashInfo);
        activity.startActivityForResult(intent, 2);
    }
}
