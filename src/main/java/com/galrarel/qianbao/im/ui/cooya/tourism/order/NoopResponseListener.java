package com.galrarel.qianbao.im.ui.cooya.tourism.order;

import com.android.volley.q;
import com.android.volley.u;

/**
 * Response listener that ignores the response.
 */
final class NoopResponseListener implements u.b_2 {
    final ScenicOrderDetailActivity activity;

    NoopResponseListener(ScenicOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(q request, Object response) {
    }
}
