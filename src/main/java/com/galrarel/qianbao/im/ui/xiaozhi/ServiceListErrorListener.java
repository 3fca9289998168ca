/*
 * Volley error callback for the service-list request; its body is empty, so a failed request
 * leaves the activity's list as it was.
 */
package com.galrarel.qianbao.im.ui.xiaozhi;

import com.android.volley.VolleyError;
import com.android.volley.Response;

final class ServiceListErrorListener implements Response.ErrorListener {
    final AshServiceActivity activity;

    ServiceListErrorListener(AshServiceActivity activity) {
        this.activity = activity;
    }

    public final void onErrorResponse(com.android.volley.Request<?> request, VolleyError error) {
    }
}
