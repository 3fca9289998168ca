/*
 * Volley error listener with an empty handler, so a failed request leaves the screen and stored
 * state as they were.
 */
package com.galrarel.qianbao.im.ui.set;

/**
 * 请求失败时不做处理
 * 
 */
final class SecurityErrorIgnoreListener implements com.android.volley.Response.ErrorListener {
    final SecurityPrivacyActivity activity;

    SecurityErrorIgnoreListener(SecurityPrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        // ignore
    }
}
