/*
 * Volley success callback for the settings screen; its body is empty, so a response causes no
 * change here.
 */
package com.galrarel.qianbao.im.ui.set;

final class SettingResponseListener implements com.android.volley.Response.Listener {
    final SettingActivity activity;

    SettingResponseListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
    }
}
