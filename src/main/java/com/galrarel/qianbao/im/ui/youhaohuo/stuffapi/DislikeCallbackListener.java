package com.galrarel.qianbao.im.ui.youhaohuo.stuffapi;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.ui.youhaohuo.adapter.AdsAdapter;

/**
 * Success side of the dislike request that notifies an AdsAdapter delete listener directly rather
 * than through the event bus.
 */
final class DislikeCallbackListener implements Response.Listener {
    final AdsAdapter.OnItemDeleteListener callback;
    /**
     * The list position, captured when the request is built and handed back unchanged on success.
     */
    final int position;

    DislikeCallbackListener(AdsAdapter.OnItemDeleteListener onItemDeleteListener, int position) {
        this.callback = onItemDeleteListener;
        this.position = position;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        this.callback.onItemDelete(this.position);
    }
}
