/*
 * Pull handler for the topic list. Pull-down reloads page 1 and pull-up asks for the page after
 * the activity's current page; TopicResponseCallback handles the reply.
 */
package com.galrarel.qianbao.im.ui.live;

import android.widget.ListView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class TopicRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final LiveChooseTopicActivity activity;

    TopicRefreshListener(LiveChooseTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadTopics(1);
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadTopics(activity.page + 1);
    }
}
