/*
 * Handles a failed goods search request. It dismisses the waiting dialog and ends the list's
 * refresh state before showing the error, so no spinner stays on screen.
 */
package com.galrarel.qianbao.im.ui.live;

import com.galrarel.qianbao.im.utils.Utils;

final class GoodsSearchErrorListener implements com.android.volley.Response.ErrorListener {
    final LiveGoodsSearchActivity activity;

    GoodsSearchErrorListener(LiveGoodsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        activity.hideWaitingDialog();
        activity.goodsList.onRefreshComplete();
        Utils.showError(activity, error);
    }
}
