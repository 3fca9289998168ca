/*
 * Stores a successful goods recommendation response in GoodsRecommendManager. It first tells the
 * homepage callback that loading finished, then saves the product list, marks the current page as
 * loaded and signals the products callback.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.Request;
import com.galrarel.qianbao.im.model.homepage.nodebean.GoodsRecommandResponse;

final class GoodsRecommendSuccessListener
        implements com.android.volley.Response.Listener {

    final GoodsRecommendManager manager;
    final HomepageCallback      listener;
    final ProductsLoadedCallback     callback;

    GoodsRecommendSuccessListener(GoodsRecommendManager manager, HomepageCallback listener, ProductsLoadedCallback callback) {
        this.manager = manager;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        GoodsRecommandResponse data = (GoodsRecommandResponse) response;
        if (listener != null) {
            listener.onFinish();
        }
        // A null response still reports finish, but leaves products, expandedState and the
        // products callback untouched.
        if (data != null) {
            manager.products = data.getData();
            manager.expandedState.put(manager.page, true);
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

}
