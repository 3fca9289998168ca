/*
 * Maps the two pull gestures on the history list to page loads. Pulling down reloads from page 1,
 * and pulling up asks for the page after activity.currentPage.
 */
package com.galrarel.qianbao.im.ui.journal;

import android.support.v7.widget.RecyclerView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class HistoryListRefreshListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    final JournalHistoryListActivity activity;

    HistoryListRefreshListener(final JournalHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(
            final PullToRefreshBase<RecyclerView> refreshView) {
        activity.loadPage(1);
    }

    @Override
    public final void onPullUpToRefresh(
            final PullToRefreshBase<RecyclerView> refreshView) {
        // With currentPage at 3, a pull-up requests page 4. The value is read at the moment the
        // gesture fires.
        activity.loadPage(activity.currentPage + 1);
    }

}
