/*
 * Connects the pull-to-refresh list on LifeServiceActivity to its reload step: pulling down
 * reloads the data, and pulling up only closes the refresh indicator.
 */
package com.galrarel.qianbao.im.ui.cooya.index.activity;

import android.support.v7.widget.RecyclerView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class LifeServiceRefreshListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView>
{
    final LifeServiceActivity activity;

    LifeServiceRefreshListener(LifeServiceActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<RecyclerView> pulltorefreshbase)
    {
        activity.refreshData();
        // The indicator is closed as soon as refreshData returns, not from any later callback.
        activity.mPullToRefreshRecyclerView.onRefreshComplete();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<RecyclerView> pulltorefreshbase)
    {
        // Pulling up loads nothing here; it only closes the indicator.
        activity.mPullToRefreshRecyclerView.onRefreshComplete();
    }
}
