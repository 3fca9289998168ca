/*
 * On the UI handler after a topic load with items, refreshes the header and options menu, ends the
 * refresh, shows disCount followed by "人讨论", and binds the adapter to every cached feed. These are
 * the same steps as the empty case, in a different order.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.galrarel.qianbao.im.logic.friendscircle.TopicFeedCache;

import java.util.List;


final class TopicFeedSuccessRunnable implements Runnable {

    final TopicFeedResponseListener responder;

    TopicFeedSuccessRunnable(TopicFeedResponseListener responder) {
        this.responder = responder;
    }

    @Override
    public final void run() {
        // 更新头部状态
        SnsTopicFeedActivity.refreshHeader(responder.activity);
        responder.activity.supportInvalidateOptionsMenu();
        responder.activity.refreshListView.onRefreshComplete();
        responder.activity.topicCountView.setText((new StringBuilder()).append(Integer.toString(responder.activity.topic.disCount)).append("人讨论").toString());
        List list = TopicFeedCache.getAll();
        responder.activity.adapter.setCircles(list);
    }
}
