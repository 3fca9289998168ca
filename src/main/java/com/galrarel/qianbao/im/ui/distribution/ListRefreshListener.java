/*
 * Drives paging for the account list. Pulling down clears the adapter, resets page to 1 and loads
 * it. Pulling up advances page and loads the next one until pageCount is reached. Both paths set
 * the mode back to pull-from-start afterwards. The page counter lives on the fragment and is read
 * by AccountSuccessListener to choose between replacing and appending rows.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class ListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final DistributionAccountFragment fragment;
    ListRefreshListener(DistributionAccountFragment distributionAccountFragment) {
        this.fragment = distributionAccountFragment;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        DistributionAccountFragment.clearAdapterData(fragment);
        this.fragment.page = 1;
        DistributionAccountFragment.loadPage(this.fragment);
        
        this.fragment.pullToRefresh.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Page 0 means nothing has loaded yet, so any pull-up loads. For example, page 2 with
        // pageCount 3 loads page 3, while page 3 with pageCount 3 only stops the spinner.
        if (this.fragment.page == 0 || this.fragment.page < this.fragment.pageCount) {
            this.fragment.page++;
            DistributionAccountFragment.loadPage(this.fragment);
        } else {
            this.fragment.pullToRefresh.onRefreshComplete();
        }
        this.fragment.pullToRefresh.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }
}
