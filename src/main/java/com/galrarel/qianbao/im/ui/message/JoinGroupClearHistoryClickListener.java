package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Clears the chat history for the current group.
 */
final class JoinGroupClearHistoryClickListener implements View.OnClickListener {
    final JoinGroupChatgActivity.JoinGroupHandler handler;

    JoinGroupClearHistoryClickListener(JoinGroupChatgActivity.JoinGroupHandler handler) {
        this.handler = handler;
    }

    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        JoinGroupChatgActivity.access$4100(this.handler.activity, this.handler.activity.groupId);
    }
}
