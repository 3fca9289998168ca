/*
 * Handles a failed request for cancel or refund reasons. It stops the list's refresh spinner and
 * shows the error. It sets the empty view to state 1 only when the failed load was a refresh and
 * not an append.
 */
package com.galrarel.qianbao.im.ui.order;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.galrarel.qianbao.im.utils.Utils;

final class CancelOrderRefundErrorListener implements Response.ErrorListener {

    final CancelOrderRefundReasonActivity activity;
    final boolean refresh;

    CancelOrderRefundErrorListener(CancelOrderRefundReasonActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, VolleyError error) {
        activity.pullToRefreshListView.onRefreshComplete();
        Utils.showError(activity.mContext, error);
        // When the failed request was an append (refresh false), the reasons already shown and the
        // empty view's state are left as they were.
        if (refresh) activity.emptyView.setState(1);
    }
}
