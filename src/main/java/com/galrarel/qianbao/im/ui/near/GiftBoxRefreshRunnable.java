/*
 * Runnable that switches the gift box list to pull-from-start mode and triggers a refresh, so
 * posting it starts a reload as if the user had pulled down.
 */
package com.galrarel.qianbao.im.ui.near;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class GiftBoxRefreshRunnable implements Runnable {

    final GiftBoxActivity activity;

    GiftBoxRefreshRunnable(GiftBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pullListView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        activity.pullListView.setRefreshing();
    }
}
