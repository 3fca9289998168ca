/*
 * Forwards a tapped feed tag, read as a String from the clicked view's tag, to the view's
 * snsViewAction.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class FeedTagClickListener implements View.OnClickListener {
    final FriendsCircleView view;

    FeedTagClickListener(FriendsCircleView friendsCircleView) {
        this.view = friendsCircleView;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Nothing happens when the feed is already liked or when no action is attached.
        if (!this.view.circle.liked) {
            String feedTag = (String) v.getTag();
            if (this.view.snsViewAction != null) {
                this.view.snsViewAction.onTagClick(feedTag);
            }
        }
    }
}
