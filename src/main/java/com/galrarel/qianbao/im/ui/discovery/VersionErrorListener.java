package com.galrarel.qianbao.im.ui.discovery;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.logic.homepage.HomepageCallback;

/**
 * A failed version request ends the refresh and reports the error. lastCheckTime is left
 * unchanged.
 */
final class VersionErrorListener implements u.a_2 {
    final DiscoveryManager manager;
    final HomepageCallback callback;

    VersionErrorListener(DiscoveryManager manager, HomepageCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(q<?> request, ab error) {
        if (callback != null) {
            callback.onFinish();
            // onFinish comes first, so the indicator stops even if showing the error fails.
            callback.onError(error);
        }
    }
}
