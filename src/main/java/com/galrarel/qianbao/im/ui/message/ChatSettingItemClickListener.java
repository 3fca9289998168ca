/*
 * Routes taps on a group chat settings detail row to an action on the settings activity, chosen by
 * the row's kind. Each listener is built for one row's item, and the handler is only used to reach
 * the activity.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ChatSettingItemClickListener implements View.OnClickListener {
    final ChatSettingActivity.DetailSettingItem item;
    final GroupChatSettingActivity.GroupChatSettingHandler handler;

    ChatSettingItemClickListener(GroupChatSettingActivity.GroupChatSettingHandler handler, ChatSettingActivity.DetailSettingItem item) {
        this.handler = handler;
        this.item = item;
    }

    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Kind 21 needs isAdmin, so for a non-admin it matches no branch below and the tap does
        // nothing. Kinds other than 21, 22, 23 and 25 are ignored.
        if (this.item.kind == 21 && this.handler.activity.isAdmin) {
            GroupChatSettingActivity.editGroupName(this.handler.activity);
        } else if (this.item.kind == 22) {
            GroupChatSettingActivity.editGroupNickName(this.handler.activity);
        } else if (this.item.kind == 23) {
            GroupChatSettingActivity.showUpgradeDialog(this.handler.activity);
        } else if (this.item.kind == 25) {
            GroupChatSettingActivity.showModeDialog(this.handler.activity);
        }
    }
}
