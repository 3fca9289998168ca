/*
 * Volley error callback for the exchange record request. It always ends the list's refresh, and it
 * moves the empty view to state 1 only when the failed load was built with reset set.
 */
package com.galrarel.qianbao.im.ui.near;

final class ExchangeRecordErrorListener implements com.android.volley.Response.ErrorListener {
    final ExchangeRecordActivity activity;
    final boolean reset;

    ExchangeRecordErrorListener(ExchangeRecordActivity activity, boolean reset) {
        this.activity = activity;
        this.reset = reset;
    }

    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        this.activity.listView.onRefreshComplete();
        if (reset) this.activity.emptyView.setState(1);
    }
}
