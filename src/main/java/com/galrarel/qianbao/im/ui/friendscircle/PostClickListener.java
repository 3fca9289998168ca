/*
 * Click listener for CommunityPostView that only reports the click to the event tracer and takes
 * no other action.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class PostClickListener implements View.OnClickListener {
    final CommunityPostView view;

    PostClickListener(CommunityPostView communityPostView) {
        this.view = communityPostView;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }
}
