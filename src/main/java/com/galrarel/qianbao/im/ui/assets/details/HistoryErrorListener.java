/*
 * Failure path of the history request. It ends the pull-to-refresh animation first so the list is
 * not left refreshing, reports the Volley error through Utils.showError, and sets the empty layout
 * to state 3.
 */
package com.galrarel.qianbao.im.ui.assets.details;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class HistoryErrorListener implements Response.ErrorListener {
    final AssetsRecordsFragment fragment;

    HistoryErrorListener(AssetsRecordsFragment assetsRecordsFragment) {
        this.fragment = assetsRecordsFragment;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError volleyEror) {
        this.fragment.refreshLayout.onRefreshComplete();
        Utils.showError(this.fragment.getActivity().getApplicationContext(), volleyEror);
        this.fragment.emptyLayout.setState(3);
    }
}
