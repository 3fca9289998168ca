/*
 * Volley error listener with an empty handler, so a failed security status request leaves the
 * screen and HomeUserInfo as they were.
 */
package com.galrarel.qianbao.im.ui.set;

/**
 * 安全状态请求失败时不做处理
 * 
 */
final class SecurityStatusErrorIgnoreListener implements com.android.volley.Response.ErrorListener {
    final SecurityPrivacyActivity activity;

    SecurityStatusErrorIgnoreListener(SecurityPrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        // ignore
    }
}
