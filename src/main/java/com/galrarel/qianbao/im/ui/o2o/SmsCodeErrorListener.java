package com.galrarel.qianbao.im.ui.o2o;

import com.galrarel.qianbao.im.utils.Utils;

final class SmsCodeErrorListener implements com.android.volley.u.a_2 {

    final AspectantPaymentActivity activity;

    SmsCodeErrorListener(AspectantPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.q<?> request, com.android.volley.ab error) {
        activity.hideWaitingDialog();
        Utils.showError(activity, error);
        activity.setCountDownVisible(false);
    }
}
