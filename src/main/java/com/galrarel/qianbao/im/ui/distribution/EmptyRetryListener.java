/*
 * Handles both buttons of the account fragment's empty view in the same way, whether the load
 * failed or returned nothing. It switches pull-to-refresh to pull-from-start mode and calls
 * setRefreshing, which starts a refresh from the top as if the user had pulled down.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class EmptyRetryListener implements EmptyViewLayout.ButtonClickListener {
    final DistributionAccountFragment fragment;
    EmptyRetryListener(DistributionAccountFragment distributionAccountFragment) {
        this.fragment = distributionAccountFragment;
    }

    @Override
    public final void loadFailClickListener(View view) {
        this.fragment.pullToRefresh.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        this.fragment.pullToRefresh.setRefreshing();
    }

    @Override
    public final void noDataClickListener(View view) {
        this.fragment.pullToRefresh.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        this.fragment.pullToRefresh.setRefreshing();
    }
}
