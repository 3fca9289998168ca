/*
 * Drives paging of the record list. Pulling down resets the page index and reloads; pulling up
 * requests the next page until the last one is reached.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class RecorderRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final DistributionTaskRecorderActivity activity;
    RecorderRefreshListener(DistributionTaskRecorderActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        DistributionTaskRecorderActivity.resetPageIndex(activity);
        DistributionTaskRecorderActivity.loadData(activity);
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pageIndex of 0 never counts as the last page. With pageSize 3 and pageIndex 3, the
        // list switches to pull-down-only mode and the spinner stops instead of requesting page 4.
        if (activity.pageIndex != 0 && activity.pageIndex >= activity.pageSize) {
            activity.pullRefreshList.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
            activity.pullRefreshList.onRefreshComplete();
        } else {
            activity.pageIndex++;
            DistributionTaskRecorderActivity.loadData(activity);
        }
    }
}
