package com.galrarel.qianbao.im.ui.o2o;

import com.galrarel.qianbao.im.ui.baoquan.PayingDialog;
import com.galrarel.qianbao.im.utils.Utils;

final class PaySubmitErrorListener implements com.android.volley.u.a_2 {

    final AspectantPaymentActivity activity;

    PaySubmitErrorListener(AspectantPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.q<?> request, com.android.volley.ab error) {
        PayingDialog.getInstance().dismissAllowingStateLoss();
        Utils.showError(activity, error);
    }
}
