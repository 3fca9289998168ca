/*
 * Handles a failed goods recommendation load for GoodsRecommendManager. It marks the manager's
 * current page as not loaded in expandedState, then tells the homepage callback that loading
 * finished and that it failed.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.Request;
import com.android.volley.VolleyError;

final class GoodsRecommendErrorListener
        implements com.android.volley.Response.ErrorListener {

    final GoodsRecommendManager manager;
    final HomepageCallback      listener;

    GoodsRecommendErrorListener(GoodsRecommendManager manager, HomepageCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        // With no callback, nothing happens, so the page keeps whatever expandedState entry it had
        // before.
        if (listener != null) {
            manager.expandedState.put(manager.page, false);
            listener.onFinish();
            listener.onError(error instanceof com.android.volley.VolleyError ? error : new com.android.volley.VolleyError(error));
        }
    }

}
