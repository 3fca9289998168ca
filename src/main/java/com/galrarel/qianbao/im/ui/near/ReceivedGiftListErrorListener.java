/*
 * Volley error callback for loading received gifts. It stops the pull-to-refresh, shows the error
 * through Utils.showError with the application context, and moves the empty layout to state 1 only
 * when the load was a reset.
 */
package com.galrarel.qianbao.im.ui.near;

import com.galrarel.qianbao.im.utils.Utils;

final class ReceivedGiftListErrorListener implements com.android.volley.Response.ErrorListener {
    final ReceivedGiftListActivity activity;
    final boolean reset;

    ReceivedGiftListErrorListener(ReceivedGiftListActivity activity, boolean reset) {
        this.activity = activity;
        this.reset = reset;
    }

    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        activity.pullToRefreshList.onRefreshComplete();
        Utils.showError(activity.getApplicationContext(), error);
        if (reset)
            activity.emptyLayout.setState(1);
    }
}
