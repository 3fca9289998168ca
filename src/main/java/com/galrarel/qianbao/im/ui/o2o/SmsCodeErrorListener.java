package com.galrarel.qianbao.im.ui.o2o;

import com.galrarel.qianbao.im.utils.Utils;

final class SmsCodeErrorListener implements com.android.volley.Response.ErrorListener {

    final AspectantPaymentActivity activity;

    SmsCodeErrorListener(AspectantPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        activity.hideWaitingDialog();
        Utils.showError(activity, error);
        activity.setCountDownVisible(false);
    }
}
