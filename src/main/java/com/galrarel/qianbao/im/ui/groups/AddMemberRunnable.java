/*
 * Rewrites one member's local record for the activity's group. It deletes any stored row for this
 * user in groupId and saves the item again, then refreshes the group avatar and reloads the member
 * list.
 */
package com.galrarel.qianbao.im.ui.groups;

import com.galrarel.qianbao.im.logic.group.GroupMemberDao;
import com.galrarel.qianbao.im.model.vcard.PersonInfoItem;

final class AddMemberRunnable implements Runnable {
    final InviteGroupMemberActivity activity;
    final PersonInfoItem item;

    AddMemberRunnable(InviteGroupMemberActivity activity, PersonInfoItem item) {
        this.activity = activity;
        this.item = item;
    }

    public final void run() {
        GroupMemberDao.getInstance().deleteGroupMember(activity.groupId, item.userId);
        activity.saveGroupMember(item);
        activity.chatHelper.refreshGroupAvatar(activity.mContext, activity.groupId);
        // The reload is started last, on the activity's executor, after the writes above have been
        // issued on this thread.
        activity.new LoadMembersTask().executeOnExecutor(activity.executor, new Void [] {});
    }
}
