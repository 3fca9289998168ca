/*
 * Requests product recommendations for a room and anchor. This package's RecommendCallback
 * delivers the data, or null on failure, to the listener held here.
 */
package com.galrarel.qianbao.im.ui.live.chat;

import android.content.Context;

import com.galrarel.qianbao.im.ui.live.request.LiveApi;

public final class LiveRecommendLoader extends LiveBaseHelper {

    /**
     * Fully qualified because its simple name matches this package's response handler.
     */
    com.galrarel.qianbao.im.ui.live.callback.RecommendCallback listener;

    public LiveRecommendLoader(Context context, com.galrarel.qianbao.im.ui.live.callback.RecommendCallback listener) {
        super(context);
        this.listener = listener;
    }

    public final void loadRecommend(String roomId, String anchorId) {
        LiveApi.productInfos(roomId, anchorId).send(new RecommendCallback(this));
    }
}
