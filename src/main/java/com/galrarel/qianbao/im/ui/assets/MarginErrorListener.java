/*
 * Volley error callback for a task margin page request: ends the refreshing state, shows the error
 * and, for a refresh only, switches the empty view to state 1.
 */
package com.galrarel.qianbao.im.ui.assets;

import com.galrarel.qianbao.im.utils.Utils;

final class MarginErrorListener implements com.android.volley.Response.ErrorListener {
    final TaskMarginFragment fragment;
    final boolean refresh;

    MarginErrorListener(TaskMarginFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        this.fragment.refreshListView.onRefreshComplete();
        Utils.showError(this.fragment.mContext, error);
        if (this.refresh) {
            // A failed load-more keeps the rows already shown; state 1 is also what
            // onMarginsLoaded sets for a null or failed result.
            this.fragment.emptyView.setState(1);
        }
    }
}
