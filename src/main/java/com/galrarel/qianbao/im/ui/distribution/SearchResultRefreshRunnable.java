/*
 * Runnable whose only step is to start the search results list refreshing.
 */
package com.galrarel.qianbao.im.ui.distribution;

final class SearchResultRefreshRunnable implements Runnable {

	final DistributionSearchResultActivity activity;

	SearchResultRefreshRunnable(DistributionSearchResultActivity searchResultActivity) {
		this.activity = searchResultActivity;
	}

    @Override
    public final void run() {
        activity.pullToRefreshList.setRefreshing();
    }
}
