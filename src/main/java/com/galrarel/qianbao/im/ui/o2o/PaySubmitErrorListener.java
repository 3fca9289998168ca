package com.galrarel.qianbao.im.ui.o2o;

import com.galrarel.qianbao.im.ui.baoquan.PayingDialog;
import com.galrarel.qianbao.im.utils.Utils;

final class PaySubmitErrorListener implements com.android.volley.Response.ErrorListener {

    final AspectantPaymentActivity activity;

    PaySubmitErrorListener(AspectantPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        PayingDialog.getInstance().dismissAllowingStateLoss();
        Utils.showError(activity, error);
    }
}
