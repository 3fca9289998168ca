/*
 * Connects StuffActivity's pull-to-refresh gestures to its loaders. Pulling down reloads the
 * banner, menu, notice, modules and the first recommendation page. Pulling up only requests the
 * next recommendation page.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.support.v7.widget.RecyclerView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class StuffPullToRefreshListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    final StuffActivity activity;

    StuffPullToRefreshListener(StuffActivity stuffActivity) {
        this.activity = stuffActivity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
        StuffActivity.loadBanner(this.activity);
        StuffActivity.loadMenu(this.activity);
        StuffActivity.loadNotice(this.activity);
        StuffActivity.loadModule(this.activity);
        StuffActivity.requestRecommend(this.activity, false);
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
        // Passing true requests a further page, unlike the fresh load triggered by pulling down.
        StuffActivity.requestRecommend(this.activity, true);
    }
}
