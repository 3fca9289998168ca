/*
 * Ties pull-up on the music results list to paging: each pull-up asks the activity for the page
 * after currentPage, and pull-down does nothing.
 */
package com.galrarel.qianbao.im.ui.live;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

/**
 * 刷新监听
 */
final class LiveSearchMusicRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final LiveSearchMusicActivity activity;

    LiveSearchMusicRefreshListener(final LiveSearchMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(final PullToRefreshBase<ListView> view) {
        // nothing to do
    }

    @Override
    public final void onPullUpToRefresh(final PullToRefreshBase<ListView> view) {
        // currentPage advances only when a reply succeeds, so after a failed load this retries the
        // same page.
        activity.loadPage(activity.currentPage + 1);
    }
}
