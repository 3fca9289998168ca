/*
 * Clears the in-flight marker for the discovery block request when it fails, so the next version
 * check can send a new request.
 */
package com.galrarel.qianbao.im.ui.discovery;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;

final class BlockErrorListener implements Response.ErrorListener {
    final DiscoveryManager manager;

    BlockErrorListener(DiscoveryManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        manager.loadingKeys.remove(DiscoveryManager.CODE_A);
    }
}
