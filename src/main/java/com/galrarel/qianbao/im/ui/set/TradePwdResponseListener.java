/*
 * Handles a successful answer to PaymentPwdHelper.requestSetTradePwd. It hides the waiting dialog,
 * routes on the payment status using the same screens as TradePwdErrorListener, and then notifies
 * the activity if it is a PaymentResultListener.
 */
package com.galrarel.qianbao.im.ui.set;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.model.security.PaymentPwdModel;

final class TradePwdResponseListener implements Response.Listener {
    final PaymentPwdHelper helper;

    TradePwdResponseListener(PaymentPwdHelper paymentPwdHelper) {
        helper = paymentPwdHelper;
    }

    @Override
    @SuppressWarnings("incomplete-switch")
    public final void onResponse(Request request,
                                 Object response) {
        PaymentPwdModel data = (PaymentPwdModel) response;
        helper.activity.hideWaitingDialog();
        // The status is set to TYPE_NONE just before the switch, so this answer opens
        // SetPaymentPasswordActivity with the model's data.
        data.setPaymentStatus(PaymentPwdModel.PaymentStatus.TYPE_NONE);
        switch (data.getPaymentStatus()) {
            case TYPE_NONE:
                SetPaymentPasswordActivity.start(helper.activity, data.getData());
                break;
            case TYPE_PHONE:
                VerifyCodeActivity.startSecurity(helper.activity, data.getData(), AppConfig.tradePwdVerifyType);
                break;
            case TYPE_EMAIL:
                VerifyCodeActivity.startTrade(helper.activity, data.getData(), AppConfig.tradePwdVerifyType, true, 18);
                break;
        }
        // Called after the screen is started; activities that do not implement the interface get
        // no call.
        if (helper.activity instanceof PaymentResultListener) {
            ((PaymentResultListener) helper.activity).onPaymentResult();
        }
    }
}
