/*
 * Error listener for "me" page requests. It calls onFinish and then onError on the
 * HomepageCallback, in that order; with a null callback the error is dropped.
 */
package com.galrarel.qianbao.im.ui.mepage.data;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.logic.homepage.HomepageCallback;

/**
 * "我"页面请求失败监听器
 */
final class MeErrorListener implements com.android.volley.Response.ErrorListener {

    final MeDataManager presenter;
    final HomepageCallback callback;

    MeErrorListener(MeDataManager presenter, HomepageCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, VolleyError error) {
        if (callback != null) {
            callback.onFinish();
            callback.onError(error);
        }
    }
}
