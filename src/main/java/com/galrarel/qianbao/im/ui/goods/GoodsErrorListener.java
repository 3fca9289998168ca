/*
 * Error handler for a GoodsDetailLoader request. It hides the waiting dialog on the loader's
 * activity and then shows the error there.
 */
package com.galrarel.qianbao.im.ui.goods;

import com.galrarel.qianbao.im.utils.Utils;

final class GoodsErrorListener implements com.android.volley.Response.ErrorListener {
    final GoodsDetailLoader activity;

    GoodsErrorListener(GoodsDetailLoader activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        this.activity.activity.hideWaitingDialog();
        Utils.showError(this.activity.activity, error);
    }
}
