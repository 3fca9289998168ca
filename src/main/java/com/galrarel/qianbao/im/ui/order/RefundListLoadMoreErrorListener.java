/*
 * Handles a failed next-page request: it ends the pull-up refresh and puts the empty view into
 * state 1 with the no-network icon and the reload text, leaving the loaded items in place.
 */
package com.galrarel.qianbao.im.ui.order;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.R;

final class RefundListLoadMoreErrorListener implements Response.ErrorListener {
    final RefundListFragment owner;

    RefundListLoadMoreErrorListener(RefundListFragment fragment) {
        owner = fragment;
    }

    public final void onErrorResponse(Request<?> request, VolleyError volleyError) {
        owner.pullListView.onRefreshComplete();
        owner.emptyView.setState(1, R.drawable.icon_nowifi, R.string.net_error_reload_str);
    }
}
