/*
 * Handles a failed first-page request: it ends the refresh and sets the empty view to state 1 with
 * the no-network icon and the reload text; refundItems keeps whatever it held.
 */
package com.galrarel.qianbao.im.ui.order;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.R;

final class RefundListRefreshErrorListener implements Response.ErrorListener {
    final RefundListFragment owner;

    RefundListRefreshErrorListener(RefundListFragment fragment) {
        owner = fragment;
    }

    public final void onErrorResponse(Request<?> request, VolleyError volleyError) {
        owner.pullListView.onRefreshComplete();
        owner.emptyView.setState(1, R.drawable.icon_nowifi, R.string.net_error_reload_str);
    }
}
