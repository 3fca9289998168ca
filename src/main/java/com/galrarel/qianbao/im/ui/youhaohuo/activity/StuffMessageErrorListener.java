/*
 * Error handler for message-screen requests. Any Volley error shows the same network-error toast
 * and leaves the message list untouched.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import com.galrarel.qianbao.im.utils.ShowUtils;

final class StuffMessageErrorListener implements com.android.volley.Response.ErrorListener {

    final StuffMessageActivity activity;

    StuffMessageErrorListener(StuffMessageActivity stuffMessageActivity) {
        activity = stuffMessageActivity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        ShowUtils.showToast("网络错误，请稍后再试");
    }
}
