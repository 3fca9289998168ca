/*
 * Volley error callback for payment requests: it shows the error through Utils.showError and then
 * hides the activity's waiting dialog, so a dialog shown before the request gets dismissed.
 */
package com.galrarel.qianbao.im.ui.o2o;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class PaymentErrorListener implements Response.ErrorListener {

    final AspectantPaymentActivity activity;

    PaymentErrorListener(AspectantPaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        Utils.showError(activity, error);
        activity.hideWaitingDialog();
    }
}
