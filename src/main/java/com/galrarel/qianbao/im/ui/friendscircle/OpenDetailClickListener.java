/*
 * Opens the detail screen, using the adapter's context, for the feed bound to this listener. The
 * third argument to the detail screen is always 1.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircle;

final class OpenDetailClickListener implements android.view.View.OnClickListener {
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        SnsDetailActivity.start(holder.context, circle, 1);
    }

    OpenDetailClickListener(FriendsCircleMessageListActivity.FeedAdapter owner, FriendsCircle circle) {
        holder = owner;
        this.circle = circle;
    }

    final FriendsCircleMessageListActivity.FeedAdapter holder;
    final FriendsCircle circle;
}
