/*
 * Handles a failed StuffActivity request by stopping the pull-to-refresh animation and showing a
 * network-exception toast. Unlike the find-like error handler, it does not touch a waiting dialog.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class StuffNetworkErrorListener implements Response.ErrorListener {
    final StuffActivity activity;

    StuffNetworkErrorListener(StuffActivity stuffActivity) {
        this.activity = stuffActivity;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError volleyError) {
        this.activity.refreshView.onRefreshComplete();
        ShowUtils.showToast("网络异常，请稍后再试");
    }
}
