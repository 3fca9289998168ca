package com.galrarel.qianbao.im.ui.live.components.controller;

import com.android.volley.Request;
import com.android.volley.Response;

/**
 * 请求成功后按指定位置执行分享的回调.
 * 
 */
final class RetryResponseListener implements Response.Listener {
    /**
     * The index of the share channels.
     */
    final int position;
    /**
     * The Outer class {@link PublishController} itself.
     */
    final PublishController controller;

    RetryResponseListener(PublishController controller, int position) {
        this.controller = controller;
        // position selects which share channel shareToPlatform uses once the request succeeds.
        this.position = position;
    }

    @Override
    public final void onResponse(Request baseRequest, Object response) {
        // Sharing runs only after a successful response; no error path is handled here.
        controller.shareToPlatform(position);
    }
}
