/*
 * Opens the invite-member screen for the current group when tapped, passing groupId and isAdmin as
 * extras.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.groups.InviteGroupMemberActivity;

final class InviteMemberClickListener implements View.OnClickListener {
    final GroupChatSettingActivity.GroupChatSettingHandler handler;

    InviteMemberClickListener(GroupChatSettingActivity.GroupChatSettingHandler handler) {
        this.handler = handler;
    }

    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(this.handler.activity.mContext, InviteGroupMemberActivity.class);
        intent.putExtra("groupId", this.handler.activity.groupId);
        intent.putExtra("isAdmin", this.handler.activity.isAdmin);
        // The settings activity sees the invite outcome in its result handling under request code
        // 4661.
        this.handler.activity.startActivityForResult(intent, 4661);
    }
}
