/*
 * Empty-view button handler for the exchange record list. The no-data button and the load-failed
 * button take the same path: each switches the list to pull-from-start mode and then starts a
 * refresh.
 */
package com.galrarel.qianbao.im.ui.near;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class ExchangeRecordEmptyClickListener implements EmptyViewLayout.ButtonClickListener {
    final ExchangeRecordActivity activity;

    ExchangeRecordEmptyClickListener(ExchangeRecordActivity activity) {
        this.activity = activity;
    }

    public final void noDataClickListener(View v) {
        activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        activity.listView.setRefreshing();
    }

    public final void loadFailClickListener(View v) {
        activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        activity.listView.setRefreshing();
    }
}
