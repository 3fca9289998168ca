package com.galrarel.qianbao.im.ui.set;

final class SettingErrorListener implements com.android.volley.u.a_2 {
    final SettingActivity activity;

    SettingErrorListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.q<?> request, com.android.volley.ab error) {
    }
}
