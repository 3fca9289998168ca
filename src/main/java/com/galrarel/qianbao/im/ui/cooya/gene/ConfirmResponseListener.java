/*
 * Volley success listener for the order-confirm request: it casts the parsed response, hands it to
 * the caller's ResultCallback, then hides the waiting dialog.
 */
package com.galrarel.qianbao.im.ui.cooya.gene;

import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;

final class ConfirmResponseListener implements com.android.volley.Response.Listener {
    final GeneOrderApi.ResultCallback callback;
    final BaseActivity activity;

    ConfirmResponseListener(GeneOrderApi.ResultCallback callback, BaseActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request response, Object model) {
        // The cast holds because confirmOrder asks for QBStringDataModel.class; reusing this
        // listener for another request would throw ClassCastException.
        QBStringDataModel m = (QBStringDataModel) model;
        callback.onResult(m);
        activity.hideWaitingDialog();
    }
}
