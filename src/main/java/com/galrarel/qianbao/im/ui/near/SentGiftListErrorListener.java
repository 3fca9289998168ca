/*
 * Volley error callback for loading sent gifts. It ends the refresh on refreshView, shows the
 * error through Utils.showError with the application context, and moves the empty view to state 1
 * only for a reset load.
 */
package com.galrarel.qianbao.im.ui.near;

import com.galrarel.qianbao.im.utils.Utils;

final class SentGiftListErrorListener implements com.android.volley.Response.ErrorListener {
    final SentGiftListActivity activity;
    final boolean reset;

    SentGiftListErrorListener(SentGiftListActivity activity, boolean reset) {
        this.activity = activity;
        this.reset = reset;
    }

    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        activity.refreshView.onRefreshComplete();
        Utils.showError(activity.getApplicationContext(), error);
        if (reset)
            activity.emptyView.setState(1);
    }
}
