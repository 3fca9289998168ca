package com.galrarel.qianbao.im.ui.distribution;

import com.galrarel.qianbao.im.utils.Utils;

/**
 * Search result error callback.
 */
final class SearchResultErrorListener implements com.android.volley.u.a_2 {


	final DistributionSearchResultActivity activity;

	SearchResultErrorListener(DistributionSearchResultActivity searchResultActivity) {
		this.activity = searchResultActivity;
	}

    @SuppressWarnings("unused")
    @Override
	public final void onErrorResponse(com.android.volley.q<?> request, com.android.volley.ab error) {
        activity.pullToRefreshList.onRefreshComplete();
        // 显示错误
        Utils.showError(activity.mContext, error);
        // false gives the failure form of the empty view, where true follows a successful load.
        DistributionSearchResultActivity.updateEmptyView(activity, false);
    }
}
