/*
 * Volley request filter that matches every request, since apply returns true whatever it is given.
 */
package com.galrarel.qianbao.im.ui.set;

final class SwitchAccountFilter implements com.android.volley.RequestQueue.RequestFilter {
    final SwitchAccountActivity activity;

    SwitchAccountFilter(SwitchAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean apply(com.android.volley.Request<?> request) {
        return true;
    }
}
