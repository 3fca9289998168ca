/*
 * Handles a failed order submission. It closes the waiting dialog and reports the Volley error
 * through the shared helper with the application context.
 */
package com.galrarel.qianbao.im.ui.recharge;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.utils.Utils;

final class OrderSubmitErrorListener implements Response.ErrorListener {
    final RechargeActivity activity;

    OrderSubmitErrorListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(Request<?> paramq, VolleyError paramab) {
        this.activity.hideWaitingDialog();
        Utils.showError(this.activity.getApplicationContext(), paramab);
    }
}
