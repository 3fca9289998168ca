/*
 * Handles a failed network request for FindLikeActivity. It ends the pull-to-refresh animation,
 * shows a network-error toast and hides the waiting dialog, so the screen does not stay in a
 * loading state.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class FindLikeErrorListener implements Response.ErrorListener {
    final FindLikeActivity activity;

    FindLikeErrorListener(FindLikeActivity findLikeActivity) {
        this.activity = findLikeActivity;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError volleyError) {
        this.activity.pullToRefreshView.onRefreshComplete();
        ShowUtils.showToast("网络错误，请稍后再试");
        this.activity.hideWaitingDialog();
    }
}
