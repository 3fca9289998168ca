/*
 * Handles paging for the search results: pulling down resets to page 1 and requests again, while
 * pulling up asks for the next page only until the total page count from the last reply is
 * reached.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class SearchResultPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final DistributionSearchResultActivity activity;
	
	SearchResultPullListener(DistributionSearchResultActivity searchResultActivity) {
		this.activity = searchResultActivity;
	}

	public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		
        activity.onPostInit();
        activity.page = 1;
        DistributionSearchResultActivity.requestData(activity);
        activity.pullToRefreshList.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
	}

	public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// For example, page 2 with listOffset 3 requests page 3; at page 3 the pull just ends;
		// page 0 always requests page 1.
		if (activity.page == 0 || activity.page < activity.listOffset) {
			activity.page = (1 + activity.page);
			DistributionSearchResultActivity.requestData(activity);
		} else {
			activity.pullToRefreshList.onRefreshComplete();
		}
		activity.pullToRefreshList.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
	}
}
