/*
 * Ties pull-up on the topic list to loading the page after pageIndex; pull-down is ignored.
 */
package com.galrarel.qianbao.im.ui.live;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

/**
 * 刷新监听
 */
final class LiveTopicSearchRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final LiveTopicSearchActivity activity;

    LiveTopicSearchRefreshListener(final LiveTopicSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(final PullToRefreshBase<ListView> view) {
        // nothing to do
    }

    @Override
    public final void onPullUpToRefresh(final PullToRefreshBase<ListView> view) {
        // pageIndex is set by the reply callback, so this continues from the last page that
        // actually arrived.
        LiveTopicSearchActivity.searchTopics(activity, activity.pageIndex + 1);
    }
}
