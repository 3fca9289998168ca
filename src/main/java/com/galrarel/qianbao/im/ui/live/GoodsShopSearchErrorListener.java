/*
 * Error path of the shop search request. It hides the waiting dialog and ends the shop list's
 * refresh state before showing the error, and it leaves the activity's page number unchanged.
 */
package com.galrarel.qianbao.im.ui.live;

import com.galrarel.qianbao.im.utils.Utils;

final class GoodsShopSearchErrorListener implements com.android.volley.Response.ErrorListener {
    final LiveChooseGoodsShopSearchActivity activity;

    GoodsShopSearchErrorListener(LiveChooseGoodsShopSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        activity.hideWaitingDialog();
        activity.shopListView.onRefreshComplete();
        Utils.showError(activity, error);
    }
}
