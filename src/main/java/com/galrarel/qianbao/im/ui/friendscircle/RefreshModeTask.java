/*
 * Switches the pull-to-refresh list to pull-from-start mode and then starts refreshing; the mode
 * is set first so the refresh begins at the top of the list.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class RefreshModeTask implements Runnable {
    final SnsFragment fragment;

    RefreshModeTask(SnsFragment snsFragment) {
        this.fragment = snsFragment;
    }

    @Override
    public final void run() {
        this.fragment.pullRefreshList.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        this.fragment.pullRefreshList.setRefreshing();
    }
}
