/*
 * Pull-to-refresh handler for the distribution people list: pulling in either direction only ends
 * the refresh state on the activity's mPullToRefresh, so the indicator closes at once and no data
 * is requested.
 */
package com.galrarel.qianbao.im.ui.cooya.gene;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class DistributionRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final DistributionPeopleActivity activity;

    DistributionRefreshListener(DistributionPeopleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

        activity.mPullToRefresh.onRefreshComplete();
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.mPullToRefresh.onRefreshComplete();
    }
}
