/*
 * Answers a pull-to-refresh on SearchFriendsResultActivity's list by logging the event and ending
 * the refresh at once; no data is reloaded.
 */
package com.galrarel.qianbao.im.ui.friends;

import android.widget.ListView;

import com.galrarel.qianbao.im.utils.LogX;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class SearchFriendsResultRefreshListener implements
        PullToRefreshBase.OnRefreshListener<ListView> {
    final SearchFriendsResultActivity activity;

	SearchFriendsResultRefreshListener(SearchFriendsResultActivity activity) {
	    super();
	    this.activity = activity;
    }

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		LogX.getInstance().d(activity.tag, "onRefresh");
		// Ending the refresh right away takes the list out of its refreshing state.
		activity.refreshListView.onRefreshComplete();
	}
}
