/*
 * Runs on the UI handler when a topic load returns no items. It shows the discussion count,
 * refreshes the header and options menu, ends the refresh, and rebinds the adapter.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircle;
import com.galrarel.qianbao.im.logic.friendscircle.TopicFeedCache;

import java.util.List;

final class TopicFeedEmptyRunnable implements Runnable {

    final TopicFeedResponseListener responder;

    TopicFeedEmptyRunnable(TopicFeedResponseListener responder) {
        super();
        this.responder = responder;
    }

    @Override
    public final void run() {
        // Shows disCount followed by "人讨论", so 12 becomes "12人讨论"; this needs a non-null topic.
        responder.activity.topicCountView.setText((new StringBuilder()).append(Integer.toString(responder.activity.topic.disCount)).append("人讨论").toString());
        SnsTopicFeedActivity.refreshHeader(responder.activity);
        responder.activity.supportInvalidateOptionsMenu();
        responder.activity.refreshListView.onRefreshComplete();
        // 更新数据
        List<FriendsCircle> list = TopicFeedCache.getAll();
        // The response listener has just cleared the cache, so this binds an empty list.
        responder.activity.adapter.setCircles(list);
    }
}
