package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.support.v7.widget.RecyclerView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

/**
 * Pull down reloads every section of the stuff page; pull up only appends more recommendations.
 */
final class StuffPullToRefreshListener implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    final StuffActivity activity;

    StuffPullToRefreshListener(StuffActivity stuffActivity) {
        this.activity = stuffActivity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
        StuffActivity.loadBanners(this.activity);
        StuffActivity.loadMenus(this.activity);
        StuffActivity.loadNoticeItems(this.activity);
        StuffActivity.loadModules(this.activity);
        // false replaces the recommendation list; true in pull up appends to it.
        StuffActivity.loadRecommends(this.activity, false);
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<RecyclerView> pullToRefreshBase) {
        StuffActivity.loadRecommends(this.activity, true);
    }
}
