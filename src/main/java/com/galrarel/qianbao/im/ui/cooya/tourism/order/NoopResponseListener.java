/*
 * Volley success listener that holds a detail activity reference but ignores every response, so
 * passing it means the reply has no effect.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.order;

import com.android.volley.Request;
import com.android.volley.Response;

final class NoopResponseListener implements Response.Listener {
    final ScenicOrderDetailActivity activity;

    NoopResponseListener(ScenicOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object response) {
    }
}
