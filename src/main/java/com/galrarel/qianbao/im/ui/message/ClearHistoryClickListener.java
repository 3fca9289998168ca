/*
 * Opens the clear-history dialog of the group settings activity when its button is tapped, after
 * recording the click event. The handler only serves to reach that activity.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ClearHistoryClickListener implements View.OnClickListener {
    final GroupChatSettingActivity.GroupChatSettingHandler handler;

    ClearHistoryClickListener(GroupChatSettingActivity.GroupChatSettingHandler handler) {
        this.handler = handler;
    }

    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        GroupChatSettingActivity.showClearHistoryDialog(this.handler.activity);
    }
}
