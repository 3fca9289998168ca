/*
 * Handles taps on switch-type group setting rows. Kind 12 opens the encode screen for the
 * activity's groupId, kind 11 toggles the save-to-list setting, and any other kind is ignored.
 */
package com.galrarel.qianbao.im.ui.message;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.scan.EncodeActivity;

final class ChatSettingQrClickListener implements View.OnClickListener {
    final ChatSettingActivity.SwitchSettingItem item;
    final GroupChatSettingActivity.GroupChatSettingHandler handler;

    ChatSettingQrClickListener(GroupChatSettingActivity.GroupChatSettingHandler handler, ChatSettingActivity.SwitchSettingItem item) {
        this.handler = handler;
        this.item = item;
    }

    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (this.item.kind == 12) {
            // Passes the activity's context and groupId, together with the fixed TEXT_TYPE string,
            // to EncodeActivity.
            EncodeActivity.startGroupEncode(this.handler.activity.mContext, this.handler.activity.groupId, "TEXT_TYPE");
        } else if (this.item.kind == 11) {
            GroupChatSettingActivity.toggleSaveToList(this.handler.activity);
        }
    }
}
