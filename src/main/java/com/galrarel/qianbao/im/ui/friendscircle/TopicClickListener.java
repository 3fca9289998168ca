/*
 * Opens SnsTopicFeedActivity for the feed shown in FriendsCircleView, passing the feed's topics
 * field under the "topic" extra and starting it from the view's context.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class TopicClickListener implements View.OnClickListener {
    final FriendsCircleView view;

    TopicClickListener(FriendsCircleView friendsCircleView) {
        this.view = friendsCircleView;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(this.view.context, SnsTopicFeedActivity.class);
        intent.putExtra("topic", this.view.circle.topics);
        this.view.context.startActivity(intent);
    }
}
