package com.galrarel.qianbao.im.ui.set;

final class SettingResponseListener implements com.android.volley.u.b_2 {
    final SettingActivity activity;

    SettingResponseListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(com.android.volley.q request, Object response) {
    }
}
