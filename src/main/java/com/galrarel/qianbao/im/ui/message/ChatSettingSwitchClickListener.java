/*
 * Handles taps on text-type group setting rows. Only kind 1 acts, opening the notify options on
 * the settings activity reached through the handler.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ChatSettingSwitchClickListener implements View.OnClickListener {
    final ChatSettingActivity.TextSettingItem item;
    final GroupChatSettingActivity.GroupChatSettingHandler handler;

    ChatSettingSwitchClickListener(GroupChatSettingActivity.GroupChatSettingHandler handler, ChatSettingActivity.TextSettingItem item) {
        this.handler = handler;
        this.item = item;
    }

    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Every other kind only records the click event.
        if (this.item.kind == 1) {
            GroupChatSettingActivity.showNotifyOptions(this.handler.activity);
        }
    }
}
