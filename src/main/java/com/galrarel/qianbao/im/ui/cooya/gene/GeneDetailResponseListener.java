/*
 * Volley success listener for the order-detail request: it casts the parsed response, passes it to
 * the caller's ResultCallback, then hides the waiting dialog.
 */
package com.galrarel.qianbao.im.ui.cooya.gene;

import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.model.GeneDetailModel;

final class GeneDetailResponseListener implements com.android.volley.Response.Listener {
    final GeneOrderApi.ResultCallback callback;
    final BaseActivity activity;

    GeneDetailResponseListener(GeneOrderApi.ResultCallback callback, BaseActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request response, Object model) {
        // The cast holds because loadOrderDetail asks for GeneDetailModel.class; any other
        // response type would throw ClassCastException.
        GeneDetailModel m = (GeneDetailModel) model;
        callback.onResult(m);
        activity.hideWaitingDialog();
    }
}
