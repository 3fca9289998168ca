/*
 * Volley error callback for the settings screen; its body is empty, so a failed request leads to
 * no reaction from this listener.
 */
package com.galrarel.qianbao.im.ui.set;

final class SettingErrorListener implements com.android.volley.Response.ErrorListener {
    final SettingActivity activity;

    SettingErrorListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
    }
}
