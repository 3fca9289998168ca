package com.galrarel.qianbao.im.ui.set;

final class SwitchAccountFilter implements com.android.volley.s.a_2 {
    final SwitchAccountActivity activity;

    SwitchAccountFilter(SwitchAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean apply(com.android.volley.q<?> request) {
        return true;
    }
}
