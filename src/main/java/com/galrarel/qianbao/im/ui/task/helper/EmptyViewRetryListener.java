/*
 * Handles the two retry buttons of the home fragment's empty view. The load-failed button and the
 * no-data button both restart loading the same way, through the fragment's pull-to-refresh scroll
 * view.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

/**
 * @Description: 数据加载出错，点击点击事件
 */
final class EmptyViewRetryListener implements EmptyViewLayout.ButtonClickListener {
    final TaskHelperHomeFragment owner;

    EmptyViewRetryListener(TaskHelperHomeFragment taskHelperHomeFragment) {
        this.owner = taskHelperHomeFragment;
    }

    @Override
    public final void loadFailClickListener(View view) {
        // Mode is forced to pull-from-start first, so the refresh started on the next line runs
        // from the top.
        owner.rootScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        owner.rootScrollView.setRefreshing();
    }

    @Override
    public final void noDataClickListener(View view) {
        owner.rootScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        owner.rootScrollView.setRefreshing();
    }
}
