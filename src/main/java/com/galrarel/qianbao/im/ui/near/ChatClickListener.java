/*
 * Click handler that records the click, starts a one-to-one chat with the gift giver read from the
 * owning activity's giftDetail, and then closes that activity.
 */
package com.galrarel.qianbao.im.ui.near;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.message.SingleChatActivity;

final class ChatClickListener implements View.OnClickListener {

    final GiftReceivedDetailActivity activity;

    ChatClickListener(GiftReceivedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        SingleChatActivity.startSingleChat(activity,
                activity.giftDetail.getQbGiverUserId(), null, null, null);
        // Finishing after the chat starts takes the detail screen off the back stack, so leaving
        // the chat does not return to it.
        activity.finish();
    }
}
