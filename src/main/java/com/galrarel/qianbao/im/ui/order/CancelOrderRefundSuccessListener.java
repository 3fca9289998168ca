/*
 * Receives a successful reason response and casts it to CancelReasonItem. It passes the response
 * to showReasons with the refresh flag fixed when the listener was built, then ends the list's
 * refresh spinner.
 */
package com.galrarel.qianbao.im.ui.order;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.goods.CancelReasonItem;

final class CancelOrderRefundSuccessListener implements Response.Listener {

    final CancelOrderRefundReasonActivity activity;
    final boolean refresh;

    CancelOrderRefundSuccessListener(CancelOrderRefundReasonActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public final void onResponse(Request request, Object object) {
        // The cast throws ClassCastException if the request was parsed into any type other than
        // CancelReasonItem.
        CancelReasonItem response = (CancelReasonItem) object;
        activity.showReasons(refresh, response);
        activity.pullToRefreshListView.onRefreshComplete();
    }
}
