/*
 * Volley success listener for the my-orders request: it casts the parsed response, passes it to
 * the caller's ResultCallback, then hides the waiting dialog that loadMyOrders showed.
 */
package com.galrarel.qianbao.im.ui.cooya.gene;

import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.model.GeneItemModel;

final class GeneItemResponseListener implements com.android.volley.Response.Listener {
    final GeneOrderApi.ResultCallback callback;
    final BaseActivity activity;

    GeneItemResponseListener(GeneOrderApi.ResultCallback callback, BaseActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request response, Object model) {
        // The cast holds because loadMyOrders asks for GeneItemModel.class.
        GeneItemModel m = (GeneItemModel) model;
        callback.onResult(m);
        activity.hideWaitingDialog();
    }
}
