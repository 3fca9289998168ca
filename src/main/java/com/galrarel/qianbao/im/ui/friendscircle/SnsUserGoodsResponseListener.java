/*
 * The success handler for the goods request. It stores the returned on-sale products on the
 * activity, then calls onDataLoaded with the params captured when the request was made.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.galrarel.qianbao.im.model.goods.GoodsItem;

import java.util.HashMap;

final class SnsUserGoodsResponseListener implements com.android.volley.Response.Listener {
    final SnsUserActivity activity;
    final HashMap params;

    SnsUserGoodsResponseListener(SnsUserActivity activity, HashMap params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        GoodsItem result = (GoodsItem) response;
        activity.hideWaitingDialog();
        // The products are stored before onDataLoaded runs, so that call sees the new list.
        activity.onSaleProducts = result.getData();
        activity.onDataLoaded(params);
    }
}
