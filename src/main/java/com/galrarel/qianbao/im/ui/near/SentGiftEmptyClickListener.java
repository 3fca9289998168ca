/*
 * Empty-view button handler for the sent gift list. The no-data and load-failed buttons act the
 * same: each switches refreshView to pull-from-start mode and then calls setRefreshing to reload.
 */
package com.galrarel.qianbao.im.ui.near;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class SentGiftEmptyClickListener implements EmptyViewLayout.ButtonClickListener {
    final SentGiftListActivity activity;

    SentGiftEmptyClickListener(SentGiftListActivity activity) {
        this.activity = activity;
    }

    public final void noDataClickListener(View v) {
        activity.refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        activity.refreshView.setRefreshing();
    }

    public final void loadFailClickListener(View v) {
        activity.refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        activity.refreshView.setRefreshing();
    }
}
