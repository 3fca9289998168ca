/*
 * Pull-to-refresh handler for the fee activity's expandable list: pulling down and pulling up both
 * call the same static loadData, so either direction runs the same load.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.widget.ExpandableListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class FeeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ExpandableListView> {
    final AccountManagerFeeActivity activity;

    FeeRefreshListener(AccountManagerFeeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        // The activity is passed in explicitly because loadData is static.
        AccountManagerFeeActivity.loadData(this.activity);
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
        AccountManagerFeeActivity.loadData(this.activity);
    }
}
