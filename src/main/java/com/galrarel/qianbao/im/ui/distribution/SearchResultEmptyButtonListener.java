/*
 * Both buttons of the results' empty view retry the search the same way. Each switches the list to
 * pull-from-start mode and then starts a refresh, so a failed load and an empty result recover by
 * the same path. The mode is set first so the refresh starts from the top of the list.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class SearchResultEmptyButtonListener implements EmptyViewLayout.ButtonClickListener {

    final DistributionSearchResultActivity activity;

    SearchResultEmptyButtonListener(DistributionSearchResultActivity searchResultActivity) {

        activity = searchResultActivity;
    }

    @SuppressWarnings("unused")
    @Override
    public final void loadFailClickListener(View view) {

        activity.pullToRefreshList.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        activity.pullToRefreshList.setRefreshing();
    }

    @SuppressWarnings("unused")
    @Override
    public final void noDataClickListener(View view) {

        activity.pullToRefreshList.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        activity.pullToRefreshList.setRefreshing();
    }
}
