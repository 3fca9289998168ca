/*
 * Fetches rebate info for a product page and keeps an in-memory cache keyed by the full URL
 * string. A cache hit is answered at once; a miss posts a request tagged with this loader, so
 * RebateUrlHandler.releaseRebateLoader can cancel it. The listeners fill or clear the cache when
 * the request finishes. The callback is weakly held, and once it is collected fetchRebateInfo does
 * nothing.
 */
package com.galrarel.qianbao.im.logic.rebate;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.rebateorder.GoodsRebateSimpleInfo;
import com.galrarel.qianbao.im.net.http.PostJsonRequest;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;
import com.galrarel.qianbao.im.utils.LogX;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/* package */final class RebateInfoLoader {

    Map<String, GoodsRebateSimpleInfo> rebateCache;

    WeakReference<RebateCallback> viewRef;

    RebateInfoLoader(@NonNull RebateCallback callback) {
        this.viewRef = new WeakReference<>(callback);
        this.rebateCache = new HashMap<>();
    }

    final void fetchRebateInfo(@NonNull Uri url) {
        RebateCallback callback = viewRef.get();
        if (callback == null) {
            return;
        }
        // onAlipayCashier is called before every lookup, on a cache hit, on a miss and when the id
        // is missing.
        callback.onAlipayCashier();

        final String urlKey = url.toString();
        // A present key means an earlier request returned data, rebateable or not; failed requests
        // are removed from the cache and fetched again.
        if (rebateCache.containsKey(urlKey)) {
            GoodsRebateSimpleInfo cached = rebateCache.get(urlKey);
            if (cached != null && cached.isRebateable()) {
                callback.onRebateInfo(cached.getRebateInfo());
            }
        } else {
            // Without an id query parameter nothing is requested or cached; for example, a URL
            // with no id returns right after onAlipayCashier.
            final String skuId = url.getQueryParameter("id");
            if (TextUtils.isEmpty(skuId)) {
                return;
            }
            JSONObject params = new JSONObject();
            try {
                params.put("productId", skuId);
            } catch (JSONException e) {
                LogX.getInstance().e("JSONException", String.valueOf(e));
            }
            QBaoJsonRequest request = new PostJsonRequest<>(
                    "https://m.rebate.example/api/route/rebateapi/api/cfg/getRebateInfo.html",
                    new RebateResponseType(this),
                    params,
                    new RebateInfoListener(this, urlKey),
                    new RebateErrorListener(this, urlKey));
            // The tag lets cancelAll(this) drop this loader's pending requests.
            request.setTag(this);
            QianbaoApplication.getInstance().getRequestQueue().add(request);
        }
    }
}
