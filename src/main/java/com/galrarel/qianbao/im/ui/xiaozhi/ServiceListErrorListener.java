package com.galrarel.qianbao.im.ui.xiaozhi;

import com.android.volley.ab;
import com.android.volley.u;

final class ServiceListErrorListener implements u.a_2 {
    final AshServiceActivity activity;

    ServiceListErrorListener(AshServiceActivity activity) {
        this.activity = activity;
    }

    /**
     * Errors are ignored, so the list keeps whatever it showed before.
     */
    public final void onErrorResponse(com.android.volley.q<?> request, ab error) {
    }
}
