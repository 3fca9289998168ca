/*
 * Handles a failed goods list request. It hides the waiting dialog, ends the pull-to-refresh state
 * on the goods list, and shows the Volley error with the activity as context.
 */
package com.galrarel.qianbao.im.ui.live;

import com.galrarel.qianbao.im.utils.Utils;

final class GoodsListErrorListener implements com.android.volley.Response.ErrorListener {
    final LiveChooseGoodsActivity activity;

    GoodsListErrorListener(LiveChooseGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        (this.activity).hideWaitingDialog();
        (this.activity).goodsListView.onRefreshComplete();
        Utils.showError(this.activity, error);
    }
}
