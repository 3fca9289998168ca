/*
 * Opens the shared clear-history dialog from the join screen. After recording the click event, it
 * passes the handler's activity to GroupChatSettingActivity.showClearHistoryDialog.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class JoinGroupClearHistoryClickListener implements View.OnClickListener {
    final JoinGroupChatgActivity.JoinGroupHandler handler;

    JoinGroupClearHistoryClickListener(JoinGroupChatgActivity.JoinGroupHandler handler) {
        this.handler = handler;
    }

    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        GroupChatSettingActivity.showClearHistoryDialog(this.handler.activity);
    }
}
