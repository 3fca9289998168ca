/*
 * Stores fetched rebate info under the request URL and shows it only if the callback is still
 * alive, still treats that URL as a rebate URL and the item is rebateable. A response with null
 * data removes the key instead.
 */
package com.galrarel.qianbao.im.logic.rebate;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.rebateorder.GoodsRebateSimpleInfo;

/* package */final class RebateInfoListener implements Response.Listener {

    final RebateInfoLoader owner;
    final String url;

    RebateInfoListener(RebateInfoLoader owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        // The cast matches the type captured by RebateResponseType for this request.
        QBDataResponse<GoodsRebateSimpleInfo> dataResponse = (QBDataResponse<GoodsRebateSimpleInfo>) response;
        GoodsRebateSimpleInfo data = dataResponse.getData();

        if (data != null) {
            // Data is cached even when not rebateable, so later fetches for that URL skip the
            // network and show nothing.
            owner.rebateCache.put(url, data);

            String rebateInfo = data.getRebateInfo();

            RebateCallback callback = owner.viewRef.get();
            if (callback != null && callback.isRebateUrl(url) && data.isRebateable()) {
                callback.onRebateInfo(rebateInfo);
            }

        } else {
            owner.rebateCache.remove(url);
        }
    }
}
