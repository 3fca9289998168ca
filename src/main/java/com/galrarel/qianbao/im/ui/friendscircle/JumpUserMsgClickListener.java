/*
 * Click handler for the message tip in the top topic view. It clears the tip state, hides the tip
 * view, and sends a local JUMP_USER_MSG_LIST broadcast to any registered receiver.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class JumpUserMsgClickListener implements View.OnClickListener {

    final SnsTopTopicView topicView;

    JumpUserMsgClickListener(SnsTopTopicView topicView) {
        super();
        this.topicView = topicView;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        SnsTopTopicView.clearMsgTip(topicView);
        topicView.msgTipView.setVisibility(View.GONE);
        Intent intent = new Intent("JUMP_USER_MSG_LIST");
        // LocalBroadcastManager delivers the intent only to receivers inside this app's process.
        LocalBroadcastManager.getInstance(topicView.getContext()).sendBroadcast(intent);
    }
}
