/*
 * Single-direction pull-to-refresh handler for the wallet scroll view; each pull calls
 * onWalletChanged on the activity.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.widget.ScrollView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class WalletRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final WalletActivity activity;

    WalletRefreshListener(WalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // A manual pull runs the same method the activity has for wallet changes.
        this.activity.onWalletChanged();
    }
}
