/*
 * Click handler that likes the shown feed only if it is not already liked, so repeat taps send no
 * request.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class FeedRefreshClickListener implements View.OnClickListener {

    final SnsDetailActivity activity;

    FeedRefreshClickListener(SnsDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Reads feed.liked at click time; it needs feed to be set.
        if(!activity.feed.liked) {
            SnsDetailActivity.likeFeed(activity, activity.feed.feedUuid);
        }
    }
}
