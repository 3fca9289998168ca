/*
 * Empty-layout button handler for the received gift list. The no-data button and the load-failed
 * button behave the same: each puts the pull-to-refresh list into pull-from-start mode and then
 * calls setRefreshing on it.
 */
package com.galrarel.qianbao.im.ui.near;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class ReceivedGiftEmptyClickListener implements EmptyViewLayout.ButtonClickListener {
    final ReceivedGiftListActivity activity;

    ReceivedGiftEmptyClickListener(ReceivedGiftListActivity activity) {
        this.activity = activity;
    }

    public final void noDataClickListener(View v) {
        activity.pullToRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        activity.pullToRefreshList.setRefreshing();
    }

    public final void loadFailClickListener(View v) {
        activity.pullToRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        activity.pullToRefreshList.setRefreshing();
    }
}
