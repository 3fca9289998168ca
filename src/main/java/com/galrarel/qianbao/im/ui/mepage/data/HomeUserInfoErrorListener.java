/*
 * Volley error listener for the "me" page user-info request. It forwards the error to the
 * HomepageCallback and then has MeDataManager notify that same callback; with a null callback it
 * does nothing.
 */
package com.galrarel.qianbao.im.ui.mepage.data;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.logic.homepage.HomepageCallback;

/**
 * 加载"我"页面顶部用户信息错误监听器
 * 
 * @see {@link MeDataManager}
 */
final class HomeUserInfoErrorListener implements com.android.volley.Response.ErrorListener {

    final MeDataManager presenter;
    final HomepageCallback callback;

    HomeUserInfoErrorListener(MeDataManager presenter, HomepageCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, VolleyError error) {
        if (callback != null) {
            callback.onError(error);
            // Runs after onError, so the callback has already seen the error when the manager
            // notifies it.
            presenter.notifyHomepageCallback(callback);
        }
    }
}
