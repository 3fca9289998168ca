package com.galrarel.qianbao.im.ui.live.components.controller;

import com.android.volley.q;
import com.android.volley.u;

/**
 * 请求成功后按指定位置执行分享的回调.
 * 
 */
final class RetryResponseListener implements u.b_2 {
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
    public final void onResponse(q baseRequest, Object response) {
        // Sharing runs only after a successful response; no error path is handled here.
        controller.shareToPlatform(position);
    }
}
