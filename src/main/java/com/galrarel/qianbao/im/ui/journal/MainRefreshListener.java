/*
 * Turns pull gestures on the main journal list into page requests through the static
 * JournalMainActivity.loadPage. A pull-down restarts at page 1, and a pull-up requests currentPage
 * + 1.
 */
package com.galrarel.qianbao.im.ui.journal;

import android.support.v7.widget.RecyclerView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class MainRefreshListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    final JournalMainActivity activity;

    MainRefreshListener(final JournalMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(
            final PullToRefreshBase<RecyclerView> refreshView) {
        JournalMainActivity.loadPage(activity, 1);
    }

    @Override
    public final void onPullUpToRefresh(
            final PullToRefreshBase<RecyclerView> refreshView) {
        // If currentPage is 2, a pull-up loads page 3; the field is read when the gesture fires.
        JournalMainActivity.loadPage(activity, activity.currentPage + 1);
    }

}
