/*
 * Handles a successful search-results page: it ends the pull-to-refresh spinner, stores the
 * server's total page count for later paging, replaces the rows on page 1 or appends them on later
 * pages, and then updates the empty view with true.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.distribution.DistributionHallInfo;

final class HallInfoResponseListener implements com.android.volley.Response.Listener {

    final DistributionSearchResultActivity activity;

    HallInfoResponseListener(DistributionSearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    @SuppressWarnings({"unused", "unchecked"})
    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {

        QBDataResponse<DistributionHallInfo> dataResponse = (QBDataResponse<DistributionHallInfo>) response;
        activity.pullToRefreshList.onRefreshComplete();
        if (null != dataResponse) {
            activity.listOffset = dataResponse.getData().getTotalPage();
            // Page 1 is a fresh search, so earlier rows are discarded; any later page keeps them
            // and adds to the end.
            if (activity.page == 1) {
                activity.adapter.setItems(dataResponse.getData().getRows());
            } else {
                activity.adapter.appendItems(dataResponse.getData().getRows());
            }
            DistributionSearchResultActivity.updateEmptyView(activity, true);
        }
    }
}
