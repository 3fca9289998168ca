/*
 * Flips the on/off group settings when their row is tapped, chosen by the item's kind. Kind 1
 * shows the waiting dialog and passes a new notify state to updateNotify. Kind 2 flips the name
 * switch, and kind 3 flips pinning of the group's chat thread. Kinds 2 and 3 keep their state in
 * the item's group field and update the view at once, while kind 1 leaves the view's selection as
 * it is.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.chat.ChatlistManager;

final class ChatSettingToggleClickListener implements View.OnClickListener {
    final ChatSettingActivity.RadioSettingItem item;
    final GroupChatSettingActivity.GroupChatSettingHandler handler;

    ChatSettingToggleClickListener(GroupChatSettingActivity.GroupChatSettingHandler handler, ChatSettingActivity.RadioSettingItem item) {
        this.handler = handler;
        this.item = item;
    }

    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        boolean isSelected;
        if (this.item.kind == 1) {
            this.handler.activity.showWaitingDialog();
            GroupChatSettingActivity groupChatSettingActivity = this.handler.activity;
            // The new notifyState is the inverse of the current selection: a selected view gives 0
            // and an unselected one gives 1.
            if (v.isSelected()) {
                isSelected = false;
            } else {
                isSelected = true;
            }
            groupChatSettingActivity.notifyState = isSelected ? 1 : 0;
            GroupChatSettingActivity.updateNotify(this.handler.activity, this.handler.activity.groupId, this.handler.activity.notifyState);
        } else if (this.item.kind == 2) {
            // Any non-zero group becomes 0 and 0 becomes 1. The view is then selected only when
            // group is 0, so the selection and the stored value run opposite. Example: group 0
            // becomes 1, the view is deselected, and setNameSwitch gets 1.
            if (this.item.group == 0) {
                this.item.group = 1;
            } else {
                this.item.group = 0;
            }
            if (this.item.group != 0) {
                isSelected = false;
            } else {
                isSelected = true;
            }
            v.setSelected(isSelected);
            GroupChatSettingActivity.setNameSwitch(this.handler.activity.groupId, this.item.group);
        } else if (this.item.kind == 3) {
            // Here the values agree: any value other than 1 becomes 1 and the view is selected.
            // The same flag then pins the thread whose key is built from groupId with 2 and 0.
            if (this.item.group == 1) {
                this.item.group = 0;
            } else {
                this.item.group = 1;
            }
            if (this.item.group == 1) {
                isSelected = true;
            } else {
                isSelected = false;
            }
            v.setSelected(isSelected);
            ChatlistManager.getInstance().setThreadSticky(ChatUtil.buildChatKey(this.handler.activity.groupId, 2, 0), isSelected);
        }
    }
}
