/*
 * Maps the two pull gestures of the topics list to loads. Pulling down reloads from offset 0 and
 * replaces the list. Pulling up requests the next page, starting at the number of rows already
 * shown.
 */
package com.galrarel.qianbao.im.ui.topics;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class TopicRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final TopicsActivity activity;

    TopicRefreshListener(TopicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.emptyView.setState(0);
        this.activity.loadTopics(0);
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        this.activity.emptyView.setState(0);
        // Example: with 20 rows shown, the offset is 20 and the next request asks for up to 20
        // more.
        this.activity.loadTopics(this.activity.adapter.getCount());
    }
}
