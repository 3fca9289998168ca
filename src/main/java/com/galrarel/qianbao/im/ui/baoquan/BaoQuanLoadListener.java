/*
 * Handles a finished Volley load of the fragment's records: it stops the pull-to-refresh
 * animation, sets the empty view to state 2, and passes the result data and refreshing flag to
 * BaoQuanListFragment.onRecordsLoaded.
 */
package com.galrarel.qianbao.im.ui.baoquan;

import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.baoquan.BaoQuanResult;

final class BaoQuanLoadListener implements com.android.volley.Response.Listener {
    final BaoQuanListFragment fragment;
    final boolean refreshing;

    BaoQuanLoadListener(BaoQuanListFragment fragment, boolean refreshing) {
        this.fragment = fragment;
        this.refreshing = refreshing;
    }

    @Override
    public final void onResponse(com.android.volley.Request error, Object obj) {
        QBDataResponse response = (QBDataResponse) obj;
        fragment.pullToRefreshListView.onRefreshComplete();
        fragment.emptyView.setState(2);
        // A null response skips onRecordsLoaded, so the list is not updated.
        if (response != null) {
            BaoQuanListFragment.onRecordsLoaded(fragment, refreshing, (BaoQuanResult) response.getData());
        }
    }
}
