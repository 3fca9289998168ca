/*
 * Success callback for the set-payment-password request. It hides the waiting dialog and shows a
 * success toast. It then stores 1 as the trade-password value on the cached home user info and
 * saves it. Finally it returns RESULT_OK to the caller and closes the screen.
 */
package com.galrarel.qianbao.im.ui.set;

import android.app.Activity;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class PaymentPasswordResponseListener implements com.android.volley.Response.Listener {
    final SetPaymentPasswordActivity activity;

    PaymentPasswordResponseListener(SetPaymentPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        this.activity.hideWaitingDialog();
        ShowUtils.showToast(R.string.set_payment_pwd_success);
        HomeUserInfo homeUserInfo = HomeUserInfo.getInstance();
        homeUserInfo.setTradePassword(1);
        // Saving persists the changed value, so other screens that read HomeUserInfo see the
        // update after this one finishes.
        homeUserInfo.save();
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
