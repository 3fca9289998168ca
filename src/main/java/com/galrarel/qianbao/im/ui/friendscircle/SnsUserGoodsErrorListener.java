/*
 * The error handler for the goods request. It ignores the error and still calls onDataLoaded with
 * the same params, leaving onSaleProducts unchanged, so the page goes on loading.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import java.util.HashMap;

final class SnsUserGoodsErrorListener implements com.android.volley.Response.ErrorListener {
    final SnsUserActivity activity;
    final HashMap params;

    SnsUserGoodsErrorListener(SnsUserActivity activity, HashMap params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        activity.onDataLoaded(params);
    }
}
