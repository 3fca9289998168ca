/*
 * Handles failed answers to PaymentPwdHelper.requestSetTradePwd. A 1005 business error carries a
 * PaymentPwdModel, whose error code picks the next payment-password screen; an activity that is a
 * PaymentResultListener is then notified. Any other error is shown through Utils.showError with no
 * notification.
 */
package com.galrarel.qianbao.im.ui.set;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.model.security.PaymentPwdModel;
import com.galrarel.qianbao.im.utils.Utils;

final class TradePwdErrorListener implements Response.ErrorListener {
    final PaymentPwdHelper helper;

    TradePwdErrorListener(PaymentPwdHelper paymentPwdHelper) {
        helper = paymentPwdHelper;
    }

    @Override
    @SuppressWarnings("incomplete-switch")
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        PaymentPwdModel ppm;
        helper.activity.hideWaitingDialog();
        // Error code 1005 carries the parsed model of the server's answer
        if ((error instanceof com.android.volley.BusinessError) && ((com.android.volley.BusinessError) error).getCode() == 1005) {
            ppm = (PaymentPwdModel) ((com.android.volley.BusinessError) error).getDataModel();
            // 30018 maps to TYPE_PHONE, 30019 to TYPE_EMAIL, and any other code, 30020 included,
            // to TYPE_NONE.
            switch (ppm.getErrorCode()) {
                case 30018:
                    ppm.setPaymentStatus(PaymentPwdModel.PaymentStatus.TYPE_PHONE);
                    break;
                case 30019:
                    ppm.setPaymentStatus(PaymentPwdModel.PaymentStatus.TYPE_EMAIL);
                    break;
                default:
                    ppm.setPaymentStatus(PaymentPwdModel.PaymentStatus.TYPE_NONE);
                    break;
            }
            switch (ppm.getPaymentStatus()) {
                // TYPE_NONE opens SetPaymentPasswordActivity directly; the phone and email types
                // first go through VerifyCodeActivity with the trade-password verify type.
                case TYPE_NONE:
                    SetPaymentPasswordActivity.start(helper.activity, ppm.getData());
                    break;
                case TYPE_PHONE:
                    VerifyCodeActivity.startSecurity(helper.activity, ppm.getData(), AppConfig.tradePwdVerifyType);
                    break;
                case TYPE_EMAIL:
                    VerifyCodeActivity.startTrade(helper.activity, ppm.getData(), AppConfig.tradePwdVerifyType, true, 18);
                    break;
            }
            // Only the 1005 branch reaches this call, and an activity that is not a
            // PaymentResultListener is not notified.
            if (helper.activity instanceof PaymentResultListener) {
                ((PaymentResultListener) helper.activity).onPaymentResult();
            }
        } else {
            Utils.showError(helper.activity, error);
        }
    }
}
