/*
 * Reports a failed version request to the page: onFinish first ends the refresh, then onError
 * shows the error. With a null callback nothing happens.
 */
package com.galrarel.qianbao.im.ui.discovery;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.logic.homepage.HomepageCallback;

final class VersionErrorListener implements Response.ErrorListener {
    final DiscoveryManager manager;
    final HomepageCallback callback;

    VersionErrorListener(DiscoveryManager manager, HomepageCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        if (callback != null) {
            callback.onFinish();
            callback.onError(error);
        }
    }
}
