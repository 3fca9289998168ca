/*
 * Writes a fetched group detail to local storage. It saves the group row, replaces the group's
 * member rows with the response's members, adds profiles for users not yet stored, and refreshes
 * the group avatar last.
 */
package com.galrarel.qianbao.im.ui.groups;

import android.content.ContentValues;

import com.galrarel.qianbao.im.model.groupchat.GroupDetailResponse;
import com.galrarel.qianbao.im.model.groupchat.GroupMemberInfo;

import java.util.ArrayList;

final class SaveGroupDetailRunnable implements Runnable {
    final GroupScanResultActivity activity;
    final GroupDetailResponse response;

    SaveGroupDetailRunnable(GroupScanResultActivity activity, GroupDetailResponse response) {
        this.activity = activity;
        this.response = response;
    }

    public final void run() {
        activity.groupChatManager.saveGroupChat(response.groupChatInfo);
        int len = response.groupMemberInfos.size();
        ContentValues[] groupMemberValues = new ContentValues[len];
        ArrayList<ContentValues> personInfoValueList = new ArrayList<ContentValues>();
        // A single pass builds both batches: a member row for every member, and a profile row only
        // for users sessionManager does not have. For example, 5 members of whom 2 are known give
        // 5 member rows and 3 profile rows.
        for (int i = 0; i < len; i++) {
            GroupMemberInfo item = response.groupMemberInfos.get(i);
            groupMemberValues[i] = activity.groupMemberManager.toContentValues(item);
            if (!activity.sessionManager.existsByUserId(item.personInfoItem.userId)) {
                personInfoValueList.add(activity.sessionManager.toContentValues(item.personInfoItem));
            }
        }
        // Existing members of groupId are deleted before the bulk insert, so members absent from
        // the response do not remain.
        activity.groupMemberManager.deleteGroup(activity.groupId);
        activity.groupMemberManager.bulkInsertGroupMembers(groupMemberValues);
        // The profile insert is skipped when every user is already stored.
        if (personInfoValueList.size() > 0) {
            ContentValues[] personInfoValues = new ContentValues[personInfoValueList.size()];
            personInfoValueList.toArray(personInfoValues);
            activity.sessionManager.insertPersonInfos(personInfoValues);
        }
        activity.groupChatHelper.refreshGroupAvatar(activity.mContext, activity.groupId);
    }
}
