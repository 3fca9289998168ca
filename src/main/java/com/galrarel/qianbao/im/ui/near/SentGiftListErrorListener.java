package com.galrarel.qianbao.im.ui.near;

import com.galrarel.qianbao.im.utils.Utils;

final class SentGiftListErrorListener implements com.android.volley.u.a_2 {
    final SentGiftListActivity activity;
    final boolean reset;

    SentGiftListErrorListener(SentGiftListActivity activity, boolean reset) {
        this.activity = activity;
        this.reset = reset;
    }

    /**
     * Stops the pull animation and reports the error. Only a reset request shows the failed state,
     * so the rows already loaded stay visible.
     */
    public final void onErrorResponse(com.android.volley.q<?> request, com.android.volley.ab error) {
        activity.refreshView.onRefreshComplete();
        Utils.showError(activity.getApplicationContext(), error);
        if (reset)
            activity.emptyView.setState(1);
    }
}
