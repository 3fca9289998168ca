/*
 * Loads the join screen's group members from memberStore into the activity's members field.
 */
package com.galrarel.qianbao.im.ui.message;

final class LoadGroupMembersRunnable implements Runnable {
    final JoinGroupChatgActivity activity;

    LoadGroupMembersRunnable(JoinGroupChatgActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.members = this.activity.memberStore.loadGroupMembers(this.activity.groupId);
        // When the store returns null, nothing is shown and message 7 is not sent to the handler.
        if (this.activity.members != null) {
            this.activity.showMembers(this.activity.members);
            this.activity.handler.sendEmptyMessage(7);
        }
    }
}
