/*
 * Handles the real-name check reply for the card list screen. With code 10000 and inner data
 * present, it stores the real name and id code on the activity, creates the activity's
 * SecurityBindingChecker if it is missing, and runs its check. Any other code shows the real-name
 * dialog. A null response or data, or code 10000 without inner data, only hides the waiting
 * dialog.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.bank.IsRealNameAuth;
import com.galrarel.qianbao.im.ui.set.SecurityBindingChecker;

final class BankCardRealNameListener implements com.android.volley.Response.Listener {
    final BankCardListActivity2 activity;

    BankCardRealNameListener(BankCardListActivity2 bankCardListActivity2) {
        this.activity = bankCardListActivity2;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object result) {
        QBDataResponse qBDataResponse = (QBDataResponse) result;
        this.activity.hideWaitingDialog();
        if (!(qBDataResponse == null || qBDataResponse.getData() == null)) {
            IsRealNameAuth isRealNameAuth = (IsRealNameAuth) qBDataResponse.getData();
            if (isRealNameAuth.getCode() == 10000) {
                if (isRealNameAuth.getData() != null) {
                    this.activity.realName = isRealNameAuth.getData().getRealName();
                    this.activity.idCardNum = isRealNameAuth.getData().getIdcode();
                    // Created lazily, so repeated replies reuse one checker per activity.
                    if (this.activity.verifyHelper == null) {
                        this.activity.verifyHelper = new SecurityBindingChecker(this.activity);
                    }
                    this.activity.verifyHelper.check(this.activity);
                    return;
                }
                return;
            }
            BankCardListActivity2.showRealNameAuthDialog(this.activity);
        }
    }
}
