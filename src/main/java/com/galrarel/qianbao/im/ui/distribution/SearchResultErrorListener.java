/*
 * Handles a failed search-results request: it stops the refresh spinner, shows the error, and
 * updates the empty view with false, where HallInfoResponseListener passes true on success.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.galrarel.qianbao.im.utils.Utils;

final class SearchResultErrorListener implements com.android.volley.Response.ErrorListener {


	final DistributionSearchResultActivity activity;

	SearchResultErrorListener(DistributionSearchResultActivity searchResultActivity) {
		this.activity = searchResultActivity;
	}

    @SuppressWarnings("unused")
    @Override
	public final void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
        activity.pullToRefreshList.onRefreshComplete();
        // 显示错误
        Utils.showError(activity.mContext, error);
        DistributionSearchResultActivity.updateEmptyView(activity, false);
    }
}
