package com.galrarel.qianbao.im.ui.live.chat;

import android.content.Context;

import com.galrarel.qianbao.im.ui.live.chat.callback.RecommendListener;
import com.galrarel.qianbao.im.ui.live.request.LiveApi;

/**
 * Loads recommended products for a room and passes the result to the listener.
 */
public final class LiveRecommendLoader extends LiveBaseHelper {

    RecommendListener listener;

    public LiveRecommendLoader(Context context, RecommendListener listener) {
        super(context);
        this.listener = listener;
    }

    public final void loadRecommend(String roomId, String anchorId) {
        LiveApi.productInfos(roomId, anchorId).execute(new RecommendCallback(this));
    }
}
